/*
 * Binds the login screen's nine views into the fields of a LoginActivity and routes clicks from
 * three of them to the same handler, LoginControll. inject looks each view up by its resource id,
 * casts it to the field's declared type and assigns it. The register text, the login button and
 * the forgot-password text each get a click listener that passes the clicked view to
 * LoginControll. reset clears the same nine fields so the activity stops holding its views.
 */
package com.example.nuantong.nuantongapp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field; the quoted text only describes the binding in that failure's message.
    view = finder.findRequiredView(source, R.id.tVregister, "field 'tVregister' and method 'LoginControll'");
    target.tVregister = finder.castView(view, R.id.tVregister, "field 'tVregister'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick, which
    // limits double submissions from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LoginControll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_nameOn, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.login_nameOn, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.login_pwdOn, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwdOn, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.login_name, "field 'login_name'");
    target.login_name = finder.castView(view, R.id.login_name, "field 'login_name'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'login_pwd'");
    target.login_pwd = finder.castView(view, R.id.login_pwd, "field 'login_pwd'");
    view = finder.findRequiredView(source, R.id.Login_btn, "field 'login_btn' and method 'LoginControll'");
    target.login_btn = finder.castView(view, R.id.Login_btn, "field 'login_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LoginControll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_phoneIv, "field 'deletePhoneIv'");
    target.deletePhoneIv = finder.castView(view, R.id.delete_phoneIv, "field 'deletePhoneIv'");
    view = finder.findRequiredView(source, R.id.delete_pwdIv, "field 'deletePwdIv'");
    target.deletePwdIv = finder.castView(view, R.id.delete_pwdIv, "field 'deletePwdIv'");
    view = finder.findRequiredView(source, R.id.ForgetPwd_tv, "field 'ForgetPwdTv' and method 'LoginControll'");
    target.ForgetPwdTv = finder.castView(view, R.id.ForgetPwd_tv, "field 'ForgetPwdTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LoginControll(p0);
      }
    });
  }

  /**
   * Sets exactly the fields assigned in inject back to null; nothing else on the target is
   * touched.
   */
  @Override public void reset(T target) {
    target.tVregister = null;
    target.loginName = null;
    target.loginPwd = null;
    target.login_name = null;
    target.login_pwd = null;
    target.login_btn = null;
    target.deletePhoneIv = null;
    target.deletePwdIv = null;
    target.ForgetPwdTv = null;
  }
}

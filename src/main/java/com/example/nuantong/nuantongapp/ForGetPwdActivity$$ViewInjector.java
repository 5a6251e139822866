/*
 * Binds nine views of the forgot-password layout into ForGetPwdActivity's fields, and clears those
 * fields again. For each field, findRequiredView looks the view up by id, and castView converts it
 * to the field's declared type. The quoted field description is what ButterKnife puts in its error
 * when the view is absent or has the wrong type. reset undoes inject field by field, so the
 * activity stops referring to the old views.
 */
package com.example.nuantong.nuantongapp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * The generic bound lets one injector serve ForGetPwdActivity or a subclass;
 * ButterKnife.inject(this) in the activity finds and runs it.
 */
public class ForGetPwdActivity$$ViewInjector<T extends ForGetPwdActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines assigns one field, so every id listed must exist in the inflated layout, or
   * injection stops with an error at that field.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next_btnF, "field 'nextBtn'");
    target.nextBtn = finder.<ImageView>castView(view, R.id.next_btnF, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.shenq_openF, "field 'forgetPwdBack'");
    target.forgetPwdBack = finder.<RelativeLayout>castView(view, R.id.shenq_openF, "field 'forgetPwdBack'");
    view = finder.findRequiredView(source, R.id.btn_sendF, "field 'mSend'");
    target.mSend = finder.<Button>castView(view, R.id.btn_sendF, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.yan_codedF, "field 'yanzCode'");
    target.yanzCode = finder.<ImageView>castView(view, R.id.yan_codedF, "field 'yanzCode'");
    view = finder.findRequiredView(source, R.id.et_userphoneF, "field 'userPhoneEditText'");
    target.userPhoneEditText = finder.<EditText>castView(view, R.id.et_userphoneF, "field 'userPhoneEditText'");
    view = finder.findRequiredView(source, R.id.et_codeF, "field 'codeEt'");
    target.codeEt = finder.<EditText>castView(view, R.id.et_codeF, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.et_passwordF, "field 'passwordEditText'");
    target.passwordEditText = finder.<EditText>castView(view, R.id.et_passwordF, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.et_confirmpasswordF, "field 'confirmPwdEditText'");
    target.confirmPwdEditText = finder.<EditText>castView(view, R.id.et_confirmpasswordF, "field 'confirmPwdEditText'");
    view = finder.findRequiredView(source, R.id.next_onF, "field 'nextPage'");
    target.nextPage = finder.<LinearLayout>castView(view, R.id.next_onF, "field 'nextPage'");
  }

  /**
   * Nulls exactly the nine fields that inject assigns; any field added to inject needs a matching
   * line here.
   */
  @Override
  public void reset(T target) {
    target.nextBtn = null;
    target.forgetPwdBack = null;
    target.mSend = null;
    target.yanzCode = null;
    target.userPhoneEditText = null;
    target.codeEt = null;
    target.passwordEditText = null;
    target.confirmPwdEditText = null;
    target.nextPage = null;
  }
}

/*
 * Binds the twelve views of the registration screen to the fields of a RegisterActivity, and
 * clears them again. ButterKnife.inject(this) in RegisterActivity.initView calls inject, so every
 * field is filled before the listeners in initListener are attached. For each view, the Finder
 * finds the required view under source and casts it to the field's declared type. The quoted field
 * name only labels that lookup. reset sets the same twelve fields back to null.
 */
package registerUi;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class RegisterActivity$$ViewInjector<T extends registerUi.RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Resource ids do not always match field names. backIv comes from shenq_open, nextPage from
   * next_on and yanzCode from yan_coded. When renaming, go by the id in each pair of calls.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
    target.nextBtn = (ImageView) finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view = (View) finder.findRequiredView(source, R.id.shenq_open, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.shenq_open, "field 'backIv'");
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'mSend'");
    target.mSend = (Button) finder.castView(view, R.id.btn_send, "field 'mSend'");
    view = (View) finder.findRequiredView(source, R.id.yan_coded, "field 'yanzCode'");
    target.yanzCode = (ImageView) finder.castView(view, R.id.yan_coded, "field 'yanzCode'");
    view = (View) finder.findRequiredView(source, R.id.et_userphone, "field 'userPhoneEditText'");
    target.userPhoneEditText = (EditText) finder.castView(view, R.id.et_userphone, "field 'userPhoneEditText'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'codeEt'");
    target.codeEt = (EditText) finder.castView(view, R.id.et_code, "field 'codeEt'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'passwordEditText'");
    target.passwordEditText = (EditText) finder.castView(view, R.id.et_password, "field 'passwordEditText'");
    view = (View) finder.findRequiredView(source, R.id.et_confirmpassword, "field 'confirmPwdEditText'");
    target.confirmPwdEditText = (EditText) finder.castView(view, R.id.et_confirmpassword, "field 'confirmPwdEditText'");
    view = (View) finder.findRequiredView(source, R.id.next_on, "field 'nextPage'");
    target.nextPage = (LinearLayout) finder.castView(view, R.id.next_on, "field 'nextPage'");
    view = (View) finder.findRequiredView(source, R.id.et_yaoqing, "field 'etYaoqing'");
    target.etYaoqing = (EditText) finder.castView(view, R.id.et_yaoqing, "field 'etYaoqing'");
    // checkArgee is read in both onClick and afterTextChanged. The form counts as acceptable only
    // while this box is checked.
    view = (View) finder.findRequiredView(source, R.id.check_argee, "field 'checkArgee'");
    target.checkArgee = (CheckBox) finder.castView(view, R.id.check_argee, "field 'checkArgee'");
    view = (View) finder.findRequiredView(source, R.id.iv_argeen, "field 'ivArgeen'");
    target.ivArgeen = (ImageView) finder.castView(view, R.id.iv_argeen, "field 'ivArgeen'");
  }

  /**
   * Must null exactly the fields that inject sets. A field added to one method has to be added to
   * the other as well.
   */
  @Override public void reset(T target) {
    target.nextBtn = null;
    target.backIv = null;
    target.mSend = null;
    target.yanzCode = null;
    target.userPhoneEditText = null;
    target.codeEt = null;
    target.passwordEditText = null;
    target.confirmPwdEditText = null;
    target.nextPage = null;
    target.etYaoqing = null;
    target.checkArgee = null;
    target.ivArgeen = null;
  }
}

/*
 * Binds the views of ForGotPaymentPwdActivity's layout into its fields and routes clicks on the
 * back area, the send button and the next image to its onViewClicked(View). inject finds each id
 * in source, casts it to the field's type and stores it on target. reset nulls the same six
 * fields, so the activity keeps no view references after unbinding.
 */
package garneTix.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ForGotPaymentPwdActivity$$ViewInjector<T extends ForGotPaymentPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id looked up
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, then
    // hands the clicked view to the target's single click method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // yanCodedF, etUserphoneF and etCodeF get no listener; only the three views whose description
    // names a method are made clickable.
    view = finder.findRequiredView(source, R.id.yan_codedF, "field 'yanCodedF'");
    target.yanCodedF = finder.castView(view, R.id.yan_codedF, "field 'yanCodedF'");
    view = finder.findRequiredView(source, R.id.et_userphoneF, "field 'etUserphoneF'");
    target.etUserphoneF = finder.castView(view, R.id.et_userphoneF, "field 'etUserphoneF'");
    view = finder.findRequiredView(source, R.id.et_codeF, "field 'etCodeF'");
    target.etCodeF = finder.castView(view, R.id.et_codeF, "field 'etCodeF'");
    view = finder.findRequiredView(source, R.id.btn_sendF, "field 'btnSendF' and method 'onViewClicked'");
    target.btnSendF = finder.castView(view, R.id.btn_sendF, "field 'btnSendF'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_iv, "field 'nextIv' and method 'onViewClicked'");
    target.nextIv = finder.castView(view, R.id.next_iv, "field 'nextIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.back = null;
    target.yanCodedF = null;
    target.etUserphoneF = null;
    target.etCodeF = null;
    target.btnSendF = null;
    target.nextIv = null;
  }
}

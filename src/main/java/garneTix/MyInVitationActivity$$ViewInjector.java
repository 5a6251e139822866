/*
 * Binds seven views of the invitation screen to the activity's fields by id and hooks the back
 * row's clicks to onViewClicked. inject looks up each id in the source and casts it to its field's
 * type, with the quoted text naming the field or method in any error. reset clears the same seven
 * fields. The two methods must stay in step whenever a view is added or removed.
 */
package garneTix;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class MyInVitationActivity$$ViewInjector<T extends MyInVitationActivity> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The found view serves both as the field value and as the click target, so the listener is
      // attached before the variable is reused for the next lookup.
      view = (View)finder.findRequiredView(source, R.id.invitation_back, "field \'invitationBack\' and method \'onViewClicked\'");
      target.invitationBack = (RelativeLayout)finder.castView(view, R.id.invitation_back, "field \'invitationBack\'");
      // ButterKnife's debouncing listener drops repeat taps that arrive before the first one is
      // handled, so a quick double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked();
         }
      });
      // The remaining six views are only looked up and cast; none of them gets a listener.
      view = (View)finder.findRequiredView(source, R.id.invitation_iv, "field \'invitationIv\'");
      target.invitationIv = (ImageView)finder.castView(view, R.id.invitation_iv, "field \'invitationIv\'");
      view = (View)finder.findRequiredView(source, R.id.invitation_code, "field \'invitationCode\'");
      target.invitationCode = (TextView)finder.castView(view, R.id.invitation_code, "field \'invitationCode\'");
      view = (View)finder.findRequiredView(source, R.id.my_invitationName, "field \'myInvitationName\'");
      target.myInvitationName = (TextView)finder.castView(view, R.id.my_invitationName, "field \'myInvitationName\'");
      view = (View)finder.findRequiredView(source, R.id.my_codeTv, "field \'myCodeTv\'");
      target.myCodeTv = (TextView)finder.castView(view, R.id.my_codeTv, "field \'myCodeTv\'");
      view = (View)finder.findRequiredView(source, R.id.ios_iv, "field \'iosIv\'");
      target.iosIv = (ImageView)finder.castView(view, R.id.ios_iv, "field \'iosIv\'");
      view = (View)finder.findRequiredView(source, R.id.android_iv, "field \'androidIv\'");
      target.androidIv = (ImageView)finder.castView(view, R.id.android_iv, "field \'androidIv\'");
   }

   @Override
   public void reset(T target) {
      // Each field set in inject is nulled here, so the activity keeps no view references after
      // reset.
      target.invitationBack = null;
      target.invitationIv = null;
      target.invitationCode = null;
      target.myInvitationName = null;
      target.myCodeTv = null;
      target.iosIv = null;
      target.androidIv = null;
   }
}

/*
 * Binds the six views of UpDatePwdActivity to its fields. inject looks up each required view by id
 * and casts it to the field's type. The back control and the confirm button also get a debouncing
 * listener that forwards to onViewClicked, which tells them apart by view id. reset sets all six
 * fields to null.
 */
package garneTix;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class UpDatePwdActivity$$ViewInjector<T extends garneTix.UpDatePwdActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing view makes findRequiredView fail, naming the field and method from this text.
        view = finder.findRequiredView(source, R.id.updata_pwd_back, "field 'updataPwdBack' and method 'onViewClicked'");
        target.updataPwdBack = finder.castView(view, R.id.updata_pwd_back, "field 'updataPwdBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The container and the three password boxes get only a field and no listener.
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.original_password, "field 'originalPassword'");
        target.originalPassword = finder.castView(view, R.id.original_password, "field 'originalPassword'");
        view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
        target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
        view = finder.findRequiredView(source, R.id.confirm_new_password, "field 'confirmNewPassword'");
        target.confirmNewPassword = finder.castView(view, R.id.confirm_new_password, "field 'confirmNewPassword'");
        // The confirm button shares onViewClicked with the back control, so one handler serves
        // both.
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clearing the fields drops the target's references to the views, so they must be injected
     * again before use.
     */
    @Override public void reset(T target) {
        target.updataPwdBack = null;
        target.ll = null;
        target.originalPassword = null;
        target.newPassword = null;
        target.confirmNewPassword = null;
        target.confirmBtn = null;
    }
}

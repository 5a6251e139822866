/*
 * Finds the payment row's logo image, name text and check box by id in a given root and assigns
 * them to the ViewHolder fields, throwing if any is not found. reset nulls the three fields.
 */
package adapter.topUpAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class TopUpPayWaysAdapter$ViewHolder$$ViewInjector<T extends TopUpPayWaysAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.pay_iv, "field 'payIv'");
        target.payIv = (ImageView) finder.castView(view, R.id.pay_iv, "field 'payIv'");

        view = (View) finder.findRequiredView(source, R.id.zhifu_name, "field 'zhifuName'");
        target.zhifuName = (TextView) finder.castView(view, R.id.zhifu_name, "field 'zhifuName'");

        // The check box field is public in the holder, so other code holding a bound ViewHolder
        // can read it directly.
        view = (View) finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
        target.checkIv = (CheckBox) finder.castView(view, R.id.check_iv, "field 'checkIv'");
    }

    @Override
    public void reset(T target) {
        target.payIv = null;
        target.zhifuName = null;
        target.checkIv = null;
    }
}

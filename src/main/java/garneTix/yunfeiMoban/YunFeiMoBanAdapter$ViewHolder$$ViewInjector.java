/*
 * Binds the eight views of one YunFeiMoBanAdapter row to its ViewHolder fields: four labels, a
 * layout and three action texts. reset sets those fields back to null. Each lookup is required, so
 * a row layout that lacks one of the ids fails at inject with an error naming the missing field.
 */
package garneTix.yunfeiMoban;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.R;

public class YunFeiMoBanAdapter$ViewHolder$$ViewInjector<T extends YunFeiMoBanAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.nummber, "field 'nummber'");
        target.nummber = finder.castView(view, com.example.nuantong.nuantongapp.R.id.nummber, "field 'nummber'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.yunfei_ways, "field 'yunfeiWays'");
        target.yunfeiWays = finder.castView(view, com.example.nuantong.nuantongapp.R.id.yunfei_ways, "field 'yunfeiWays'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.yunfei_time, "field 'yunfeiTime'");
        target.yunfeiTime = finder.castView(view, com.example.nuantong.nuantongapp.R.id.yunfei_time, "field 'yunfeiTime'");
        // The field linearLayout is bound under an id whose name differs from its own; the quoted
        // text names the field, not the id.
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.ll, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, com.example.nuantong.nuantongapp.R.id.ll, "field 'linearLayout'");
        // cha_kan, xiu_gai and delete are only bound here; their click listeners are set by the
        // adapter in getView on every bind.
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.cha_kan, "field 'cha_kan'");
        target.cha_kan = finder.castView(view, com.example.nuantong.nuantongapp.R.id.cha_kan, "field 'cha_kan'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.xiu_gai, "field 'xiu_gai'");
        target.xiu_gai = finder.castView(view, com.example.nuantong.nuantongapp.R.id.xiu_gai, "field 'xiu_gai'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.delete, "field 'delete'");
        target.delete = finder.castView(view, com.example.nuantong.nuantongapp.R.id.delete, "field 'delete'");
    }

    /**
     * Leaves the holder with no view references; the row views and their listeners are not
     * changed.
     */
    @Override public void reset(T target) {
        target.title = null;
        target.nummber = null;
        target.yunfeiWays = null;
        target.yunfeiTime = null;
        target.linearLayout = null;
        target.cha_kan = null;
        target.xiu_gai = null;
        target.delete = null;
    }
}

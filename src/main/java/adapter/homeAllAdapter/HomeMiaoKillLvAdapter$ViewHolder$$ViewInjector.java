/*
 * Fills the ten view fields of HomeMiaoKillLvAdapter.ViewHolder from a row view by resource id.
 * The holder's constructor calls ButterKnife.inject, which runs inject with the row as source.
 * reset sets the same fields back to null. Each field is looked up and then cast in two steps. The
 * quoted field name labels the error if the view is absent or has the wrong type.
 */
package adapter.homeAllAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.example.nuantong.nuantongapp.R;

public class HomeMiaoKillLvAdapter$ViewHolder$$ViewInjector<T extends HomeMiaoKillLvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, because each view is needed only until it is cast
        // into its field.
        View view;
        // findRequiredView fails at once if the row lacks this id, so a layout without any of
        // these ten ids cannot be bound at all.
        view = finder.findRequiredView(source, R.id.miaoKill_iv, "field 'miaoKillIv'");
        // castView converts the view to the field's declared type and reports the id and field
        // name if the types do not match.
        target.miaoKillIv = finder.castView(view, R.id.miaoKill_iv, "field 'miaoKillIv'");
        view = finder.findRequiredView(source, R.id.miaoKill_name, "field 'miaoKillName'");
        target.miaoKillName = finder.castView(view, R.id.miaoKill_name, "field 'miaoKillName'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.miaoKill_price, "field 'miaoKillPrice'");
        target.miaoKillPrice = finder.castView(view, R.id.miaoKill_price, "field 'miaoKillPrice'");
        view = finder.findRequiredView(source, R.id.miaoKill_Yuprice, "field 'miaoKillYuprice'");
        target.miaoKillYuprice = finder.castView(view, R.id.miaoKill_Yuprice, "field 'miaoKillYuprice'");
        view = finder.findRequiredView(source, R.id.now_qg, "field 'nowQg'");
        target.nowQg = finder.castView(view, R.id.now_qg, "field 'nowQg'");
        view = finder.findRequiredView(source, R.id.now_qgNo, "field 'nowQgNo'");
        target.nowQgNo = finder.castView(view, R.id.now_qgNo, "field 'nowQgNo'");
        view = finder.findRequiredView(source, R.id.now_qgTimeNoStart, "field 'nowQgTimeNoStart'");
        target.nowQgTimeNoStart = finder.castView(view, R.id.now_qgTimeNoStart, "field 'nowQgTimeNoStart'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
        target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
        // The countdown widget is bound like the other fields and must also be present in the row
        // layout.
        view = finder.findRequiredView(source, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
        target.cvCountdownViewTest = finder.castView(view, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
    }

    @Override
    public void reset(T target) {
        // Clears all ten references so that the holder stops pointing at the row's views.
        target.miaoKillIv = null;
        target.miaoKillName = null;
        target.price = null;
        target.miaoKillPrice = null;
        target.miaoKillYuprice = null;
        target.nowQg = null;
        target.nowQgNo = null;
        target.nowQgTimeNoStart = null;
        target.textTime = null;
        target.cvCountdownViewTest = null;
    }
}

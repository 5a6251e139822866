/*
 * Looks up the seven views of one option row inside a given root by their ids and stores each into
 * the matching ViewHolder field, casting it to that field's widget type. reset clears the same
 * fields so the holder no longer refers to the row's views.
 */
package adapter.thirdcontentAdapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class OneAttrMoreAdapter$ViewHolder$$ViewInjector<T extends OneAttrMoreAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;

        // findRequiredView throws if the id is not found in the source, with the quoted field
        // description in the message, so every field is set once inject returns.
        view = (View) finder.findRequiredView(source, R.id.attrName, "field 'attrName'");
        target.attrName = (TextView) finder.castView(view, R.id.attrName, "field 'attrName'");

        view = (View) finder.findRequiredView(source, R.id.attrprice, "field 'attrprice'");
        target.attrprice = (TextView) finder.castView(view, R.id.attrprice, "field 'attrprice'");

        view = (View) finder.findRequiredView(source, R.id.tv_Reduce, "field 'tvReduce'");
        target.tvReduce = (TextView) finder.castView(view, R.id.tv_Reduce, "field 'tvReduce'");

        view = (View) finder.findRequiredView(source, R.id.et_Count, "field 'etCount'");
        target.etCount = (EditText) finder.castView(view, R.id.et_Count, "field 'etCount'");

        view = (View) finder.findRequiredView(source, R.id.tv_Add, "field 'tvAdd'");
        target.tvAdd = (TextView) finder.castView(view, R.id.tv_Add, "field 'tvAdd'");

        view = (View) finder.findRequiredView(source, R.id.attrStock, "field 'attrStock'");
        target.attrStock = (TextView) finder.castView(view, R.id.attrStock, "field 'attrStock'");

        // The scroll view id comes from the autolayout library's R class rather than the app's
        // own, so the row layout must contain a view with that library id.
        view = (View) finder.findRequiredView(source, com.zhy.autolayout.R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, com.zhy.autolayout.R.id.scrollView, "field 'scrollView'");
    }

    @Override
    public void reset(T target) {
        target.attrName = null;
        target.attrprice = null;
        target.tvReduce = null;
        target.etCount = null;
        target.tvAdd = null;
        target.attrStock = null;
        target.scrollView = null;
    }
}

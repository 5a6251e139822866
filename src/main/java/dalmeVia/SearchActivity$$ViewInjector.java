/*
 * Finds the seven views of the search screen through ButterKnife's Finder and assigns them to the
 * SearchActivity fields; findRequiredView throws if any id is absent. No listeners are attached
 * here, because SearchActivity sets its own click and text listeners after injection. reset nulls
 * every field.
 */
package dalmeVia;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names only the field, because no method of SearchActivity is bound
    // by annotation.
    view = (View) finder.findRequiredView(source, R.id.search_back, "field 'searchBack'");
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
    view = (View) finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
    view = (View) finder.findRequiredView(source, R.id.search_shop, "field 'searchShop'");
    target.searchShop = finder.castView(view, R.id.search_shop, "field 'searchShop'");
    view = (View) finder.findRequiredView(source, R.id.delete_searchIv, "field 'deletesearchIv'");
    target.deletesearchIv = finder.castView(view, R.id.delete_searchIv, "field 'deletesearchIv'");
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = (View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    // serach_null is the image SearchActivity shows when a query returns no items.
    view = (View) finder.findRequiredView(source, R.id.serach_null, "field 'serachNull'");
    target.serachNull = finder.castView(view, R.id.serach_null, "field 'serachNull'");
  }

  /**
   * Clearing the fields releases the view references after unbinding.
   */
  @Override public void reset(T target) {
    target.searchBack = null;
    target.searchContent = null;
    target.searchShop = null;
    target.deletesearchIv = null;
    target.gv = null;
    target.smartRefreshLayout = null;
    target.serachNull = null;
  }
}

/*
 * Binds the seven views of a CollectionAdapter.ViewHolder from an inflated row and wires three of
 * them, the checkbox, the cover image and the name, to the holder's holderClick. inject finds each
 * id as a required view and casts it to the field's type. For the three clickable ids it also sets
 * a debouncing click listener that passes on the clicked view, so holderClick can branch on its
 * id. reset nulls the seven fields.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

import fragments.SmoothCheckBox;

/**
 * Code for {@link CollectionAdapter.ViewHolder}. Do not modify!
 */
public class CollectionAdapter$ViewHolder$$ViewInjector<T extends CollectionAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.collection_checkbox, "field 'collectionCheckbox' and method 'holderClick'");
    target.collectionCheckbox = finder.castView(view, R.id.collection_checkbox, "field 'collectionCheckbox'");
    // Each listener captures target, so a click reaches the holder bound to this row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.holderClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.collect_item_ima, "field 'collectItemIma' and method 'holderClick'");
    target.collectItemIma = finder.castView(view, R.id.collect_item_ima, "field 'collectItemIma'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.holderClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.collect_name, "field 'collectName' and method 'holderClick'");
    target.collectName = finder.castView(view, R.id.collect_name, "field 'collectName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.holderClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.collect_list_goodid, "field 'collectListGoodid'");
    target.collectListGoodid = finder.castView(view, R.id.collect_list_goodid, "field 'collectListGoodid'");
    view = (View) finder.findRequiredView(source, R.id.collect_price, "field 'collectPrice'");
    target.collectPrice = finder.castView(view, R.id.collect_price, "field 'collectPrice'");
    view = (View) finder.findRequiredView(source, R.id.sale_num, "field 'saleNum'");
    target.saleNum = finder.castView(view, R.id.sale_num, "field 'saleNum'");
    // The field listGoodStatus is bound to the id list_goodStatu; the names differ by one letter.
    view = (View) finder.findRequiredView(source, R.id.list_goodStatu, "field 'listGoodStatus'");
    target.listGoodStatus = finder.castView(view, R.id.list_goodStatu, "field 'listGoodStatus'");
  }

  /**
   * Only field references are cleared here. The click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.collectionCheckbox = null;
    target.collectItemIma = null;
    target.collectName = null;
    target.collectListGoodid = null;
    target.collectPrice = null;
    target.saleNum = null;
    target.listGoodStatus = null;
  }
}

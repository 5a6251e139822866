/*
 * Binds the views of ProductSpecificationActivity to its fields by resource id and connects its
 * click handling. inject looks up each view, casts it into the matching field and, for seven of
 * them (productBack, addTv, deleteTv, cancledelTv, commitLl, previousPage, nextPage), attaches a
 * listener that forwards the click to target.onViewClicked, which then branches on the view id.
 * reset sets all fourteen bound fields back to null so the target stops holding the views.
 */
package com.example.nuantong.nuantongapp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import utils.MyListView;
import com.example.nuantong.nuantongapp.ui.view.SyncHorizontalScrollView;

public class ProductSpecificationActivity$$ViewInjector<T extends ProductSpecificationActivity> implements ButterKnife.Injector<T> {
  /**
   * The local view is reused for every lookup. findRequiredView fails if the id is absent from
   * source, and the quoted description names the field and method that ButterKnife reports in that
   * failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_back, "field 'productBack' and method 'onViewClicked'");
    target.productBack = finder.castView(view, R.id.product_back, "field 'productBack'");
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view. Every listener here calls the same onViewClicked, which tells
          // the buttons apart by p0.getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancle_delTv, "field 'cancledelTv' and method 'onViewClicked'");
    target.cancledelTv = finder.castView(view, R.id.cancle_delTv, "field 'cancledelTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // listview and recyleView are only bound, with no click listener. Their content comes from
    // adapters that the activity installs after its data arrives.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.recyleView, "field 'recyleView'");
    target.recyleView = finder.castView(view, R.id.recyleView, "field 'recyleView'");
    view = finder.findRequiredView(source, R.id.commit_ll, "field 'commitLl' and method 'onViewClicked'");
    target.commitLl = finder.castView(view, R.id.commit_ll, "field 'commitLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two scroll views are only bound here. The activity links them to each other later, in
    // inItView.
    view = finder.findRequiredView(source, R.id.title_horsv, "field 'titleHorsv'");
    target.titleHorsv = finder.castView(view, R.id.title_horsv, "field 'titleHorsv'");
    view = finder.findRequiredView(source, R.id.content_horsv, "field 'contentHorsv'");
    target.contentHorsv = finder.castView(view, R.id.content_horsv, "field 'contentHorsv'");
    view = finder.findRequiredView(source, R.id.previous_page, "field 'previousPage' and method 'onViewClicked'");
    target.previousPage =  finder.castView(view, R.id.previous_page, "field 'previousPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.page_num, "field 'pageNum'");
    target.pageNum =  finder.castView(view, R.id.page_num, "field 'pageNum'");
    view = finder.findRequiredView(source, R.id.next_page, "field 'nextPage' and method 'onViewClicked'");
    target.nextPage =  finder.castView(view, R.id.next_page, "field 'nextPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.allpage_tv, "field 'allpageTv'");
    target.allpageTv =  finder.castView(view, R.id.allpage_tv, "field 'allpageTv'");
    view = finder.findRequiredView(source, R.id.Switch_pagesll, "field 'SwitchPagesll'");
    target.SwitchPagesll = finder.castView(view, R.id.Switch_pagesll, "field 'SwitchPagesll'");
  }

  /**
   * Clears exactly the fields that inject set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.productBack = null;
    target.addTv = null;
    target.deleteTv = null;
    target.cancledelTv = null;
    target.listview = null;
    target.recyleView = null;
    target.commitLl = null;
    target.titleHorsv = null;
    target.contentHorsv = null;
      target.previousPage = null;
    target.pageNum = null;
    target.nextPage = null;
    target.allpageTv = null;
    target.SwitchPagesll = null;
  }
}

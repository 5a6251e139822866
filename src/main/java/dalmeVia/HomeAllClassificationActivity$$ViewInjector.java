/*
 * Looks up the back button and category grid in the source through ButterKnife's Finder, stores
 * them in the HomeAllClassificationActivity fields and sends back-button clicks to its
 * onViewClicked. findRequiredView throws if an id is missing from the layout, and reset sets both
 * fields back to null.
 */
package dalmeVia;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class HomeAllClassificationActivity$$ViewInjector<T extends HomeAllClassificationActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.classification_back, "field 'classificationBack' and method 'onViewClicked'");
    target.classificationBack = finder.castView(view, R.id.classification_back, "field 'classificationBack'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.all_classificationGv, "field 'allClassificationGv'");
    target.allClassificationGv = finder.castView(view, R.id.all_classificationGv, "field 'allClassificationGv'");
  }

  @Override public void reset(T target) {
    target.classificationBack = null;
    target.allClassificationGv = null;
  }
}

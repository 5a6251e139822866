/*
 * Binds the question list screen's back area, ListView and refresh layout to its target's fields,
 * and routes debounced back-area clicks to target.onClick. reset nulls the three fields again.
 */
package garneTix;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonQuestionActivivty$$ViewInjector<T extends garneTix.CommonQuestionActivivty> implements ButterKnife.Injector<T>{

    /**
     * Views are fetched as required, so a layout missing question_lv or smartRefreshLayout fails
     * at that lookup, naming the quoted field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
          View view;
            view = finder.findRequiredView(source, R.id.question_back, "field 'questionBack' and method 'onClick'");
            target.questionBack = (RelativeLayout) finder.castView(view, R.id.question_back, "field 'questionBack'");
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                  target.onClick();
              }
            });
          view = finder.findRequiredView(source, R.id.question_lv, "field 'questionLv'");
            target.questionLv = (ListView) finder.castView(view, R.id.question_lv, "field 'questionLv'");
          view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
            target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    }

    /**
     * Only the field references are cleared; the back view keeps its click listener.
     */
    @Override public void reset(T target) {
          target.questionBack = null;
          target.questionLv = null;
          target.smartRefreshLayout = null;
    }
}

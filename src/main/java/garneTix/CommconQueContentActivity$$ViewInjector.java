/*
 * Binds the detail screen's views to the seven fields of its target activity and routes clicks on
 * the back area to the target's onClick. reset clears those fields again. ButterKnife.inject calls
 * inject once the layout is set, and reset is its counterpart for releasing the references.
 */
package garneTix;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class CommconQueContentActivity$$ViewInjector<T extends garneTix.CommconQueContentActivity> implements ButterKnife.Injector<T>{

    /**
     * Each view is looked up as required. If the layout lacks any of these ids, the lookup fails
     * there, names the quoted field in its message, and assigns none of the fields after it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
          View view;
            view = finder.findRequiredView(source, R.id.question_back, "field 'questionBack' and method 'onClick'");
            target.questionBack = (RelativeLayout) finder.castView(view, R.id.question_back, "field 'questionBack'");
            // The debouncing listener drops repeat clicks that arrive before the main thread
            // re-enables it, so a fast double tap on the back area runs target.onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                  target.onClick();
              }
            });
          view = finder.findRequiredView(source, R.id.pro_Wv, "field 'proWv'");
            target.proWv = (WebView) finder.castView(view, R.id.pro_Wv, "field 'proWv'");
          view = finder.findRequiredView(source, R.id.tv_tltle, "field 'tvTltle'");
            target.tvTltle = (TextView) finder.castView(view, R.id.tv_tltle, "field 'tvTltle'");
          view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
            target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
          view = finder.findRequiredView(source, R.id.Services_to_Denial, "field 'ServicesToDenial'");
            target.ServicesToDenial = (ImageView) finder.castView(view, R.id.Services_to_Denial, "field 'ServicesToDenial'");
          view = finder.findRequiredView(source, R.id.Services_to_determine, "field 'ServicesToDetermine'");
            target.ServicesToDetermine = (ImageView) finder.castView(view, R.id.Services_to_determine, "field 'ServicesToDetermine'");
          view = finder.findRequiredView(source, R.id.serve_rl, "field 'serveRl'");
            target.serveRl = (RelativeLayout) finder.castView(view, R.id.serve_rl, "field 'serveRl'");
    }

    /**
     * Nulls exactly the seven fields that inject assigns. The click listener set on the back view
     * is not removed here.
     */
    @Override public void reset(T target) {
          target.questionBack = null;
          target.proWv = null;
          target.tvTltle = null;
          target.textName = null;
          target.ServicesToDenial = null;
          target.ServicesToDetermine = null;
          target.serveRl = null;
    }
}

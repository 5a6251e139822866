/*
 * Binds the views of the online-service screen into an OnelineServiceActivity and wires its click
 * handling. inject looks up each view by resource ID in the source, casts it to the field's
 * declared type and stores it on the target. Five of the views also get a click listener that
 * forwards to the target's single onViewClicked, which then branches on the clicked view's ID.
 * reset clears every bound field again.
 */
package garneTix.sellerClass.onlineService;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class OnelineServiceActivity$$ViewInjector<T extends OnelineServiceActivity> implements ButterKnife.Injector<T> {
    /**
     * Must run after the layout is set, because every lookup treats its view as required; the
     * quoted description names the field, and the method where there is one. The single local view
     * is reused for each lookup, so each listener is attached right after its own cast, before
     * view is reassigned.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The same handler serves the back button, the renewal checkbox, the reminder checkbox,
        // the agreement link and the open button. DebouncingOnClickListener filters out rapid
        // repeat clicks before doClick forwards the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image ID comes from the autolayout library's R class rather than the app's, matching
        // the annotation on the target field.
        view = finder.findRequiredView(source, com.zhy.autolayout.R.id.image, "field 'image'");
        target.image = finder.castView(view, com.zhy.autolayout.R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.due_time, "field 'dueTime'");
        target.dueTime = finder.castView(view, R.id.due_time, "field 'dueTime'");
        view = finder.findRequiredView(source, R.id.timeRl, "field 'timeRl'");
        target.timeRl = finder.castView(view, R.id.timeRl, "field 'timeRl'");
        view = finder.findRequiredView(source, R.id.xufei_check, "field 'xufeiCheck' and method 'onViewClicked'");
        target.xufeiCheck = finder.castView(view, R.id.xufei_check, "field 'xufeiCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.service_check, "field 'serviceCheck'");
        target.serviceCheck = finder.castView(view, R.id.service_check, "field 'serviceCheck'");
        view = finder.findRequiredView(source, R.id.daoqi_check, "field 'daoqiCheck' and method 'onViewClicked'");
        target.daoqiCheck = finder.castView(view, R.id.daoqi_check, "field 'daoqiCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.service_agreement, "field 'serviceAgreement' and method 'onViewClicked'");
        target.serviceAgreement = finder.castView(view, R.id.service_agreement, "field 'serviceAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
        target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
        view = finder.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
        target.open = finder.castView(view, R.id.open, "field 'open'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Drops the target's references to all thirteen bound views; click listeners installed by
     * inject stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {
        target.textName = null;
        target.back = null;
        target.image = null;
        target.nameTv = null;
        target.money = null;
        target.dueTime = null;
        target.timeRl = null;
        target.xufeiCheck = null;
        target.serviceCheck = null;
        target.daoqiCheck = null;
        target.serviceAgreement = null;
        target.allPrice = null;
        target.open = null;
    }
}

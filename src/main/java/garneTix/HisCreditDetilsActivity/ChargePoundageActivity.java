/*
 * Shows a static screen from the charge_poundage layout whose only behaviour is a back button that
 * closes it.
 */
package garneTix.HisCreditDetilsActivity;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class ChargePoundageActivity extends BaseCommActivity {
    @InjectView(R.id.back)
    RelativeLayout back;

    @Override
    public int setLayout() {
        return R.layout.charge_poundage;
    }

    @Override
    public void inItView() {
        // Binds back and its click handler; the screen loads no data.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

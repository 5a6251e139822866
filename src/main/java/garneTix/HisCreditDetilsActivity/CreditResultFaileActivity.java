/*
 * Screen shown after a failed repayment. It inflates the failure layout, binds two views, and
 * closes itself when either is clicked.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class CreditResultFaileActivity extends BaseCommActivity {

    @InjectView(R.id.account_back)
    RelativeLayout accountBack;
    @InjectView(R.id.accomplish)
    TextView accomplish;

    @Override
    public int setLayout() {
        return R.layout.resultsthedetails_failure;

    }

    @Override
    public void inItView() {

        ButterKnife.inject(this);
    }

    @OnClick({R.id.account_back, R.id.accomplish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and the finish button behave the same way: both just finish this screen.
            // CreditNowPayActivity finished itself before starting this one, so it is not the
            // screen that returns.
            case R.id.account_back:
                finish();
                break;
            case R.id.accomplish:
                finish();
                break;
        }
    }

}

package garneTix.pwd;

import android.view.View;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

/**
 * Receipt after a balance top-up paid with WeChat or Alipay (no extras). The top-up screen has
 * closed itself, so back and done return to the account screen below.
 */
public class TopUpSuccessActivity extends BaseCommActivity implements View.OnClickListener {

    @Override
    public int setLayout() {
        return R.layout.top_up_success;
    }

    @Override
    public void inItView() {
        findViewById(R.id.topup_success_back).setOnClickListener(this);
        findViewById(R.id.topup_success_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}

package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

/**
 * Shown after a credit repayment went through, with the repaid amount from the "money" extra.
 * The back and done buttons both just close it, as on CreditResultFaileActivity.
 */
public class CreditResultSuccessActivity extends BaseCommActivity implements View.OnClickListener {

    @Override
    public int setLayout() {
        return R.layout.credit_result_success;
    }

    @Override
    public void inItView() {
        String money = getIntent().getStringExtra("money");
        TextView moneyTv = (TextView) findViewById(R.id.credit_success_money);
        moneyTv.setText("还款金额: ¥" + (money == null ? "" : money));
        findViewById(R.id.credit_success_back).setOnClickListener(this);
        findViewById(R.id.credit_success_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.credit_success_back:
                finish();
                break;
            case R.id.credit_success_done:
                finish();
                break;
        }
    }
}

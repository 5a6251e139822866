/*
 * Displays a withdrawal summary built from the JSON string in the "json" intent extra. It shows
 * the amount, the fee, the bank name, the amount less the fee, and the card number split into
 * groups of four. Both buttons just close the screen.
 */
package garneTix.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class BankCardTiXianActivity extends BaseCommActivity {

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.tixian_money)
    TextView tixianMoney;
    @InjectView(R.id.tixian_feilv)
    TextView tixianFeilv;
    @InjectView(R.id.tixian_bankType)
    TextView tixianBankType;
    @InjectView(R.id.tixian_bankTypeNumber)
    TextView tixianbankTypeNumber;
    @InjectView(R.id.tixian_complete)
    LinearLayout tixiancompleteLL;
    @InjectView(R.id.true_money)
    TextView true_money;

    @Override
    public int setLayout() {
        return R.layout.balance_withdrawal_ll;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All the work happens here in onCreate, and the views must be bound before the text
        // fields below are filled; inItView stays empty.
        ButterKnife.inject(this);
        Intent intent = getIntent();

        String json = intent.getStringExtra("json");
        JSONObject obj = JSONObject.parseObject(json);
        //提现金额
        float price = obj.getFloat("price");
        tixianMoney.setText("¥ "+price);
        //提现手续费
        float shouxu = obj.getFloat("shouxu");
        tixianFeilv.setText("¥ "+shouxu);

        String bank = obj.getString("bank");
        tixianBankType.setText(bank);
        // Subtracting BigDecimals built from each float's string form avoids binary float error in
        // the shown result: price 100.0 and fee 0.5 give "¥ 99.5".
        BigDecimal sum = new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(shouxu)));
        true_money.setText("¥ " + sum);

        String card_number = obj.getString("card_number");
        tixianbankTypeNumber.setText(addSpace(card_number));

    }

    //添加空格
    private String addSpace(String bankAccountNumber) {

        String s = "";

        // A null card number shows as an empty string.
        if (bankAccountNumber == null) {
            return s;
        } else {
            char[] str = bankAccountNumber.toCharArray();
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < str.length; i++) {

                sb.append(str[i]);
                if (i != 0) {

                    // Two spaces follow every fourth character, so "1234567890" becomes "1234
                    // 5678  90".
                    if ((i + 1) % 4 == 0) {
                        sb.append("  ");
                    }
                }
            }
            // Trimming removes the spaces added after a final full group, so "12345678" gives
            // "1234  5678".
            return sb.toString().trim();
        }
    }
    @OnClick({R.id.back, R.id.tixian_complete})
    public void onViewClicked(View view) {
        // Back and complete both finish the activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tixian_complete:
                finish();
                break;
        }
    }
}

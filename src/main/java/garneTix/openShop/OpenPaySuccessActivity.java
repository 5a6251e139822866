/*
 * Shows the receipt for a completed payment. onCreate reads a JSON string from the intent extra
 * "json", takes sn, price, payname and paytime from it, and fills the injected text views. The
 * back view closes the screen.
 */
package garneTix.openShop;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OpenPaySuccessActivity extends BaseCommActivity {
    @InjectView(R.id.openSuccess_back)
    RelativeLayout openSuccessBack;
    @InjectView(R.id.textview_money)
    TextView textviewMoney;
    @InjectView(R.id.tv_sn)
    TextView tvSn;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.text_payways)
    TextView textPayways;

    @Override
    public int setLayout() {
        return R.layout.open_success;
    }

    @Override
    public void inItView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Injection must come before the setText calls below, because the view fields stay null
        // until it runs.
        ButterKnife.inject( this );
        String json = getIntent().getStringExtra( "json" );
        // The JSON is parsed again for each field. A missing key yields null, which shows as
        // "null" text for sn or payname and makes parseInt throw for paytime.
        String sn = JSONObject.parseObject( json ).getString( "sn" );
        String price = JSONObject.parseObject( json ).getString( "price" );
        String payname = JSONObject.parseObject(  json  ).getString( "payname" );
        String paytime = JSONObject.parseObject( json ).getString( "paytime" );
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // paytime is given in seconds
        int seconds = Integer.parseInt(paytime);
        // The 1000L literal makes the product a long, so large second counts do not overflow int:
        // 1500000000 seconds becomes 1500000000000 ms. The pattern then formats that instant in
        // the device's default time zone.
        String times = sdr.format(new Date(seconds * 1000L));
        tvTime.setText( times );
        tvSn.setText( sn );
        // The price string is shown unchanged after the yuan sign, so "12.50" displays as ¥12.50.
        textviewMoney.setText( "¥"+price );
        textPayways.setText( payname );

    }

    @OnClick(R.id.openSuccess_back)
    public void onViewClicked() {
        finish();
    }
}

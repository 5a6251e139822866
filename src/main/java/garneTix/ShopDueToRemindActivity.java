/*
 * Displays the endtime extra as a date and, through the shopNowCz image, opens
 * ShopDecorationActivity for the same user. A flag extra of "0" hides both the date text and the
 * image, and an endtime of "0" leaves the date text unset.
 */
package garneTix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopDueToRemindActivity extends BaseCommActivity {
    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.text_time)
    TextView textTime;
    @InjectView(R.id.shop_NowCz)
    ImageView shopNowCz;
    Intent intent;
    /**
     * Static handle to the live instance; set in onCreate and cleared in onDestroy.
     */
    public static ShopDueToRemindActivity intance =null;

    @Override
    public int setLayout() {
        return R.layout.shop_due_to_remind;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        intance = this;
        intent = getIntent();
        String time = intent.getStringExtra("endtime");
        String flag = intent.getStringExtra("flag");

        if("0".equals(flag)){
            textTime.setVisibility(View.INVISIBLE);
            shopNowCz.setVisibility(View.INVISIBLE);
        }else{
            textTime.setVisibility(View.VISIBLE);
            shopNowCz.setVisibility(View.VISIBLE);
        }

        // endtime must be digits that fit an int and counts seconds. Multiplying by 1000L makes
        // the product a long, so the milliseconds cannot overflow int.
        if (!"0".equals(time)) {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
            int i = Integer.parseInt(time);
            String times = sdr.format(new Date(i * 1000L));   // 时间戳转换成时间
            textTime.setText("开通时间: 至" + times);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the handle only if it still points here, so destroying an older instance does not
        // erase a newer one.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.shop_NowCz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shop_NowCz:
                // useid is read before intent is replaced by the new one below.
                String useid = intent.getStringExtra("useid");
                intent = new Intent(ShopDueToRemindActivity.this, ShopDecorationActivity.class);
                intent.putExtra("useid", useid);
                // The decoration's preview opens this shop, whose id is its owner's user id.
                intent.putExtra("shopid", useid);
                startActivity(intent);
                break;
        }
    }
}

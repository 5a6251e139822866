/*
 * Shows the outcome of a balance payment: the total, order number and a phone number all come from
 * launch extras. The confirm image closes the screen, and the phone row dials that number. Dialing
 * needs CALL_PHONE, so the tap handler asks for it and returns without calling. On Android 6.0 and
 * later, onResume asks for the call permission first and, once it is granted, for storage.
 */
package syteNo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class YuePayAllGoneActivity extends BaseCommActivity {
    @InjectView(R.id.order_sn)
    TextView orderSn;
    @InjectView(R.id.order_money)
    TextView orderMoney;
    @InjectView(R.id.pay_ways)
    TextView payWays;
    @InjectView(R.id.confirm_btn)
    ImageView confirmBtn;
    @InjectView(R.id.bohao_tel)
    TextView bohaoTel;
    @InjectView(R.id.bohao_rl)
    LinearLayout bohaoRl;
    /**
     * Set on the first request, so each permission is asked for at most once per activity
     * instance, since returning from the permission dialog runs onResume again.
     */
    private boolean callPermissionAsked;
    private boolean storagePermissionAsked;

    @Override
    public int setLayout() {
        return R.layout.commfitorderyue_success;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        final Intent intent = getIntent();
        // A missing zongprice extra shows as "null元", because string concatenation prints null.
        orderMoney.setText(intent.getStringExtra("zongprice")+"元");
        orderSn.setText(".  : "+intent.getStringExtra("sn"));
        bohaoTel.setText(intent.getStringExtra("tel"));

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bohaoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the grant, only the request is made; the user has to tap again after
                // granting to place the call.
                if (ContextCompat.checkSelfPermission(YuePayAllGoneActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(YuePayAllGoneActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_CALL);
                // ACTION_CALL dials straight away instead of opening the dialer, which is why the
                // permission check above is needed.
                intent1.setData(Uri.parse("tel:" + intent.getStringExtra("tel")));
                startActivity(intent1);
            }
        });

    }

    /*高版本动态申请拨号和存储权限*/
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int callPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (!callPermissionAsked) {
                    callPermissionAsked = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                }
            } else if (!storagePermissionAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                storagePermissionAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 125);
            }
        }
    }

}

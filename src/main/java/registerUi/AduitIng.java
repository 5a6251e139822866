/*
 * Shows an audit-waiting screen and picks which of its two images to show from the intent's "flag"
 * extra. A flag of 4 shows aduitZiliao and hides aduit, and any other value does the reverse. Both
 * the top back layout and the device Back key just finish the activity.
 */
package registerUi;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class AduitIng extends BaseCommActivity {
    private RelativeLayout iv_back;
    @InjectView(R.id.aduit)
    ImageView aduit;
    @InjectView(R.id.aduit_ziliao)
    ImageView aduitZiliao;



    @Override
    public int setLayout() {
        return R.layout.aduit_oning;
    }

    @Override
    public void inItView() {
        // Binding has to come first, because the visibility switch below uses aduit and
        // aduitZiliao, which stay null until inject runs.
        ButterKnife.inject(this);
        iv_back = (RelativeLayout) findViewById(R.id.aduitIv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra reads as 0, so it falls into the else branch and shows aduit. Only the
        // exact value 4 shows aduitZiliao.
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag==4){
            aduit.setVisibility(View.GONE);
            aduitZiliao.setVisibility(View.VISIBLE);
        }else {
            aduit.setVisibility(View.VISIBLE);
            aduitZiliao.setVisibility(View.GONE);
        }
    }

    /**
     * 按下设备上Back按钮时
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only for the Back key: returning true marks the key as consumed, so the base
        // class does not handle it as well.
        return true;
    }
}

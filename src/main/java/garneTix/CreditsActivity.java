/*
 * Screen with a button that opens Credit1ActivateInformationActivity and a back area; whether back
 * closes it depends on the launching intent's flag extra. _instance holds the most recently
 * created instance for static access.
 */
package garneTix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.R;
import com.zhy.autolayout.AutoLayoutActivity;

import garneTix.CreditActivate.Credit1ActivateInformationActivity;

import utils.StatusBarCompat;

public class CreditsActivity extends AutoLayoutActivity implements View.OnClickListener {
    public static CreditsActivity _instance = null;

    private ImageView now;

    //逻辑返回
    private RelativeLayout Credits;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits);
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        _instance = this;
        initView();

    }

    /**
     * Both views use this activity as their listener, so onClick dispatches on the view id.
     */
    private void initView() {
        now = (ImageView) findViewById(R.id.now_jihuo);
        Credits = (RelativeLayout) findViewById(R.id.Credits_back);

        now.setOnClickListener(this);
        Credits.setOnClickListener(this);
    }
    private boolean isHide = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Credits_back:

                // Only flag 4 closes the screen. With any other flag, including a missing extra
                // read as 0, the tap does nothing.
                int flag = getIntent().getIntExtra("flag", 0);
                if (flag == 4) {
                    finish();
                }
                break;
            case R.id.now_jihuo:
                Intent intentNo = new Intent(this, Credit1ActivateInformationActivity.class);
                startActivity(intentNo);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int flag = getIntent().getIntExtra("flag",0);
            if (flag==4){
                finish();
            }
            // The back key is consumed whatever the flag, so the system never finishes this screen
            // by itself; only flag 4 closes it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isHide flips after every resume, so the first resume passes false, the second true, and
        // the third false again.
        StatusBarCompat.translucentStatusBar(this, isHide);
        isHide = !isHide;

    }


}

/*
 * Ends a multi-screen credit activation flow by sending the user back to MainActivity. The back
 * control, the next control and the hardware back key all run the same steps. Each starts
 * MainActivity with the extra flag 5 and finishes this screen. It then finishes the earlier
 * screens reachable through static _instance fields, including whatever MainActivity instance
 * _instance holds at that moment.
 */
package garneTix.CreditActivate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;

import garneTix.CommconQueContentActivity;

public class Credit4ActivateInformationActivity extends BaseCommActivity {

    @InjectView(R.id.Back)
    RelativeLayout Back;
    @InjectView(R.id.next_on)
    ImageView nextOn;

    @Override
    public int setLayout() {
        // This layout holds the Back and next_on views that the injector looks up.
        return R.layout.activatiy4_operfect_information;
    }

    @Override
    public void inItView() {
        // Must run before any click, since it fills Back and nextOn and attaches the listeners
        // that call onViewClicked.
        ButterKnife.inject(this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @OnClick({R.id.Back, R.id.next_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Back:
                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                intent2.putExtra("flag", 5);
                startActivity(intent2);
                finish();
                if(CommconQueContentActivity._instance!=null){
                    CommconQueContentActivity._instance.finish();
                }
                // These two calls assume the Credit1 and Credit2 screens stored themselves in
                // _instance earlier in the flow, while the other two instances are checked for
                // null first.
                Credit1ActivateInformationActivity._instance.finish();
                Credit2ActivateInformationActivity._instance.finish();
                if (MainActivity._instance != null) {
                    MainActivity._instance.finish();
                }

                break;
            // Next does exactly what Back does, so both lead to MainActivity with flag 5.
            case R.id.next_on:
                Intent intent3 = new Intent(getApplicationContext(), MainActivity.class);
                intent3.putExtra("flag", 5);
                startActivity(intent3);
                finish();
                if(CommconQueContentActivity._instance!=null){
                    CommconQueContentActivity._instance.finish();
                }
                Credit1ActivateInformationActivity._instance.finish();
                Credit2ActivateInformationActivity._instance.finish();
                if (MainActivity._instance != null) {
                    MainActivity._instance.finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Credit4ActivateInformationActivity.this, MainActivity.class);
            intent.putExtra("flag", 5);
            startActivity(intent);
            finish();
            if(CommconQueContentActivity._instance!=null){
                CommconQueContentActivity._instance.finish();
            }
            Credit1ActivateInformationActivity._instance.finish();
            Credit2ActivateInformationActivity._instance.finish();
            if (MainActivity._instance != null) {
                MainActivity._instance.finish();
            }
            // Returning true consumes the back key so the default finish does not also run, and
            // every other key goes to the superclass.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}

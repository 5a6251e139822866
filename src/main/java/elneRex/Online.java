/*
 * Shows the online_ui screen, whose only wired control is a back bar. Leaving through that bar or
 * through the hardware back key starts a new MainActivity with the int extra flag set to 24, then
 * finishes the MainActivity held in MainActivity._instance and this screen.
 */
package elneRex;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;

public class Online extends BaseCommActivity implements View.OnClickListener {

    private RelativeLayout onlineBack;

    @Override
    public int setLayout() {
        return R.layout.online_ui;
    }

    @Override
    public void inItView() {
        // InitView has to run first because it assigns onlineBack, which the listener is attached
        // to.
        InitView();
        onlineBack.setOnClickListener(this);
    }

    private void InitView() {
        onlineBack = (RelativeLayout) findViewById(R.id.online_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.online_back:
                // The new MainActivity is started before the old instance and this screen are
                // finished, so the fresh copy is the one left running.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag",24);
                startActivity(intent);
                MainActivity._instance.finish();
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("flag",24);
            startActivity(intent);
            MainActivity._instance.finish();
            finish();
            // Returning true consumes the back key, so the default back handling does not run on
            // top of this navigation.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

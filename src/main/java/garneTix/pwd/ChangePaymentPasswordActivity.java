/*
 * Collects the current six-digit payment password and hands it on to SetPaymentPwdActivity.
 * onCreate injects the views, styles the digit box and focuses it after a short delay. Once the
 * box reports its entry finished, a click on the next view checks the length and starts the next
 * screen, passing the password and carrying over the has_paypsw extra. A static field exposes the
 * live instance, and onDestroy clears it only while it still points to this activity.
 */
package garneTix.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import utils.AppToast;

import view.widget.PayPwdEditText;

public class ChangePaymentPasswordActivity extends BaseCommActivity {
    @InjectView(R.id.setpaymentpwd_back)
    LinearLayout setpaymentpwdBack;
    /**
     * Set to the most recently created instance in onCreate and cleared when that instance is destroyed.
     */
    public static ChangePaymentPasswordActivity intance = null;
    @InjectView(R.id.ppe_pwd)
    PayPwdEditText ppePwd;
    @InjectView(R.id.next_on)
    ImageView nextOn;

    @Override
    public int setLayout() {
        return R.layout.original_paymentpwd;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        ButterKnife.inject( this );
        intance = this;
        ppePwd.initStyle( R.drawable.edit_num_bg, 6, 0.43f, R.color.c13, R.color.c13, 30 );
        // The focus call is posted 100 ms later on the main thread's queue, so it runs after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                ppePwd.setFocus();
            }
        }, 100);
        ppePwd.setOnTextFinishListener( new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String text) {
                // Every finished entry installs a fresh listener on nextOn. This replaces the
                // debouncing one from injection, so from then on next clicks come here instead of
                // going to onViewClicked.
                nextOn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check reads the box's text at click time rather than the text passed
                        // to onFinish, so edits made after finishing are also checked. Any length
                        // other than six shows a toast and stays on this screen.
                        if (ppePwd.getPwdText().toString().length()==6){
                            Intent intent = new Intent(ChangePaymentPasswordActivity.this, SetPaymentPwdActivity.class);
                            intent.putExtra("original_password",ppePwd.getPwdText().toString());
                            intent.putExtra("has_paypsw",getIntent().getStringExtra("has_paypsw"));
                            startActivity(intent);
                        }else {
                            AppToast.makeShortToast(ChangePaymentPasswordActivity.this,"请输入6位有效数字");

                        }

                    }
                } );
            }
        } );
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced intance. This check keeps the destruction of
        // an older instance from clearing it.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.setpaymentpwd_back, R.id.next_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Next clicks that arrive before any entry has finished reach this case and do
            // nothing.
            case R.id.next_on:
                break;
            case R.id.setpaymentpwd_back:
                finish();
                break;
        }
    }
}

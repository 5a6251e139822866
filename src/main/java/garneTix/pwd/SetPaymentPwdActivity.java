/*
 * Collects the first entry of a six-digit payment password and passes it to
 * ConfirmSetPaymentPwdActivity. It also forwards has_paypsw, flag and, if present,
 * original_password from the incoming Intent. inItView styles the PayPwdEditText, focuses it after
 * 100 ms and makes next_on clickable only once the entry reports it is finished.
 */
package garneTix.pwd;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import fragments.StringIsEmpty;

import utils.AppToast;

import view.widget.PayPwdEditText;

public class SetPaymentPwdActivity extends BaseCommActivity {

    public static SetPaymentPwdActivity intance;
    @InjectView(R.id.setpaymentpwd_back)
    LinearLayout setpaymentpwdBack;
    @InjectView(R.id.ppe_pwd)
    PayPwdEditText ppePwd;
    @InjectView(R.id.next_on)
    ImageView next_on;
    /**
     * Read from the incoming Intent; when StringIsEmpty.isNotEmpty rejects it, it is not
     * forwarded.
     */
    String original_password;
    @Override
    public int setLayout() {
        return R.layout.set_paymentpwd;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        intance = this;
        original_password = getIntent().getStringExtra("original_password");
        ppePwd.initStyle(R.drawable.edit_num_bg, 6, 0.43f, R.color.c13, R.color.c13, 30);
        // Focus is requested 100 ms later through a Handler on the UI thread rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ppePwd.setFocus();
            }
        }, 100);
        ppePwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String password) {
                // The listener is set on the first completion and replaced on each later one;
                // before any completion, this class gives next_on no click handling.
                next_on.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is re-read at click time rather than taken from the password
                        // argument, so edits made after onFinish count; 5 characters shows the
                        // toast.
                        if (ppePwd.getPwdText().toString().length() == 6) {
                            Intent intent = new Intent(SetPaymentPwdActivity.this, ConfirmSetPaymentPwdActivity.class);
                            // has_paypsw is forwarded as null and flag as 0 when the caller did
                            // not supply them.
                            intent.putExtra("has_paypsw",getIntent().getStringExtra("has_paypsw"));
                            intent.putExtra("flag",getIntent().getIntExtra("flag",0));
                            intent.putExtra("pwd", ppePwd.getPwdText().toString());
                            if (StringIsEmpty.isNotEmpty(original_password)){
                                intent.putExtra("original_password",original_password);
                            }
                            startActivity(intent);
                        } else {
                            AppToast.makeShortToast(SetPaymentPwdActivity.this, "请输入6位有效数字");
                        }

                    }
                });
            }
        });

    }

    @OnClick(R.id.setpaymentpwd_back)
    public void onViewClicked() {
        this.finish();
    }
}

/*
 * Shows the login-password menu: back closes the screen, one image opens UpDatePwdActivity and the
 * other opens ForGetPwdActivity. Views are bound in inItView, so clicks reach onViewClicked only
 * after that call has run.
 */
package garneTix.pwd;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.ForGetPwdActivity;
import com.example.nuantong.nuantongapp.R;

import garneTix.UpDatePwdActivity;

public class LoginPwdActivity extends BaseCommActivity {
    @InjectView(R.id.login_back)
    LinearLayout loginBack;
    @InjectView(R.id.update_Password)
    ImageView updatePassword;
    @InjectView(R.id.forget_login_password)
    ImageView forgetLoginPassword;
    /**
     * The field is reused for whichever screen the last tap opened; no extras are added to it.
     */
    Intent intent;
    @Override
    public int setLayout() {
        return R.layout.login_password;
    }

    @Override
    public void inItView() {
        // Binding happens here, so the layout from setLayout must already be the content view when
        // inItView runs.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.login_back, R.id.update_Password, R.id.forget_login_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.update_Password:
                intent = new Intent(this, UpDatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_login_password:
                intent = new Intent(this, ForGetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }
}

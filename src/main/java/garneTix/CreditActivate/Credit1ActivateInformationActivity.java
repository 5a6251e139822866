package garneTix.CreditActivate;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import utils.AppToast;

/**
 * Credit activation, step 1 (from CreditsActivity, the accepted credit contract or a rejected
 * application): the applicant's real name, ID card number and mobile (preset to the login phone).
 * "Next" passes them to Credit2ActivateInformationActivity as "realname", "idcard" and "mobile".
 * Credit4ActivateInformationActivity finishes this screen through {@link #_instance}.
 */
public class Credit1ActivateInformationActivity extends BaseCommActivity implements View.OnClickListener {
    public static Credit1ActivateInformationActivity _instance = null;
    EditText realnameEt;
    EditText idcardEt;
    EditText mobileEt;

    @Override
    public int setLayout() {
        return R.layout.credit1_activate_information;
    }

    @Override
    public void inItView() {
        _instance = this;
        realnameEt = (EditText) findViewById(R.id.credit1_realname);
        idcardEt = (EditText) findViewById(R.id.credit1_idcard);
        mobileEt = (EditText) findViewById(R.id.credit1_mobile);
        mobileEt.setText(getSharedPreferences("user", MODE_PRIVATE).getString("name", ""));
        findViewById(R.id.credit1_back).setOnClickListener(this);
        findViewById(R.id.credit1_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.credit1_back:
                finish();
                break;
            case R.id.credit1_next:
                String realname = realnameEt.getText().toString().trim();
                String idcard = idcardEt.getText().toString().trim();
                String mobile = mobileEt.getText().toString().trim();
                if ("".equals(realname) || "".equals(idcard) || "".equals(mobile)) {
                    AppToast.makeShortToast(this, "请填写完整的申请信息");
                    return;
                }
                Intent intent = new Intent(this, Credit2ActivateInformationActivity.class);
                intent.putExtra("realname", realname);
                intent.putExtra("idcard", idcard);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Second step of adding a bank card. It takes a phone number and changes the next button's image
 * once 11 characters are entered. On next, the agreement box must be checked and isMobile must
 * accept the number before AddBankCardThirdActivity starts. The step carries forward card_typeid
 * parsed from the json extra, the youName and youCardNumber extras it received, and the phone. The
 * static instance lets the final step finish this screen.
 */
package garneTix.myBankCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import garneTix.CommconQueContentActivity;

import utils.AppToast;

//添加银行卡:填写手机号
public class AddBankCardSecondActivity extends BaseCommActivity {

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.you_name)
    TextView youName;
    @InjectView(R.id.you_cardNumber)
    EditText youCardNumber;
    Intent intent;
    @InjectView(R.id.bank_cardelIv)
    ImageView bankCardelIv;
    @InjectView(R.id.check)
    CheckBox check;
    String card_typeid;
    String youNameString;
    String youcardString;
    @InjectView(R.id.xieyi_Tv)
    TextView xieyiTv;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
     * older instance being destroyed does not wipe a newer one.
     */
    public static AddBankCardSecondActivity instance = null;
    @InjectView(R.id.next_to)
    LinearLayout nextTo;

    @Override
    public int setLayout() {
        return R.layout.bank_card_add_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        instance = this;
        intent = getIntent();
        // Expects a json extra holding card_typeid and name; the name is shown on screen and
        // card_typeid is passed on unchanged.
        String json = intent.getStringExtra("json");

        youNameString = intent.getStringExtra("youName");
        youcardString = intent.getStringExtra("youCardNumber");
        card_typeid = JSONObject.parseObject(json).getString("card_typeid");
        String name = JSONObject.parseObject(json).getString("name");
        youName.setText(name);
        // Places the cursor after any existing text.
        youCardNumber.setSelection(youCardNumber.length());
        youCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Eleven characters switch the button image to its input state, matching the
                // length that the click handler checks.
                if(!"".equals(s)&&s.length()==11){
                   nextTo.setBackgroundResource(R.mipmap.bank_card_input);
                }else{
                    nextTo.setBackgroundResource(R.mipmap.bank_card_noinput);
                }

                // The clear icon is shown only while the field holds text.
                if("".equals(s.toString())){
                    bankCardelIv.setVisibility(View.GONE);
                }else{
                    bankCardelIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.bank_cardelIv ,R.id.next_to,R.id.xieyi_Tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_to:


                // The checks run in order: agreement, then length 11, then isMobile. A length
                // other than 11 leaves the tap silent, with no toast.
                if (check.isChecked()) {
                    if(youCardNumber.getText().length()==11){
                        if (isMobile(youCardNumber.getText().toString().trim())) {
                            // The youCardNumber field holds the phone here. The youName and
                            // youCardNumber extras from the previous step travel on as
                            // youNameString and youcardString.
                            intent = new Intent(this, AddBankCardThirdActivity.class);
                            intent.putExtra("card_typeid", card_typeid);
                            intent.putExtra("youNameString",youNameString);
                            intent.putExtra("youcardString",youcardString);
                            intent.putExtra("phone",youCardNumber.getText().toString().trim());
                            startActivity(intent);
                        } else {
                            AppToast.makeShortToast(this, "手机号不合法");
                        }
                    }

                } else {
                    AppToast.makeShortToast(this, "请同意选择服务协议");
                }


                break;
            case R.id.bank_cardelIv:
                // Emptying the field also fires afterTextChanged, which hides this icon and resets
                // the button image.
                youCardNumber.setText("");
                break;
            case R.id.xieyi_Tv:
                intent = new Intent(this,CommconQueContentActivity.class);
                intent.putExtra("id","29");
                startActivity(intent);
                break;
        }
    }

    /**
     * Accepts exactly 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more. 13812345678 passes,
     * and 16012345678 fails on its second digit. Null or empty input returns false before any
     * matching.
     */
    public static boolean isMobile(String str) {
        String num = "[1][34578]\\d{9}";// 验证手机号
        if (TextUtils.isEmpty(str)) return false;
        else return str.matches(num);
    }
}

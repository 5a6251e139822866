/*
 * Final step of adding a bank card. Both on-screen buttons and the hardware back key close the
 * earlier step activities through their static instance fields, then close this one. An earlier
 * step is finished only when its field is non-null, so a step that was already destroyed is
 * skipped. ButterKnife fills the two layout fields and wires their clicks to onViewClicked.
 */
package garneTix.myBankCard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

//添加银行卡完成
public class AddBankCardFourActivity extends BaseCommActivity {


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.pay_wancheng)
    RelativeLayout payWancheng;

    @Override
    public int setLayout() {
        return R.layout.add_bank_card_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate because the injector requires every bound view to be
        // present already.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back, R.id.pay_wancheng})
    public void onViewClicked(View view) {
        // Both ids take the same path, so back and completion end the whole flow in the same way.
        switch (view.getId()) {
            case R.id.back:
                if (AddMyBankCardActivity.intance != null) AddMyBankCardActivity.intance.finish();
                if (AddBankCardSecondActivity.instance != null) AddBankCardSecondActivity.instance.finish();
                if (AddBankCardThirdActivity.instance != null) AddBankCardThirdActivity.instance.finish();
                finish();
                break;
            case R.id.pay_wancheng:
                if (AddMyBankCardActivity.intance != null) AddMyBankCardActivity.intance.finish();
                if (AddBankCardSecondActivity.instance != null) AddBankCardSecondActivity.instance.finish();
                if (AddBankCardThirdActivity.instance != null) AddBankCardThirdActivity.instance.finish();

                finish();
                break;
        }
    }
    @Override
    public void inItView() {

    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // The back key gets the same teardown as the buttons; false is returned for every key,
        // reporting the key as unhandled.
        if(keyCode== KeyEvent.KEYCODE_BACK){              //监控/拦截/屏蔽返回键
            if (AddMyBankCardActivity.intance != null) AddMyBankCardActivity.intance.finish();
            if (AddBankCardSecondActivity.instance != null) AddBankCardSecondActivity.instance.finish();
            if (AddBankCardThirdActivity.instance != null) AddBankCardThirdActivity.instance.finish();
            finish();
        }
        return false;
    }
}

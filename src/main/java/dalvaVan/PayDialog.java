/*
 * Shows a payment-password dialog whose input field is styled from layout, drawable and color
 * resources; when entry is finished the entered string is toasted, and the field takes focus a
 * short delay after creation.
 */
package dalvaVan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.example.nuantong.nuantongapp.R;

import view.widget.PayPwdEditText;

public class PayDialog extends BaseDialog {

	private PayPwdEditText payPwdEditText;

	public PayDialog(Context context) {
		super(context);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_pwd);
		payPwdEditText = (PayPwdEditText) findViewById(R.id.ppe_pwd_order);

		payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.43f,
				R.color.c13, R.color.c13, 30);
		payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
			@Override
			public void onFinish(String str) {
				// The completed input is only shown in a short toast; nothing else is done with it
				// here.
				Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
			}
		});
		//延迟100毫秒后获取焦点
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Posting this after the layout is set up, rather than calling it directly, lets
				// the field exist on screen before it asks for focus.
				payPwdEditText.setFocus();//开启焦点抢夺
			}
		}, 100);
	}

}

/*
 * Receives WeChat SDK callbacks and routes a finished payment by its result code and an integer
 * flag taken from the launching intent. onCreate and onNewIntent hand the intent to the SDK, which
 * calls onResp. onResp chooses a follow-up screen, closes earlier screens through their static
 * intance fields, and finishes this activity. A null response instead shows a progress dialog, and
 * a timer-driven timeout is reported through mHandler.
 */
package com.example.nuantong.nuantongapp.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import elleVik.makeSureOrderActivity.MakeOrderActivity;

import garneTix.HisCreditDetilsActivity.CreditNowPayActivity;
import garneTix.HisCreditDetilsActivity.CreditResultFaileActivity;
import garneTix.HisCreditDetilsActivity.CreditResultSuccessActivity;
import garneTix.ShopDecorationActivity;
import garneTix.ShopDueToRemindActivity;
import garneTix.TopupBalanceActivity;
import garneTix.allorder.AllorderActivity;
import garneTix.openShop.OpenPaySuccessActivity;
import garneTix.openShop.OpenShopActivity;
import garneTix.pwd.TopUpSuccessActivity;
import garneTix.sellerClass.onlineService.OnelineServiceActivity;

import registerUi.NotPassComInfoActivity;

import dalvaVan.WxApliayGoneActivity;

import utils.AppToast;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;
	/**
	 * Selects the branch in onResp and is read from the "flag" extra, defaulting to 0. Flag 0 with
	 * errCode 0 matches no success branch and ends in the failure toast.
	 */
	int flag;
	String act;
	private ProgressDialog progressDialog = null;
	/**
	 * Created on the thread that builds the activity, so its messages run there. The timer thread
	 * sends what 1 here rather than touching the dialog itself. Handling 1 stops the timer, closes
	 * the dialog and shows the timeout toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				timer.cancel();
				progressDialog.dismiss();
				AppToast.makeShortToast(WXPayEntryActivity.this, "链接超时,请切换网络并重试");
				break;
			}
		}
	};
	Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the SDK to this activity with the given app id before any intent is handed to it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		flag = getIntent().getIntExtra("flag", 0);
		act = getIntent().getStringExtra("act");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent() reads in onResp, such as the json
		// and money extras, come from this new intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp == null) {
			progressDialog = ProgressDialog.show(this, "请稍等...",
					"获取数据中...", true);
			timer = new Timer();
			// First fires after 5000 ms and then every 1000 ms, until the handler cancels the
			// timer on the first message.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					mHandler.sendEmptyMessage(1);
				}
			}, 5000, 1000);

		} else {
			Log.e(">>flag", String.valueOf(flag));
			Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
			// 5: WeChat pay response
			if (resp.getType() == 5) {

				// Branches are tried in order, so the flag-specific cases for errCode 0 (success)
				// and -2 (cancel) win over the catch-all -2 branch. For example, errCode -2 with
				// flag 1 reaches only the generic cancel toast.
				if (resp.errCode == 0 && flag == 3) {
					Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(WXPayEntryActivity.this, WxApliayGoneActivity.class);
					intent.putExtra("json", getIntent().getStringExtra("json"));
					startActivity(intent);
					finish();
					// The field is read through the class, so it is static; the check skips
					// finishing when the field is null.
					if (MakeOrderActivity.intance != null) {
						MakeOrderActivity.intance.finish();
					}

				} else if (resp.errCode == 0 && flag == 1) {
					Toast.makeText(this, "还款成功", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(this, CreditResultSuccessActivity.class);
					intent.putExtra("money", getIntent().getStringExtra("money"));
					startActivity(intent);
					if (CreditNowPayActivity.intance != null) {
						CreditNowPayActivity.intance.finish();
					}
					finish();
				} else if (resp.errCode == 0 && flag == 2) {
					Intent intent = new Intent(this, TopUpSuccessActivity.class);
					startActivity(intent);
					if (TopupBalanceActivity.intance != null) {
						TopupBalanceActivity.intance.finish();
					}
					finish();
				} else if (resp.errCode == 0 && flag == 5) {
					Intent intent = new Intent(this,
							OpenPaySuccessActivity.class);
					intent.putExtra("json", getIntent().getStringExtra("json"));
					startActivity(intent);
					this.finish();
					if (OpenShopActivity.intance != null) {
						OpenShopActivity.intance.finish();
					}
					if (NotPassComInfoActivity.intance != null) {
						NotPassComInfoActivity.intance.finish();
					}
				} else if (resp.errCode == 0 && flag == 6) {
					Intent intent = new Intent(this,
							OpenPaySuccessActivity.class);
					intent.putExtra("json", getIntent().getStringExtra("json"));
					startActivity(intent);
					this.finish();
					if (OnelineServiceActivity.intance != null) {
						OnelineServiceActivity.intance.finish();
					}
				} else if (resp.errCode == 0 && flag == 4) {
					Intent intent = new Intent(this,
							OpenPaySuccessActivity.class);
					intent.putExtra("json", getIntent().getStringExtra("json"));
					startActivity(intent);
					this.finish();
					if (ShopDecorationActivity.intance != null) {
						ShopDecorationActivity.intance.finish();
					}
					if (ShopDueToRemindActivity.intance != null) {
						ShopDueToRemindActivity.intance.finish();
					}
				} else if (resp.errCode == -2 && flag == 5) {
					this.finish();
				} else if (resp.errCode == -2 && flag == 6) {
					this.finish();
				} else if (resp.errCode == -2 && flag == 4) {
					this.finish();
				} else if (resp.errCode == -2 && flag == 3) {
					Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(this, AllorderActivity.class);
					// Passes flag 1 to the order list; this activity still finishes at the end of
					// the block.
					intent.putExtra("flag", 1);
					startActivity(intent);
				} else if (resp.errCode == -1 && flag == 1) {
					Intent intent = new Intent(this, CreditResultFaileActivity.class);
					startActivity(intent);
					if (CreditNowPayActivity.intance != null) {
						CreditNowPayActivity.intance.finish();
					}
					finish();
				} else if (resp.errCode == -2) {
					Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "支付失败,请选择其他支付方式", Toast.LENGTH_LONG).show();
				}
				// Runs after every branch, so the activity closes even when a branch has already
				// called finish. For instance, errCode -1 with flag 3 shows the failure toast and
				// then ends here.
				finish();
			}
		}
	}
}

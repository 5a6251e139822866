package fragments;

import Keys.NetRequestUrl;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import garneTix.BrowsingHistoryActivirty;
import garneTix.CommonQuestionActivivty;
import garneTix.CreditsActivity;
import garneTix.HisCreditDetilsActivity.CreditDetailsActivity;
import garneTix.HotSalesActivirty;
import garneTix.MyComPanyInfoActivity;
import garneTix.MyInVitationActivity;
import garneTix.MySettingsActivity;
import garneTix.OneToOneActivity;
import garneTix.SuggestBackActivity;
import garneTix.TelePhoneMyActivity;
import garneTix.allorder.AllorderActivity;
import garneTix.balance.AllAccountactivity;
import garneTix.myBankCard.MyBankCardActivity;
import garneTix.myvipCard.MyVipCardActivity;
import garneTix.openShop.OpenShopActivity;
import garneTix.sellerClass.MarketingListproActivity;
import garneTix.sellerClass.goodManage.SellerShopGoodsManageActivity;
import garneTix.sellerClass.onlineService.OnelineServiceActivity;
import garneTix.yunfeiMoban.YunFeiMobanActivity;

import java.io.IOException;

import okhttp3.FormBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import utils.AppToast;
import utils.Okhttputils;

/**
 * The "my" tab of MainActivity: one entry per user-centre and seller-centre screen, each started
 * with the extras it reads (the user id from prefs "user"; a shop's id is its owner's user id).
 * It also dials the user's account manager (number from user.php act=getyewu) after the
 * CALL_PHONE check of New1MyFragmentPermissionsDispatcher.
 */
@RuntimePermissions
public class New1MyFragment extends Fragment implements View.OnClickListener {
    private static final int[] ENTRIES = {R.id.my_account, R.id.my_bank_card, R.id.my_vip_card,
            R.id.my_invitation, R.id.my_company_info, R.id.my_browsing_history, R.id.my_hot_sales,
            R.id.my_credits, R.id.my_credit_details, R.id.my_common_question, R.id.my_suggest,
            R.id.my_telephone, R.id.my_one_to_one, R.id.my_call_manager, R.id.my_open_shop,
            R.id.my_orders, R.id.my_shop_orders, R.id.my_shop_account, R.id.my_goods_manage, R.id.my_yunfei_moban,
            R.id.my_marketing, R.id.my_online_service, R.id.my_settings};

    String useid;
    /** The account manager's number; null until user.php act=getyewu has answered. */
    String phone;

    /**
     * what 1: obj is the getyewu reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    JSONObject data = JSONObject.parseObject((String) msg.obj).getJSONObject("data");
                    if (data != null) {
                        phone = data.getString("phone");
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new1_my_fragment, container, false);
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        useid = sp.getString("useid", "");
        TextView userName = (TextView) view.findViewById(R.id.my_user_name);
        userName.setText(sp.getString("name", ""));
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        loadManager();
        return view;
    }

    private void loadManager() {
        final FormBody body = new FormBody.Builder().add("user_id", useid).add("act", "getyewu").build();
        new ThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = json;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.my_account:
                intent = new Intent(getActivity(), AllAccountactivity.class);
                intent.putExtra("shop", 0);
                break;
            case R.id.my_bank_card:
                intent = new Intent(getActivity(), MyBankCardActivity.class);
                intent.putExtra("useid", useid);
                break;
            case R.id.my_vip_card:
                intent = new Intent(getActivity(), MyVipCardActivity.class);
                intent.putExtra("user_id", useid);
                break;
            case R.id.my_invitation:
                intent = new Intent(getActivity(), MyInVitationActivity.class);
                break;
            case R.id.my_company_info:
                intent = new Intent(getActivity(), MyComPanyInfoActivity.class);
                break;
            case R.id.my_browsing_history:
                intent = new Intent(getActivity(), BrowsingHistoryActivirty.class);
                intent.putExtra("user_id", useid);
                break;
            case R.id.my_hot_sales:
                intent = new Intent(getActivity(), HotSalesActivirty.class);
                intent.putExtra("user_id", useid);
                break;
            case R.id.my_credits:
                intent = new Intent(getActivity(), CreditsActivity.class);
                // Only flag 4 lets the activation intro close with back.
                intent.putExtra("flag", 4);
                break;
            case R.id.my_credit_details:
                intent = new Intent(getActivity(), CreditDetailsActivity.class);
                break;
            case R.id.my_common_question:
                intent = new Intent(getActivity(), CommonQuestionActivivty.class);
                break;
            case R.id.my_suggest:
                intent = new Intent(getActivity(), SuggestBackActivity.class);
                break;
            case R.id.my_telephone:
                intent = new Intent(getActivity(), TelePhoneMyActivity.class);
                break;
            case R.id.my_one_to_one:
                intent = new Intent(getActivity(), OneToOneActivity.class);
                break;
            case R.id.my_call_manager:
                if (phone == null || "".equals(phone)) {
                    AppToast.makeShortToast(getActivity(), "暂无客户经理电话");
                } else {
                    New1MyFragmentPermissionsDispatcher.callPhoneWithCheck(this);
                }
                return;
            case R.id.my_open_shop:
                intent = new Intent(getActivity(), OpenShopActivity.class);
                intent.putExtra("user_id", useid);
                break;
            case R.id.my_orders:
                intent = new Intent(getActivity(), AllorderActivity.class);
                break;
            case R.id.my_shop_orders:
                intent = new Intent(getActivity(), AllorderActivity.class);
                intent.putExtra("shop", 1);
                break;
            case R.id.my_shop_account:
                intent = new Intent(getActivity(), AllAccountactivity.class);
                intent.putExtra("shop", 1);
                break;
            case R.id.my_goods_manage:
                intent = new Intent(getActivity(), SellerShopGoodsManageActivity.class);
                intent.putExtra("user_id", useid);
                break;
            case R.id.my_yunfei_moban:
                intent = new Intent(getActivity(), YunFeiMobanActivity.class);
                intent.putExtra("shopid", useid);
                break;
            case R.id.my_marketing:
                intent = new Intent(getActivity(), MarketingListproActivity.class);
                intent.putExtra("useid", useid);
                break;
            case R.id.my_online_service:
                intent = new Intent(getActivity(), OnelineServiceActivity.class);
                intent.putExtra("userid", useid);
                break;
            case R.id.my_settings:
                intent = new Intent(getActivity(), MySettingsActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        New1MyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showRationaleForcallPhone(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("拨打电话需要权限")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onCameracallPhone() {
        AppToast.makeShortToast(getActivity(), "你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void callPhoneNeverAskAgain() {
        AppToast.makeShortToast(getActivity(), "不再允许询问该权限，该功能不可用");
    }
}

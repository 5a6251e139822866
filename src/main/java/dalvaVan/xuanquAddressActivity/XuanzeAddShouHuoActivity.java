package dalvaVan.xuanquAddressActivity;

import android.content.Intent;

import garneTix.EditAddressActivity;

import syteNo.XuanquOrederContentShippingAddressActivity;

/**
 * Add-address form opened from the address pickers, which close themselves when they open it.
 * With "flag" 1 (XuanquShippingAddressActivity, also passing "oid" and "json") it reopens that
 * picker; with only "oid" (XuanquOrederContentShippingAddressActivity) it reopens the order's
 * picker; without either (ShippingAddressActivity, still open below) it just closes.
 */
public class XuanzeAddShouHuoActivity extends EditAddressActivity {

    @Override
    protected void leave() {
        Intent intent = getIntent();
        int flag = intent.getIntExtra("flag", 0);
        String oid = intent.getStringExtra("oid");
        if (flag == 1) {
            Intent back = new Intent(this, XuanquShippingAddressActivity.class);
            back.putExtra("json", intent.getStringExtra("json"));
            back.putExtra("oid", oid);
            back.putExtra("flag", 1);
            startActivity(back);
        } else if (oid != null) {
            Intent back = new Intent(this, XuanquOrederContentShippingAddressActivity.class);
            back.putExtra("oid", oid);
            startActivity(back);
        }
        finish();
    }
}

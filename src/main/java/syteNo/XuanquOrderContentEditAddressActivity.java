package syteNo;

import garneTix.EditAddressActivity;

/**
 * Edit-address screen of the address pickers (started by XuanquShouHuoAdapter with "addressID",
 * "consignee", "shengshixian", "address", "mobile" and "isdefault"). Same form as
 * EditAddressActivity.
 */
public class XuanquOrderContentEditAddressActivity extends EditAddressActivity {
}

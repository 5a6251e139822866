package noneAddress;

import garneTix.EditAddressActivity;

/**
 * "Fill in a shipping address first" screen of the buy-now flows (goods detail, flash sale). Its
 * callers pass "good_id"; the goods screen stays below it, so after saving it just closes. Same
 * add-address form as EditAddressActivity.
 */
public class ThirdPShippingAddressActivity extends EditAddressActivity {
}

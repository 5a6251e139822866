package dalvaVan;

import garneTix.EditAddressActivity;

/**
 * "No shipping address yet" screen of the purchase list: the add-address form of
 * EditAddressActivity, started without extras. After saving it closes and the cart is shown again.
 */
public class NoneAddShouHuoActivity extends EditAddressActivity {
}

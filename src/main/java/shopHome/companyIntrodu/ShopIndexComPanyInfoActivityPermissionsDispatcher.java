/*
 * Puts the activity's need() action behind the CALL_PHONE runtime permission. If the permission is
 * granted, needWithCheck runs need() at once. Otherwise it hands show() a request object or asks
 * the system directly. The system's answer comes back through onRequestPermissionsResult, which
 * matches it by request code and calls need(), permiss() or never().
 */
package shopHome.companyIntrodu;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopIndexComPanyInfoActivityPermissionsDispatcher {
  /**
   * Ties the system's answer to this request; onRequestPermissionsResult ignores any other code.
   */
  private static final int REQUEST_NEED = 4;

  private static final String[] PERMISSION_NEED = new String[] {
      "android.permission.CALL_PHONE" };

  private ShopIndexComPanyInfoActivityPermissionsDispatcher() {
  }

  static void needWithCheck(ShopIndexComPanyInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEED)) {
      target.need();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED)) {
        target.show(new NeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
      }
    }
  }

  static void onRequestPermissionsResult(ShopIndexComPanyInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEED:
        // For a target SDK below 23 the current permission state is checked in place of
        // grantResults, and permiss() is called if it is still missing.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_NEED)) {
          target.permiss();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.need();
        } else {
          // A denial with no rationale to show means the user chose not to be asked again, so
          // never() is called; otherwise permiss().
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED)) {
            target.never();
          } else {
            target.permiss();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class NeedPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a pending rationale does not keep the activity alive; proceed and cancel do nothing
     * once it has been collected.
     */
    private final WeakReference<ShopIndexComPanyInfoActivity> weakTarget;

    private NeedPermissionRequest(ShopIndexComPanyInfoActivity target) {
      this.weakTarget = new WeakReference<ShopIndexComPanyInfoActivity>(target);
    }

    @Override
    public void proceed() {
      ShopIndexComPanyInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
    }

    @Override
    public void cancel() {
      ShopIndexComPanyInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.permiss();
    }
  }
}

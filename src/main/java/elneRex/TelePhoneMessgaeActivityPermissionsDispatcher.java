/*
 * Routes the CALL_PHONE check for TelePhoneMessgaeActivity. A tap calls callPhoneWithCheck, and
 * the system's answer comes back through onRequestPermissionsResult under request code 2. A grant
 * leads to callPhone. A refusal leads to peermissPhone or, when no rationale would be shown any
 * more, to neverPhone. When a rationale is due, the activity gets a CallPhonePermissionRequest,
 * whose proceed and cancel continue this flow.
 */
package elneRex;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TelePhoneMessgaeActivityPermissionsDispatcher {
  private static final String[] PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE"};

  /**
   * Both request paths use this code, and onRequestPermissionsResult matches it; results under any
   * other code are ignored.
   */
  private static final int REQUEST_CALLPHONE = 2;

  private TelePhoneMessgaeActivityPermissionsDispatcher() {
  }

  static void callPhoneWithCheck(TelePhoneMessgaeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
        target.onshowPhone(new CallPhonePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(TelePhoneMessgaeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        // Below target SDK 23 the current permission state decides on its own, and a missing
        // permission is reported as a denial before grantResults is checked.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
          target.peermissPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callPhone();
        } else {
          // After a refusal, the absence of a rationale is taken to mean the user chose not to be
          // asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
            target.neverPhone();
          } else {
            target.peermissPhone();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class CallPhonePermissionRequest implements PermissionRequest {
    /**
     * Weak reference, so a pending rationale request does not keep the activity alive; proceed and
     * cancel do nothing once the activity has been collected.
     */
    private final WeakReference<TelePhoneMessgaeActivity> weakTarget;

    private CallPhonePermissionRequest(TelePhoneMessgaeActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      TelePhoneMessgaeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void cancel() {
      TelePhoneMessgaeActivity target = weakTarget.get();
      if (target == null) return;
      target.peermissPhone();
    }
  }
}

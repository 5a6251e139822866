/*
 * Routes the CALL_PHONE permission for TelePhoneHomeActivity. showPermissionWithCheck calls
 * showPermission at once when the permission is granted, shows a rationale first when the system
 * wants one, or otherwise requests it directly. onRequestPermissionsResult, forwarded from the
 * activity, turns the answer into showPermission, permissionDenied or nevnerPermission. Both
 * request paths use code 1, the code the result switch matches.
 */
package dalmeVia;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TelePhoneHomeActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWPERMISSION = new String[] {"android.permission.CALL_PHONE"};

  private static final int REQUEST_SHOWPERMISSION = 1;

  private TelePhoneHomeActivityPermissionsDispatcher() {
  }

  static void showPermissionWithCheck(TelePhoneHomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSION)) {
      target.showPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPERMISSION)) {
        target.open(new ShowPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSION, REQUEST_SHOWPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(TelePhoneHomeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPERMISSION:
        // Below target SDK 23 permissions are granted at install, so the grant array is ignored
        // and only the current permission state counts.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSION)) {
          target.permissionDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showPermission();
        } else {
          // A denial with no rationale due is taken to mean the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPERMISSION)) {
            target.nevnerPermission();
          } else {
            target.permissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class ShowPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a pending rationale dialog doesn't keep a finished activity alive; once the
     * activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<TelePhoneHomeActivity> weakTarget;

    private ShowPermissionPermissionRequest(TelePhoneHomeActivity target) {
      this.weakTarget = new WeakReference<TelePhoneHomeActivity>(target);
    }

    @Override
    public void proceed() {
      TelePhoneHomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSION, REQUEST_SHOWPERMISSION);
    }

    @Override
    public void cancel() {
      TelePhoneHomeActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}

/*
 * Checks and requests CALL_PHONE for OneToOneActivity and sends the outcome to its annotated
 * methods. needWithCheck calls need right away, shows the rationale through onshow, or asks the
 * system with request code 3. The activity must forward onRequestPermissionsResult here so that a
 * code 3 result reaches need, onpermission or onnerve.
 */
package garneTix;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper class to check and request runtime permissions in permissions.dispatcher.RuntimePermissions annotated Activities or Fragments.
 */
final class OneToOneActivityPermissionsDispatcher {
  private static final String[] PERMISSION_NEED = new String[] {"android.permission.CALL_PHONE"};

  private static final int REQUEST_NEED = 3;

  private OneToOneActivityPermissionsDispatcher() {
  }

  static void needWithCheck(OneToOneActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEED)) {
      target.need();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED)) {
        target.onshow(new NeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
      }
    }
  }

  static void onRequestPermissionsResult(OneToOneActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEED:
      // For apps targeting an SDK below 23, the live permission check decides instead of
      // grantResults, and a missing permission counts as denied at once.
      if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_NEED))) {
          target.onpermission();
          return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.need();
      } else {
        // After a refusal with no rationale to show, the user has chosen not to be asked again, so
        // onnerve runs; otherwise the plain denial goes to onpermission.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED)) {
          target.onnerve();
        } else {
          target.onpermission();
        }
      }
      break;
    default:
      break;
    }
  }

  private static final class NeedPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale dialog does not keep a finished activity alive;
     * proceed and cancel do nothing once the activity has been collected.
     */
    private final WeakReference<OneToOneActivity> weakTarget;

    private NeedPermissionRequest(OneToOneActivity target) {
      this.weakTarget = new WeakReference<OneToOneActivity>(target);
    }

    @Override
	  public void proceed() {
      OneToOneActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
    }

    @Override
	  public void cancel() {
      OneToOneActivity target = weakTarget.get();
      if (target == null) return;
      target.onpermission();
    }
  }
}

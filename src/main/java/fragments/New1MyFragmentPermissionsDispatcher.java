/*
 * Handles the CALL_PHONE permission for New1MyFragment. callPhoneWithCheck calls callPhone at once
 * if the permission is granted, shows a rationale holding a pending request if the system advises
 * one, and otherwise asks for the permission under request code 0. onRequestPermissionsResult then
 * maps the result to callPhone, to onCameracallPhone on denial, or to callPhoneNeverAskAgain.
 */
package fragments;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class New1MyFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  private static final int REQUEST_CALLPHONE = 0;

  private New1MyFragmentPermissionsDispatcher() {
  }

  static void callPhoneWithCheck(New1MyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLPHONE)) {
      target.callPhone();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_CALLPHONE)) {
        target.showRationaleForcallPhone(new CallPhonePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(New1MyFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        // Below target SDK 23 the grant results are ignored: the current permission state decides,
        // and a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLPHONE)) {
          target.onCameracallPhone();
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.callPhone();
          } else {
            // A denial with no rationale advised is treated as the never-ask-again case.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_CALLPHONE)) {
              target.callPhoneNeverAskAgain();
            } else {
              target.onCameracallPhone();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly, so a pending rationale does not keep it alive. proceed asks for the
   * permission again and cancel reports a denial, and both do nothing once the fragment has been
   * collected.
   */
  private static final class CallPhonePermissionRequest implements PermissionRequest {
    private final WeakReference<New1MyFragment> weakTarget;

    private CallPhonePermissionRequest(New1MyFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      New1MyFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void cancel() {
      New1MyFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameracallPhone();
    }
  }
}

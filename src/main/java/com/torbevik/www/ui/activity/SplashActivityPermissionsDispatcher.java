/*
 * Guards SplashActivity.enterHome with three runtime permissions. enterHomeWithPermissionCheck
 * calls enterHome at once if all three are held. Otherwise it either gives the activity a request
 * object so it can show a rationale, or asks the system directly. The answer returns through
 * onRequestPermissionsResult under request code 0. That method calls enterHome on a full grant,
 * and otherwise onNeverAskAgain or onPermissionDenied.
 */
package com.torbevik.www.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private static final int REQUEST_ENTERHOME = 0;

  /**
   * The three are checked and requested together; enterHome runs only if every one is granted.
   */
  private static final String[] PERMISSION_ENTERHOME = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void enterHomeWithPermissionCheck(@NonNull SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ENTERHOME)) {
      target.enterHome();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ENTERHOME)) {
        target.onShowRationale(new SplashActivityEnterHomePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ENTERHOME, REQUEST_ENTERHOME);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull SplashActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ENTERHOME:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.enterHome();
      } else {
        // After a denial, a false rationale answer means the system will no longer prompt, so the
        // never-ask path is taken.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ENTERHOME)) {
          target.onNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class SplashActivityEnterHomePermissionRequest implements PermissionRequest {
    /**
     * Holds the activity weakly, so a pending rationale does not keep a destroyed activity alive.
     * proceed and cancel do nothing once it is gone.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private SplashActivityEnterHomePermissionRequest(@NonNull SplashActivity target) {
      this.weakTarget = new WeakReference<SplashActivity>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ENTERHOME, REQUEST_ENTERHOME);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}

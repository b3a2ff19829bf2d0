/*
 * Runs the permission check in front of SplashActivity2.enterHome. If all three permissions are
 * held it enters at once; if the platform wants a rationale it shows that first; otherwise it
 * requests them under a fixed code. The activity forwards onRequestPermissionsResult here, and the
 * grant results are mapped to enterHome, onPermissionDenied or onNeverAskAgain. The nested request
 * object lets the rationale dialog resume or abandon the request later.
 */
package com.torbevik.www.ui.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivity2PermissionsDispatcher {
    /**
     * The same code is used for the request and for matching the result. Any other code is
     * ignored.
     */
    private static final int REQUEST_ENTERHOME = 1;

    private static final String[] PERMISSION_ENTERHOME = {
            android.Manifest.permission.READ_PHONE_STATE,//读取手机状态
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入外部存储
            android.Manifest.permission.ACCESS_FINE_LOCATION//精准定位
    };

    /**
     * Only static helpers, so no instance is created.
     */
    private SplashActivity2PermissionsDispatcher() {
    }

    static void enterHomeWithPermissionCheck(@NonNull SplashActivity2 target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_ENTERHOME)) {
            target.enterHome();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ENTERHOME)) {
            target.onShowRationale(new SplashActivity2EnterHomePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ENTERHOME, REQUEST_ENTERHOME);
        }
    }

    static void onRequestPermissionsResult(@NonNull SplashActivity2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ENTERHOME:
                // Enters home only when the results say every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.enterHome();
                } else {
                    // A denial with no rationale left is treated as never-ask-again. Otherwise it
                    // is an ordinary denial.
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

    private static final class SplashActivity2EnterHomePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a dialog that keeps this request does not keep the activity alive.
         */
        private final WeakReference<SplashActivity2> weakTarget;

        private SplashActivity2EnterHomePermissionRequest(@NonNull SplashActivity2 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SplashActivity2 target = weakTarget.get();
            // If the activity has already been collected, proceeding does nothing.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ENTERHOME, REQUEST_ENTERHOME);
        }

        @Override
        public void cancel() {
            SplashActivity2 target = weakTarget.get();
            if (target == null) return;
            // Cancelling is reported to the activity as a plain denial.
            target.onPermissionDenied();
        }
    }
}

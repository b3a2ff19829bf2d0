/*
 * Shows a launch screen that waits for the first network event of state 0 or 1. doHttp then loads
 * a splash ad into the frame layout and posts the app-start report, once each. Leaving for
 * MainActivity goes through next(), gated by isJumpNext, which ad dismissal, a one-second delayed
 * message, onResume and the no-network dialog drive. SplashActivity2PermissionsDispatcher checks
 * the three permissions and calls back enterHome, onShowRationale, onPermissionDenied or
 * onNeverAskAgain here.
 */
package com.torbevik.www.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.talsavel.commonlibrary.dialog.MaterialDialogTwoButton;
import com.qq.e.comm.util.AdError;
import com.torbevik.www.R;
import com.torbevik.www.ad.gdt.SplashADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.entity.event.NetStateEvent;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.AppUtils;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.SpUtils;

import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 开启屏Splash界面
 * <p>
 */
@RuntimePermissions
public class SplashActivity2 extends BaseEventbusActivity {

    /**
     * Given to the ad helper in doHttp as the view the ad is placed in.
     */
    @BindView(R.id.fl)
    FrameLayout mFl;
    /**
     * The single skip view here. It is shown on ad present, shows the countdown, and may be shrunk
     * by afterCreate.
     */
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * Read by next(). It is set by dismissal, message 1 and onResume, and cleared by onPause.
     */
    public boolean isJumpNext = false;//是否可以跳转主页的标志

    private boolean isToSetting = false; //是否已从无网络dialog跳转到设置界面

    /**
     * Once true, later network events neither request another ad nor post another report.
     */
    private boolean isHttpStarted = false; //开屏广告和启动统计是否已请求

    private static final String DIALOG_TAG = "SplashActivity_NetWorkNoCoon";
    private static final String SKIP_TEXT = "跳过 %d";

    @BindString(R.string.splashActiv_noNet_content)
    String mContent;
    @BindString(R.string.splashActiv_noNet_yes)
    String mYesText;
    @BindString(R.string.splashActiv_noNet_no)
    String mNoText;

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // what == 1 is the delayed jump posted by onNoAD and by the dialog's no button. It forces
        // the flag before calling next().
        switch (msg.what) {
            case 1://延时跳转主页
                isJumpNext = true;
                next();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN start into a task where this is not the root means the app is already
        // running, so this copy closes. Nothing else in onCreate runs after this check.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    /**
     * 网络状态变化回调
     */
    @Override
    public void handlerNetState(NetStateEvent netState) {
        // Every 0 or 1 event calls doHttp, which loads an ad and posts the start report only once.
        // -1 shows the dialog instead.
        switch (netState.state) {
            case -1: //无网络
                showNoNetDialog();
                break;
            case 0:
                doHttp();
                break;
            case 1:
                doHttp();
                break;
        }
    }

    /**
     * 网络请求
     */
    private void doHttp() {
        // Guards the ad request and the report together, so both happen on the first 0 or 1 event
        // only.
        if (isHttpStarted) {
            return;
        }
        isHttpStarted = true;
        LogUtils.i(AppUtils.getIMEI());
        //请求开屏广告
        TencentAdHelper.getInstance().loadSplashAD(this, mFl, mTvSkip, new SplashADListenerImpl() {
            @Override
            public void onADDismissed() {
                isJumpNext = true;
                next();
            }

            @Override
            public void onNoAD(AdError adError) {
                // A missing ad delays the jump one second through message 1. Nothing is posted if
                // the handler is null or the activity is finishing.
                if (mHandler != null && !isFinishing()) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onADPresent() {
                if (mTvSkip != null) {
                    mTvSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (mTvSkip != null) {
                    // Locale.CHINA fixes the digit formatting. For example, 2600 ms becomes 2.6f,
                    // which rounds to 3.
                    mTvSkip.setText(String.format(Locale.CHINA, SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
                }
            }
        });
        //网络请求-app打开统计
        HttpworkUtils.postAppStartData();
    }

    /**
     * 显示没有网络dialog
     */
    private void showNoNetDialog() {
        // A fresh dialog is created on every -1 event, all shown under one tag.
        final GlobalDialogFragment dialogFragment = new GlobalDialogFragment();
        //设置对话框内容
        Bundle bundle = new Bundle();
        bundle.putString("content", mContent);
        bundle.putString("btnyes", mYesText);
        bundle.putString("btnno", mNoText);
        // Set before show(), since AndroidX rejects new arguments once the fragment is added and
        // its state is saved.
        dialogFragment.setArguments(bundle);
        //显示对话框
        dialogFragment.show(getSupportFragmentManager(), DIALOG_TAG);
        //设置dialog回调
        dialogFragment.setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
            @Override
            public void onClickYes(String str) {
                // Opens the system settings and records the trip, so onResume can skip ahead if
                // the device is still offline.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                isToSetting = true;
            }

            @Override
            public void onClickNo(String str) {
                // Dismissing with state loss allowed avoids an exception after
                // onSaveInstanceState. The jump follows a second later.
                dialogFragment.dismissAllowingStateLoss();
                //1秒后跳转主页
                if (mHandler != null && !isFinishing()) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        //去掉窗口背景
        getWindow().setBackgroundDrawable(null);
        // Also clears the window background while supplying the layout id.
        return R.layout.activity_splash2;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //后台配置为"2"时缩小跳过按钮
        String closeButton = (String) SpUtils.get("ad_close_but", "1");
        if (!TextUtils.isEmpty(closeButton) && closeButton.equals("2")) {
            ViewGroup.LayoutParams layoutParams = mTvSkip.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(SplashActivity2.this, 25);
            layoutParams.height = DensityUtils.dp2px(SplashActivity2.this, 25);
            mTvSkip.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从设置界面返回后仍无网络,直接跳转
        if (isToSetting && !NetStateUtils.isNetworkConnected(this)) {
            isJumpNext = true;
        }
        // Called before the flag is set, so after an onPause it only acts in the offline case
        // above. The flag is then left true for later callbacks.
        next();
        isJumpNext = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ensures the next() in onResume does nothing on an ordinary return to this screen.
        isJumpNext = false;
    }

    /**
     * 跳转主页
     */
    private void next() {
        if (isJumpNext) {
            // Never calls enterHome directly. The dispatcher decides between entering, explaining
            // and requesting.
            SplashActivity2PermissionsDispatcher.enterHomeWithPermissionCheck(this);
        }
    }

    /**
     * 权限申请通过后进入主页
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION})
    public void enterHome() {
        startActivity(new Intent(SplashActivity2.this, MainActivity.class));
        // Finishing keeps the splash out of the back stack behind MainActivity.
        finish();
    }

    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onShowRationale(final PermissionRequest request) {
        // setCancelListener's button continues the paused request via proceed(). setOkListener's
        // button finishes the activity.
        MaterialDialogTwoButton dialog = new MaterialDialogTwoButton(this);
        dialog.setMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u5e94\u7528\uff0c\u9700\u8981\u83b7\u53d6\u4ee5\u4e0b\u6743\u9650\uff0c\u6388\u6743\u540e\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\uff0c\u662f\u5426\u7acb\u5373\u6388\u6743\uff1f");
        dialog.setCancelText("\u9a6c\u4e0a\u6388\u6743");
        dialog.setCancelListener(view -> {
            dialog.dismiss();
            request.proceed();
        });
        dialog.setOkText("\u9000\u51fa\u5e94\u7528");
        dialog.setOkListener(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onPermissionDenied() {
        // One button restarts the full check through the dispatcher, and the other finishes the
        // activity.
        MaterialDialogTwoButton dialog = new MaterialDialogTwoButton(this);
        dialog.setMessage("\u4f7f\u7528\u5e94\u7528\u5fc5\u8981\u7684\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u83b7\u53d6\u6743\u9650\u540e\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\u5e94\u7528\uff0c\u662f\u5426\u9700\u8981\u518d\u6b21\u7533\u8bf7\uff1f");
        dialog.setCancelText("\u91cd\u65b0\u7533\u8bf7");
        dialog.setCancelListener(view -> {
            dialog.dismiss();
            SplashActivity2PermissionsDispatcher.enterHomeWithPermissionCheck(this);
        });
        dialog.setOkText("\u9000\u51fa\u5e94\u7528");
        dialog.setOkListener(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onNeverAskAgain() {
        // The system will not ask again, so one button opens this app's details page in settings
        // through PermissionUtils, and the other finishes the activity.
        MaterialDialogTwoButton dialog = new MaterialDialogTwoButton(this);
        dialog.setMessage("\u6709\u6743\u9650\u9009\u62e9\u4e86\u4e0d\u518d\u8be2\u95ee\uff0c\u662f\u5426\u9700\u8981\u518d\u6b21\u7533\u8bf7\uff1f\u83b7\u53d6\u6743\u9650\u540e\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\u5e94\u7528");
        dialog.setCancelText("\u9a6c\u4e0a\u6388\u6743");
        dialog.setCancelListener(view -> {
            dialog.dismiss();
            PermissionUtils.launchAppDetailsSettings();
        });
        dialog.setOkText("\u9000\u51fa\u5e94\u7528");
        dialog.setOkListener(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher ignores any request code other than its own.
        SplashActivity2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键和Home键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //屏蔽返回键
                return true;
            case KeyEvent.KEYCODE_HOME: //屏蔽Home键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

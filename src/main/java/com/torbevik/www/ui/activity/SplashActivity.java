/*
 * Shows a launch screen that loads one splash ad into the frame layout, choosing the ad helper
 * with AdConfig, and then opens MainActivity once the permission check passes. Ad callbacks, a
 * one-second delayed handler message, the no-network dialog and onResume all lead to next(), which
 * only proceeds while isJumpNext is true. enterHome starts the main screen and finishes this one.
 * handlerNetState, an override of the base activity's hook, sends the app-start report once.
 * Permission handling goes through SplashActivityPermissionsDispatcher, which calls back into the
 * annotated methods below.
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
import com.talsavel.commonlibrary.dialog.MaterialDialogTwoButton;
import com.maplehaze.adsdk.splash.SplashAd;
import com.qq.e.comm.util.AdError;
import com.torbevik.www.R;
import com.torbevik.www.ad.AdConfig;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Splash界面
 * <p>
 */
@RuntimePermissions
public class SplashActivity extends BaseEventbusActivity {

    /**
     * Passed to both ad helpers' loadSplashAD as the view the ad is placed in.
     */
    @BindView(R.id.fl)
    FrameLayout mFl;
    /**
     * Handed to the ad helpers with the ad, and shrunk by afterCreate when the stored setting asks
     * for it.
     */
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    /**
     * Made visible when an ad is presented, and given the countdown text on each tick.
     */
    @BindView(R.id.tv_skip1)
    TextView mTvSkip1;

    /**
     * Gate read by next(). Ad dismissal, the delayed message and onResume set it, and onPause
     * clears it.
     */
    public boolean isJumpNext = false;//是否可以跳转主页的标志

    /**
     * Set only by the settings button in the no-network dialog, so that onResume knows the user
     * went to settings.
     */
    private boolean isToSetting = false; //是否已从无网络dialog跳转到设置界面

    /**
     * Keeps doHttp to a single start report, however many network events arrive.
     */
    private boolean isHttpStarted = false; //启动统计是否已请求

    private static final String DIALOG_TAG = "SplashActivity_NetWorkNoCoon";
    /**
     * %d receives the seconds left, already rounded to an int by the tick callbacks.
     */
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
        // Only what == 1 is handled. onNoAD and the dialog's no button post it after a one-second
        // delay, and it sets the flag itself, so the jump happens even if onPause cleared it.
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
        // If this instance is not the task root and was started by a launcher MAIN intent, a task
        // for the app already exists, so this copy finishes. The return also keeps it from loading
        // an ad.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The ad loads at creation whatever the network state. Only the start report waits for a
        // network event.
        loadSplashAd();
    }


    @Override
    public void handlerNetState(NetStateEvent netState) {
        // Only -1 shows the no-network dialog. Both 0 and 1 send the start report, only once, and
        // any other state is ignored.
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
        // Network state can flip between 0 and 1 many times. Only the first such event gets past
        // this guard.
        if (isHttpStarted) {
            return;
        }
        isHttpStarted = true;
        LogUtils.i(AppUtils.getIMEI());
        //网络请求-app打开统计
        HttpworkUtils.postAppStartData();
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // One of the two helpers loads the ad. Both listeners end in next() when the ad is
        // dismissed.
        if (AdConfig.isFenglan()) {
            getFengLanSplashAd();
        } else {
            getTencentSplashAd();
        }
    }

    /**
     * 枫岚广告平台
     */
    private void getFengLanSplashAd() {
        //监听回调
        SplashAd.SplashAdListener adListener = new SplashAd.SplashAdListener() {
            @Override
            public void onADPresent() {
                LogUtils.i("onADPresent");
                if (mTvSkip1 != null) {
                    mTvSkip1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.i("onADClicked");
            }

            @Override
            public void onADDismissed() {
                LogUtils.i("onADDismissed");
                // The countdown is shown as 0 before the jump.
                if (mTvSkip1 != null) {
                    mTvSkip1.setText(String.format(SKIP_TEXT, Math.round(0f)));
                }
                isJumpNext = true;
                next();
            }

            @Override
            public void onNoAD() {
                LogUtils.i("onNoAD");
                // With no ad, the jump is postponed one second through message 1. Nothing is
                // posted if the handler is gone or the activity is already finishing.
                if (mHandler != null && !isFinishing()) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onADError(int error) {
                LogUtils.i("onADError error = " + error);

                // This path does not set isJumpNext, so it moves on only if the flag is already
                // true. onResume leaves the flag true after it runs.
                next();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Rounds to the nearest second. For example, 4600 ms becomes 4.6f, which rounds to
                // 5, while 4400 ms gives 4.
                mTvSkip1.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
                LogUtils.i("onADTick l = " + millisUntilFinished + "," + mTvSkip.getText().toString());
            }
        };
        // The helper receives mTvSkip, while this listener writes the countdown into mTvSkip1.
        FenglanAdHelper.getInstance().loadSplashAD(this, mFl, mTvSkip, adListener);
    }

    /**
     * 腾讯广告平台
     */
    private void getTencentSplashAd() {
        // Each override calls the SplashADListenerImpl method first, so that class's own handling
        // still runs before the jump logic here.
        SplashADListenerImpl adListener = new SplashADListenerImpl() {
            @Override
            public void onADDismissed() {
                super.onADDismissed();
                isJumpNext = true;
                next();
            }

            @Override
            public void onNoAD(AdError adError) {
                super.onNoAD(adError);
                if (mHandler != null && !isFinishing()) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onADPresent() {
                super.onADPresent();
                // Both skip views are shown together, and only when both are bound.
                if (mTvSkip != null && mTvSkip1 != null) {
                    mTvSkip1.setVisibility(View.VISIBLE);
                    mTvSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                super.onADTick(millisUntilFinished);
                if (mTvSkip1 != null) {
                    mTvSkip1.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
                }
            }
        };
        TencentAdHelper.getInstance().loadSplashAD(this, mFl, mTvSkip, adListener);
    }

    /**
     * 显示没有网络dialog
     */
    private void showNoNetDialog() {
        // A new fragment is built on every call, so each -1 event adds another dialog under the
        // same tag.
        final GlobalDialogFragment dialogFragment = new GlobalDialogFragment();
        //设置对话框内容
        Bundle bundle = new Bundle();
        bundle.putString("content", mContent);
        bundle.putString("btnyes", mYesText);
        bundle.putString("btnno", mNoText);
        // The arguments go in before show(). AndroidX refuses setArguments once the fragment is
        // added and its state is saved.
        dialogFragment.setArguments(bundle);
        //显示对话框
        dialogFragment.show(getSupportFragmentManager(), DIALOG_TAG);
        //设置dialog回调
        dialogFragment.setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
            @Override
            public void onClickYes(String str) {
                // The dialog stays open while the system settings open. isToSetting lets onResume
                // jump ahead if the user comes back still offline.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                isToSetting = true;
            }

            @Override
            public void onClickNo(String str) {
                // dismissAllowingStateLoss avoids an exception if state was already saved. The
                // jump then follows through message 1.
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
        // Returning the layout id also clears the window background, as a side effect of this
        // call.
        return R.layout.activity_splash2;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //后台配置为"2"时缩小跳过按钮
        String closeButton = (String) SpUtils.get("ad_close_but", "1");
        if (!TextUtils.isEmpty(closeButton) && closeButton.equals("2")) {
            ViewGroup.LayoutParams layoutParams = mTvSkip.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(SplashActivity.this, 25);
            layoutParams.height = DensityUtils.dp2px(SplashActivity.this, 25);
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
        // next() runs before the flag is set. After an onPause, it therefore does nothing unless
        // the offline case above applied. Setting the flag afterwards lets later callbacks, such
        // as onADError, proceed.
        next();
        isJumpNext = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so the next() in onResume does not jump on a plain return to this screen.
        isJumpNext = false;
    }

    /**
     * 跳转主页
     */
    private void next() {
        if (isJumpNext) {
            // Goes through the dispatcher rather than calling enterHome, so the three permissions
            // are checked or requested first.
            SplashActivityPermissionsDispatcher.enterHomeWithPermissionCheck(this);
        }
    }

    /**
     * 权限申请通过后进入主页
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION})
    public void enterHome() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish() removes the splash from the back stack, so Back on the main screen does not
        // return here.
        finish();
    }

    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onShowRationale(final PermissionRequest request) {
        // The button wired with setCancelListener resumes the pending request through proceed().
        // The one wired with setOkListener finishes this activity.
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
        // The setCancelListener button restarts the whole permission check. The setOkListener
        // button finishes the activity.
        MaterialDialogTwoButton dialog = new MaterialDialogTwoButton(this);
        dialog.setMessage("\u4f7f\u7528\u5e94\u7528\u5fc5\u8981\u7684\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u83b7\u53d6\u6743\u9650\u540e\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\u5e94\u7528\uff0c\u662f\u5426\u9700\u8981\u518d\u6b21\u7533\u8bf7\uff1f");
        dialog.setCancelText("\u91cd\u65b0\u7533\u8bf7");
        dialog.setCancelListener(view -> {
            dialog.dismiss();
            SplashActivityPermissionsDispatcher.enterHomeWithPermissionCheck(this);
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
        // Enters home directly, even though the permissions stay denied.
        enterHome();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can route it to enterHome, onPermissionDenied or
        // onNeverAskAgain.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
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

/*
 * Splash screen shown before MainActivity, which it opens only when three flags are all true:
 * isJumpNext, isInitComplete and isAdEnd. A network-state event starts the ad load or shows an
 * offline dialog. The ad callbacks, delayed handler message 1, the dialog buttons, onResume and
 * the event-bus subscriber each set some flags and then call next. next starts MainActivity and
 * finishes once all three hold. isJumpNext is set on resume and when the ad ends, and onPause
 * clears it, so a resume with no ad or init news in between cannot jump by itself.
 */
package com.torbevik.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;

import com.qq.e.comm.util.AdError;
import com.torbevik.www.R;
import com.torbevik.www.ad.gdt.SplashADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.NetStateEvent;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.SpUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity之前启动的闪屏页
 */
public class SplashActivityBak extends BaseEventbusActivity {
   @BindView(R.id.fl)
   FrameLayout mFl;
   @BindView(R.id.tv_skip)
   TextView mTvSkip;
   @BindView(R.id.tv_skip1)
   TextView mTvSkip1;

   @BindString(R.string.splashActiv_noNet_content)
   String mContent;
   @BindString(R.string.splashActiv_noNet_no)
   String mNoText;
   @BindString(R.string.splashActiv_noNet_yes)
   String mYesText;

   /**
    * Countdown label format, where %d takes the whole seconds left.
    */
   private static final String SKIP_TEXT = "跳过 %d";

   // 是否可以进入主界面
   public boolean isJumpNext = false;
   private boolean isInitComplete; // 初始化完毕
   private boolean isAdEnd; // 广告关闭或者播放结束
   private boolean isLoadedOnce; // 确保只加载一次开屏

   private static final String DIALOG_TAG = "SplashActivity_NetWorkNoCoon";
   /**
    * Set when the user leaves for system settings from the offline dialog. onResume reads it to
    * let the user through if the device is still offline on return.
    */
   private boolean isToSetting = false;

   @Override
   protected void handlerMsg(Message msg) {
      super.handlerMsg(msg);
      // Message 1 is posted after a 1000 ms delay when no ad is returned or the user declines
      // settings. It sets isJumpNext and isAdEnd, and next() still checks isInitComplete.
      switch (msg.what) {
         case 1:
            isJumpNext = true;
            isAdEnd = true;
            next();
            break;
         default:
            break;
      }
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A launcher intent reaching an instance that is not the task root means the app's task
      // already exists below. Finishing here brings that task back instead of stacking a second
      // splash.
      if (!isTaskRoot()) {
         Intent intent = getIntent();
         if (intent != null) {
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
               finish();
            }
         }
      }
   }

   @Override
   public void handlerNetState(NetStateEvent event) {
      // Events act until the first online state arrives; later events are then ignored.
      // State -1 shows the offline dialog, while 0 and 1 both load the ad.
      if (!isLoadedOnce) {
         switch (event.state) {
            case -1:
               showNoNetDialog();
               break;
            case 0:
               doHttp();
               break;
            case 1:
               doHttp();
               break;
            default:
               break;
         }
         // Only an online state latches the flag. After a -1 event, a later 0 or 1 event can still
         // load the ad.
         isLoadedOnce = event.state != -1;
      }
   }

   /**
    * 执行网络请求
    */
   private void doHttp() {
      // The ad is drawn into mFl with mTvSkip as its skip view. The listener's callbacks drive the
      // flags used by next.
      TencentAdHelper.getInstance().loadSplashAD(this, mFl, mTvSkip,
              new SplashADListenerImpl(){
                 @Override
                 public void onADDismissed() {
                    isJumpNext = true;
                    isAdEnd = true;
                    next();
                 }

                 @Override
                 public void onNoAD(AdError adError) {
                    // No message is posted once the activity is finishing or the handler is gone.
                    if (mHandler != null && !isFinishing()) {
                       mHandler.sendEmptyMessageDelayed(1,1000);
                    }
                 }

                 @Override
                 public void onADPresent() {
                    if (mTvSkip != null && mTvSkip1 != null) {
                       mTvSkip1.setVisibility(View.VISIBLE);
                       mTvSkip.setVisibility(View.VISIBLE);
                    }
                 }

                 @Override
                 public void onADTick(long millisUntilFinished) {
                    if (mTvSkip1 != null) {
                       // With 2600 ms left, round(2.6f) gives 3 and the label reads "跳过 3"; the
                       // fixed locale keeps the digit format stable.
                       mTvSkip1.setText(String.format(Locale.CHINA, SKIP_TEXT,
                               Math.round(millisUntilFinished / 1000f)));
                    }
                 }
              });
      // Runs at most once, because doHttp is reached only through the first online network-state event.
      HttpworkUtils.postAppStartData();
   }

   private void showNoNetDialog() {
      final GlobalDialogFragment dialogFragment = new GlobalDialogFragment();
      Bundle b = new Bundle();
      b.putString("content", mContent);
      b.putString("btnyes", mYesText);
      b.putString("btnno", mNoText);
      dialogFragment.setArguments(b);
      dialogFragment.show(getSupportFragmentManager(), DIALOG_TAG);
      dialogFragment
              .setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
                 @Override
                 public void onClickYes(String clickTag) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    // No flags are set here; the check happens in onResume when the user comes
                    // back from settings.
                    isToSetting = true;
                 }

                 @Override
                 public void onClickNo(String clickTag) {
                    if (dialogFragment != null) {
                       dialogFragment.dismissAllowingStateLoss();
                    }
                    // Declining counts as finishing init offline. Message 1, a second later, sets
                    // the other two flags and calls next.
                    isInitComplete = true;
                    if (mHandler != null && !isFinishing()) {
                       mHandler.sendEmptyMessageDelayed(1,1000);
                    }
                 }
              });
   }

   @Override
   protected int setLayoutId() {
      // Clears the window's own background, so only the layout's background is drawn.
      getWindow().setBackgroundDrawable(null);
      return R.layout.activity_splash2;
   }

   @Override
   protected void afterCreate(Bundle savedInstanceState) {
      // 根据广告关闭按钮的类型, 调整广告跳过按钮的大小
      String adCloseType = (String) SpUtils.get("ad_close_but", "1");
      // Type "2" shrinks the skip view to 25 dp square; any other value, or the default "1", keeps
      // the layout's size.
      if (!TextUtils.isEmpty(adCloseType) && adCloseType.equals("2")) {
         ViewGroup.LayoutParams params = mTvSkip.getLayoutParams();
         params.width = DensityUtils.dp2px(this, 25);
         params.height = DensityUtils.dp2px(this, 25);
         mTvSkip.setLayoutParams(params);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (isToSetting && !NetStateUtils.isNetworkConnected(this)) {
         // 从无网络返回后,进入Main页面
         isJumpNext = true;
         isAdEnd = true;
         isInitComplete = true;
      }
      // next runs before isJumpNext is set. So it passes here only if an ad callback, message 1 or
      // the offline branch above already made the flag true. The flag then stays true until
      // onPause, so later events can jump.
      next();
      isJumpNext = true;
   }

   @Override
   protected void onPause() {
      super.onPause();
      isJumpNext = false;
   }

   private void next() {
      // All three flags must be true. isAdEnd is set when the ad ends or no ad is shown, and isInitComplete
      // by the "tag_init_complete" event or when the user goes on offline.
      if (isJumpNext && isInitComplete && isAdEnd) {
         startActivity(new Intent(this, MainActivity.class));
         // Finishing removes the splash, so Back from MainActivity does not return to it.
         finish();
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void handlerFinish(EventObject eventObject) {
      // Events with any other tag are ignored.
      if ("tag_init_complete".equals(eventObject.tag)) {
         isInitComplete = true;
         next();
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back and Home are consumed here, so the splash cannot be left with these keys while it
      // waits.
      if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }
}

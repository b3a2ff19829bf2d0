/*
 * Ad-only splash screen that shows one splash ad and then finishes, revealing whatever is
 * underneath. afterCreate picks the ad provider from AdConfig.isFenglan and gives it the
 * container, the skip view and a listener. Both listeners show the skip labels when the ad
 * appears, update the countdown on each tick and call next when the ad ends or fails. canJump
 * pairs with onResume and onPause, so the activity finishes only while it is resumed.
 */
package com.torbevik.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.maplehaze.adsdk.splash.SplashAd;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.torbevik.www.R;
import com.torbevik.www.ad.AdConfig;
import com.torbevik.www.ad.fenglan.FNSplashADListenerImpl;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.ad.gdt.SplashADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;

public class Splash_AD_Activity extends BaseEventbusActivity {

   private static final String SKIP_TEXT = "跳过 %d";
   @BindView(R.id.fl)
   FrameLayout mFl;
   @BindView(R.id.tv_skip)
   TextView mTvSkip;
   @BindView(R.id.tv_skip1)
   TextView mTvSkip1;

   /**
    * True from the end of onResume until onPause, or after an ad event arrived while the activity
    * was paused.
    */
   public boolean canJump = false;

   @Override
   protected void afterCreate(Bundle savedInstanceState) {
      // 根据广告关闭按钮的类型, 调整广告跳过按钮的大小
      String adCloseType = (String) SpUtils.get("ad_close_but", "1");
      if (AdConfig.isFenglan()) {
         FenglanAdHelper.getInstance().loadSplashAD(this,mFl,mTvSkip,listener);
      } else {
         TencentAdHelper.getInstance().loadSplashAD(this,mFl,mTvSkip,splashADListener);
      }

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
      // Example: the ad is dismissed while paused, so next only sets canJump. On return the flag
      // is true, and this call finishes the activity.
      if(canJump){
         next();
      }
      canJump = true;
   }

   @Override
   protected void onPause() {
      super.onPause();
      canJump = false;
   }

   private SplashAd.SplashAdListener listener = new FNSplashADListenerImpl(){
      @Override
      public void onADPresent() {
         if (mTvSkip != null && mTvSkip1 != null) {
            mTvSkip1.setVisibility(View.VISIBLE);
            mTvSkip.setVisibility(View.VISIBLE);
         }
      }

      @Override
      public void onADDismissed() {
         next();
      }

      @Override
      public void onNoAD() {
         next();
      }

      @Override
      public void onADError(int code) {
         // The base handler runs first, then the splash leaves the same way as for no ad.
         super.onADError(code);
         next();
      }

      @Override
      public void onADTick(long millisUntilFinished) {
         // Uses the default locale; with 4400 ms left, round(4.4f) gives 4 and the label reads "跳过
         // 4".
         mTvSkip1.setText(String.format("跳过 %d",
                 Math.round(millisUntilFinished / 1000f)));
      }
   };

   private SplashADListener splashADListener = new SplashADListenerImpl() {
      @Override
      public void onADDismissed() {
         next();
      }

      @Override
      public void onNoAD(AdError adError) {
         next();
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
         mTvSkip1.setText(String.format(SKIP_TEXT,
                 Math.round(millisUntilFinished / 1000f)));
      }
   };

   @Override
   protected int setLayoutId() {
      return R.layout.activity_splash2;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
         // 开屏广告展示时屏蔽返回键和Home键
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   private void next() {
      // Finishing is deferred when not resumed; setting the flag hands the exit to the next
      // onResume.
      if (canJump) {
         finish();
      } else {
         canJump = true;
      }
   }

   public static void startActivity(Context context){
      Intent intent = new Intent(context,Splash_AD_Activity.class);
      // NEW_TASK is required when the context is not an Activity, for example an application
      // context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }
}

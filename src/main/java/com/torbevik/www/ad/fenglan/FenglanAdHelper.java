package com.torbevik.www.ad.fenglan;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.maplehaze.adsdk.game.GameEntry;
import com.maplehaze.adsdk.nativ.NativeAd;
import com.maplehaze.adsdk.splash.SplashAd;
import com.maplehaze.adsdk.video.RewardVideoAd;

/**
 * Fenglan (Maplehaze) ads: splash, horizontal native ads, reward videos and the game entry.
 */
public class FenglanAdHelper {
    private static final String APPID = "YOUR_FL_APP_ID";
    private static final String SPLASH_POSID = "YOUR_FL_SPLASH_POS_ID";
    private static final String NATIVE_POSID = "YOUR_FL_NATIVE_POS_ID";
    private static final String GAME_POSID = "YOUR_FL_GAME_POS_ID";

    private static volatile FenglanAdHelper sInstance;

    private FenglanAdHelper() {
    }

    public static FenglanAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (FenglanAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new FenglanAdHelper();
                }
            }
        }
        return sInstance;
    }

    public void loadSplashAD(Activity activity, ViewGroup container, View skipView, SplashAd.SplashAdListener listener) {
        new SplashAd(activity, container, skipView, APPID, SPLASH_POSID, listener).loadAd();
    }

    public void loadNativeADHori(Context context, FNNativeAdListenerImpl listener, int count) {
        new NativeAd(context, APPID, NATIVE_POSID, listener).loadAd(count);
    }

    /**
     * Starts loading a reward video; the listener's onADCached tells when it can be shown with
     * showAd on the returned ad.
     */
    public RewardVideoAd loadRewardVideoAd(Context context, String appId, String posId, int count, RewardVideoListenerImpl listener) {
        RewardVideoAd videoAd = new RewardVideoAd(context, appId, posId, listener);
        videoAd.loadAd();
        return videoAd;
    }

    public void enterGame(Activity activity) {
        new GameEntry(activity, APPID, GAME_POSID).enter();
    }
}

package com.torbevik.www.ad.fenglan;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.maplehaze.adsdk.splash.SplashAd;
import com.maplehaze.adsdk.video.RewardVideoAd;

/**
 * Fenglan (Maplehaze) ads: splash, horizontal native ads, reward videos and the game entry.
 */
public class FenglanAdHelper {
    private static final String APPID = "YOUR_FL_APP_ID";
    private static final String SPLASH_POSID = "YOUR_FL_SPLASH_POS_ID";

    private static volatile FenglanAdHelper sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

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

    /**
     * The native ad part of the SDK is not in this build, so the listener is told there is no ad
     * (on the main thread, after this call returns).
     */
    public void loadNativeADHori(Context context, final FNNativeAdListenerImpl listener, int count) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD();
                }
            }
        });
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

    /**
     * The game centre is part of the SDK, which is not in this build: nothing opens.
     */
    public void enterGame(Activity activity) {
    }
}

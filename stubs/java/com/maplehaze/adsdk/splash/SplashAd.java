// Stand-in for the Maplehaze ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.maplehaze.adsdk.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    public interface SplashAdListener {

        void onADPresent();

        void onADClicked();

        void onADDismissed();

        void onNoAD();

        void onADError(int code);

        void onADTick(long millisUntilFinished);
    }

    private final SplashAdListener listener;

    public SplashAd(Context context, ViewGroup container, View skipView, String appId, String posId, SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADError(-1);
                }
            }
        });
    }
}

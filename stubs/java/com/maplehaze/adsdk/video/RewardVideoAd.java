// Stand-in for the Maplehaze ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.maplehaze.adsdk.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {

    public interface RewardVideoListener {

        void onADCached();

        void onVideoComplete();

        void onADError(int code);
    }

    private final RewardVideoListener listener;

    public RewardVideoAd(Context context, String appId, String posId, RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        reportNoAd();
    }

    public void showAd() {
        reportNoAd();
    }

    private void reportNoAd() {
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

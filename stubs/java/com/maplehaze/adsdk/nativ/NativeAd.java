// Stand-in for the Maplehaze ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.maplehaze.adsdk.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class NativeAd {

    public interface NativeAdListener {

        void onADLoaded(List<NativeAdData> list);

        void onNoAD();

        void onADError(int code);
    }

    private final NativeAdListener listener;

    public NativeAd(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD();
                }
            }
        });
    }
}

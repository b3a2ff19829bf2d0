package com.torbevik.www.ad.fenglan;

import com.maplehaze.adsdk.nativ.NativeAd;
import com.maplehaze.adsdk.nativ.NativeAdData;

import java.util.List;

/**
 * Result of a Fenglan native ad load (FenglanAdHelper.loadNativeADHori), with empty callbacks;
 * callers override the ones they need.
 */
public class FNNativeAdListenerImpl implements NativeAd.NativeAdListener {
    @Override
    public void onADLoaded(List<NativeAdData> list) {
    }

    @Override
    public void onNoAD() {
    }

    @Override
    public void onADError(int code) {
    }
}

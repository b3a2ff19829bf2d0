package com.torbevik.www.ad.fenglan;

import com.maplehaze.adsdk.video.RewardVideoAd;

/**
 * Fenglan RewardVideoListener with empty callbacks; callers override the ones they need.
 */
public class RewardVideoListenerImpl implements RewardVideoAd.RewardVideoListener {
    @Override
    public void onADCached() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADError(int code) {
    }
}

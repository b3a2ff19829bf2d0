package com.torbevik.www.ad.fenglan;

import com.maplehaze.adsdk.splash.SplashAd;

/**
 * Fenglan SplashAdListener with empty callbacks; callers override the ones they need.
 */
public class FNSplashADListenerImpl implements SplashAd.SplashAdListener {
    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
    }

    @Override
    public void onNoAD() {
    }

    @Override
    public void onADError(int code) {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }
}

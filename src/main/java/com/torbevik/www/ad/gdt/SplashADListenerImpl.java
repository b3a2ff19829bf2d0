package com.torbevik.www.ad.gdt;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * SplashADListener with empty callbacks; callers override the ones they need.
 */
public class SplashADListenerImpl implements SplashADListener {
    @Override
    public void onADDismissed() {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }
}

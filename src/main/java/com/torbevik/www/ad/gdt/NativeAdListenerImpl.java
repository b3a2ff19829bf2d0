package com.torbevik.www.ad.gdt;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * NativeAdListener with empty callbacks; callers override the ones they need.
 */
public class NativeAdListenerImpl implements NativeAD.NativeAdListener {
    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADStatusChanged(NativeADDataRef dataRef) {
    }

    @Override
    public void onADError(NativeADDataRef dataRef, AdError adError) {
    }
}

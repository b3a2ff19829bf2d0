package com.torbevik.www.ad.gdt;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * NativeExpressADListener with empty callbacks; callers override the ones they need.
 */
public class NativeExpressADListenerImpl implements NativeExpressAD.NativeExpressADListener {
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
    }

    @Override
    public void onNoAD(AdError adError) {
    }
}

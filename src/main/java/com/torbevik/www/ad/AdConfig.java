package com.torbevik.www.ad;

/**
 * Chooses the ad provider: Fenglan (Maplehaze) when true, GDT (Tencent) otherwise.
 */
public class AdConfig {
    private static final boolean FENGLAN = false;

    public static boolean isFenglan() {
        return FENGLAN;
    }
}

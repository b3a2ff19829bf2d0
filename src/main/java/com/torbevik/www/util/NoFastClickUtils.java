package com.torbevik.www.util;

/**
 * 防止快速重复点击
 */
public class NoFastClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * @return true when called again within MIN_CLICK_INTERVAL ms of the last accepted click
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        long diff = now - sLastClickTime;
        if (diff >= 0 && diff < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}

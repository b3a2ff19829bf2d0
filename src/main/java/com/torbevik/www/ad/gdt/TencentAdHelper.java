package com.torbevik.www.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * GDT (Tencent) ads: app id, ad positions and the loads the screens start.
 */
public class TencentAdHelper {
    public static final String APPID = "YOUR_GDT_APP_ID";
    private static final String SPLASHPOSID = "YOUR_GDT_SPLASH_POS_ID";
    public static final String NATIVEPOSID_EXIT = "YOUR_GDT_NATIVE_EXIT_POS_ID";
    public static final String NATIVEPOSID_SVIP = "YOUR_GDT_NATIVE_SVIP_POS_ID";
    public static final String NATIVEPOSID_SIGN = "YOUR_GDT_NATIVE_SIGN_POS_ID";
    public static final String NATIVEPOSID_VIDEO = "YOUR_GDT_NATIVE_VIDEO_POS_ID";
    private static final String NATIVEPOSID_EXPRESS = "YOUR_GDT_NATIVE_EXPRESS_POS_ID";
    private static final String NATIVEPOSID_DETAIL = "YOUR_GDT_NATIVE_DETAIL_POS_ID";

    private static volatile TencentAdHelper sInstance;

    private TencentAdHelper() {
    }

    public static TencentAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (TencentAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new TencentAdHelper();
                }
            }
        }
        return sInstance;
    }

    public void loadSplashAD(Activity activity, ViewGroup container, View skipView, SplashADListener listener) {
        new SplashAD(activity, skipView, APPID, SPLASHPOSID, listener, 0).fetchAndShowIn(container);
    }

    public void initAndLoadNativeExpressAD1280720(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        initAndLoadNativeExpressAD1280720(context, adSize, listener, 1);
    }

    public void initAndLoadNativeExpressAD1280720(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener, int count) {
        new NativeExpressAD(context, adSize, APPID, NATIVEPOSID_EXPRESS, listener).loadAD(count);
    }

    public void loadNativeAD(Context context, NativeAD.NativeAdListener listener, int count) {
        new NativeAD(context, APPID, NATIVEPOSID_DETAIL, listener).loadAD(count);
    }
}

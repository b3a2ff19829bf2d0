package com.torbevik.www.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT (Tencent) ads: app id, ad positions and the loads the screens start.
 */
public class TencentAdHelper {
    public static final String APPID = "YOUR_GDT_APP_ID";
    public static final String NATIVEPOSID_EXIT = "YOUR_GDT_NATIVE_EXIT_POS_ID";
    public static final String NATIVEPOSID_SVIP = "YOUR_GDT_NATIVE_SVIP_POS_ID";
    public static final String NATIVEPOSID_SIGN = "YOUR_GDT_NATIVE_SIGN_POS_ID";
    public static final String NATIVEPOSID_VIDEO = "YOUR_GDT_NATIVE_VIDEO_POS_ID";
    private static final String NATIVEPOSID_EXPRESS = "YOUR_GDT_NATIVE_EXPRESS_POS_ID";
    private static final String NATIVEPOSID_DETAIL = "YOUR_GDT_NATIVE_DETAIL_POS_ID";

    private static volatile TencentAdHelper sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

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

    /**
     * The splash SDK part is not in this build, so the listener is told there is no ad (on the
     * main thread, after this call returns) and the caller moves on.
     */
    public void loadSplashAD(Activity activity, ViewGroup container, View skipView, final SplashADListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(-1, "no ad"));
                }
            }
        });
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

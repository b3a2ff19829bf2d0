package com.torbevik.www.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torbevik.www.app.MyApp;

/**
 * 网络状态
 */
public class NetStateUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) context = MyApp.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

package com.torbevik.www.util;

import android.content.Context;

import com.android.tu.loadingdialog.LoadingDailog;

/**
 * 加载中对话框
 */
public class LoadingDailogUtils {

    private final Context mContext;

    public LoadingDailogUtils(Context context) {
        mContext = context;
    }

    /**
     * Back key cancels it, a touch outside does not.
     */
    public LoadingDailog createCommonLoadingDailog(String msg) {
        return new LoadingDailog.Builder(mContext)
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }
}

package com.torbevik.www.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px 转换
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dpValue * res.getDisplayMetrics().density + 0.5f);
    }
}

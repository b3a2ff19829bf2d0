package com.torbevik.www.util;

import com.torbevik.www.app.MyApp;

/**
 * 屏幕信息
 */
public class ScreenUtil {

    /**
     * @return screen width in px
     */
    public static int getScreenWidth() {
        return MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}

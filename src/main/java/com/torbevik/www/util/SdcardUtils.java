package com.torbevik.www.util;

import android.os.Environment;

/**
 * SD卡工具类
 */
public class SdcardUtils {

    public static boolean existSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

package com.torbevik.www.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbevik.www.app.MyApp;

import java.io.File;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 本地保存的用户头像
     */
    private static File headerFile() {
        return new File(MyApp.getContext().getFilesDir(), "header.png");
    }

    public static Bitmap getBitmapToResources(int resId) {
        return BitmapFactory.decodeResource(MyApp.getContext().getResources(), resId);
    }

    /**
     * @return true when a local avatar file is saved
     */
    public static boolean isHeaderBitmap() {
        return headerFile().exists();
    }

    public static void deleteHeaderBitmap() {
        File file = headerFile();
        if (file.exists()) {
            file.delete();
        }
    }
}

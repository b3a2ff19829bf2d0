package com.torbevik.www.util;

import android.content.Context;

import com.torbevik.www.app.MyApp;

import java.io.File;
import java.util.Locale;

/**
 * 缓存清理: the app's internal and external cache directories.
 */
public class DataCleanManager {

    /**
     * @return size of both cache dirs, "0K" below one kilobyte, else e.g. "12.50KB", "3.20MB"
     */
    public static String getTotalCacheSize() {
        Context context = MyApp.getContext();
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache() {
        Context context = MyApp.getContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static void clearExternalCacheDir() {
        if (SdcardUtils.existSdcard()) {
            deleteContents(MyApp.getContext().getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File child : files) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) return "0K";
        double mb = kb / 1024d;
        if (mb < 1) return String.format(Locale.US, "%.2fKB", kb);
        double gb = mb / 1024d;
        if (gb < 1) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", gb);
    }
}

package com.torbevik.www.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torbevik.www.app.MyApp;

/**
 * Toast工具类, callable from any thread.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (msg == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.getContext(), msg, duration).show();
                }
            });
        }
    }
}

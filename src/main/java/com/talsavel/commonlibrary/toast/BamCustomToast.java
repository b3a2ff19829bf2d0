package com.talsavel.commonlibrary.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toast on the application context (blankj Utils.init must have run). Calls from other
 * threads are posted to the main thread.
 */
public class BamCustomToast {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(msg, false);
    }

    /**
     * success marks a message that reports a finished action; it is shown the same way.
     */
    public static void show(final String msg, boolean success) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

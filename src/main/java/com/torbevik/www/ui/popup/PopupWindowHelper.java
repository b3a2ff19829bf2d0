package com.torbevik.www.ui.popup;

import android.app.Activity;
import android.view.WindowManager;

public class PopupWindowHelper {

    /**
     * 设置窗口背景透明度, 1f 为不透明
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        activity.getWindow().setAttributes(layoutParams);
    }
}

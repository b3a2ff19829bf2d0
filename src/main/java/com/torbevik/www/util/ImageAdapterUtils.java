package com.torbevik.www.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片适配: sizes a full-width view to the image's aspect ratio.
 */
public class ImageAdapterUtils {

    /**
     * @param ratio width / height
     */
    public static void heightAdapter(Context context, View view, float ratio) {
        if (view == null || ratio <= 0) return;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = (int) (width / ratio);
        view.setLayoutParams(params);
    }
}

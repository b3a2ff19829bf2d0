package com.talsavel.commonlibrary.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {
    public static void setFont(Context context,TextView tv, FontType type) {
        // Builds a new Typeface from assets on every call; the path is relative to the assets
        // folder, and a missing file makes this throw.
        Typeface font = Typeface.createFromAsset(context.getAssets(), type.getFontPath());
        tv.setTypeface(font);
    }

    public static void setFont(Context context,TextView tv, String path) {
        Typeface font = Typeface.createFromAsset(context.getAssets(),path);
        tv.setTypeface(font);
    }

    /**
     * Each constant supplies its own asset path through getFontPath.
     */
    public enum FontType {
        DINPRO_BOLD {
            @Override
            public String getFontPath() {
                return "fonts/DINPRO-BOLD.TTF";
            }
        },
        DINPRO_MEDIUM_13936_WOFF {
            @Override
            public String getFontPath() {
                return "fonts/DINPRO-MEDIUM_13936.WOFF.TTF";
            }
        };

        public abstract String getFontPath();
    }
}

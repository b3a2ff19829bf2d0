package com.torbevik.www.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView that always counts as focused, so its marquee runs without focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * 1 = scroll once, 2 = scroll without end, anything else = no scrolling (text ends with "...").
     */
    public void setScrollMode(int mode) {
        if (mode == 1 || mode == 2) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setMarqueeRepeatLimit(mode == 1 ? 1 : -1);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

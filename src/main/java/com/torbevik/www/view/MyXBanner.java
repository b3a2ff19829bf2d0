package com.torbevik.www.view;

import android.content.Context;
import android.util.AttributeSet;

import com.stx.xhb.xbanner.XBanner;

/**
 * The app's banner view (root of header_public_banner); an XBanner.
 */
public class MyXBanner extends XBanner {

    public MyXBanner(Context context) {
        super(context);
    }

    public MyXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyXBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

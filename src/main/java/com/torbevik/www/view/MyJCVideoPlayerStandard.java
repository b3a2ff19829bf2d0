package com.torbevik.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that also tells a listener about every click on the player's own controls (start,
 * fullscreen ...), before the player handles it.
 */
public class MyJCVideoPlayerStandard extends JzvdStd {

    public interface OnClickListener {
        void onClick(View v);
    }

    private OnClickListener mClickListener;

    public MyJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
        super.onClick(v);
    }
}

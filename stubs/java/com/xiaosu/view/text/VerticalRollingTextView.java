// Stand-in for VerticalRollingTextView (com.xiaosu:VerticalRollingTextView), not served here: a TextView showing
// itemCount lines of the adapter from the current item, moving on one item every animInterval ms while running.
package com.xiaosu.view.text;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class VerticalRollingTextView extends TextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DataSetAdapter<?> mAdapter;
    private int mCurrentIndex;
    private int mItemCount = 1;
    private int mAnimInterval = 2000;
    private boolean mRunning;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            if (mRunning && mAdapter != null && mAdapter.getItemCount() > 0) {
                mCurrentIndex = (mCurrentIndex + 1) % mAdapter.getItemCount();
                showItems();
                mHandler.postDelayed(this, mAnimInterval);
            }
        }
    };

    public VerticalRollingTextView(Context context) {
        this(context, null);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSetAdapterQuiet(DataSetAdapter<?> adapter) {
        mAdapter = adapter;
        if (adapter == null || mCurrentIndex >= adapter.getItemCount()) {
            mCurrentIndex = 0;
        }
        showItems();
    }

    public void setItemCount(int itemCount) {
        mItemCount = Math.max(1, itemCount);
        setLines(mItemCount);
        showItems();
    }

    // The size is in pixels.
    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setAnimInterval(int animInterval) {
        mAnimInterval = animInterval;
    }

    public void run() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mRollTask, mAnimInterval);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mRollTask);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void showItems() {
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            setText(null);
            return;
        }
        int count = mAdapter.getItemCount();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < Math.min(mItemCount, count); i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(mAdapter.getText((mCurrentIndex + i) % count));
        }
        setText(builder);
    }
}

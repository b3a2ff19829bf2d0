// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), not served here: the Sina-style header,
// an arrow and a text line.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends LinearLayout implements IHeaderView {
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private ImageView mArrow;
    private TextView mText;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mArrow = new ImageView(context);
        mText = new TextView(context);
        mText.setText(TEXT_PULL);
        addView(mArrow);
        addView(mText);
    }

    public void setArrowResource(int resId) {
        mArrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        mArrow.setVisibility(View.GONE);
        mText.setText(TEXT_REFRESHING);
    }

    @Override
    public void reset() {
        mArrow.setVisibility(View.VISIBLE);
        mText.setText(TEXT_PULL);
    }
}

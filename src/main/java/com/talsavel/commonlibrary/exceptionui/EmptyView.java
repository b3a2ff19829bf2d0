package com.talsavel.commonlibrary.exceptionui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.talsavel.commonlibrary.R;

/**
 * A RelativeLayout that inflates its own empty-state layout; every setter returns this so calls
 * can be chained.
 */
public class EmptyView extends RelativeLayout {
    private TextView ivEmptyHint;
    private RelativeLayout rlOtherView;
    private ImageView ivEmptyData;

    public EmptyView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's views to this view, which init() then
        // looks up, so it must run before init().
        inflate(context, R.layout.exception_ui_empty_data, this);
        init();
    }
    private void init() {
        ivEmptyHint = (TextView) findViewById(R.id.iv_empty_hint);
        rlOtherView = (RelativeLayout) findViewById(R.id.rl_other_view);
        ivEmptyData = (ImageView) findViewById(R.id.iv_empty_data);
    }
    public EmptyView setEmptyHint(String str) {
        // Null or empty text keeps the hint already shown instead of clearing it.
        if (TextUtils.isEmpty(str)) return this;
        ivEmptyHint.setText(str);
        return this;
    }
    public EmptyView setEmptyHint(int emptyHint) {
        ivEmptyHint.setText(emptyHint);
        return this;
    }

    public EmptyView setRlOtherView(View view) {
        rlOtherView.addView(view);
        return this;
    }
    public EmptyView setRlOtherView(int layoutId) {
        // Inflating with a null root leaves the new view without a parent, so addView can attach
        // it below.
        View view = inflate(getContext(),layoutId,null);
        rlOtherView.addView(view);
        return this;
    }

    public EmptyView setIvEmptyData(int ivEmptyData) {
        this.ivEmptyData.setImageResource(ivEmptyData);
        return this;
    }

    public EmptyView setIvEmptyDataMarginTop(int top){
        LayoutParams params = new LayoutParams(ivEmptyData.getLayoutParams());
        // Top is given in dp, e.g. 16 on a 2.0-density screen becomes 32 px.
        params.topMargin = SizeUtils.dp2px(top);
        this.ivEmptyData.setLayoutParams(params);
        return this;
    }

}

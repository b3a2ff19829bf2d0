package com.torbevik.www.ui.activity.webview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    private View tvTopcloseBtnView;
    private View rlTopbackView;
    private View rlRightBtnView;

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_topclose_btn, "field 'mTvTopclose' and method 'onViewClicked'");
        target.mTvTopclose = Utils.castView(view, R.id.tv_topclose_btn, "field 'mTvTopclose'", TextView.class);
        tvTopcloseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
        target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
        rlTopbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_right_btn, "field 'mRlRightBtn' and method 'onViewClicked'");
        target.mRlRightBtn = Utils.castView(view, R.id.rl_right_btn, "field 'mRlRightBtn'", RelativeLayout.class);
        rlRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvTopRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'mIvTopRight'", ImageView.class);
        Context context = source.getContext();
        target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mTvTitle = null;
        target.mTvTopclose = null;
        target.mRefreshLayout = null;
        target.rootLayout = null;
        target.mRlTopback = null;
        target.mRlRightBtn = null;
        target.mIvTopRight = null;

        tvTopcloseBtnView.setOnClickListener(null);
        tvTopcloseBtnView = null;
        rlTopbackView.setOnClickListener(null);
        rlTopbackView = null;
        rlRightBtnView.setOnClickListener(null);
        rlRightBtnView = null;
    }
}

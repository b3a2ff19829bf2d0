/*
 * Binds ShoppingFragment's views and click handlers from an inflated layout, and unbind undoes it.
 * The constructor fills the fragment's fields by id, attaches debounced click listeners to the
 * retry and back views, and resolves the refresh text color from the layout's context. The two
 * clickable views are kept in fields so that unbind can detach their listeners after it clears the
 * fragment's references.
 */
package com.torbevik.www.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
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

public class ShoppingFragment_ViewBinding implements Unbinder {
    private ShoppingFragment target;

    /**
     * Views that received click listeners, kept only so that unbind can remove those listeners.
     */
    private View view7f090152;
    private View view7f09032f;

    @UiThread
    public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws IllegalStateException with this
        // description, so a layout lacking any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.flush_bt, "field 'mBtnNoNet' and method 'onViewClicked'");
        target.mBtnNoNet = Utils.findRequiredViewAsType(view, R.id.flush_bt, "field 'mBtnNoNet'", Button.class);
        view7f090152 = view;
        // The debouncing listener drops a click that arrives while another click is still being
        // handled, then forwards to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRlNoNet = Utils.findRequiredViewAsType(source, R.id.not_network_re, "field 'mRlNoNet'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.rl_topback, "field 'rlTopback' and method 'rlTopBack'");
        target.rlTopback = Utils.findRequiredViewAsType(view, R.id.rl_topback, "field 'rlTopback'", RelativeLayout.class);
        view7f09032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlTopBack();
            }
        });
        target.tvTopcloseBtn = Utils.findRequiredViewAsType(source, R.id.tv_topclose_btn, "field 'tvTopcloseBtn'", TextView.class);
        target.tvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tvToptitle'", TextView.class);
        target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'ivTopRight'", ImageView.class);
        target.rlRightBtn = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rlRightBtn'", RelativeLayout.class);
        target.rlTitlebarRoot = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_root, "field 'rlTitlebarRoot'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);

        Context context = source.getContext();
        // Resolved from the layout's own context during binding, before initData uses it for the
        // refresh header text.
        target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingFragment target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnNoNet = null;
        target.mRlNoNet = null;
        target.mRefreshLayout = null;
        target.mProgressBar = null;
        target.rlTopback = null;
        target.tvTopcloseBtn = null;
        target.tvToptitle = null;
        target.ivTopRight = null;
        target.rlRightBtn = null;
        target.rlTitlebarRoot = null;
        target.img = null;
        target.text = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // click callbacks.
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
    }
}

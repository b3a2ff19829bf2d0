/*
 * Connects a download list view holder to its item layout. The constructor finds the icon, three
 * text views, the action button and the root layout by id, stores them in the holder's fields, and
 * sends clicks on the button and on the root to the holder's onViewClicked. unbind reverses this
 * once, and a second call throws.
 */
package com.torbevik.www.adapter.my.download.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

/**
 * 公共 - RecyclerView - 下载任务 - 列表项 - 视图持有者 - 视图绑定
 */
public class EverybodyDownloadListViewHolder_ViewBinding implements Unbinder {
    private EverybodyDownloadListViewHolder target;

    /**
     * These two views are kept so that unbind can remove their click listeners after the holder's
     * fields are cleared.
     */
    private View mBtnActionView;
    private View mLayoutRootView;

    @UiThread
    public EverybodyDownloadListViewHolder_ViewBinding(final EverybodyDownloadListViewHolder target, View view) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        // The view is found as a plain View first, so the same instance can be cast into the
        // holder field and also get the listener. The description string only shows up in the
        // exception thrown when the id is missing from the layout.
        final View btnAction = Utils.findRequiredView(view, R.id.btn_action, "field 'mBtnAction' and method 'onViewClicked'");
        target.mBtnAction = Utils.castView(btnAction, R.id.btn_action, "field 'mBtnAction'", Button.class);
        this.mBtnActionView = btnAction;
        // Clicks reach onViewClicked through a debouncing listener, which drops rapid repeated
        // taps. The holder tells the button and the root apart by the view it is given.
        btnAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        final View layoutRoot = Utils.findRequiredView(view, R.id.ll_root, "field 'mLayoutRoot' and method 'onViewClicked'");
        target.mLayoutRoot = Utils.castView(layoutRoot, R.id.ll_root, "field 'mLayoutRoot'", LinearLayout.class);
        this.mLayoutRootView = layoutRoot;
        layoutRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EverybodyDownloadListViewHolder target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvInfo = null;
        target.mBtnAction = null;
        target.mLayoutRoot = null;

        this.mBtnActionView.setOnClickListener(null);
        this.mBtnActionView = null;
        this.mLayoutRootView.setOnClickListener(null);
        this.mLayoutRootView = null;
    }
}

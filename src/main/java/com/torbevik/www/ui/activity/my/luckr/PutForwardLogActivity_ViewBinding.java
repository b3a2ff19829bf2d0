/*
 * Binds PutForwardLogActivity to its layout: the constructor assigns the list, two empty-state
 * labels and the refresh layout into the activity's fields and sends back-button clicks to the
 * no-argument onViewClicked. unbind clears them once and throws on a second call.
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class PutForwardLogActivity_ViewBinding implements Unbinder {
    private PutForwardLogActivity target;
    private View rlTopbackView;

    @UiThread
    public PutForwardLogActivity_ViewBinding(PutForwardLogActivity target) {
        // The root is the window's decor view, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PutForwardLogActivity_ViewBinding(final PutForwardLogActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvEmpty2 = Utils.findRequiredViewAsType(source, R.id.tv_empty2, "field 'tvEmpty2'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_topback, "method 'onViewClicked'");
        rlTopbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is not passed on, since the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PutForwardLogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbinding, the activity's null checks on refreshLayout, tvEmpty and tvEmpty2 let
        // late replies skip their view updates.
        target.recyclerview = null;
        target.tvEmpty = null;
        target.tvEmpty2 = null;
        target.refreshLayout = null;

        rlTopbackView.setOnClickListener(null);
        rlTopbackView = null;
    }
}

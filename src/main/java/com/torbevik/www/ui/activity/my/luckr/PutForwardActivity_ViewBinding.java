/*
 * Binds PutForwardActivity to its layout: the constructor looks up four views and three clickable
 * views in the given root, assigns them into the activity's package-private fields, routes all
 * three clicks to onViewClicked and resolves the hint colour. unbind reverses this by clearing
 * those fields and listeners, and it may be called only once.
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class PutForwardActivity_ViewBinding implements Unbinder {
    private PutForwardActivity target;
    private View rlTopbackView;
    private View tvRightBtnView;
    private View btnSendView;

    @UiThread
    public PutForwardActivity_ViewBinding(PutForwardActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PutForwardActivity_ViewBinding(final PutForwardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the field in its message.
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_topback, "method 'onViewClicked'");
        rlTopbackView = view;
        // The debouncing listener drops a second tap that lands before its reset runs on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "method 'onViewClicked'");
        tvRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        Context context = source.getContext();
        // Fills the same field that @BindColor marks, read once from the root view's context.
        target.EDIT_HINT_COLOR = ContextCompat.getColor(context, R.color.edit_hint_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        PutForwardActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the views lets the activity's null checks on et_money and tvContent skip work
        // for replies that arrive after unbinding.
        target.tvYue = null;
        target.etAddress = null;
        target.et_money = null;
        target.tvContent = null;

        rlTopbackView.setOnClickListener(null);
        rlTopbackView = null;
        tvRightBtnView.setOnClickListener(null);
        tvRightBtnView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}

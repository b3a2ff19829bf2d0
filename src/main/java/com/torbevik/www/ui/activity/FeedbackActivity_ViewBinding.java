/*
 * Binds FeedbackActivity's four view fields by id from a root view. Taps on the back area and the
 * submit button go to the activity's onClick through ButterKnife's debouncing listener, and unbind
 * reverses all of it.
 */
package com.torbevik.www.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View rlTopbackView;
    private View btnMessageView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // The root is the window's decor view, so the content view must already be set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception ButterKnife throws when the id is missing
        // or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onClick'");
        target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
        // The view is kept so unbind can remove its click listener.
        rlTopbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
        target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_message, "field 'mBtnMessage' and method 'onClick'");
        target.mBtnMessage = Utils.castView(view, R.id.btn_message, "field 'mBtnMessage'", Button.class);
        btnMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTopback = null;
        target.mTvToptitle = null;
        target.mEtMessage = null;
        target.mBtnMessage = null;

        rlTopbackView.setOnClickListener(null);
        rlTopbackView = null;

        btnMessageView.setOnClickListener(null);
        btnMessageView = null;
    }
}

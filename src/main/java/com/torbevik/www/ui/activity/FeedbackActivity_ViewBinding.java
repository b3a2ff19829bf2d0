package com.torbevik.www.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.av;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.torbevik.www.R;

/**
 * Wires FeedbackActivity's views and its two click handlers. unbind reverses this and may be
 * called only once.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View rlTopbackView;
    private View btnMessageView;

    @av
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Views are looked up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @av
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        view = f.a(source, R.id.rl_topback, "field 'mRlTopback' and method 'onClick'");
        target.mRlTopback = f.c(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
        // The clickable view is kept so that unbind can detach its listener.
        rlTopbackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvToptitle = f.b(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
        target.mEtMessage = f.b(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
        view = f.a(source, R.id.btn_message, "field 'mBtnMessage' and method 'onClick'");
        target.mBtnMessage = f.c(view, R.id.btn_message, "field 'mBtnMessage'", Button.class);
        btnMessageView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @i
    public void unbind() {
        FeedbackActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // touching cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTopback = null;
        target.mTvToptitle = null;
        target.mEtMessage = null;
        target.mBtnMessage = null;

        // Clearing listeners drops the anonymous handlers' reference back to the activity.
        rlTopbackView.setOnClickListener(null);
        rlTopbackView = null;

        btnMessageView.setOnClickListener(null);
        btnMessageView = null;
    }
}

/*
 * Binds the views of a SvippalyActivity3 layout to the activity's fields and connects their clicks
 * and one long click to the activity's handlers. unbind releases all of it. The steps match those
 * of the other activity bindings in this package. Construction must happen on the main thread once
 * the layout is in place: each lookup either returns a view of the expected class or throws an
 * IllegalStateException that stops binding at that view. The five click targets are held in fields
 * here because unbind nulls the activity's references before it detaches the listeners.
 */
package com.torbevik.www.ui.activity.webview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class SvippalyActivity3_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null state marks the binding as
     * released.
     */
    private SvippalyActivity3 target;

    /**
     * Kept here as well as in the activity, so the listener can still be detached after the
     * activity field is cleared.
     */
    private View topbackView;

    private View qiehuanView;

    private View anthologyBtnView;

    private View feedbackBtnView;

    private View ibtnDownView;

    @UiThread
    public SvippalyActivity3_ViewBinding(SvippalyActivity3 target) {
        // The decor view holds the whole window, so lookups by id only succeed once setContentView
        // has run on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SvippalyActivity3_ViewBinding(final SvippalyActivity3 target, View source) {
        this.target = target;

        View view;
        // Looks up the view, then casts it to RelativeLayout. A wrong class fails here with the
        // field name from the description string.
        view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
        target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
        topbackView = view;
        // Consecutive taps arriving before the previous debounced click is re-enabled on the main
        // thread are dropped. This keeps onViewClicked from running twice for one quick double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no handler are only looked up and stored; nothing is attached to them, so
        // unbind only nulls their fields.
        target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_qiehuan, "field 'mTvTopQiehuan', method 'onViewClicked', and method 'onViewLongClicked'");
        target.mTvTopQiehuan = Utils.castView(view, R.id.tv_top_qiehuan, "field 'mTvTopQiehuan'", TextView.class);
        qiehuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The result of onViewLongClicked decides the outcome. true means the press is consumed
        // and no click follows on release. false lets the click listener above fire too.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onViewLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_anthology_btn, "field 'mTvAnthologyBtn' and method 'onViewClicked'");
        target.mTvAnthologyBtn = Utils.castView(view, R.id.tv_anthology_btn, "field 'mTvAnthologyBtn'", TextView.class);
        anthologyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback_btn, "field 'mTvFeedbackBtn' and method 'onViewClicked'");
        target.mTvFeedbackBtn = Utils.castView(view, R.id.tv_feedback_btn, "field 'mTvFeedbackBtn'", TextView.class);
        feedbackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the title view, this TextView carries no listener.
        target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTvUrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_down, "field 'mIbtnDown' and method 'onViewClicked'");
        target.mIbtnDown = Utils.castView(view, R.id.ibtn_down, "field 'mIbtnDown'", ImageButton.class);
        ibtnDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three lookups are display-only views. A missing id here still aborts binding,
        // even though the click targets before it are already wired.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
        target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
        target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is kept in a local so its fields can be cleared even though this.target is
        // nulled next.
        SvippalyActivity3 target = this.target;
        // Throws on any call after the first, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of a layout that is being
        // torn down.
        target.mRlTopback = null;
        target.mTvToptitle = null;
        target.mTvTopQiehuan = null;
        target.mTvAnthologyBtn = null;
        target.mTvFeedbackBtn = null;
        target.mTvUrl = null;
        target.mIbtnDown = null;
        target.mProgressBar = null;
        target.mRl = null;
        target.mIvVipIcon = null;

        // Detaching the listeners breaks each view's link back to the activity through its
        // anonymous listener.
        topbackView.setOnClickListener(null);
        topbackView = null;
        qiehuanView.setOnClickListener(null);
        // The long-click listener is a separate registration and would survive clearing only the
        // click listener.
        qiehuanView.setOnLongClickListener(null);
        qiehuanView = null;
        anthologyBtnView.setOnClickListener(null);
        anthologyBtnView = null;
        feedbackBtnView.setOnClickListener(null);
        feedbackBtnView = null;
        ibtnDownView.setOnClickListener(null);
        ibtnDownView = null;
    }
}

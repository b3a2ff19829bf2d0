/*
 * Extends the parent binding for the throw-screen base activity with the views of a
 * SvippalyActivity layout: it stores them in the activity's fields and routes six click targets,
 * one of which also takes a long click, to the activity's handlers. The parent constructor binds
 * first, with the same target and root view, and then this class does its own lookups. unbind
 * clears this class's fields and listeners first and hands over to the parent's unbind last.
 * Binding happens once, on the main thread, after the layout is set. A missing id or a view of the
 * wrong class throws an IllegalStateException.
 */
package com.torbevik.www.ui.activity.webview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;
import com.torbevik.www.ui.base.ThrowScreenBaseActivity_ViewBinding;

public class SvippalyActivity_ViewBinding extends ThrowScreenBaseActivity_ViewBinding {
  /**
   * A typed reference to the same activity the parent receives, so this class can set
   * SvippalyActivity fields. It is null once unbind has run.
   */
  private SvippalyActivity target;

  /**
   * Each click target is held here so unbind can still detach it after nulling the activity's
   * field.
   */
  private View topbackView;

  private View refreshPlayView;

  private View anthologyBtnView;

  private View feedbackBtnView;

  private View ibtnDownView;

  private View ibThrowScreenView;

  @UiThread
  public SvippalyActivity_ViewBinding(SvippalyActivity target) {
    // Takes the window's decor view as the root, which only holds the layout once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SvippalyActivity_ViewBinding(final SvippalyActivity target, View source) {
    // The parent binds its own views against the same root before any lookup below.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    topbackView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click is
    // re-enabled on the main thread. onViewClicked receives the view, and it must branch on it
    // because every click target here calls it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    // The refresh view is the only one with both a click and a long-click handler.
    view = Utils.findRequiredView(source, R.id.tv_refresh_play, "field 'tvRefreshPlay', method 'onViewClicked', and method 'onViewLongClicked'");
    target.tvRefreshPlay = Utils.castView(view, R.id.tv_refresh_play, "field 'tvRefreshPlay'", TextView.class);
    refreshPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // A true result consumes the long press, so no click is delivered when the finger lifts. A
        // false result lets onViewClicked run too.
        return target.onViewLongClicked(v);
      }
    });
    // The title bar is only stored and gets no listener.
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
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
    // The throw-screen button is stored in the activity's field as an ImageButton and also kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.ib_throw_screen, "field 'ibThrowScreen' and method 'onViewClicked'");
    target.ibThrowScreen = Utils.castView(view, R.id.ib_throw_screen, "field 'ibThrowScreen'", ImageButton.class);
    ibThrowScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views are stored without listeners. A missing id still aborts binding, with
    // the click targets above already wired.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local keeps the activity reachable for the field clearing below, after this.target is
    // reset.
    SvippalyActivity target = this.target;
    // A second call fails here, before any view or the parent's unbind is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every SvippalyActivity field this class set, so the activity holds no views of the
    // released layout.
    target.mRlTopback = null;
    target.mTvToptitle = null;
    target.tvRefreshPlay = null;
    target.rlTitlebar = null;
    target.mTvAnthologyBtn = null;
    target.mTvFeedbackBtn = null;
    target.mTvUrl = null;
    target.mIbtnDown = null;
    target.ibThrowScreen = null;
    target.mProgressBar = null;
    target.mRl = null;
    target.mIvVipIcon = null;

    topbackView.setOnClickListener(null);
    topbackView = null;
    refreshPlayView.setOnClickListener(null);
    // Both listeners on the refresh view are removed, because clearing the click listener leaves
    // the long-click listener registered.
    refreshPlayView.setOnLongClickListener(null);
    refreshPlayView = null;
    anthologyBtnView.setOnClickListener(null);
    anthologyBtnView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    ibtnDownView.setOnClickListener(null);
    ibtnDownView = null;
    ibThrowScreenView.setOnClickListener(null);
    ibThrowScreenView = null;

    // Runs last, after this class's target is already null, so a repeated unbind throws above and
    // never reaches the parent a second time.
    super.unbind();
  }
}

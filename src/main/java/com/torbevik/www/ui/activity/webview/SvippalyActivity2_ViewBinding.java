package com.torbevik.www.ui.activity.webview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.av;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.torbevik.www.R;

/**
 * Holds the views and click handlers bound for one SvippalyActivity2. Each instance serves a
 * single bind, and unbind() may run only once.
 */
public class SvippalyActivity2_ViewBinding implements Unbinder {
  private SvippalyActivity2 target;

  private View topbackView;

  private View qiehuanView;

  private View anthologyBtnView;

  private View feedbackBtnView;

  private View ibtnDownView;

  /**
   * The lookup root is the window's decor view, so the activity's layout must already be set when
   * this runs.
   */
  @av
  public SvippalyActivity2_ViewBinding(SvippalyActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @av
  public SvippalyActivity2_ViewBinding(final SvippalyActivity2 target, View source) {
    this.target = target;

    View view;
    view = f.a(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = f.c(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    // The clickable view is kept apart from the target's field so unbind() can still detach its
    // listener after the target fields are nulled.
    topbackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener, so no view reference is kept for them.
    target.mTvToptitle = f.b(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    view = f.a(source, R.id.tv_top_qiehuan, "field 'mTvTopQiehuan', method 'onViewClicked', and method 'onViewLongClicked'");
    target.mTvTopQiehuan = f.c(view, R.id.tv_top_qiehuan, "field 'mTvTopQiehuan'", TextView.class);
    qiehuanView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The boolean from onViewLongClicked tells Android whether the long press was consumed.
    // Returning false lets a normal click also fire on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    view = f.a(source, R.id.tv_anthology_btn, "field 'mTvAnthologyBtn' and method 'onViewClicked'");
    target.mTvAnthologyBtn = f.c(view, R.id.tv_anthology_btn, "field 'mTvAnthologyBtn'", TextView.class);
    anthologyBtnView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = f.a(source, R.id.tv_feedback_btn, "field 'mTvFeedbackBtn' and method 'onViewClicked'");
    target.mTvFeedbackBtn = f.c(view, R.id.tv_feedback_btn, "field 'mTvFeedbackBtn'", TextView.class);
    feedbackBtnView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUrl = f.b(source, R.id.tv_url, "field 'mTvUrl'", TextView.class);
    view = f.a(source, R.id.ibtn_down, "field 'mIbtnDown' and method 'onViewClicked'");
    target.mIbtnDown = f.c(view, R.id.ibtn_down, "field 'mIbtnDown'", ImageButton.class);
    ibtnDownView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressBar = f.b(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    target.mRl = f.b(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mIvVipIcon = f.b(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
  }

  @Override
  @i
  public void unbind() {
    SvippalyActivity2 target = this.target;
    // A second unbind() fails here, before it could reach the listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so any repeated call stops at the check above.
    this.target = null;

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

    // The anonymous listeners capture the activity. Removing them keeps views that outlive it from
    // holding it.
    topbackView.setOnClickListener(null);
    topbackView = null;
    qiehuanView.setOnClickListener(null);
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

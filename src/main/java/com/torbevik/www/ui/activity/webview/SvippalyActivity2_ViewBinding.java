/*
 * Finds the views of a SvippalyActivity2 layout by id, stores them in the activity's fields and
 * sends their clicks to the activity, then undoes all of this in unbind. Binding runs once, on the
 * main thread, after the layout is set. Each required view is found and type-checked before the
 * next one, so a missing id or a wrong view class stops binding with an IllegalStateException. The
 * five clickable views are also kept here, so unbind can remove their listeners after it has
 * cleared the activity's fields. unbind may run only once per instance.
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

public class SvippalyActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private SvippalyActivity2 target;

  /**
   * Kept so unbind can reach the view after it has already nulled the matching activity field.
   */
  private View topbackView;

  private View qiehuanView;

  private View anthologyBtnView;

  private View feedbackBtnView;

  private View ibtnDownView;

  @UiThread
  public SvippalyActivity2_ViewBinding(SvippalyActivity2 target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must be set before this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SvippalyActivity2_ViewBinding(final SvippalyActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception text when this id is not found.
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    topbackView = view;
    // The debouncing listener ignores a click that comes before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap reaches onViewClicked once. All
    // clickable views share the one onViewClicked, which must tell them apart by the view it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    // This view takes both a click and a long click, so it gets two listeners and unbind must
    // clear both.
    view = Utils.findRequiredView(source, R.id.tv_top_qiehuan, "field 'mTvTopQiehuan', method 'onViewClicked', and method 'onViewLongClicked'");
    target.mTvTopQiehuan = Utils.castView(view, R.id.tv_top_qiehuan, "field 'mTvTopQiehuan'", TextView.class);
    qiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts. Returning false lets onViewClicked run as well.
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
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the check, so the activity's fields can still be cleared after
    // this.target is reset.
    SvippalyActivity2 target = this.target;
    // The first call leaves target null, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    topbackView.setOnClickListener(null);
    topbackView = null;
    qiehuanView.setOnClickListener(null);
    // Clearing the click listener leaves the long-click listener in place, so it is removed on its
    // own.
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

/*
 * Wires the video player screen's views to fields of VideoPlayerActivity, after the superclass
 * binding has done its own lookups, and sends clicks on five views to the activity's single
 * onViewClicked(View) handler. The constructor must run once the activity's content view exists,
 * because every lookup here is required. unbind works only once: it clears the target's fields and
 * detaches the five listeners, then hands off to the superclass unbind.
 */
package com.torbevik.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;
import com.torbevik.www.ui.base.ThrowScreenBaseActivity_ViewBinding;
import com.torbevik.www.view.MarqueeTextView;
import com.torbevik.www.view.SampleVideo;

public class VideoPlayerActivity_ViewBinding extends ThrowScreenBaseActivity_ViewBinding {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, so a second unbind throws.
   */
  private VideoPlayerActivity target;

  /**
   * These views keep a reference to each view that got a click listener, so unbind can detach
   * them, including the throw-screen button, which has no field on the activity.
   */
  private View rlTopBackView;

  private View tvRefreshPlayView;

  private View tvAnthologyBtnView;

  private View tvFeedbackBtnView;

  private View ibThrowScreenView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    // The superclass binds its own views first; this constructor then fills the fields declared by
    // VideoPlayerActivity.
    super(target, source);

    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    View view;
    // The description string only feeds the exception message thrown when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopBack' and method 'onViewClicked'");
    target.mRlTopBack = Utils.castView(view, R.id.rl_topback, "field 'mRlTopBack'", RelativeLayout.class);
    rlTopBackView = view;
    // Every click passes the tapped view to the same handler, which must tell the five views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh_play, "field 'tvRefreshPlay' and method 'onViewClicked'");
    target.tvRefreshPlay = Utils.castView(view, R.id.tv_refresh_play, "field 'tvRefreshPlay'", TextView.class);
    tvRefreshPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", SampleVideo.class);
    view = Utils.findRequiredView(source, R.id.tv_anthology_btn, "field 'mTvAnthologyBtn' and method 'onViewClicked'");
    target.mTvAnthologyBtn = Utils.castView(view, R.id.tv_anthology_btn, "field 'mTvAnthologyBtn'", TextView.class);
    tvAnthologyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_btn, "field 'mTvFeedbackBtn' and method 'onViewClicked'");
    target.mTvFeedbackBtn = Utils.castView(view, R.id.tv_feedback_btn, "field 'mTvFeedbackBtn'", TextView.class);
    tvFeedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", MarqueeTextView.class);
    target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRootView'", RelativeLayout.class);
    // Only a listener is bound here; the view is looked up but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ib_throw_screen, "method 'onViewClicked'");
    ibThrowScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // This guards against a second unbind and drops this object's reference to the activity before
    // its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.mRlTopBack = null;
    target.mTvTitle = null;
    target.tvRefreshPlay = null;
    target.rlTitlebar = null;
    target.mVideoPlayer = null;
    target.mTvAnthologyBtn = null;
    target.mTvFeedbackBtn = null;
    target.mTvMarquee = null;
    target.mRlRootView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    tvRefreshPlayView.setOnClickListener(null);
    tvRefreshPlayView = null;
    tvAnthologyBtnView.setOnClickListener(null);
    tvAnthologyBtnView = null;
    tvFeedbackBtnView.setOnClickListener(null);
    tvFeedbackBtnView = null;
    ibThrowScreenView.setOnClickListener(null);
    ibThrowScreenView = null;

    // The superclass clears its own bindings last, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}

/*
 * Extends the parent binding for the throw-screen base activity with the views of a
 * SvippalyNativeWebviewActivity layout. It fills the activity's view fields and connects six click
 * targets, one of which also takes a long click, to onViewClicked and onViewLongClicked. The
 * parent constructor binds its views first, using the same root. Then this class looks up its own,
 * one at a time, and throws an IllegalStateException on a missing id or an unexpected view class.
 * unbind clears this class's fields, removes its listeners and then calls the parent's unbind. It
 * may run only once, and construction belongs on the main thread after the layout is set.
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

public class SvippalyNativeWebviewActivity_ViewBinding extends ThrowScreenBaseActivity_ViewBinding {
  /**
   * Typed handle on the activity for setting its fields. It stays non-null until unbind, which
   * uses the null to reject a second call.
   */
  private SvippalyNativeWebviewActivity target;

  /**
   * Holding the click targets here lets unbind detach listeners after the activity's fields are
   * already null.
   */
  private View topbackView;

  private View refreshPlayView;

  private View anthologyBtnView;

  private View feedbackBtnView;

  private View ibtnDownView;

  /**
   * The only reference anywhere to the throw-screen view, since no activity field receives it.
   * unbind depends on it to remove that listener.
   */
  private View ibThrowScreenView;

  @UiThread
  public SvippalyNativeWebviewActivity_ViewBinding(SvippalyNativeWebviewActivity target) {
    // Resolves views under the window's decor view, so the content view has to be set before the
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SvippalyNativeWebviewActivity_ViewBinding(final SvippalyNativeWebviewActivity target,
      View source) {
    // Parent lookups run before this class's, on the same root view.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    topbackView = view;
    // A click is dropped if it comes before the previous debounced click has been re-enabled on
    // the main thread. onViewClicked gets the tapped view and must branch on it, since every
    // target here shares it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    // The refresh view receives both a click listener and a long-click listener.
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
        // true consumes the long press and suppresses the click on release. false allows
        // onViewClicked to follow.
        return target.onViewLongClicked(v);
      }
    });
    // The title bar is stored only and has no listener attached.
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
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
    // The full-screen TextView is stored only, with no handler.
    target.tvFullScreen = Utils.findRequiredViewAsType(source, R.id.tv_full_screen, "field 'tvFullScreen'", TextView.class);
    // The throw-screen view is looked up only to attach a click listener. No cast or field
    // assignment is made, so any View type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.ib_throw_screen, "method 'onViewClicked'");
    ibThrowScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps the activity in a local so its fields can be cleared after this.target is reset.
    SvippalyNativeWebviewActivity target = this.target;
    // Rejects any call after the first, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field this class assigned. The throw-screen view has no field, so it is
    // missing from this list.
    target.mRlTopback = null;
    target.mTvToptitle = null;
    target.tvRefreshPlay = null;
    target.rlTitlebar = null;
    target.mTvAnthologyBtn = null;
    target.mTvFeedbackBtn = null;
    target.mTvUrl = null;
    target.mIbtnDown = null;
    target.mProgressBar = null;
    target.mRl = null;
    target.mIvVipIcon = null;
    target.tvFullScreen = null;

    topbackView.setOnClickListener(null);
    topbackView = null;
    refreshPlayView.setOnClickListener(null);
    // The long-click listener needs its own removal. Nulling the click listener does not clear it.
    refreshPlayView.setOnLongClickListener(null);
    refreshPlayView = null;
    anthologyBtnView.setOnClickListener(null);
    anthologyBtnView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    ibtnDownView.setOnClickListener(null);
    ibtnDownView = null;
    // Reached only through the reference kept here, since the activity never held this view.
    ibThrowScreenView.setOnClickListener(null);
    ibThrowScreenView = null;

    // Called after this class has released its own views. Because target is already null, a
    // repeated unbind stops above and never reaches the parent again.
    super.unbind();
  }
}

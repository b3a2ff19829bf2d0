/*
 * Connects a VipwebviewActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and wires four of the views to the activity's onViewClicked.
 * unbind reverses this. The views that have click listeners are also kept in this object's own
 * fields, so unbind can still detach their listeners after it has cleared the activity's fields.
 * The binding must be built on the UI thread once the layout is set, and unbind may run only once.
 */
package com.torbevik.www.ui.activity.webview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class VipwebviewActivity_ViewBinding implements Unbinder {
  private VipwebviewActivity target;

  /**
   * Each of these four fields holds a clickable view only so that unbind can remove its listener.
   * They are set in the constructor and nulled in unbind.
   */
  private View viewRlTopback;

  private View viewTvTopclose;

  private View viewLlTopsvipPlay;

  private View viewIbtnTopCollection;

  @UiThread
  public VipwebviewActivity_ViewBinding(VipwebviewActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipwebviewActivity_ViewBinding(final VipwebviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, and
    // the quoted text names the field in that error. castView throws when the view has another
    // type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    viewRlTopback = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_topclose_btn, "field 'mTvTopcloseBtn' and method 'onViewClicked'");
    target.mTvTopcloseBtn = Utils.castView(view, R.id.tv_topclose_btn, "field 'mTvTopcloseBtn'", TextView.class);
    viewTvTopclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topsvip_play_btn, "field 'mLLTopsvipPlayBtn' and method 'onViewClicked'");
    target.mLLTopsvipPlayBtn = Utils.castView(view, R.id.ll_topsvip_play_btn, "field 'mLLTopsvipPlayBtn'", LinearLayout.class);
    viewLlTopsvipPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_top_collection_vip, "field 'mIbtnTopCollectionVip' and method 'onViewClicked'");
    target.mIbtnTopCollectionVip = Utils.castView(view, R.id.ibtn_top_collection_vip, "field 'mIbtnTopCollectionVip'", ImageButton.class);
    viewIbtnTopCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mIvVipIcon'", ImageView.class);
    // The color is resolved once, from the source view's context, at bind time.
    target.mRefulushTextColor = ContextCompat.getColor(source.getContext(), R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipwebviewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mRlTopback = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;
    target.mTvTopcloseBtn = null;
    target.mLLTopsvipPlayBtn = null;
    target.mIbtnTopCollectionVip = null;
    target.mIvVipIcon = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    viewRlTopback.setOnClickListener(null);
    viewRlTopback = null;
    viewTvTopclose.setOnClickListener(null);
    viewTvTopclose = null;
    viewLlTopsvipPlay.setOnClickListener(null);
    viewLlTopsvipPlay = null;
    viewIbtnTopCollection.setOnClickListener(null);
    viewIbtnTopCollection = null;
  }
}

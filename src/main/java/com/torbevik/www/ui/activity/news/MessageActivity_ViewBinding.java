/*
 * Connects MessageActivity's view fields to layout views by id and routes clicks on rl_left_btn,
 * iv_banner and rl_topback to onViewClicked. Each listener is a ButterKnife
 * DebouncingOnClickListener, which ignores further clicks for a short time after one is handled.
 * unbind undoes this by nulling the fields and listeners, and it throws if called a second time.
 */
package com.torbevik.www.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View rlLeftBtnView;
  private View ivBannerView;
  private View rlTopbackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // This form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or the view has the wrong type; the
    // description string is used in that error message.
    target.mIvTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_left_btn, "field 'mRlLeftBtn' and method 'onViewClicked'");
    target.mRlLeftBtn = Utils.castView(view, R.id.rl_left_btn, "field 'mRlLeftBtn'", RelativeLayout.class);
    rlLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoNews = Utils.findRequiredViewAsType(source, R.id.ll_no_news, "field 'mLlNoNews'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onViewClicked'");
    target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_topback has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.rl_topback, "method 'onViewClicked'");
    rlTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopLeft = null;
    target.mRlLeftBtn = null;
    target.mRecyclerView = null;
    target.mLlNoNews = null;
    target.iv_banner = null;

    rlLeftBtnView.setOnClickListener(null);
    rlLeftBtnView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    rlTopbackView.setOnClickListener(null);
    rlTopbackView = null;
  }
}

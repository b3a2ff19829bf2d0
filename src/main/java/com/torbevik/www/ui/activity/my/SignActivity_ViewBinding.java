/*
 * Connects SignActivity to its layout. The constructor looks up each view by id under a source
 * view, casts it and stores it in the matching activity field. It also resolves the gray text
 * color and wires four views to onViewClicked. unbind reverses this by clearing the view fields
 * and the click listeners, and a second call throws.
 */
package com.torbevik.www.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.view.CircleImageView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View rlTopbackView;

  private View tvTopCloseBtnView;

  private View tvShoppingBtnView;

  private View rlSignBtnView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // With no source given, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout and the field declarations must agree.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    // The clickable view is kept so that unbind can detach its listener.
    rlTopbackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released. It then forwards to the one onViewClicked switch, which tells the four views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topclose_btn, "field 'mTvTopCloseBtn' and method 'onViewClicked'");
    target.mTvTopCloseBtn = Utils.castView(view, R.id.tv_topclose_btn, "field 'mTvTopCloseBtn'", TextView.class);
    tvTopCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_btn, "field 'mTvShoppingBtn' and method 'onViewClicked'");
    target.mTvShoppingBtn = Utils.castView(view, R.id.tv_shopping_btn, "field 'mTvShoppingBtn'", TextView.class);
    tvShoppingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mIvSign1 = Utils.findRequiredViewAsType(source, R.id.iv_sign1, "field 'mIvSign1'", ImageView.class);
    target.mIvSign2 = Utils.findRequiredViewAsType(source, R.id.iv_sign2, "field 'mIvSign2'", ImageView.class);
    target.mIvSign3 = Utils.findRequiredViewAsType(source, R.id.iv_sign3, "field 'mIvSign3'", ImageView.class);
    target.mIvSign4 = Utils.findRequiredViewAsType(source, R.id.iv_sign4, "field 'mIvSign4'", ImageView.class);
    target.mIvSign5 = Utils.findRequiredViewAsType(source, R.id.iv_sign5, "field 'mIvSign5'", ImageView.class);
    target.mIvSign6 = Utils.findRequiredViewAsType(source, R.id.iv_sign6, "field 'mIvSign6'", ImageView.class);
    target.mIvSign7 = Utils.findRequiredViewAsType(source, R.id.iv_sign7, "field 'mIvSign7'", ImageView.class);
    target.mTvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'mTvSignDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign_btn, "field 'mRlSignBtn' and method 'onViewClicked'");
    target.mRlSignBtn = Utils.castView(view, R.id.rl_sign_btn, "field 'mRlSignBtn'", RelativeLayout.class);
    rlSignBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    // The color is read once, at bind time. mRefulushTextColor is an int and is not reset in
    // unbind.
    target.mRefulushTextColor = androidx.core.content.ContextCompat.getColor(source.getContext(), R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.rootLayout = null;
    target.mRlTopback = null;
    target.mTvTopCloseBtn = null;
    target.mTvShoppingBtn = null;
    target.mIvUserIcon = null;
    target.mTv1 = null;
    target.mTvIntegral = null;
    target.mIvSign1 = null;
    target.mIvSign2 = null;
    target.mIvSign3 = null;
    target.mIvSign4 = null;
    target.mIvSign5 = null;
    target.mIvSign6 = null;
    target.mIvSign7 = null;
    target.mTvSignDay = null;
    target.mRlSignBtn = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity; the stored view
    // references are then released as well.
    rlTopbackView.setOnClickListener(null);
    rlTopbackView = null;
    tvTopCloseBtnView.setOnClickListener(null);
    tvTopCloseBtnView = null;
    tvShoppingBtnView.setOnClickListener(null);
    tvShoppingBtnView = null;
    rlSignBtnView.setOnClickListener(null);
    rlSignBtnView = null;
  }
}

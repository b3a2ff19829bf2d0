/*
 * Connects SharePrizeActivity's bound fields and click handler to the views in its layout. The
 * constructor finds each required view in the source view, casts it to the field type and assigns
 * it to the target. The four clickable views also get a debouncing listener that calls
 * onViewClicked, and the class keeps them so unbind can detach those listeners. unbind clears
 * every field and listener and may run only once.
 */
package com.torbevik.www.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class SharePrizeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private SharePrizeActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View rlTopbackView;
  private View rlWxBtnView;
  private View rlQqBtnView;
  private View rlPyqBtnView;

  @UiThread
  public SharePrizeActivity_ViewBinding(SharePrizeActivity target) {
    // With no source view given, lookups start from the window's decor view, which holds the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePrizeActivity_ViewBinding(final SharePrizeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    rlTopbackView = view;
    // DebouncingOnClickListener drops clicks that arrive before a previous click has been fully
    // processed, so a double tap does not open the share board twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_btn, "field 'mRlWxBtn' and method 'onViewClicked'");
    target.mRlWxBtn = Utils.castView(view, R.id.rl_wx_btn, "field 'mRlWxBtn'", RelativeLayout.class);
    rlWxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq_btn, "field 'mRlQqBtn' and method 'onViewClicked'");
    target.mRlQqBtn = Utils.castView(view, R.id.rl_qq_btn, "field 'mRlQqBtn'", RelativeLayout.class);
    rlQqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pyq_btn, "field 'mRlPyqBtn' and method 'onViewClicked'");
    target.mRlPyqBtn = Utils.castView(view, R.id.rl_pyq_btn, "field 'mRlPyqBtn'", RelativeLayout.class);
    rlPyqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ivBgImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_bg_img_url, "field 'ivBgImgUrl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind hits the
    // guard and throws.
    SharePrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_rootview = null;
    target.mRlTopback = null;
    target.mTvToptitle = null;
    target.mRlWxBtn = null;
    target.mRlQqBtn = null;
    target.mRlPyqBtn = null;
    target.mRadiogroup = null;
    target.tv_content = null;
    target.ivBgImgUrl = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    rlTopbackView.setOnClickListener(null);
    rlTopbackView = null;
    rlWxBtnView.setOnClickListener(null);
    rlWxBtnView = null;
    rlQqBtnView.setOnClickListener(null);
    rlQqBtnView = null;
    rlPyqBtnView.setOnClickListener(null);
    rlPyqBtnView = null;
  }
}

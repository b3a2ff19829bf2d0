/*
 * Connects ActivationCodeActivity's views and click handling. The constructors find each required
 * view in the source view, which defaults to the window's decor view, and cast it into the
 * activity's fields. Clicks on the back area and on the activation button go to target.onClick
 * through debouncing listeners. unbind undoes all of this, nulling the fields and listeners, and
 * may be called only once.
 */
package com.torbevik.www.ui.activity.my.getvip;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class ActivationCodeActivity_ViewBinding implements Unbinder {
  private ActivationCodeActivity target;

  private View viewRlTopback;

  private View viewTvActivBtn;

  /**
   * Looks views up in the decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public ActivationCodeActivity_ViewBinding(ActivationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationCodeActivity_ViewBinding(final ActivationCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onClick'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    // Kept so that unbind can remove the listener from this exact view.
    viewRlTopback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activ_btn, "field 'mTvActivBtn' and method 'onClick'");
    target.mTvActivBtn = Utils.castView(view, R.id.tv_activ_btn, "field 'mTvActivBtn'", TextView.class);
    viewTvActivBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationCodeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTopback = null;
    target.mTvToptitle = null;
    target.mEtCode = null;
    target.mTvActivBtn = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    viewRlTopback.setOnClickListener(null);
    viewRlTopback = null;
    viewTvActivBtn.setOnClickListener(null);
    viewTvActivBtn = null;
  }
}

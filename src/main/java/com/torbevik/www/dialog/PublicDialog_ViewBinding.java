/*
 * Wires PublicDialog to its layout: it finds tv_message and the two buttons, then routes both
 * buttons to onViewClicked through debounced listeners. unbind reverses this once, clearing the
 * listeners and every reference.
 */
package com.torbevik.www.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class PublicDialog_ViewBinding implements Unbinder {
  private PublicDialog target;

  private View btnNo;

  private View btnYes;

  @UiThread
  public PublicDialog_ViewBinding(PublicDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicDialog_ViewBinding(final PublicDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent, naming the field or method in the
    // message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    btnNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    btnYes = view;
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
    PublicDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    btnNo.setOnClickListener(null);
    btnNo = null;
    btnYes.setOnClickListener(null);
    btnYes = null;
  }
}

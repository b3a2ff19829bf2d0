/*
 * Attaches a CategoryHolder's title TextView and icon ImageView to the views with ids tv_title and
 * iv_icon inside its row view, and detaches them again in unbind. ButterKnife's required lookup
 * throws if either view is missing or has another type.
 */
package com.torbevik.www.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class TaskCenterAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private TaskCenterAdapter.CategoryHolder target;

  @UiThread
  public TaskCenterAdapter$CategoryHolder_ViewBinding(TaskCenterAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterAdapter.CategoryHolder target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_icon = null;
  }
}

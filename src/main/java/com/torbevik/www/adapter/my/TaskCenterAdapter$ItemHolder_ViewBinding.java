/*
 * Attaches the six views of an ItemHolder to their ids in the row view: the action text and image,
 * the title, the reward text, the description and the task icon. unbind nulls them again.
 * ButterKnife throws from the constructor if any id is missing from the layout or points at
 * another view type.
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

public class TaskCenterAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TaskCenterAdapter.ItemHolder target;

  @UiThread
  public TaskCenterAdapter$ItemHolder_ViewBinding(TaskCenterAdapter.ItemHolder target,
      View source) {
    // The target is kept so that unbind can clear the same holder later.
    this.target = target;

    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_addtext = Utils.findRequiredViewAsType(source, R.id.tv_addtext, "field 'tv_addtext'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_btn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'iv_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterAdapter.ItemHolder target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_btn = null;
    target.tv_title = null;
    target.tv_addtext = null;
    target.tv_content = null;
    target.iv_icon = null;
    target.iv_btn = null;
  }
}

/*
 * Attaches the five views of a HeadHolder to the views with matching ids in its row view: the
 * name, two content lines, the avatar icon and the grade badge. unbind detaches all of them again.
 * Each lookup throws through ButterKnife if its view is missing or has another type.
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

public class TaskCenterAdapter$HeadHolder_ViewBinding implements Unbinder {
  private TaskCenterAdapter.HeadHolder target;

  @UiThread
  public TaskCenterAdapter$HeadHolder_ViewBinding(TaskCenterAdapter.HeadHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // The grade field is filled from the view with id iv_vip, so the header layout needs that id
    // rather than one named after the field.
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_grade'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.iv_icon = null;
    target.iv_grade = null;
  }
}

/*
 * Fills the four views of one prize row into a MyPrizeAdapter.ItemHolder from the row's view, and
 * unbind clears them again. Each lookup fails with an error naming the field if its ID is absent
 * or the view has another type.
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

public class MyPrizeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyPrizeAdapter.ItemHolder target;

  @UiThread
  public MyPrizeAdapter$ItemHolder_ViewBinding(MyPrizeAdapter.ItemHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_addtext = Utils.findRequiredViewAsType(source, R.id.tv_addtext, "field 'tv_addtext'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrizeAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.tv_title = null;
    target.tv_addtext = null;
    target.tv_content = null;
    target.iv_icon = null;
  }
}

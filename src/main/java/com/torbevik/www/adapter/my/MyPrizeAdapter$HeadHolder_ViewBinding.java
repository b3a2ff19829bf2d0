/*
 * Copies the views of one prize-list header row into a MyPrizeAdapter.HeadHolder and later clears
 * them. The constructor looks up each ID in the row's view and stores the result in the matching
 * holder field. unbind then drops the holder and nulls those fields, and it can run only once per
 * binding.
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

public class MyPrizeAdapter$HeadHolder_ViewBinding implements Unbinder {
  private MyPrizeAdapter.HeadHolder target;

  @UiThread
  public MyPrizeAdapter$HeadHolder_ViewBinding(MyPrizeAdapter.HeadHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    // The field tv_content4_btn is filled from the view with ID tv_content4. The quoted field name
    // only labels the error raised when that view is missing or is not a TextView.
    target.tv_content4_btn = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tv_content4_btn'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrizeAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.tv_content4_btn = null;
    target.iv_icon = null;
    target.iv_vip = null;
  }
}

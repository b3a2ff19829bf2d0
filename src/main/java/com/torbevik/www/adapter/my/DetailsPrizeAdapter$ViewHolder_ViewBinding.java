/*
 * Binds the prize name, points, time and status views of a lottery log row holder by id, and
 * clears them on unbind. ButterKnife.bind in the holder finds this class by its name.
 */
package com.torbevik.www.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class DetailsPrizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailsPrizeAdapter.ViewHolder target;

  @UiThread
  public DetailsPrizeAdapter$ViewHolder_ViewBinding(DetailsPrizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field in the message.
    target.tvPrizeName = Utils.findRequiredViewAsType(source,R.id.tv_prize_name, "field 'tvPrizeName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source,R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source,R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddtext = Utils.findRequiredViewAsType(source,R.id.tv_addtext, "field 'tvAddtext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsPrizeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws. Nulling target first drops this binding's reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrizeName = null;
    target.tvIntegral = null;
    target.tvTime = null;
    target.tvAddtext = null;
  }
}

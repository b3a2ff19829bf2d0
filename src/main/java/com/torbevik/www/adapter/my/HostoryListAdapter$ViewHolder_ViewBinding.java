/*
 * Binds the title, time, delete button and root layout of a history row holder by id, and clears
 * them on unbind. ButterKnife.bind in the holder finds this class by its name.
 */
package com.torbevik.www.adapter.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class HostoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HostoryListAdapter.ViewHolder target;

  @UiThread
  public HostoryListAdapter$ViewHolder_ViewBinding(HostoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source,R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ibtnDelete = Utils.findRequiredViewAsType(source,R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    target.rlRootBtn = Utils.findRequiredViewAsType(source,R.id.rl_item, "field 'rlRootBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws. Clearing target first releases the holder before its fields are
    // nulled.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ibtnDelete = null;
    target.rlRootBtn = null;
  }
}

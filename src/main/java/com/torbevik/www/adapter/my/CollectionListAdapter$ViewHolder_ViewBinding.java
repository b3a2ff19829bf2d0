package com.torbevik.www.adapter.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.av;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.f;

import com.torbevik.www.R;

/**
 * Holds the view fields of one holder; unbind releases them.
 */
public class CollectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionListAdapter.ViewHolder target;

  @av
  public CollectionListAdapter$ViewHolder_ViewBinding(CollectionListAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can clear its fields later.
    this.target = target;

    target.tvTitle = f.b(source,R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = f.b(source,R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ibtnDelete = f.b(source,R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    target.rlRootBtn = f.b(source,R.id.rl_item, "field 'rlRootBtn'", RelativeLayout.class);
  }

  @Override
  @i
  public void unbind() {
    CollectionListAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references stops the holder from keeping its views.
    target.tvTitle = null;
    target.tvContent = null;
    target.ibtnDelete = null;
    target.rlRootBtn = null;
  }
}

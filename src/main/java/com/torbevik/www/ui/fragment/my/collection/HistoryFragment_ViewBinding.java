package com.torbevik.www.ui.fragment.my.collection;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.av;
import androidx.annotation.i;
import androidx.core.content.b_2;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.f;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

/**
 * Binds the list, refresh layout and empty-state views of HistoryFragment from source, and
 * resolves its refresh text color from that view's context.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @av
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.mRecyclerview = f.b(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = f.b(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLlNoContent = f.b(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
    Context context = source.getContext();
    target.mRefulushTextColor = b_2.c(context, R.color.textColorGray);
  }

  @Override
  @i
  public void unbind() {
    HistoryFragment target = this.target;
    // unbind() works once: target is cleared first, so a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; mRefulushTextColor is an int and keeps its value.
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mLlNoContent = null;
  }
}

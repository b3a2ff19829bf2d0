package com.torbevik.www.ui.fragment;

import android.view.View;

import androidx.annotation.av;
import androidx.annotation.i;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.f;

import com.androidkun.xtablayout.XTabLayout;
import com.torbevik.www.R;

/**
 * Binds RecommendFragment's tab layout and view pager from its root view.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @av
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.tablayout = f.b(source, R.id.tabLayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = f.b(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @i
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}

package com.torbevik.www.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torbevik.www.R;
import com.torbevik.www.view.MarqueeView;

public class TabVIPFragment_ViewBinding implements Unbinder {
    private TabVIPFragment target;

    private View ibtnAdView;
    private View ibtnWishView;
    private View viewSreahView;
    private View ibtnShareView;
    private View ibtnHistoryView;

    @UiThread
    public TabVIPFragment_ViewBinding(final TabVIPFragment target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.viewTab = Utils.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_ad, "field 'ibtn_ad' and method 'onViewClicked'");
        target.ibtn_ad = Utils.castView(view, R.id.ibtn_ad, "field 'ibtn_ad'", TextView.class);
        ibtnAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_wish, "field 'ibtn_wish' and method 'onViewClicked'");
        target.ibtn_wish = Utils.castView(view, R.id.ibtn_wish, "field 'ibtn_wish'", ImageButton.class);
        ibtnWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_top_left_line = Utils.findRequiredViewAsType(source, R.id.iv_top_left_line, "field 'iv_top_left_line'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.view_sreah, "method 'onViewClicked'");
        viewSreahView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_share, "method 'onViewClicked'");
        ibtnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_history, "method 'onViewClicked'");
        ibtnHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabVIPFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.mConstraintLayout = null;
        target.viewTab = null;
        target.marqueeView = null;
        target.ibtn_ad = null;
        target.ibtn_wish = null;
        target.iv_top_left_line = null;

        ibtnAdView.setOnClickListener(null);
        ibtnAdView = null;
        ibtnWishView.setOnClickListener(null);
        ibtnWishView = null;
        viewSreahView.setOnClickListener(null);
        viewSreahView = null;
        ibtnShareView.setOnClickListener(null);
        ibtnShareView = null;
        ibtnHistoryView.setOnClickListener(null);
        ibtnHistoryView = null;
    }
}

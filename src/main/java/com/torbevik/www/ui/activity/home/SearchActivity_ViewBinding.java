package com.torbevik.www.ui.activity.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;
import com.torbevik.www.view.TagGroup;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View ivAdView;
    private View tvAdBtnView;
    private View tvBackBtnView;
    private View tvCleanBtnView;
    private View ibtnClearView;
    private View tvRightBtnView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
        target.editSearh = Utils.findRequiredViewAsType(source, R.id.edit_searh, "field 'editSearh'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
        target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        ivAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivAdSign = Utils.findRequiredViewAsType(source, R.id.iv_ad_sign, "field 'ivAdSign'", ImageView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ad_btn, "field 'tvAdBtn' and method 'onViewClicked'");
        target.tvAdBtn = Utils.castView(view, R.id.tv_ad_btn, "field 'tvAdBtn'", TextView.class);
        tvAdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLineAd = Utils.findRequiredViewAsType(source, R.id.tv_line_ad, "field 'tvLineAd'", TextView.class);
        target.tagGroupHot = Utils.findRequiredViewAsType(source, R.id.tagGroup_hot, "field 'tagGroupHot'", TagGroup.class);
        target.tagGroupHistory = Utils.findRequiredViewAsType(source, R.id.tagGroup_history, "field 'tagGroupHistory'", TagGroup.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onViewClicked'");
        tvBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean_btn, "method 'onViewClicked'");
        tvCleanBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_clear, "method 'onViewClicked'");
        ibtnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "method 'onViewClicked'");
        tvRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.STRING_SEARH_EDIT_HINT_TEXT = res.getString(R.string.searh_edit_hint_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.editSearh = null;
        target.recyclerview = null;
        target.ivAd = null;
        target.ivAdSign = null;
        target.tvAdTitle = null;
        target.tvAd = null;
        target.tvAdBtn = null;
        target.tvLineAd = null;
        target.tagGroupHot = null;
        target.tagGroupHistory = null;
        target.rlContainer = null;

        ivAdView.setOnClickListener(null);
        ivAdView = null;
        tvAdBtnView.setOnClickListener(null);
        tvAdBtnView = null;
        tvBackBtnView.setOnClickListener(null);
        tvBackBtnView = null;
        tvCleanBtnView.setOnClickListener(null);
        tvCleanBtnView = null;
        ibtnClearView.setOnClickListener(null);
        ibtnClearView = null;
        tvRightBtnView.setOnClickListener(null);
        tvRightBtnView = null;
    }
}

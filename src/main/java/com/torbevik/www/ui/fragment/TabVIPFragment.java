/*
 * Builds the top of the home page: a ViewPager filled from the app-wide tab list, a keyword
 * marquee, and search, wish, share, history and banner buttons. initData shows the wish button
 * when a wish URL is stored, builds the pages, sends marquee taps to search, and requests home
 * data through HttpworkUtils. MainHomeEntity events arriving through EventBus on the main thread
 * refresh the marquee. Only the VIP page is kept and the tab strip is hidden, so the pager holds a
 * single page. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.torbevik.www.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.HomeFragmentAdapter;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.model.home.HomeTopTab;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.SearchActivity;
import com.torbevik.www.ui.activity.my.CollectionHistoryActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.ui.fragment.home.PublicFragment;
import com.torbevik.www.ui.fragment.home.VipFragment;
import com.torbevik.www.uimvp.view.fragment.CinemaFragment;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.util.other.UMShareUtils;
import com.torbevik.www.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:顶部选项卡独立出来做成独立页
 * 功能：热门，标题，检索
 */

public class TabVIPFragment extends BaseEventbusFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    @BindView(R.id.rootLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.view_tab)
    View viewTab;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ibtn_ad)
    TextView ibtn_ad;
    @BindView(R.id.ibtn_wish)
    ImageButton ibtn_wish;
    @BindView(R.id.iv_top_left_line)
    ImageView iv_top_left_line;

    private HomeFragmentAdapter mFragmentAdapter;
    private ArrayList<Fragment> mFragmentList;
    private Unbinder mUnbinder;
    /**
     * mTopLeftUrl is set by updateTopAD. mWish_url is read from stored preferences in initData.
     */
    private String mTopLeftUrl = null,mWish_url;

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(
                R.layout.fragment_home2, mConstraintLayout, false);
    }


    @Override
    protected void initData() {
        // When no wish URL is stored, the wish button and its divider keep their layout
        // visibility.
        mWish_url= (String) SpUtils.get("string_wish_url","");
        if(!TextUtils.isEmpty(mWish_url)){
            iv_top_left_line.setVisibility(View.VISIBLE);
            ibtn_wish.setVisibility(View.VISIBLE);
        }
        initFragment();
        //顶部公告跳转检索
        marqueeView.setOnItemClickListener((pos, view) -> {
            // Tapping a marquee entry opens search with that entry's trimmed text. The cast
            // requires the context to be an Activity.
            if (view != null) {
                String keyword = view.getText().toString().trim();
                SearchActivity.startSearchActivity((Activity) mContext, keyword);
            }
        });
        HttpworkUtils.postMainHome();
    }

    private void initFragment() {

        // Tabs come from the application object. With a null or empty list, the method returns
        // before any adapter is set, leaving the pager empty.
        MyApp myApp = (MyApp) MyApp.getContext();
        List<HomeTopTab> homeTopTabs = myApp.getHomeTopTabList();

        List<String> tabTitles = new ArrayList<>();
        if (homeTopTabs == null || homeTopTabs.isEmpty()) {
            return;
        }
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        for (HomeTopTab topTab : homeTopTabs) {
            if (topTab != null) {
                String name = topTab.getName();
                int position = topTab.getPosition();
                Fragment fragment;
                // Position -1 maps to the cinema page, 0 to the VIP page, and any other value to a
                // PublicFragment for that position.
                switch (position) {
                    case -1://放映厅
                        fragment = new CinemaFragment();
                        break;
                    case 0://vip页面
                        fragment = new VipFragment();
                        break;
                    default://其他栏目公共页
                        fragment = PublicFragment.newInstance(position);
                        break;

                }
                // Only VIP pages are kept, together with their titles. For tabs at positions -1, 0
                // and 3, the list ends with one VipFragment and one title, and the other two
                // fragments are dropped.
                if (fragment instanceof VipFragment) {
                    mFragmentList.add(fragment);
                    tabTitles.add(name);
                }
            }
        }

        // The adapter is created only on the first call, and later calls reuse it.
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), mFragmentList, tabTitles);
        }

        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOffscreenPageLimit(0);
        // setupWithViewPager links the tab strip to the pager's titles before the strip and its
        // divider are hidden.
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        //隐藏tab只保留这个VIP
        tablayout.setVisibility(View.GONE);
        viewTab.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        if (mFragmentAdapter != null) {
            mFragmentAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * A single handler serves all five views and branches on the clicked id.
     */
    @OnClick({R.id.view_sreah, R.id.ibtn_wish, R.id.ibtn_share, R.id.ibtn_history, R.id.ibtn_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_sreah://跳转检索
                SearchActivity.startSearchActivity((Activity) mContext, "");
                break;
            case R.id.ibtn_ad:
                if (!TextUtils.isEmpty(mTopLeftUrl)) {
                }
                break;

            case R.id.ibtn_wish:
                if(!TextUtils.isEmpty(mWish_url)){
                    toWebviewActivity(mWish_url,"","0","fromtype_no_dialog","");
                }
                break;
            case R.id.ibtn_share://分享

                String token = (String) SpUtils.get("token", "");
                // Sharing needs a stored login token; without one, the login screen opens instead.
                // The share board is anchored to MainActivity's root view, so the host must be
                // MainActivity or the cast throws.
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mContext, QQWXLoginActivity.class));
                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    View statusBarView = mainActivity.getRootView();
                    UMShareUtils.showShareBoard(mainActivity,statusBarView,"","");
                }
                break;
            case R.id.ibtn_history:
                CollectionHistoryActivity.startCollectionHistoryActivity(getActivity(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转
     */

    private void toWebviewActivity(String url, String name, String showLock, String fromtype,String ad) {
        if (!TextUtils.isEmpty(url)) {
            // Only the first five arguments vary. The two trailing empty strings and the final "0"
            // are fixed.
            SvipPlayerUtils.openUrlAction((Activity) mContext, url, name, showLock
                    , fromtype, ad, "","", "0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handler(MainHomeEntity event) {
        // Events are delivered on the main thread, so the marquee can be changed directly here.
        updateMarqueeView(event.mKeyWordList);
    }

    /**
     * 更新跑马灯
     */
    public void updateMarqueeView(List<String> list) {
        // Returns early when the view is not bound, for example after onDestroyView.
        if (marqueeView == null) {
            return;
        }
        // A null or empty list hides the marquee rather than clearing its entries.
        if (list == null || list.isEmpty()) {
            marqueeView.setVisibility(View.GONE);
            return;
        }
        marqueeView.setVisibility(View.VISIBLE);

        List<String> notices = marqueeView.getNotices();
        if (notices != null) {
            // The marquee restarts only when the new list has an entry not already shown. With
            // notices [a, b, c], the list [a, b] changes nothing, while [a, d] restarts it.
            // Removing entries alone never triggers a restart.
            if (!notices.containsAll(list)) {
                marqueeView.startWithList(list);
            }
        } else {
            marqueeView.startWithList(list);
        }

    }

    /**
     * 顶部广告
     */
    public void updateTopAD(MainHomeEntity.RemindBean remindBean) {
        if (remindBean == null) {
            return;
        }
        if (ibtn_ad == null) {
            return;
        }

        String img_url = remindBean.img_url;
        // The banner target changes only when the entry includes an image URL. Otherwise the
        // previous target URL stays.
        if (!TextUtils.isEmpty(img_url)) {
            mTopLeftUrl = remindBean.url;

        }

    }

    /**
     * 视图绑定
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the base class, so the fields are set before initData
        // runs against them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound fields are cleared, so later EventBus calls find marqueeView
        // null and return.
        super.onDestroyView();
        mUnbinder.unbind();
    }
}

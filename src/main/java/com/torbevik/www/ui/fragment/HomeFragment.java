/*
 * Runs the home screen: a tab strip bound to a ViewPager of child pages built from the
 * application's cached top-tab list, a scrolling keyword bar that opens search, and header buttons
 * for search, history, a wish-list URL and sharing. initData reads the stored wish URL, builds the
 * pages and then fires the home request. A MainHomeEntity received on the main thread through the
 * EventBus subscriber refreshes the keyword bar. SwitchTabPageEvent messages and setCurrentItem
 * move the pager from outside.
 */
package com.torbevik.www.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.HomeFragmentAdapter;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.eventbus.SwitchTabPageEvent;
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
 * 主页面
 */
public class HomeFragment extends BaseEventbusFragment {
    @BindView(value = R.id.rootLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(value = R.id.tabLayout)
    XTabLayout tablayout;
    @BindView(value = R.id.viewPager)
    ViewPager viewpager;

    @BindView(value = R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(value = R.id.ibtn_ad)
    TextView ibtn_ad;

    @BindView(value = R.id.iv_top_left_line)
    ImageView iv_top_left_line;
    @BindView(value = R.id.ibtn_wish)
    ImageButton ibtn_wish;

    /**
     * Tabs from the application list whose position is non-zero, in their original order; index i
     * here matches pager page i and tab i.
     */
    private List<HomeTopTab> mHomeTopTabList;
    /**
     * mWish_url is read once in initData from preferences; when empty, the wish button's click
     * does nothing. mTopLeftUrl is written only by updateTopAD.
     */
    private String mTopLeftUrl = null, mWish_url;
    /**
     * Reused across initFragment calls if not null, so a second call appends pages to the existing
     * list instead of replacing it.
     */
    private ArrayList<Fragment> mFragmentList;
    private HomeFragmentAdapter mFragmentAdapter;

    @Override
    protected View initView() {
        // With attachToRoot false the inflated hierarchy is returned unattached and the caller
        // decides where it goes.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_home2, mConstraintLayout, false);
    }

    @Override
    protected void initData() {
        // Visibility is only ever switched to VISIBLE here; an empty value leaves the divider and
        // button as the layout defines them.
        mWish_url = (String) SpUtils.get("string_wish_url", "");
        if (!TextUtils.isEmpty(mWish_url)) {
            iv_top_left_line.setVisibility(View.VISIBLE);
            ibtn_wish.setVisibility(View.VISIBLE);
        }
        initFragment();
        // Tapping a keyword in the scrolling bar searches for its trimmed text; a null TextView is
        // ignored.
        marqueeView.setOnItemClickListener((position, textView) ->
        {
            if (textView != null) {
                String searchContent = textView.getText().toString().trim();
                SearchActivity.startSearchActivity((Activity) mContext, searchContent);
            }
        });
        // Fired after the pager is set up; initData neither waits for nor reads a result from it.
        HttpworkUtils.postMainHome();
    }

    private void initFragment() {
        // The cast assumes the application context is MyApp and throws ClassCastException
        // otherwise.
        MyApp myApp = (MyApp) MyApp.getContext();
        List<HomeTopTab> homeTopTabList = myApp.getHomeTopTabList();
        mHomeTopTabList = new ArrayList<>();
        // Tabs with position 0 are dropped; for example positions [0, -1, 3] keep [-1, 3].
        for (HomeTopTab homeTopTab : homeTopTabList) {
            if (homeTopTab.getPosition() != 0) {
                mHomeTopTabList.add(homeTopTab);
            }
        }
        List<String> fragmentNames = new ArrayList<>();
        // With no remaining tabs no adapter is set and the pager stays empty.
        if (!mHomeTopTabList.isEmpty()) {
            if (null == mFragmentList) {
                mFragmentList = new ArrayList<>();
            }
            for (HomeTopTab homeTopTab : mHomeTopTabList) {
                if (homeTopTab != null) {
                    String name = homeTopTab.getName();
                    int position = homeTopTab.getPosition();
                    Fragment fragment;
                    // Position -1 yields the cinema page; other values yield a PublicFragment
                    // created for that position.
                    switch (position) {
                        case -1:
                            fragment = new CinemaFragment();
                            break;
                        case 0:
                            fragment = new VipFragment();
                            break;
                        default:
                            fragment = PublicFragment.newInstance(position);
                            break;
                    }
                    mFragmentList.add(fragment);
                    fragmentNames.add(name);
                }
            }

            // The adapter is created once, capturing the fragment list and the titles of this
            // call.
            if (null == mFragmentAdapter) {
                mFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), mFragmentList, fragmentNames);
            }
            viewpager.setAdapter(mFragmentAdapter);

            // A limit equal to the page count keeps every created page alive, so switching tabs
            // does not recreate them.
            viewpager.setOffscreenPageLimit(mFragmentList.size());
            // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter,
            // and the custom tab views below need those tabs to exist.
            tablayout.setupWithViewPager(viewpager);
            viewpager.setCurrentItem(0);

            for (int i = 0; i < mHomeTopTabList.size(); i++) {
                HomeTopTab homeTopTab = mHomeTopTabList.get(i);
                String fgBgColor = homeTopTab.getBgcolor();
                String fgName = homeTopTab.getName();
                // Only tabs with a background color get the card view; Color.parseColor accepts
                // forms such as "#FF0000" and throws IllegalArgumentException on text it cannot
                // parse.
                if (!TextUtils.isEmpty(fgBgColor)) {
                    XTabLayout.Tab tab = tablayout.getTabAt(i);
                    if (tab != null) {
                        // The custom view replaces the default tab title, so the name is set again
                        // on it.
                        View rootView = View.inflate(getContext(), R.layout.item_home_tab, null);
                        CardView cardView = rootView.findViewById(R.id.cardview);
                        TextView tv_tab_name = rootView.findViewById(R.id.tv_tab_name);
                        cardView.setCardBackgroundColor(Color.parseColor(fgBgColor));
                        tv_tab_name.setText(fgName);
                        tab.setCustomView(rootView);
                    }
                }
            }
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        // Maps page keys to fixed pager indices 1 to 4, which depend on the tab order above;
        // unknown keys leave the page unchanged.
        if (event instanceof SwitchTabPageEvent) {
            String obj = ((SwitchTabPageEvent) event).getObj().toString();
            switch (obj) {
                case "page_tv":
                    viewpager.setCurrentItem(1);
                    break;
                case "page_movie":
                    viewpager.setCurrentItem(2);
                    break;
                case "page_variety":
                    viewpager.setCurrentItem(3);
                    break;
                case "page_comic":
                    viewpager.setCurrentItem(4);
                    break;
            }
        }
    }

    /**
     * Passes straight to the pager with no range check of its own.
     */
    public void setCurrentItem(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void onDestroy() {
        // Releases the page list and adapter references before the base teardown runs.
        if (null != mFragmentList) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        if (null != mFragmentAdapter) {
            mFragmentAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * All five header clicks arrive here and branch on the clicked view's id.
     */
    @OnClick(value = {R.id.view_sreah, R.id.ibtn_ad, R.id.ibtn_wish, R.id.ibtn_history, R.id.ibtn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.view_sreah://搜索
                SearchActivity.startSearchActivity((Activity) mContext, "");
                break;
            case R.id.ibtn_history://记录
                CollectionHistoryActivity.startCollectionHistoryActivity(getActivity(), 0);
                break;
            // Clicks on the ad text are accepted but trigger no action.
            case R.id.ibtn_ad:
                break;
            case R.id.ibtn_wish://愿望清单跳转
                if (!TextUtils.isEmpty(mWish_url)) {
                    toWebviewActivity(mWish_url, "", "0", "fromtype_no_dialog", "");
                }
                break;
            case R.id.ibtn_share://分享
                // Sharing needs a stored token; without one the login screen opens instead.
                String mToken = (String) SpUtils.get("token", "");
                if (TextUtils.isEmpty(mToken)) {
                    Intent intent = new Intent(mContext, QQWXLoginActivity.class);
                    startActivity(intent);
                } else {
                    // The cast assumes the host is MainActivity and fails under any other
                    // activity.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    UMShareUtils.showShareBoard(mainActivity, mainActivity.getRootView(), "", "");
                }
                break;
        }
    }


    /**
     * An empty URL is ignored; otherwise the call forwards with fixed trailing arguments "", ""
     * and "0".
     */
    private void toWebviewActivity(String webviewUrl, String title, String id, String type, String epsodeId) {
        if (!TextUtils.isEmpty(webviewUrl)) {
            SvipPlayerUtils.openUrlAction((Activity) mContext, webviewUrl, title, id, type, epsodeId, "", "", "0");
        }
    }

    /**
     * Delivered on the main thread so the marquee view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handler(MainHomeEntity event) {
        updateMarqueeView(event.mKeyWordList);
    }

    /**
     * 搜索滚动栏
     */
    public void updateMarqueeView(List<String> keyWordList) {
        // The marquee field is null after unbinding, so a late event does nothing.
        if (null != marqueeView) {
            if (keyWordList != null && !keyWordList.isEmpty()) {
                marqueeView.setVisibility(View.VISIBLE);
                List<?> notices = marqueeView.getNotices();
                if (null != notices) {
                    // Restarts scrolling only when some keyword is new; with current [a, b, c],
                    // incoming [a, b] keeps scrolling, while [a, d] restarts with [a, d]. A null
                    // notice list also starts it.
                    if (!notices.containsAll(keyWordList)) {
                        marqueeView.startWithList(keyWordList);
                    }
                } else {
                    marqueeView.startWithList(keyWordList);
                }
            } else {
                marqueeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the link only when an image URL is present and the ad view is bound; the view itself
     * is not changed here.
     */
    public void updateTopAD(MainHomeEntity.RemindBean remindBean) {
        if (null != remindBean && null != ibtn_ad) {
            if (!TextUtils.isEmpty(remindBean.img_url)) {
                mTopLeftUrl = remindBean.url;
            }
        }
    }
}

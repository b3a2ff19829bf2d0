/*
 * Shows a tabbed recommend page whose tabs come from a server menu. initData requests the menu
 * through HttpworkUtils, and the reply reaches handlerHomeEntity as a RecommendMenuEntity on the
 * main thread through EventBus. The first reply whose msg is "0" turns each menu entry into a tab
 * title and a child fragment, then attaches them to the ViewPager and XTabLayout. Until that first
 * success, each time the fragment becomes visible it asks for the menu again. Later successful
 * replies are ignored.
 */
package com.torbevik.www.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.MyFragmentAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.http.main.find.RecommendMenuEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.fragment.find.FindWebFragment;
import com.torbevik.www.ui.fragment.find.MovieRecommendFragment;
import com.torbevik.www.uimvp.view.fragment.GoodFilmFastWatchFragment;
import com.torbevik.www.uimvp.view.fragment.WonderfulFilmFragment;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class RecommendFragment extends BaseEventbusFragment {
    /**
     * Filled by RecommendFragment_ViewBinding after initView's layout is bound. These fields are
     * null after unbind.
     */
    @BindView(R.id.tabLayout)
    XTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;

    private MyFragmentAdapter mFragmentAdapter;
    /**
     * Parallel lists: the title at index i labels the fragment at index i. Only updateData appends
     * to them, and it does so once.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();

    @Override
    @SuppressLint("InflateParams")
    protected View initView() {
        // Inflated with no parent and attachToRoot false, so no parent layout params apply here;
        // the lint suppression covers the null root.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_recommend_tab, null, false);
    }

    /**
     * Stays true until a reply with msg "0" arrives. It gates both the retry in onHiddenChanged
     * and building the tabs.
     */
    private boolean isFirstHttp=true;
    @Override
    protected void initData() {
        HttpworkUtils.postFindNewGetMenu();//推荐页面目录
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This covers a first request that failed or is still in flight: showing the fragment
        // again sends another request, and any extra success is dropped by the check in
        // handlerHomeEntity.
        if (!hidden && isFirstHttp) {
            HttpworkUtils.postFindNewGetMenu();//推荐页面目录
        }
    }

    /**
     * Delivered on the main thread, so updateData can touch the pager and tabs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(RecommendMenuEntity entity) {
        // The waiting dialog is dismissed for every reply, including failures.
        dismissWaitingDialog();
        if (entity != null) {
            String msg =entity.getMsg();
            // "0" is the success code; any other msg is shown to the user as the error text.
            if (!"0".equals(msg)) {
                ToastUtils.showShort(msg);
            } else if (isFirstHttp) {
                isFirstHttp = false;
                updateData(entity);
            }
        }
    }

    private void updateData(RecommendMenuEntity entity) {
        if (entity != null) {
            List<RecommendMenuEntity.Menu> menuList = entity.menuList;
            if (menuList != null && !menuList.isEmpty()) {
                for (RecommendMenuEntity.Menu menu : menuList) {
                    // A null entry is skipped for both lists, which keeps titles and fragments
                    // aligned.
                    if (menu != null) {
                        mTitleList.add(menu.name);
                        int type = menu.type;
                        String key=menu.key;
                        //类型(1：视频；2：精彩影片；3：好片速看；其他：网页)
                        if (type == 1) {
                            mFragmentList.add(MovieRecommendFragment.newInstance(key));
                        }else if(type==2){
                            mFragmentList.add(new WonderfulFilmFragment());
                        }else if(type==3){
                            mFragmentList.add(new GoodFilmFastWatchFragment());
                        }else{
                            mFragmentList.add(FindWebFragment.newInstance(key));
                        }
                    }
                }
                // Created at most once, and it shares the same list instances, so it always sees
                // the entries just appended.
                if (mFragmentAdapter == null) {
                    mFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
                }
                // Keeps up to three pages on each side of the current one alive, so switching
                // between nearby tabs does not recreate their fragments.
                viewpager.setOffscreenPageLimit(3);
                viewpager.setAdapter(mFragmentAdapter);
                // Called after setAdapter so the tab strip is built from the pager's pages.
                tablayout.setupWithViewPager(viewpager);
                viewpager.setCurrentItem(0);
            }
        }
    }
}

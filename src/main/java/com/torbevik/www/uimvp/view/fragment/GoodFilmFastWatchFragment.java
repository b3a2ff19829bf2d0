/*
 * Loads a list of menu entries through the presenter and shows one child page per entry in a
 * ViewPager, with the entry names as tab titles. The order of steps matters: the success callback
 * collects the titles into mTitleDataList before handing the same list to setFragmentInfo, and
 * setViewPager then pairs those titles with the pages it receives. Pull-to-refresh retries the
 * request until a non-empty menu arrives, and after that the gesture is switched off.
 */
package com.torbevik.www.uimvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.androidkun.xtablayout.XTabLayout;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.talsavel.mvp.view.support.BaseFragment;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.MyFragmentAdapter;
import com.torbevik.www.api.model.RecommendTwoLevelMenu;
import com.torbevik.www.uimvp.contract.GoodFilmFastWatchContract;
import com.torbevik.www.uimvp.presenter.GoodFilmFastWatchPresenter;
import com.torbevik.www.util.LoadingDailogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 好片快看
 */
public class GoodFilmFastWatchFragment extends BaseFragment<GoodFilmFastWatchContract.Presenter, GoodFilmFastWatchContract.View> implements GoodFilmFastWatchContract.View {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Unbinder mUnbinder;
    private LoadingDailog loadingDailog;
    /**
     * Refilled on every non-empty successful response and read by setViewPager, so it must be set
     * before setViewPager runs.
     */
    private ArrayList<String> mTitleDataList;//标题

    @Override
    public GoodFilmFastWatchContract.Presenter createPresenter() {
        return new GoodFilmFastWatchPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_film_fast_watch, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The string "2" goes unchanged to the presenter; the refresh listener sends the same
        // value.
        getPresenter().homeVideoTwoLevelMenu("2");
    }

    private void initView() {
        refresh.setOnRefreshListener(() -> getPresenter().homeVideoTwoLevelMenu("2"));
    }

    @Override
    public void onHomeVideoTwoLevelMenuSuccess(RecommendTwoLevelMenu menu) {
        refresh.setRefreshing(false);
        // A null menu or an empty list leaves refreshing enabled so the user can pull again. Once
        // pages exist, refreshing is disabled and a later pull no longer reloads the menu.
        if (menu != null) {
            List<RecommendTwoLevelMenu.MenuListBean> menu_list = menu.getMenu_list();
            if (menu_list != null && menu_list.size() > 0) {
                refresh.setEnabled(false);
                mTitleDataList = new ArrayList<>();
                // Titles keep the menu order, so title i belongs to menu entry i.
                for (RecommendTwoLevelMenu.MenuListBean menuListBean : menu_list) {
                    mTitleDataList.add(menuListBean.getName());
                }
                getPresenter().setFragmentInfo(menu_list);
            }
        }
    }

    @Override
    public void onHomeVideoTwoLevelMenuFail(String msg) {
        refresh.setRefreshing(false);
        BamCustomToast.show(msg);
    }

    @Override
    public void setViewPager(List<Fragment> fragments) {
        // Using the child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        MyFragmentAdapter mAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments, mTitleDataList);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(0);
        // This is called after the adapter is set, so the tab strip is built from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // With a single page the tab strip is hidden.
        if (fragments.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding, so refresh, tabLayout and viewPager are null until the view is
        // created again.
        mUnbinder.unbind();
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is built on first use; after that the existing instance is dismissed and
        // shown again.
        if (loadingDailog == null) {
            loadingDailog = new LoadingDailogUtils(getContext()).createCommonLoadingDailog(getString(R.string.loading));
        } else {
            loadingDailog.dismiss();
        }
        loadingDailog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
            // Set to null so that the next showLoadingDialog creates a new dialog.
            loadingDailog = null;
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public GoodFilmFastWatchContract.View getUiImplement() {
        return this;
    }
}

/*
 * Loads a list of menu entries through the presenter and shows one child page per entry in a
 * ViewPager, with the entry names as tab titles. It inflates the same layout as
 * GoodFilmFastWatchFragment and follows the same flow, but sends "1" instead of "2". The success
 * callback collects titles before handing the menu list to setFragmentInfo, and setViewPager pairs
 * those titles with the supplied pages. Pull-to-refresh works only until a non-empty menu has
 * loaded.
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
import com.torbevik.www.uimvp.contract.WonderfulFilmContract;
import com.torbevik.www.uimvp.presenter.WonderfulFilmPresenter;
import com.torbevik.www.util.LoadingDailogUtils;

import java.util.ArrayList;
import java.util.List;

public class WonderfulFilmFragment extends BaseFragment<WonderfulFilmContract.Presenter, WonderfulFilmContract.View> implements WonderfulFilmContract.View {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Unbinder mUnbinder;
    private LoadingDailog loadingDailog;
    /**
     * Rebuilt on every non-empty success and read by setViewPager, so it must be filled before
     * pages are set.
     */
    private ArrayList<String> mTitleDataList;// 标题

    @Override
    public WonderfulFilmContract.Presenter createPresenter() {
        return new WonderfulFilmPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares its layout with GoodFilmFastWatchFragment, so the refresh, tabLayout and
        // viewPager ids come from that layout.
        View view = inflater.inflate(R.layout.fragment_good_film_fast_watch, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The string "1" is passed unchanged; the refresh listener sends the same value.
        getPresenter().homeVideoTwoLevelMenu("1");
    }

    private void initView() {
        refresh.setOnRefreshListener(() -> getPresenter().homeVideoTwoLevelMenu("1"));
    }

    @Override
    public void onHomeVideoTwoLevelMenuSuccess(RecommendTwoLevelMenu menu) {
        refresh.setRefreshing(false);
        if (menu != null) {
            List<RecommendTwoLevelMenu.MenuListBean> menu_list = menu.getMenu_list();
            if (menu_list != null && menu_list.size() > 0) {
                // Refresh stays enabled after an empty or null result and is disabled once pages
                // are about to be built, so a later pull no longer reloads the menu.
                refresh.setEnabled(false);
                mTitleDataList = new ArrayList<>();
                for (RecommendTwoLevelMenu.MenuListBean menuListBean : menu_list) {
                    mTitleDataList.add(menuListBean.getName());
                }
                // The presenter receives the same list the titles came from, keeping title i
                // paired with entry i.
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
        // The child fragment manager ties the page fragments to this fragment, and mTitleDataList
        // gives the tab labels.
        MyFragmentAdapter mAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments, mTitleDataList);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A single page hides the tab strip.
        if (fragments.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding; the bound views are null until the next onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void showLoadingDialog() {
        // The first call builds the dialog; later calls dismiss the existing one and show it
        // again.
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
            // Set to null so the next show builds a new dialog.
            loadingDailog = null;
        }
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public WonderfulFilmContract.View getUiImplement() {
        return this;
    }
}

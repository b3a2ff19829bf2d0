/*
 * Shows a three-column grid of videos under a header that holds a banner carousel and a "show all"
 * link, all filled from one presenter request. onViewCreated sets up the adapter and
 * pull-to-refresh, then asks the presenter for data. The success callback replaces the grid data
 * and rebuilds the header, while the fail callback stops the spinner and shows a toast. The bound
 * view fields are usable only between onCreateView and onDestroyView. A tap on a grid item or a
 * banner slide opens the detail screen with that video's id.
 */
package com.torbevik.www.uimvp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.example.library.banner.BannerLayout;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.talsavel.mvp.view.support.BaseFragment;
import com.torbevik.www.R;
import com.torbevik.www.api.model.Cinema;
import com.torbevik.www.ui.activity.home.ChipLibraryActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.uimvp.adapter.CinemaAdapter;
import com.torbevik.www.uimvp.adapter.WebBannerAdapter;
import com.torbevik.www.uimvp.contract.CinemaContract;
import com.torbevik.www.uimvp.presenter.CinemaPresenter;
import com.torbevik.www.util.LoadingDailogUtils;

import java.util.ArrayList;
import java.util.List;

public class CinemaFragment extends BaseFragment<CinemaContract.Presenter, CinemaContract.View> implements CinemaContract.View {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets recycler and
     * refresh back to null.
     */
    private Unbinder mUnbinder;
    /**
     * Created lazily by showLoadingDialog and set back to null by hideLoadingDialog, so the next
     * show builds a new dialog.
     */
    private LoadingDailog loadingDailog;
    /**
     * Created once in initView; each successful response replaces its data and its header view.
     */
    private CinemaAdapter mAdapter;

    @Override
    public CinemaContract.Presenter createPresenter() {
        return new CinemaPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cinema, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the request so that mAdapter and the refresh listener exist by the
        // time a callback uses them.
        initView();
        getPresenter().homeVideoCinema();
    }

    private void initView() {
        mAdapter = new CinemaAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is looked up by adapter position; a null result skips navigation.
            Cinema.VideoListBean pos = (Cinema.VideoListBean) adapter.getItem(position);
            if (pos != null) {
                // The cast works because getContext is overridden below to return the hosting
                // activity.
                MovieDetailActivity.startMovieDetailActivity((Activity) getContext(), pos.getVideo_id());
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler.setAdapter(mAdapter);
        // Pulling down repeats the same request; both the success and fail callbacks call
        // setRefreshing(false) to stop the spinner.
        refresh.setOnRefreshListener(() -> getPresenter().homeVideoCinema());
    }

    /**
     * Builds a new header on every successful load: recommendData feeds the banner, and search_key
     * is passed with -1 to the library screen opened by the "show all" view.
     */
    private void initHeaderView(List<Cinema.RecommendBean> recommendData, String search_key) {
        WebBannerAdapter mBannerAdapter = new WebBannerAdapter(getContext(), recommendData);
        mBannerAdapter.setOnBannerItemClickListener(position -> {
            // The banner position indexes the same list the banner adapter was built from.
            Cinema.RecommendBean video_id = recommendData.get(position);
            if (video_id != null) {
                MovieDetailActivity.startMovieDetailActivity((Activity) getContext(), video_id.getVideo_id());
            }
        });
        View headerView = View.inflate(getContext(), R.layout.header_cinema, null);
        headerView.findViewById(R.id.tv_show_all).setOnClickListener(v -> {
            ChipLibraryActivity.startChipLibraryActivity((Activity) getContext(), search_key, -1);
        });
        BannerLayout banner = headerView.findViewById(R.id.banner_layout);
        banner.setAdapter(mBannerAdapter);
        // The existing header container is cleared before the new header is added, so repeated
        // refreshes leave one banner header instead of stacking another on each load.
        if (mAdapter.getHeaderLayout() != null) {
            mAdapter.getHeaderLayout().removeAllViews();
        }
        mAdapter.addHeaderView(headerView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recycler and refresh are null until onCreateView binds a new view.
        mUnbinder.unbind();
    }

    @Override
    public void onHomeVideoCinemaSuccess(Cinema cinema) {
        refresh.setRefreshing(false);
        List<Cinema.RecommendBean> recommend = cinema.getRecommend();
        List<Cinema.VideoListBean> video_list = cinema.getVideo_list();
        String search_key = cinema.getSearch_key();
        // setNewData replaces the list instead of appending, so after a refresh only the latest
        // response is shown.
        mAdapter.setNewData(video_list);
        //初始化头部View
        initHeaderView(recommend, search_key);
    }

    @Override
    public void onHomeVideoCinemaFail(String msg) {
        refresh.setRefreshing(false);
        BamCustomToast.show(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The first call builds the dialog. When one already exists, it is dismissed and the same
        // instance is shown again.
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
            // Clearing the field means the next showLoadingDialog creates a fresh dialog.
            loadingDailog = null;
        }
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which the Activity casts in the click handlers rely on;
        // this is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public CinemaContract.View getUiImplement() {
        return this;
    }
}

package com.torbevik.www.uimvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.tu.loadingdialog.LoadingDailog;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.torbevik.www.R;
import com.torbevik.www.model.WonderfulFilm;
import com.torbevik.www.uimvp.adapter.WonderfulFilmAdapter;
import com.torbevik.www.uimvp.base.MyBaseFragment;
import com.torbevik.www.uimvp.contract.WonderfulFilmListContract;
import com.torbevik.www.uimvp.helper.PagingHelper;
import com.torbevik.www.uimvp.presenter.WonderfulFilmListPresenter;
import com.torbevik.www.uimvp.view.WonderfulFilmDetailActivity;
import com.torbevik.www.util.LoadingDailogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of specials for one sub-menu id, with pull-to-refresh and load-more. A tap opens the
 * special's detail page.
 */
public class WonderfulFilmListFragment extends MyBaseFragment<WonderfulFilmListContract.Presenter, WonderfulFilmListContract.View>
        implements WonderfulFilmListContract.View {
    private static final String ARG_ID = "id";
    RecyclerView recycler;
    SwipeRefreshLayout refresh;

    private String mId;
    private WonderfulFilmAdapter mAdapter;
    private LoadingDailog loadingDailog;

    public static WonderfulFilmListFragment newInstance(String id) {
        WonderfulFilmListFragment fragment = new WonderfulFilmListFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WonderfulFilmListContract.Presenter createPresenter() {
        return new WonderfulFilmListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good_film_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = view.findViewById(R.id.recycler);
        refresh = view.findViewById(R.id.refresh);
        initView();
        getPresenter().videoSpecialList(mId, false);
    }

    private void initView() {
        mAdapter = new WonderfulFilmAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        refresh.setOnRefreshListener(() -> getPresenter().videoSpecialList(mId, false));
        // true asks for the next page, false starts again at page 1.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().videoSpecialList(mId, true), recycler);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WonderfulFilm.SpecialListBean bean = (WonderfulFilm.SpecialListBean) adapter.getItem(position);
            if (bean != null) {
                WonderfulFilmDetailActivity.enterWonderfulFilmDetailActivity(getContext(), bean.getSpecial_id());
            }
        });
    }

    @Override
    public void onVideoSpecialListSuccess(List<WonderfulFilm.SpecialListBean> list, boolean showLoadMore, boolean isRefresh) {
        refresh.setRefreshing(false);
        PagingHelper.setData(getActivity(), mAdapter, list, showLoadMore, isRefresh);
    }

    @Override
    public void onVideoSpecialListFail(String msg) {
        refresh.setRefreshing(false);
        PagingHelper.loadMoreFail(mAdapter);
        BamCustomToast.show(msg);
    }

    @Override
    public void showLoadingDialog() {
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
            loadingDailog = null;
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public WonderfulFilmListContract.View getUiImplement() {
        return this;
    }
}

/*
 * Shows a paged, vertically scrolling list of short videos for one id supplied at creation.
 * onViewCreated sets up the adapter and listeners, then requests the first page. Pull-to-refresh
 * requests the first page again, and reaching the end of the list asks for the next one; the
 * boolean argument tells the presenter which of the two it is. Results and failures go to
 * PagingHelper together with the adapter. A share tap opens sharing when a token is stored and a
 * login screen otherwise, and onMessageEvent reacts only to PausePlayEvent.
 */
package com.torbevik.www.uimvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.android.tu.loadingdialog.LoadingDailog;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.torbevik.www.R;
import com.torbevik.www.eventbus.PausePlayEvent;
import com.torbevik.www.model.ShortVideo;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.uimvp.adapter.ShortVideoAdapter;
import com.torbevik.www.uimvp.base.MyBaseFragment;
import com.torbevik.www.uimvp.contract.GoodFilmListContract;
import com.torbevik.www.uimvp.helper.PagingHelper;
import com.torbevik.www.uimvp.presenter.GoodFilmListPresenter;
import com.torbevik.www.util.LoadingDailogUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.UMShareUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodFilmListFragment extends MyBaseFragment<GoodFilmListContract.Presenter, GoodFilmListContract.View>
        implements GoodFilmListContract.View {
    /**
     * Key shared by newInstance, which writes the argument, and onCreate, which reads it back.
     */
    private static final String ARG_ID = "id";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    private Unbinder mUnbinder;

    private String mId;
    private ShortVideoAdapter mAdapter;
    private LoadingDailog loadingDailog;

    /**
     * The id travels in the fragment arguments rather than a field, so it is still present when
     * the system re-creates the fragment.
     */
    public static GoodFilmListFragment newInstance(String id) {
        GoodFilmListFragment fragment = new GoodFilmListFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public GoodFilmListContract.Presenter createPresenter() {
        return new GoodFilmListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mId stays null and is passed to the presenter as null.
        if (getArguments() != null) {
            mId = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_film_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // false asks for the first page, not the next one.
        getPresenter().videoShortVideo(mId, false);
    }

    private void initView() {
        mAdapter = new ShortVideoAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        refresh.setOnRefreshListener(() -> getPresenter().videoShortVideo(mId, false));
        // The listener is attached to the recycler; true asks the presenter for the next page.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().videoShortVideo(mId, true), recycler);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShortVideo.ShortVideoListBean shortVideoListBean = (ShortVideo.ShortVideoListBean) adapter.getItem(position);
            if (shortVideoListBean != null) {
                // Only the share view is handled; child clicks on any other view are ignored.
                switch (view.getId()) {
                    case R.id.iv_share:
                        // The token is read with an empty default, and TextUtils.isEmpty treats
                        // both empty and null as not logged in.
                        String token = (String) SpUtils.get("token", "");
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(getContext(), QQWXLoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The cast assumes the host is MainActivity, whose root view anchors
                            // the share board.
                            MainActivity activity = (MainActivity) getActivity();
                            UMShareUtils.showShareBoard(activity, activity.getRootView(), "", "");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onVideoShortVideoSuccess(List<ShortVideo.ShortVideoListBean> data, boolean isLoadMore, boolean isRefresh) {
        refresh.setRefreshing(false);
        // The spinner is stopped first, and PagingHelper gets both flags so it can handle a
        // refresh and a load-more differently.
        PagingHelper.setData(getActivity(), mAdapter, data, isLoadMore, isRefresh);
    }

    @Override
    public void onVideoShortVideoFail(String msg) {
        refresh.setRefreshing(false);
        // The failure is reported to PagingHelper as well as stopping the spinner, because the
        // failed call may have come from either the refresh gesture or a load-more.
        PagingHelper.loadMoreFail(mAdapter);
        BamCustomToast.show(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is built on first use; if one exists, it is dismissed and the same instance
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
            loadingDailog = null;
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public GoodFilmListContract.View getUiImplement() {
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recycler, refresh and rlRefresh are null until onCreateView runs again.
        mUnbinder.unbind();
    }

    @Override
    public void onMessageEvent(Object event) {
        // Event types other than PausePlayEvent are ignored.
        if (event instanceof PausePlayEvent) {
            JzvdStd.goOnPlayOnPause();
        }
    }
}

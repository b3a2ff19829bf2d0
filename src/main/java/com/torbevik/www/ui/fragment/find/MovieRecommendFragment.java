/*
 * Shows a paged, vertically scrolling list of items for one find key, with pull-to-refresh,
 * load-more and inline video playback. newInstance stores the key in the arguments, and initData
 * reads it back and builds the adapter and refresh layout. The first time the fragment becomes
 * visible it requests page 1, and the refresh listeners request later pages through postVideoHttp.
 * Responses arrive as FindItemEntity events on the main thread, and handlerHomeEntity accepts only
 * those tagged with this fragment's key before updateData replaces or appends to the list. Videos
 * are released when the fragment is hidden or made invisible, or when a playing item scrolls off
 * screen.
 */
package com.torbevik.www.ui.fragment.find;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.MovieRecommendAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.http.main.find.FindItemEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.util.other.UMShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieRecommendFragment extends BaseEventbusFragment {

    /**
     * These views are set by the binding class and set back to null when it unbinds.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    /**
     * Argument key under which newInstance stores the find key.
     */
    private static final String BUNDLE_KEY_POSITION = "bundle_key_position";

    private MovieRecommendAdapter mAdapter;
    /**
     * The adapter shares this list, so updateData changes it in place and then notifies the
     * adapter.
     */
    private List<FindItemEntity.Content> mList = new ArrayList<>();
    private String mFindKey;
    /**
     * postVideoHttp sets this before each request, and each matching response overwrites it with
     * the page the entity reports.
     */
    private int mPage = 1;
    /**
     * True means the pending response replaces the list and false means it is appended; the
     * refresh listeners set it and handlerHomeEntity reads it when the response arrives.
     */
    private boolean isRefresh = true;
    /**
     * Stays true until a successful response, so each time the fragment becomes visible before
     * then, page 1 is requested again.
     */
    private boolean isFirstHttp = true;


    public static MovieRecommendFragment newInstance(String findKey) {
        MovieRecommendFragment fragment = new MovieRecommendFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_POSITION, findKey);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_movie_recommend, null, false);
    }

    @Override
    protected void initData() {
        super.initData();

        // Defaults to an empty key when the argument is missing, which leaves the response tag as
        // the fixed prefix alone.
        mFindKey = getArguments().getString(BUNDLE_KEY_POSITION, "");
        configView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The key is read again here so that the first request does not depend on initData having
        // already run.
        if (isVisibleToUser && isFirstHttp) {
            mFindKey = getArguments().getString(BUNDLE_KEY_POSITION, "");
            // Requests page 1; the isRefresh field keeps its initial true, so the response
            // replaces the list.
            postVideoHttp(true);
        }

        if (!isVisibleToUser){//不可见时释放视频
            Jzvd.releaseAllVideos();
        }
    }

    private void configView() {
        mAdapter = new MovieRecommendAdapter(mList);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);
        initRefreshLayout();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindItemEntity.Content content = (FindItemEntity.Content) adapter.getItem(position);
                if (content == null) {
                    return;
                }
                // Types 1 and 3 open the detail screen with the find key and find_id, type 2 hands
                // video_id and name to SvipPlayerUtils.openUrlAction, and any other type does
                // nothing.
                if (content.type == 1) {
                    MovieDetailActivity.startMovieDetailActivity((Activity) mContext, content.video_id, mFindKey, content.find_id);
                } else if (content.type == 2) {
                    SvipPlayerUtils.openUrlAction((Activity) mContext, content.video_id
                            , content.name, "", "", "", "", "", "");
                } else if (content.type == 3) {
                    MovieDetailActivity.startMovieDetailActivity((Activity) mContext, content.video_id, mFindKey, content.find_id);
                }
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the current list size before indexing.
                if (mList == null || mList.isEmpty() || mList.size() <= position || mAdapter == null) {
                    return;
                }

                FindItemEntity.Content content = mList.get(position);
                if (content == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.ibtn_share://分享按钮
                        // Assumes the host activity is MainActivity; any other host fails on this
                        // cast.
                        MainActivity activity = (MainActivity) getActivity();
                        UMShareUtils.showShareBoard(activity, activity.getRootView(), mFindKey, content.find_id);// 分享
                        break;
                    case R.id.tv_zan_btn://点赞按钮
                        if (!view.isSelected()) {
                            // Likes only once: the count is raised on the item itself (for example
                            // 41 becomes 42), the request is sent, and the view is marked selected
                            // so later taps skip this branch. The new count is written straight to
                            // the TextView without notifying the adapter.
                            long dianzan = ++content.dianzan;
                            content.isFabulous = true;
                            mList.remove(position);
                            mList.add(position, content);
                            HttpworkUtils.postFindFabulous(content.find_id);
                            view.setSelected(true);
                            ((TextView) view).setText(String.valueOf(dianzan));
                        }
                        break;
                    case R.id.ibtn_details://详情按钮
                        // Same dispatch by type as a tap on the whole item.
                        FindItemEntity.Content bean = (FindItemEntity.Content) adapter.getItem(position);
                        if (bean == null) {
                            return;
                        }
                        if (bean.type == 1) {
                            MovieDetailActivity.startMovieDetailActivity((Activity) mContext, bean.video_id, mFindKey, bean.find_id);
                        } else if (bean.type == 2) {
                            SvipPlayerUtils.openUrlAction((Activity) mContext, bean.video_id
                                    , bean.name, "", "", "", "", "", "");
                        } else if (bean.type == 3) {
                            MovieDetailActivity.startMovieDetailActivity((Activity) mContext, bean.video_id, mFindKey, bean.find_id);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        recyclerview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View referenceView) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View referenceView) {
                // When a detached item view contains the current player and that player is in
                // state 3, every video is released.
                if (JzvdMgr.getCurrentJzvd() != null) {
                    Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                    if (((ViewGroup) referenceView).indexOfChild(jzvd) != -1) {//当前Item退出屏幕时
                        if (jzvd.currentState == 3) {//正在播放
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(FindItemEntity entity) {
        if (entity != null) {
            String httpTag = entity.httpTag;
            // The tag is a fixed prefix plus the find key, so instances with other keys that
            // listen on the same bus ignore this response.
            if (("http_tag_v2_home_find_new_get_content_url" + mFindKey).equals(httpTag)) {
                // The page and the refresh and load-more indicators are updated before the result
                // is checked, so they also settle on failure.
                mPage = entity.page;
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                String msg = entity.getMsg();
                // A message of "0" is success; any other message is shown as a toast and the list
                // stays unchanged.
                if (!msg.equals("0")) { //失败
                    ToastUtils.showShort(msg);
                } else {
                    isFirstHttp = false;
                    updateData(entity, isRefresh);
                }
            }
        }
    }

    private void updateData(FindItemEntity bean, boolean isRefresh) {
        if (bean == null || mList == null || mAdapter == null) {
            return;
        }

        // An empty or missing content list returns before clearing, so a refresh that yields no
        // items keeps the old list on screen.
        mPage = bean.page;

        List<FindItemEntity.Content> contentList = bean.contentList;
        if (contentList == null || contentList.isEmpty()) {
            return;
        }

        if (isRefresh) { //刷新清空数据
            mList.clear();
        }

        mList.addAll(contentList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment also closes any waiting dialog and stops playback.
        if (hidden) {
            dismissWaitingDialog();
            Jzvd.releaseAllVideos();
        }
    }

    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        refreshLayout.setHeaderView(headerView);

        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(true);

        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from page 1 and marks the response as a replacement.
                isRefresh = true;
                postVideoHttp(isRefresh);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page and marks the response to be appended.
                isRefresh = false;
                postVideoHttp(isRefresh);
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                // Cancels by the same tag that handlerHomeEntity matches on.
                HttpworkUtils.cancelHttp("http_tag_v2_home_find_new_get_content_url" + mFindKey);
                isRefresh = true;
            }

            @Override
            public void onLoadmoreCanceled() {
                super.onLoadmoreCanceled();
                HttpworkUtils.cancelHttp("http_tag_v2_home_find_new_get_content_url" + mFindKey);
                if (!isRefresh) {
                    // Undoes the increment made by postVideoHttp: load-more moved page 3 to 4, and
                    // cancelling returns it to 3. isRefresh is then reset to its default.
                    mPage--;
                }
                isRefresh = true;
            }
        });

        // Sets the RecyclerView as the view the refresh layout pulls against.
        refreshLayout.setTargetView(recyclerview);
    }

    private void postVideoHttp(boolean isRefresh) {
        if (!isRefresh) {
            // For example, with mPage at 2 a load-more requests page 3, while a refresh always
            // requests page 1.
            mPage = mPage + 1;
        } else {
            mPage = 1;
        }
        HttpworkUtils.postFindNewGetContent(mFindKey, mPage);
    }


}

/*
 * Shows one tab of a home video list as a grid of mixed items under a banner header, with
 * pull-down refresh. initData reads the tab position from the arguments and builds the
 * per-position tag. It then sets up the list, banner and refresh layout, and hands any JSON cached
 * under that tag to HttpworkUtils.homeVideoIndex. Requests go out through postHttp when the tab
 * becomes visible or is pulled down. HomeEntity events come back on the main thread to
 * handlerHomeEntity, which keeps only those carrying this tab's tag, so several instances can
 * listen on the same bus.
 */
package com.torbevik.www.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.PublicMovieAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.http.main.home.HomeEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.home.ChipLibraryActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.view.MyXBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页视频列表页面fragment
 */

public class PublicFragment extends BaseEventbusFragment {

    /**
     * Argument key for the tab position, written by newInstance and read back in getBundleData.
     */
    private static final String BUNDLE_KEY_POSITION = "bundle_key_position";
    /**
     * Tab position sent with each request; it is 1 when the argument is absent.
     */
    private int mIntPosition;
    /**
     * Per-position tag used as the cache key, the request tag, the cancel key and the filter for
     * incoming events; it stays empty until getBundleData runs, and readCacheJson skips an empty
     * tag.
     */
    private String mPositionHttpTag = "";
    /**
     * Handed to the adapter and changed in place by updateData; the span lookup also indexes into
     * it by adapter position.
     */
    private List<HomeEntity.BaseHomeEntity> mList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pbar)
    ProgressBar pbar;
    private PublicMovieAdapter mAdapter;
    private MyXBanner mXBanner;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Cleared by the first response whose msg is "0"; while it is true, each time the tab becomes
     * visible a request is sent.
     */
    private boolean isFirstHttp = true;//尚未成功请求过数据
    /**
     * Incremented per successful response. When the count is exactly 1, becoming visible sends one
     * more request: visible → request → success (1) → visible again → request → success (2), after
     * which visibility sends nothing.
     */
    private int httpSuccessCount = 0;//http请求成功的次数
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    /**
     * The position is stored in the arguments Bundle rather than a field, so it is kept when the
     * framework recreates the fragment.
     */
    public static PublicFragment newInstance(int position) {
        PublicFragment publicFragment = new PublicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_POSITION, position);
        publicFragment.setArguments(bundle);
        return publicFragment;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_home_public, null, false);
    }

    public int getmIntPosition() {
        return mIntPosition;
    }

    @Override
    protected void initData() {
        // The tag must be built before the cache is read, and the adapter and banner must exist
        // before cached data can be shown in them.
        super.initData();
        getBundleData();
        configView();
        readCacheJson();
    }


    /**
     * 配置列表及banner
     */
    private void configView() {
        //第一个为banner的view,需要从recyclerview的parent组建中查找
        mXBanner = (MyXBanner) LayoutInflater.from(mContext).inflate(R.layout.header_public_banner, (ViewGroup) recyclerview.getParent(), false);
        // Banner models are the RollImg items passed to setData in updateData; null models are
        // left unloaded.
        mXBanner.loadImage((banner, model, view, position) -> {
            //图片加载器
            if (model != null) {
                ShowImageUtils.showBannerImageView(mContext, ((HomeEntity.RollImg) model).img_url, (ImageView) view);
            }
        });

        mXBanner.setOnItemClickListener((banner, model, view, position) -> {
            //item点击事件
            if (model != null) {
                HomeEntity.RollImg rollImg = (HomeEntity.RollImg) model;
                String videoId = rollImg.video_id;
                // Only 1 and 2 are handled; any other type does nothing on click. For type 2 the
                // video_id field is passed on as the link to open.
                int type = rollImg.type;//type: 1 站内视频， 2外链
                switch (type) {
                    case 1:
                        if (!TextUtils.isEmpty(videoId)) {
                            MovieDetailActivity.startMovieDetailActivity(((Activity) mContext), videoId);
                        }
                        break;
                    case 2:
                        SvipPlayerUtils.openUrlAction((Activity) mContext, videoId, rollImg.title, "", "", "", "", "", "");
                        break;
                }
            }
        });
        // 12 columns so both 3 and 4 divide a row. Ad, divider and "more" items take 12 spans
        // (full width), main items take 4 (three per row), type items take 3 (four per row). Any
        // other or null item takes 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 12);
        recyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new PublicMovieAdapter(getContext(), mList);
        mAdapter.setSpanSizeLookup((gridLayoutManager1, position) -> {
            int spanSize = 1;
            if (mList != null && mList.size() > 0) {
                HomeEntity.BaseHomeEntity baseHomeEntity = mList.get(position);
                if (baseHomeEntity != null) {
                    int itemType = baseHomeEntity.itemType;
                    switch (itemType) {
                        case HomeEntity.BaseHomeEntity.ITEM_TYPE_AD:
                        case HomeEntity.BaseHomeEntity.ITEM_TYPE_DIVIDE:
                        case HomeEntity.BaseHomeEntity.ITEM_TYPE_MORE:
                            spanSize = 12;
                            break;
                        case HomeEntity.BaseHomeEntity.ITEM_TYPE_MAIN:
                            spanSize = 4;
                            break;
                        case HomeEntity.BaseHomeEntity.ITEM_TYPE_TYPE:
                            spanSize = 3;
                            break;
                    }
                }
            }
            return spanSize;
        });
        recyclerview.setAdapter(mAdapter);
        // Dispatches on the runtime class of the clicked item; classes not listed here do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object o = adapter.getItem(position);
            if (o != null) {
                if (o instanceof HomeEntity.MoreItem) {
                    //视频更多条目点击事件
                    HomeEntity.MoreItem moreItem = (HomeEntity.MoreItem) o;
                    // -1 is passed as the type id because a "more" item carries only a search key.
                    ChipLibraryActivity.startChipLibraryActivity(((Activity) mContext), moreItem.search_key, -1);
                } else if (o instanceof HomeEntity.DivideAD) {
                    //广告条目
                    HomeEntity.DivideAD divideAD = (HomeEntity.DivideAD) o;
                    SvipPlayerUtils.openUrlAction((Activity) mContext, divideAD.right_ad_url, divideAD.right_ad_title, "", "", "", "", "", "");
                } else if (o instanceof HomeEntity.Video) {
                    //视频条目
                    HomeEntity.Video video = (HomeEntity.Video) o;
                    MovieDetailActivity.startMovieDetailActivity(((Activity) mContext), video.video_id);
                } else if (o instanceof HomeEntity.GDT_AD) {
                    HomeEntity.GDT_AD gdt_ad = (HomeEntity.GDT_AD) o;
                    // Clicks on this ad item are only logged.
                    LogUtils.i(gdt_ad);
                } else if (o instanceof HomeEntity.Type) {
                    HomeEntity.Type typeItem = (HomeEntity.Type) o;
                    ChipLibraryActivity.startChipLibraryActivity(((Activity) mContext), typeItem.search_key, typeItem.type_id);
                }
            }
        });
        // The banner is added as a header once the adapter is attached to the list.
        mAdapter.addHeaderView(mXBanner);
        // The refresh layout's target is the list, so it is configured after the list is set up.
        initRefreshLayout();
    }

    private void getBundleData() {
        // For example, position 3 gives the tag "http_tag_v2_home_video_index_url3", so each tab
        // caches and filters its own data.
        mIntPosition = getArguments().getInt(BUNDLE_KEY_POSITION, 1);
        mPositionHttpTag = "http_tag_v2_home_video_index_url" + String.valueOf(mIntPosition);
    }


    /**
     * 加载本地数据
     */
    private void readCacheJson() {
        if (!TextUtils.isEmpty(mPositionHttpTag)) {
            String homeVideoIndex = (String) SpUtils.get(mPositionHttpTag, "");
            // With no cached JSON, nothing is shown until the first request returns.
            if (!TextUtils.isEmpty(homeVideoIndex)) {
                HttpworkUtils.homeVideoIndex(mPositionHttpTag, homeVideoIndex, true);
            }
        }
    }

    // ----------------------------------处理vpager刷新问题---------------------------------------------------------//........


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks can run in one call, but they never both pass: once a success makes the
        // count 1, isFirstHttp is already false.
        if (isVisibleToUser && isFirstHttp) {
            //尚未成功请求过时请求数据
            postHttp();
        }
        if (isVisibleToUser && httpSuccessCount == 1) {
            //第一次成功后再请求一次
            postHttp();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    // ----------------------------------处理vpager刷新问题---------------------------------------------------------//........


    /**
     * 接收数据处理
     *
     * @param homeVideoIndex 数据来源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(HomeEntity homeVideoIndex) {
        if (homeVideoIndex != null) {
            // Events for other tabs, which carry different tags, are ignored.
            if (homeVideoIndex.httpTag.equals(mPositionHttpTag)) {
                //关闭下拉刷新
                if (refreshLayout != null) {
                    // The spinner is closed for any matching response, success or failure, before
                    // msg is checked.
                    refreshLayout.finishRefreshing();
                }
                String msg = homeVideoIndex.getMsg();
                // "0" means success. Any other msg is shown as a toast, and the list is left
                // unchanged.
                if (msg.equals("0")) {
                    isFirstHttp = false;
                    httpSuccessCount++;
                    updateData(homeVideoIndex);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }
    }

    /**
     * 更新adapter数据
     *
     * @param homeVideoIndex 数据来源
     */
    private void updateData(HomeEntity homeVideoIndex) {
        if (homeVideoIndex != null) {
            if (mList != null && mAdapter != null) {
                //首页adapter数据处理
                List<HomeEntity.BaseHomeEntity> baseHomeEntityList = homeVideoIndex.baseHomeEntityList;
                if (baseHomeEntityList != null && baseHomeEntityList.size() > 0) {
                    // The list is replaced only when the incoming items differ from the current
                    // list in content or order, judged by their equals. This skips a redundant redraw when the same
                    // data arrives twice. An empty or null result keeps the current list.
                    if (!mList.equals(baseHomeEntityList)) {
                        mList.clear();
                        mList.addAll(baseHomeEntityList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                //banner数据处理
                List<HomeEntity.RollImg> rollImgList = homeVideoIndex.rollImgList;
                // Holds one title per banner image, in the same order as rollImgList.
                List<String> bannerTitleList = new ArrayList<>();//banner底部title
                // A null or empty image list leaves the current banner as it is.
                if (mXBanner != null && rollImgList != null && rollImgList.size() > 0) {
                    for (HomeEntity.RollImg rollImg : rollImgList) {
                        bannerTitleList.add(rollImg.title);
                    }
                    mXBanner.setData(R.layout.xbanner_item_image, rollImgList, bannerTitleList);
                }
            }
        }
    }

    /**
     * 刷新配置
     */
    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        refreshLayout.setHeaderView(headerView);
        // Only pull-down refresh is used; load-more and overscroll are turned off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(true);
        LoadingView loadingView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new MyReflushListenr());
        refreshLayout.setTargetView(recyclerview);
    }

    /**
     * 下拉刷新回调接口
     */
    class MyReflushListenr extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull-down sends the same request as a visibility change, and handlerHomeEntity
            // closes the spinner when the matching response arrives.
            postHttp();
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
            //取消http任务
            HttpworkUtils.cancelHttp(mPositionHttpTag);
        }
    }

    /**
     * 代理请求
     */
    private void postHttp() {
        // Sends the position and the tag that handlerHomeEntity and cancelHttp match on.
        HttpworkUtils.postHomeVideoIndex(mIntPosition, mPositionHttpTag);
    }

}

package com.torbevik.www.ui.fragment.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.PublicMovieAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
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
 * VIP页面 (the tab-0 page): the home video index of column 0, a banner over a list of sections,
 * videos, "more" rows and type chips. Cached reply first, then the live one; pull down refreshes,
 * the empty view retries, and the button brings the list back to the top.
 */
public class VipFragment extends BaseEventbusFragment {

    private static final int POSITION_VIP = 0;
    private static final String HTTP_TAG = "http_tag_v2_home_video_index_url" + POSITION_VIP;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ibtn_back_top)
    ImageButton mIbtnBackTop;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.pbar)
    ProgressBar pbar;
    @BindView(R.id.tv_empty_btn)
    TextView tvEmptyBtn;
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    private List<HomeEntity.BaseHomeEntity> mList = new ArrayList<>();
    private PublicMovieAdapter mAdapter;
    private MyXBanner mXBanner;

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_vip, null, false);
    }

    @Override
    protected void initData() {
        super.initData();
        configView();
        initRefreshLayout();
        readCacheJson();
        postHttp();
    }

    private void configView() {
        mXBanner = (MyXBanner) LayoutInflater.from(mContext).inflate(R.layout.header_public_banner, (ViewGroup) mRecyclerView.getParent(), false);
        mXBanner.loadImage((banner, model, view, position) -> {
            if (model != null) {
                ShowImageUtils.showBannerImageView(mContext, ((HomeEntity.RollImg) model).img_url, (ImageView) view);
            }
        });
        mXBanner.setOnItemClickListener((banner, model, view, position) -> {
            if (model != null) {
                HomeEntity.RollImg rollImg = (HomeEntity.RollImg) model;
                if (rollImg.type == 1) {//站内视频
                    if (!TextUtils.isEmpty(rollImg.video_id)) {
                        MovieDetailActivity.startMovieDetailActivity((Activity) mContext, rollImg.video_id);
                    }
                } else if (rollImg.type == 2) {//外链
                    SvipPlayerUtils.openUrlAction((Activity) mContext, rollImg.video_id, rollImg.title, "", "", "", "", "", "");
                }
            }
        });

        // 12 spans: videos 3 a row, type chips 4 a row, the other rows full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 12);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new PublicMovieAdapter(getContext(), mList);
        mAdapter.setSpanSizeLookup((layoutManager, position) -> {
            if (position < 0 || position >= mList.size() || mList.get(position) == null) {
                return 12;
            }
            switch (mList.get(position).itemType) {
                case HomeEntity.BaseHomeEntity.ITEM_TYPE_MAIN:
                    return 4;
                case HomeEntity.BaseHomeEntity.ITEM_TYPE_TYPE:
                    return 3;
                default:
                    return 12;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object o = adapter.getItem(position);
            if (o instanceof HomeEntity.MoreItem) {
                HomeEntity.MoreItem moreItem = (HomeEntity.MoreItem) o;
                ChipLibraryActivity.startChipLibraryActivity((Activity) mContext, moreItem.search_key, -1);
            } else if (o instanceof HomeEntity.DivideAD) {
                HomeEntity.DivideAD divideAD = (HomeEntity.DivideAD) o;
                SvipPlayerUtils.openUrlAction((Activity) mContext, divideAD.right_ad_url, divideAD.right_ad_title, "", "", "", "", "", "");
            } else if (o instanceof HomeEntity.Video) {
                MovieDetailActivity.startMovieDetailActivity((Activity) mContext, ((HomeEntity.Video) o).video_id);
            } else if (o instanceof HomeEntity.Type) {
                HomeEntity.Type typeItem = (HomeEntity.Type) o;
                ChipLibraryActivity.startChipLibraryActivity((Activity) mContext, typeItem.search_key, typeItem.type_id);
            }
        });
        mAdapter.addHeaderView(mXBanner);

        // 回到顶部: shown once the list is scrolled down by more than one screen.
        mIbtnBackTop.setVisibility(View.GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean far = recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight();
                mIbtnBackTop.setVisibility(far ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                HttpworkUtils.postHomeVideoIndex(POSITION_VIP, HTTP_TAG);
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                HttpworkUtils.cancelHttp(HTTP_TAG);
            }
        });
        mRefreshLayout.setTargetView(mRecyclerView);
    }

    /**
     * 加载本地数据
     */
    private void readCacheJson() {
        String json = (String) SpUtils.get(HTTP_TAG, "");
        if (!TextUtils.isEmpty(json)) {
            HttpworkUtils.homeVideoIndex(HTTP_TAG, json, true);
        }
    }

    private void postHttp() {
        rlEmpty.setVisibility(View.GONE);
        if (mList.isEmpty()) {
            pbar.setVisibility(View.VISIBLE);
        }
        HttpworkUtils.postHomeVideoIndex(POSITION_VIP, HTTP_TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(HomeEntity homeEntity) {
        if (homeEntity == null || !HTTP_TAG.equals(homeEntity.httpTag) || mRecyclerView == null) {
            return;
        }
        mRefreshLayout.finishRefreshing();
        pbar.setVisibility(View.GONE);
        String msg = homeEntity.getMsg();
        if ("0".equals(msg)) {
            updateData(homeEntity);
        } else {
            ToastUtils.showShort(msg);
        }
        showEmptyIfNoData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerNetworkException(NetworkExceptionEvent event) {
        if (event == null || event.eventname == null || !event.eventname.startsWith(HTTP_TAG) || mRecyclerView == null) {
            return;
        }
        mRefreshLayout.finishRefreshing();
        pbar.setVisibility(View.GONE);
        showEmptyIfNoData();
    }

    private void updateData(HomeEntity homeEntity) {
        List<HomeEntity.BaseHomeEntity> list = homeEntity.baseHomeEntityList;
        if (list != null && !list.isEmpty() && !mList.equals(list)) {
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        List<HomeEntity.RollImg> rollImgList = homeEntity.rollImgList;
        if (rollImgList != null && !rollImgList.isEmpty()) {
            List<String> titles = new ArrayList<>();
            for (HomeEntity.RollImg rollImg : rollImgList) {
                titles.add(rollImg.title);
            }
            mXBanner.setData(R.layout.xbanner_item_image, rollImgList, titles);
        }
    }

    private void showEmptyIfNoData() {
        rlEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ibtn_back_top, R.id.tv_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back_top://回到顶部
                mRecyclerView.scrollToPosition(0);
                mIbtnBackTop.setVisibility(View.GONE);
                break;
            case R.id.tv_empty_btn://重新加载
                postHttp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mXBanner != null) mXBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mXBanner != null) mXBanner.stopAutoPlay();
    }
}

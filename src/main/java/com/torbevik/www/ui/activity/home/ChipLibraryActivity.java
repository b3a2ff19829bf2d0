/*
 * Shows a grid of videos filtered by one search key. On start it requests the filter conditions
 * and the first page of videos, and both replies arrive as EventBus events on the main thread. The
 * condition reply fills up to five horizontal chip rows in a header view. Tapping a chip, or the
 * chip matching the preselected type, stores its key and value in mHashMap and reloads page 1.
 * Each video reply either replaces or extends mList depending on isRefresh, which pull-to-refresh
 * and load-more also set, while mPage tracks the requested page and steps back when a load-more
 * fails or is canceled.
 */
package com.torbevik.www.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.home.ChipLibraryItemAdapter;
import com.torbevik.www.adapter.home.ChipLibraryTopAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.http.main.home.chip.ChipLibraryEntity;
import com.torbevik.www.entity.http.main.home.chip.ChipLibraryTopEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 筛选类别-列表
 */
public class ChipLibraryActivity extends BaseEventbusActivity {

    /**
     * Intent extra keys shared by startChipLibraryActivity, which writes them, and configView,
     * which reads them.
     */
    private static final String BUNDLE_KEY_SEARCH_KEY = "bundle_key_search_key";
    private static final String BUNDLE_KEY_TYPE_ID = "bundle_key_type_id";

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.tv_toptitle)
    TextView tv_toptitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backs the grid adapter. Head and ad items span a full row and videos span one third.
     */
    List<ChipLibraryEntity.BaseChipLibraryEntity> mList = new ArrayList<>();
    private ChipLibraryItemAdapter mAdapter;
    private View mHeadView;

    private List<RecyclerView> mRecyclerViewList = new ArrayList<>();
    private List<ChipLibraryTopAdapter> mAdapterList = new ArrayList<>();

    /**
     * Maps each filter key to its selected value and is sent with every list request; each chip
     * row writes one key.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    private String mSearch_key;

    /**
     * A value of -1, the default read in configView, means no chip is clicked automatically.
     */
    private int mTypeId;// 默认直接跳转到相应标签的

    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    /**
     * An empty or null search key only shows a toast, so this method opens the screen only with a
     * non-empty key.
     */
    public static void startChipLibraryActivity(Activity activity, String search_key, int typeId) {

        if (TextUtils.isEmpty(search_key)) {
            ToastUtils.showShort("没有查询条件");
        } else {
            Intent intent = new Intent(activity, ChipLibraryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_KEY_SEARCH_KEY, search_key);
            bundle.putInt(BUNDLE_KEY_TYPE_ID, typeId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int setLayoutId() {

        return R.layout.activity_home_chip_library;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        configView();
    }

    private void configView() {

        // getExtras() is assumed non-null, which holds when the screen is opened through
        // startChipLibraryActivity.
        mSearch_key = getIntent().getExtras().getString(BUNDLE_KEY_SEARCH_KEY);
        mTypeId = getIntent().getExtras().getInt(BUNDLE_KEY_TYPE_ID, -1);

        // The grid's parent is passed only to supply layout params; the view stays unattached
        // until it is added as the adapter header below.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.recyitem_home_chip_library_head, (ViewGroup) recyclerview.getParent(), false);
        // Sends the conditions request; its reply reaches handlerHomeEntity(ChipLibraryTopEntity).
        HttpworkUtils.postHomeVideoGetCondition(mSearch_key);
        // The first reply handler to run dismisses the waiting dialog. The list request that
        // follows runs with isRefresh still true, so it asks for page 1.
        showWaitingDialog();
        //首次进来,刷新列表内容
        postVideoHttp(isRefresh);
        mAdapter = new ChipLibraryItemAdapter(mList, this);

        /**
         * 设置跨度 设置SpanSizeLookup，根据位置返回每个Item跨度的数量
         */
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Ad and head items return 3, a full row of the 3-column grid, and videos return
                // 1. For example, a head followed by six videos lays out as one full-width row and
                // two rows of three.
                if (mList != null && mList.size() > 0) {
                    ChipLibraryEntity.BaseChipLibraryEntity baseChipLibraryEntity = mList.get(position);
                    if (baseChipLibraryEntity != null) {
                        int itemType = baseChipLibraryEntity.itemType;
                        if (itemType == ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_AD || itemType == ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_HEAD) {
                            return 3;
                        } else {
                            return 1;
                        }

                    }
                }
                return 1;
            }
        });
        // The three columns match the span of 3 returned for full-width items.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only ChipVideo items open the detail screen; other item types do nothing on
                // click.
                Object object = baseQuickAdapter.getItem(position);
                if (object != null) {
                    if (object instanceof ChipLibraryEntity.ChipVideo) {
                        ChipLibraryEntity.ChipVideo chipVideo = (ChipLibraryEntity.ChipVideo) object;
                        MovieDetailActivity.startMovieDetailActivity((Activity) mContext,chipVideo.video_id);
                    }
                }
            }
        });
        // The header stays empty until the condition reply fills its chip rows.
        mAdapter.addHeaderView(mHeadView);


        initRefreshLayout();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(ChipLibraryTopEntity homePageEntity) {
        dismissWaitingDialog();


        if (homePageEntity != null) {
            String msg = homePageEntity.getMsg();
            String code = msg;
            // Here msg is read as a status code: "0" means success, and any other value is shown
            // to the user as a toast.
            if (!"0".equals(code)) {
                ToastUtils.showShort(code);
            } else {
                updateData(homePageEntity);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(ChipLibraryEntity listEntity) {
        //请求后请求结束
        if (refreshLayout != null) {
            // Both finish calls are made because the reply does not say whether a refresh or a
            // load-more started the request.
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
        dismissWaitingDialog();
        if (listEntity != null) {
            String msg = listEntity.getMsg();
            // The data is read only when the reply's msg is "0".
            if (msg.equals("0")) {
                //外层msg为零才读取数据,否则跳过
                //清空数据并刷新
                updateVideoData(listEntity, isRefresh);
            } else {
                // A failed load-more steps the counter back. For example, a failed request for
                // page 3 leaves mPage at 2, so the next load-more asks for page 3 again.
                if (!isRefresh) {
                    mPage--;
                }
                ToastUtils.showShort(msg);
            }
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {

        // The pull-to-refresh header uses the gray color bound through mRefulushTextColor.
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(true);


        LoadingView loadmoreView = new LoadingView(mContext);
        refreshLayout.setBottomView(loadmoreView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // isRefresh is set before posting so the reply handler knows to clear the list
                // first.
                isRefresh = true;
                postVideoHttp(isRefresh);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                postVideoHttp(isRefresh);
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                // The pending list request is canceled by its tag; notifyStatus cancels the same
                // tag before each reload triggered by a chip.
                HttpworkUtils.cancelHttp("http_tag_v2_home_video_video_list_url");
                isRefresh = true;

            }

            @Override
            public void onLoadmoreCanceled() {
                super.onLoadmoreCanceled();
                HttpworkUtils.cancelHttp("http_tag_v2_home_video_video_list_url");
                // A canceled load-more undoes its page increment, for example from 3 back to 2.
                // isRefresh then returns to true.
                if (!isRefresh) {
                    mPage--;
                }
                isRefresh = true;

            }
        });
        refreshLayout.setTargetView(recyclerview);
    }


    /**
     * mPage holds the page last requested, or after a reply the page the server reports. isRefresh
     * decides whether the next reply replaces or extends mList.
     */
    private int mPage = 1;
    private boolean isRefresh = true;

    private void updateVideoData(ChipLibraryEntity listEntity, boolean isRefresh) {
        if (!(listEntity == null || mList == null || mAdapter == null)) {
            // The page number from the reply overrides the local counter, so load-more continues
            // from the server's page.
            mPage = listEntity.page;
            List<ChipLibraryEntity.BaseChipLibraryEntity> list = listEntity.list;
            if (list != null) {
                // A refresh replaces the list and a load-more appends to it. For example, 20 items
                // plus a page of 20 gives 40.
                if (isRefresh) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    private void updateData(ChipLibraryTopEntity homePageEntity) {
        if (homePageEntity != null) {
            //title
            String title = homePageEntity.getTitle();
            if (!TextUtils.isEmpty(title) && tv_toptitle != null) {
                tv_toptitle.setText(title);
            }
            List<List<ChipLibraryTopEntity.ConditionBean>> condition = homePageEntity.getCondition();
            if (condition != null && !condition.isEmpty()) {
                //添加顶部分类条目
                initHeadView(condition);
            }

        }
    }

    /**
     *添加顶部分类条目
     */
    private void initHeadView(List<List<ChipLibraryTopEntity.ConditionBean>> condition) {
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(this).inflate(R.layout.recyitem_home_chip_library_head, (ViewGroup) recyclerview.getParent(), false);
        }

        // The header layout has five chip rows, so groups beyond the fifth are not shown.
        int recyclerViewId[] = {R.id.recyclerview1, R.id.recyclerview2, R.id.recyclerview3, R.id.recyclerview4, R.id.recyclerview5,};

        int totalSize = recyclerViewId.length;
        int currentSize = condition.size();

        // totalSize becomes the smaller of 5 and condition.size(). For example, 3 groups fill rows
        // 1 to 3, and 7 groups fill all five.
        if (totalSize - currentSize >= 0) {
            totalSize = currentSize;
        }
        for (int i = 0; i < totalSize; i++) {
            List<ChipLibraryTopEntity.ConditionBean> rv_List = condition.get(i);
            // A null or empty group is skipped, and its row is not made visible here.
            if (rv_List != null && !rv_List.isEmpty()) {
                RecyclerView recyclerView = mHeadView.findViewById(recyclerViewId[i]);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // The adapter and notifyStatus get a copy of the group's list, but the
                // ConditionBean objects inside it are the same ones held in the reply.
                List<ChipLibraryTopEntity.ConditionBean> conditionBeanList = new ArrayList<>();
                conditionBeanList.clear();
                conditionBeanList.addAll(rv_List);

                // Only the first chip's selector flag seeds mHashMap, under that group's key name.
                ChipLibraryTopEntity.ConditionBean conditionBean = conditionBeanList.get(0);
                if (conditionBean != null) {
                    if (conditionBean.isSelector()) {
                        mHashMap.put(conditionBean.getKey_name(), conditionBean.getValue());
                    }
                }
                //条目 标记/位置
                ChipLibraryTopAdapter adapter = new ChipLibraryTopAdapter(conditionBeanList);
                adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> notifyStatus(adapter, conditionBeanList, position));

                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);

                mRecyclerViewList.add(recyclerView);
                mAdapterList.add(adapter);

                //模拟点击某个标签
                if (mTypeId != -1) {
                    //1.是分类key值type,并且value值和mTypId一致,模拟点击
                    String keyName = conditionBean.getKey_name();
                    // In the type group, each chip whose value matches mTypeId as text is clicked
                    // in code. That selects it and reloads page 1 with the new filter.
                    if ("type".equals(keyName)) {
                        for (int j = 0; j < rv_List.size(); j++) {
                            ChipLibraryTopEntity.ConditionBean conditionBean1 = rv_List.get(j);
                            if (String.valueOf(mTypeId).equals(conditionBean1.getValue())) {
                                LogUtils.i("模拟点击了" + conditionBean1.getName());
                                notifyStatus(adapter, conditionBeanList, j);
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     *条目 标记/位置
     */
    private void notifyStatus(ChipLibraryTopAdapter adapter, List<ChipLibraryTopEntity.ConditionBean> conditionBeanList, int position) {
        if (conditionBeanList != null && adapter != null) {
            int sizeTotal = conditionBeanList.size();
            // A position outside the list changes nothing. Otherwise only the chip at that
            // position is selected and all other chips in the group are cleared.
            if (sizeTotal > 0 && sizeTotal > position) {
                for (int j = 0; j < conditionBeanList.size(); j++) {
                    ChipLibraryTopEntity.ConditionBean conditionBean = conditionBeanList.get(j);
                    boolean isSelector = false;
                    if (j == position) {
                        isSelector = true;
                        conditionBean.setSelector(isSelector);

                        //HTTP请求
                        String keyName = conditionBean.getKey_name();
                        String value = conditionBean.getValue();
                        // The new value replaces the previous one for this group's key, so each
                        // group contributes one filter.
                        mHashMap.put(keyName, value);
                        showWaitingDialog();
                        //刷新列表内容
                        isRefresh = true;
                        // Any list request still running is canceled before the new page-1 request
                        // is sent.
                        HttpworkUtils.cancelHttp("http_tag_v2_home_video_video_list_url");
                        postVideoHttp(isRefresh);

                    } else {
                        conditionBean.setSelector(isSelector);
                    }
                }
                // Redraws only this group's row.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The back area closes the screen.
     */
    @OnClick(R.id.rl_topback)
    public void onViewClicked() {
        finish();
    }

    /**
     * The parameter shadows the field. A refresh resets to page 1 and a load-more asks for the
     * next page, for example from 2 to 3.
     */
    private void postVideoHttp(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        HttpworkUtils.postHomeVideoVideoList(mSearch_key, mPage, mHashMap);
    }

}

/*
 * Shows downloads that are still in progress from the RxDownload record store, plus a banner of
 * items others are downloading, fed by a server request. loadDownloadData reads all records, wraps
 * each in a DownloadItem and posts the list to the handler. handlerMsg then moves completed
 * records into the shared DownloadActivity.sArrayMap, shows the rest, and toggles the empty text
 * and the start-all and pause-all buttons. A reload runs on resume, when the page becomes visible,
 * and on the "tag_send_download_start_everybody" event. The banner response arrives through
 * EventBus in handlerList, which fills the banner adapter and keeps the last item in mItem for the
 * banner click.
 */
package com.torbevik.www.ui.fragment.my.download;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.download.DownloadManageAdapter;
import com.torbevik.www.adapter.my.download.EverybodyDownloadListAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.download.DownloadItem;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.ObjectEvent;
import com.torbevik.www.entity.http.DownloadEverybodyEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.download.AlreadyDownloadedActivity;
import com.torbevik.www.ui.activity.my.download.DownloadActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadFlag;

public class DownloadManageFragment extends BaseEventbusFragment {

    /**
     * Message code for the record list that loadDownloadData posts to the handler.
     */
    private final static int WHAT_DOWNLOAD_MANAGE = 4321;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.recyclerview_everybody)
    RecyclerView mRecyclerview2;
    @BindView(R.id.rl_everyboedy_is_down)
    RelativeLayout mRlEveryboedyIsDown;
    @BindView(R.id.tv_download_count)
    TextView mTvDownloadCount;
    @BindView(R.id.rl_more_btn)
    RelativeLayout mRlMoreBtn;
    @BindView(R.id.tv_all_start_btn)
    TextView mTvAllStartBtn;
    @BindView(R.id.tv_all_pause_btn)
    TextView mTvAllPauseBtn;
    private RxDownload mRxDownload;
    private DownloadManageAdapter mAdapter;
    private EverybodyDownloadListAdapter mEverybodyAdapter;
    private String mToken;
    private String mUid;
    private boolean isResume = true;

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        if (msg != null) {
            switch (msg.what) {
                case WHAT_DOWNLOAD_MANAGE:
                    if (isResume) {
                        // msg.obj is the list posted by loadDownloadData. Records whose getFlag() is
                        // COMPLETED go into sArrayMap keyed by getUrl(), and the remaining non-null records
                        // are shown. Items with a null record appear in neither, yet count toward
                        // sum. Example: 5 items, 2 COMPLETED and 1 null record, give downloadSum 2
                        // and "查看更多(3项)".
                        List<DownloadItem> downloadItems = (List<DownloadItem>) msg.obj;
                        if (downloadItems == null) {
                            // A null list leaves the view and the adapter untouched.
                            return;
                        }
                        List<DownloadItem> list = new ArrayList<>();
                        for (DownloadItem item : downloadItems) {
                            DownloadRecord downloadRecord = item.record;
                            if (downloadRecord != null) {
                                if (downloadRecord != null) {
                                    if (downloadRecord.getFlag() == DownloadFlag.COMPLETED) {
                                        DownloadActivity.sArrayMap.put(downloadRecord.getUrl(), true);
                                    } else {
                                        list.add(item);

                                    }
                                }
                            }
                        }
                        //所有下载记录总数
                        int sum = downloadItems.size();
                        //正在下载的项目总数
                        int downloadSum = list.size();
                        //已经下载完成项目总数
                        int isDownloadOkSum = sum - downloadSum;
                        // Every view is null-checked because onDestroy sets mRecyclerview to null,
                        // and the message may arrive after that.
                        if (mTvDownloadCount != null) {
                            String str = "查看更多(" + isDownloadOkSum + "项)";
                            mTvDownloadCount.setText(str);
                        }
                        // When no download is in progress, the list and both bulk buttons are
                        // hidden and the empty text is shown instead.
                        if (downloadSum > 0) {
                            if (mRecyclerview != null && mTvEmpty != null && mTvAllStartBtn != null && mTvAllPauseBtn != null) {
                                mRecyclerview.setVisibility(View.VISIBLE);
                                mTvEmpty.setVisibility(View.GONE);
                                mTvAllStartBtn.setVisibility(View.VISIBLE);
                                mTvAllPauseBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mRecyclerview != null && mTvEmpty != null && mTvAllStartBtn != null && mTvAllPauseBtn != null) {
                                mRecyclerview.setVisibility(View.GONE);
                                mTvEmpty.setVisibility(View.VISIBLE);
                                mTvAllStartBtn.setVisibility(View.GONE);
                                mTvAllPauseBtn.setVisibility(View.GONE);
                            }
                        }
                        if (mAdapter != null) {
                            // The adapter's contents are replaced wholesale by the in-progress
                            // items on each reload.
                            mAdapter.clearData();
                            mAdapter.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_downmanage, null, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The uid and token fill the placeholders in the banner's download URLs.
        mToken = (String) SpUtils.get("token", "");
        mUid = (String) SpUtils.get("uid", "");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The same decoration instance is added to both lists.
        MyDecoration myDecoration = new MyDecoration(mContext, 1);
        // loadDownloadData returns early until this is set. A visibility call before initData
        // therefore only clears sArrayMap.
        mRxDownload = RxDownload.getInstance(mContext);
        mAdapter = new DownloadManageAdapter();
        mEverybodyAdapter = new EverybodyDownloadListAdapter();
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(myDecoration);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview2.addItemDecoration(myDecoration);
        mRecyclerview2.setAdapter(mEverybodyAdapter);
        // Banner request. The reply arrives in handlerList(DownloadEverybodyEntity).
        HttpworkUtils.postEverybodyDownload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Re-reads the download records each time this page becomes visible.
            loadDownloadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also re-reads them on resume, so progress made while the screen was away shows up.
        loadDownloadData();
    }

    @OnClick({R.id.rl_everyboedy_is_down, R.id.rl_more_btn, R.id.tv_all_start_btn, R.id.tv_all_pause_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_everyboedy_is_down:
                // mItem is the last item of the latest banner response. Only restype "3" with a
                // non-empty url posts the event, which carries the item's name and url.
                if (mItem != null) {
                    String url = mItem.url;
                    String restype = mItem.restype;
                    if (restype != null && restype.equals("3") && !TextUtils.isEmpty(url)) {
                        EventBus.getDefault().post(new ObjectEvent("download_everybody_btn_click", mItem.name, url));
                    }
                }
                break;
            case R.id.rl_more_btn:
                // Opens the screen listing completed downloads.
                AlreadyDownloadedActivity.startActivity(mContext);
                break;
            case R.id.tv_all_start_btn:
                if (mAdapter != null) {
                    List<DownloadItem> data = mAdapter.getData();
                    // Every shown item has a non-null record, because handlerMsg adds only those.
                    // The success callback is empty, so results are discarded; errors are logged.
                    for (DownloadItem item : data) {
                        RxDownload.getInstance(mContext).serviceDownload(item.record.getUrl()).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.e(throwable);
                            }
                        });
                    }
                }
                break;
            case R.id.tv_all_pause_btn:
                if (mAdapter != null) {
                    // Pauses each shown download through the service. As with start, success
                    // results are dropped and errors are logged.
                    List<DownloadItem> data = mAdapter.getData();
                    for (DownloadItem item : data) {
                        RxDownload.getInstance(mContext).pauseServiceDownload(item.record.getUrl()).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.e(throwable);
                            }
                        });
                    }
                }
                break;
        }
    }

    private void loadDownloadData() {
        // The shared completed-URL map is emptied before re-reading, so URLs whose records are
        // gone drop out. handlerMsg refills it from the new records. The hot-list adapter reads
        // the same map.
        if (DownloadActivity.sArrayMap != null)
            DownloadActivity.sArrayMap.clear();
        if (mRxDownload == null) {
            return;
        }
        // Each stored record is wrapped in a DownloadItem, with the record order kept. The result
        // is posted through mHandler, so handlerMsg runs on the thread of that handler's looper.
        mRxDownload.getTotalDownloadRecords().map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
            @Override
            public List<DownloadItem> apply(List<DownloadRecord> list) throws Exception {
                LogUtils.d("下载管理--->" + list.size());
                List<DownloadItem> return_list = new ArrayList<>();
                for (DownloadRecord downloadRecord : list) {
                    DownloadItem item = new DownloadItem();
                    item.record = downloadRecord;
                    return_list.add(item);
                }
                return return_list;
            }
        }).subscribe(new Consumer<List<DownloadItem>>() {

            @Override
            public void accept(List<DownloadItem> items) throws Exception {
                // If the handler is already null, the loaded list is dropped.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.obj = items;
                    message.what = WHAT_DOWNLOAD_MANAGE;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            // Each in-progress row's subscription is disposed before the base class tears down.
            for (DownloadItem item : mAdapter.getData()) {
                zlc.season.rxdownload2.function.Utils.dispose(item.disposable);
            }
        }
        if (mEverybodyAdapter != null) {
            // The banner adapter is cleared and released.
            mEverybodyAdapter.clear();
            mEverybodyAdapter = null;
        }
        if (mRecyclerview != null) {
            mRecyclerview.removeAllViews();
            mRecyclerview = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerList(DownloadEverybodyEntity downloadHotListEntity) {
        if (downloadHotListEntity != null) {
            String error_code = downloadHotListEntity.error_code;
            String msg1 = downloadHotListEntity.msg;
            // A null or empty code changes nothing. "0" with items shows the banner, while "0"
            // with no items, or any other code, hides it.
            if (!TextUtils.isEmpty(error_code)) {
                if (error_code.equals("0")) {
                    List<DownloadEverybodyEntity.Item> list = downloadHotListEntity.list;
                    if (list != null && !list.isEmpty()) {
                        List<DownloadListItem> items = new ArrayList<>();
                        if (mRlEveryboedyIsDown != null) {
                            mRlEveryboedyIsDown.setVisibility(View.VISIBLE);
                        }
                        for (DownloadEverybodyEntity.Item item : list) {
                            // Overwritten on each pass, so after the loop mItem is the last item
                            // in the list.
                            mItem = item;
                            String restype = item.restype;

                            String name = item.name;
                            String content = item.content;
                            String down_count = item.down_count;
                            String img_url = item.img_url;
                            String url = item.url;
                            String size = item.size;
                            String down_url = item.down_url;
                            String use_sdk = item.use_sdk;

                            if (!TextUtils.isEmpty(down_url)) {
                                // Same placeholder filling as the hot list: {UID} and {TOKEN}
                                // become the stored uid and token.
                                down_url = down_url.replace("{UID}", mUid).replace("{TOKEN}", mToken);
                            }
                            StringBuilder builder = new StringBuilder();
                            if (restype != null) {
                                if (restype.equals("1")) {
                                    builder.append("应用 " + size + "M | 下载次数 " + down_count);
                                } else if (restype.equals("2")) {
                                    builder.append("影视 " + size + "M | 下载次数 " + down_count);
                                }
                            }

                            DownloadListItem listItem = new DownloadListItem(name, img_url, builder.toString(), down_url, content, restype);
                            listItem.htmlUrl = url;
                            listItem.use_sdk = use_sdk;
                            items.add(listItem);
                        }
                        // New items are appended after any already in the banner adapter, not
                        // swapped in.
                        mEverybodyAdapter.addAll(items);
                        items.clear();
                    } else {
                        if (mRlEveryboedyIsDown != null) {
                            mRlEveryboedyIsDown.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (mRlEveryboedyIsDown != null) {
                        mRlEveryboedyIsDown.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Last banner item from handlerList, read by the banner click in onViewClicked. It stays null
     * until a successful response with items arrives.
     */
    private DownloadEverybodyEntity.Item mItem;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        // Calling equals on the literal keeps a null tag from throwing. Only this tag triggers a
        // reload of the download records.
        if ("tag_send_download_start_everybody".equals(eventObject.tag)) {
            loadDownloadData();
        }
    }
}

/*
 * Shows a list of downloadable items; each row has an icon, three texts, a download button, a play
 * button and a clickable body. addAll appends items, and each row is bound by position. A bind
 * reads the item's fields and sets the button state from the download library's record and the
 * optional completion map, then installs the click handlers. The download button either opens a
 * web page or asks for storage permission and starts a download through RxDownload, posting an
 * EventBus event for each value that stream emits. The play button opens the video player, and a
 * click on the row body posts an item-click event.
 */
package com.torbevik.www.adapter.my.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torbevik.www.R;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.ObjectEvent;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zlc.season.rxdownload2.RxDownload;

/**
 * Rows for the hot download list. The action button's state comes from mRxDownload.getRealFiles(url) and,
 * when set, from the shared completion map keyed by download URL.
 */
public class DownloadHotListAdapter extends RecyclerView.Adapter<DownloadHotListAdapter.MyViewHolder> {
    /**
     * Used for image loading and for starting activities; the download click casts it to Activity,
     * so the adapter must be built with an Activity context.
     */
    private Context mContext;
    /**
     * Created lazily by addAll, clear or getData, so it stays null until one of them runs, and
     * getItemCount reports 0 meanwhile.
     */
    private List<DownloadListItem> mItemList;

    private final RxDownload mRxDownload;

    /**
     * Stays null until setArrayMap is called; while it is null, bind leaves each item's
     * isDownloadCompleted as it was.
     */
    private ArrayMap<String, Boolean> mArrayMap;

    public DownloadHotListAdapter(Context context) {
        mRxDownload = RxDownload.getInstance(context);
        this.mContext = context;
    }

    /**
     * Appends the batch and refreshes the whole list unless the list already contains every item
     * of it; an empty batch is always contained, so it changes nothing.
     */
    public void addAll(List<DownloadListItem> items) {
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }

        if (!mItemList.containsAll(items)) {
            mItemList.addAll(items);
            notifyDataSetChanged();
        }

    }

    /**
     * Only stores the reference; rows pick up the map's values on their next bind, because no
     * refresh is requested here.
     */
    public void setArrayMap(ArrayMap<String, Boolean> arrayMap) {
        mArrayMap = arrayMap;
    }

    public void clear() {
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes to it show only after the
     * caller requests a notify.
     */
    public List<DownloadListItem> getData() {
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        return mItemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View ItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_hotlist_item, viewGroup, false);
        return new MyViewHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }

        DownloadListItem downloadListItem = mItemList.get(position);
        if (downloadListItem == null) {
            return;
        }
        if (holder == null) {
            return;
        }

        ImageView ivIcon = holder.mIvIcon;
        Button btnAction = holder.mBtnAction;
        String imgStrIcon = downloadListItem.img;
        String imgTitle = downloadListItem.name;
        String imgInfo = downloadListItem.info;
        String imgContent = downloadListItem.content;
        String url = downloadListItem.downloadUrl;
        String saveName = downloadListItem.saveName;
        String typeUrl = downloadListItem.typeUrl;
        String htmlUrl = downloadListItem.htmlUrl;
        String useSdk = downloadListItem.use_sdk;
        String img = downloadListItem.img;

        // Completion state is taken from the shared map when one has been set
        if (mArrayMap != null) {
            if (mArrayMap.containsKey(url)) {
                // The map's value overwrites the item's own flag, and a URL absent from the map
                // counts as not completed.
                downloadListItem.isDownloadCompleted = mArrayMap.get(url);
            } else {
                downloadListItem.isDownloadCompleted = false;
            }
        }

        // A null from mRxDownload.getRealFiles(url) leaves the button enabled for a new download. Otherwise
        // it is disabled, and isDownloadCompleted chooses between the finished and in-progress
        // labels.
        if (mRxDownload.getRealFiles(url) == null) {
            btnAction.setEnabled(true);
            btnAction.setText("下载");
            btnAction.setBackgroundResource(R.drawable.shape_btn_solid_blue);
        } else {

            btnAction.setEnabled(false);
            if (downloadListItem.isDownloadCompleted) {
                btnAction.setText("已下载");
                btnAction.setBackgroundResource(R.drawable.shape_btn_solid_grey);
            } else {
                btnAction.setText("下载中");
                btnAction.setBackgroundResource(R.drawable.shape_btn_solid_frenchgrey);
            }
        }


        // "1" uses the apk image loader and any other value the video loader. A null typeUrl
        // leaves whatever image the recycled view last showed, as an empty title below keeps its
        // old text.
        if (typeUrl != null) {
            if (ivIcon != null) {
                if (typeUrl.equals("1")) {
                    ShowImageUtils.showDownloadApkImageView(mContext, imgStrIcon, ivIcon);
                } else {
                    ShowImageUtils.showDownloadVideoImageView(mContext, imgStrIcon, ivIcon);
                }
            }
        }

        TextView mTvContent = holder.mTvContent;
        TextView mTvInfo = holder.mTvInfo;
        TextView mTvTitle = holder.mTvTitle;

        if (!TextUtils.isEmpty(imgTitle) && mTvTitle != null) {
            mTvTitle.setText(imgTitle);
        }

        // Unlike the title, info and content are blanked when empty, so a recycled row shows no
        // stale text in them.
        if (!TextUtils.isEmpty(imgInfo) && mTvInfo != null) {
            mTvInfo.setText(imgInfo);
        } else if (mTvInfo != null) {
            mTvInfo.setText("");
        }

        if (!TextUtils.isEmpty(imgContent) && mTvContent != null) {
            mTvContent.setText(imgContent);
        } else if (mTvContent != null) {
            mTvContent.setText("");
        }

        btnAction.setTag(position);
        // The listener captures this bind's item fields and button and is replaced on every
        // rebind, so a recycled row's clicks act on its current item.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListItem != null) {
                    // The in-progress state is shown before permission is known; a refusal or
                    // error, or the next bind, resets it.
                    btnAction.setText("下载中");
                    btnAction.setEnabled(false);
                    btnAction.setBackgroundResource(R.drawable.shape_btn_solid_frenchgrey);

                    // Icon URL, title, type and SDK value travel in the record's four extra
                    // fields.
                    zlc.season.rxdownload2.entity.DownloadBean downloadEntity = new zlc.season.rxdownload2.entity.DownloadBean.Builder(url).
                            setSaveName(saveName).
                            setSavePath(null).
                            setExtra1(img).
                            setExtra2(imgTitle).
                            setExtra3(typeUrl)
                            .setExtra4(useSdk).
                                    build();
                    // Type "3" with a page URL opens the web view instead of downloading; for
                    // example, typeUrl "3" with an empty htmlUrl falls through to the download
                    // branch.
                    if (!TextUtils.isEmpty(typeUrl) && typeUrl.equals("3") && !TextUtils.isEmpty(htmlUrl)) {
                        WebviewActivity.startToWebviewActivity(mContext, imgTitle, htmlUrl, "0", "fromtype_no_dialog", "", "", "0");
                    } else {
                        if (typeUrl != null && typeUrl.equals("1")) {
                            // For type "1" the URL is entered into the app-wide map as not
                            // completed before the download starts.
                            MyappUtils.sArrayMap.put(url, false);
                        }



                        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                        // Each permission result passes through doOnNext; a refusal throws, which
                        // turns the stream into an error that skips the download and reaches the
                        // error handler.
                        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                                .doOnNext(granted -> {
                                    if (!granted) {
                                        throw new RuntimeException("no permission");
                                    }
                                })
                                .compose(mRxDownload.transformService(downloadEntity))
                                .subscribe(o -> EventBus.getDefault().post(new EventObject("tag_send_download_start_everybody")),
                                        throwable -> btnAction.post(() -> {
                                            btnAction.setEnabled(true);
                                            btnAction.setText("下载");
                                            btnAction.setBackgroundResource(R.drawable.shape_btn_solid_blue);
                                        }));
                    }
                }
            }
        });

        String useSdkForPlayer = useSdk;
        holder.mBtnOnlinePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player on the item's download URL with the http video type.
                VideoPlayerActivity.startActivity(mContext, url, imgTitle, "video_type_http", useSdkForPlayer,
                        "", "", false, "1", "", null);
            }
        });

        holder.mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a page URL ignore body clicks; otherwise the title and page URL go
                // out on the EventBus for a listener to handle.
                if (!TextUtils.isEmpty(htmlUrl)) {
                    EventBus.getDefault().post(new ObjectEvent("download_host_item_click", imgTitle, htmlUrl));
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return (mItemList == null) ? 0 : mItemList.size();

    }

    /**
     * Holds the seven row views, filled by ButterKnife.bind in the constructor through the
     * matching view-binding class; the fields are package-visible so that class can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_info)
        TextView mTvInfo;
        @BindView(R.id.btn_action)
        Button mBtnAction;
        @BindView(R.id.btn_online_player)
        Button mBtnOnlinePlayer;
        @BindView(R.id.ll_root)
        LinearLayout mLayoutRoot;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows one downloadable item (icon, title, info, content and an action button) in a recycler list
 * and drives its download through RxDownload. setData fills the views, subscribes to the item's
 * download status so DownloadController can update the button, and builds the DownloadBean that
 * start later hands to RxDownload. A tap on the button goes to DownloadController.handleClick,
 * which calls back into start, pause or install depending on the state it last received. A tap on
 * the row posts an EventBus event carrying the item's page link. The status subscription from the
 * previous bind is disposed at the start of the next setData.
 */
package com.torbevik.www.adapter.my.download.viewholder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torbevik.www.R;
import com.torbevik.www.entity.download.DownloadController;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.ObjectEvent;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.util.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.annotations.NonNull;
import zlc.season.practicalrecyclerview.BaseViewHolder;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadStatus;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.RxDownload;

public class EverybodyDownloadListViewHolder extends BaseViewHolder<DownloadListItem> {
    @BindView(R.id.ll_root)
    LinearLayout mLayoutRoot;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_action)
    Button mBtnAction;

    /**
     * Taken from the parent, and start casts it to Activity, so the list must be hosted directly
     * in an activity.
     */
    private Context mContext;
    private RxDownload mRxDownload;
    private DownloadListItem mDownloadListItem;
    private DownloadController mDownloadController;
    private DownloadBean mDownloadBean;
    /**
     * Last download flag seen; both status subscriptions in setData write it.
     */
    private int flag;
    /**
     * Holds the current item's receiveStatus subscription so the next setData can dispose it.
     */
    private Disposable mDisposable;

    public EverybodyDownloadListViewHolder(ViewGroup parent) {
        super(parent, R.layout.app_info_item);
        ButterKnife.bind(this, itemView);

        mContext = parent.getContext();
        mRxDownload = RxDownload.getInstance(mContext);
        // The controller gets a TextView that is never added to the layout, so only mBtnAction
        // visibly reflects its state.
        mDownloadController = new DownloadController(new TextView(mContext), mBtnAction);
    }

    @Override
    public void setData(DownloadListItem mDownloadListItem) {
        // A null item leaves the row's previous contents and its subscription in place.
        if (mDownloadListItem == null)
            return;

        // Disposing first stops an earlier item's status updates from driving this recycled row's
        // button.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        this.mDownloadListItem = mDownloadListItem;
        String img = mDownloadListItem.img;
        String name = mDownloadListItem.name;
        String info = mDownloadListItem.info;
        String content = mDownloadListItem.content;
        String downloadUrl = mDownloadListItem.downloadUrl;
        String saveName = mDownloadListItem.saveName;
        String typeUrl = mDownloadListItem.typeUrl;
        String htmlUrl = mDownloadListItem.htmlUrl;
        String use_sdk = mDownloadListItem.use_sdk;

        // typeUrl "1" uses the APK image loader and any other non-null value uses the video
        // loader; a null typeUrl leaves the previous icon.
        if (null != typeUrl) {
            if (typeUrl.equals("1")) {
                ShowImageUtils.showDownloadApkImageView(mContext, img, mIvIcon);
            } else {
                ShowImageUtils.showDownloadVideoImageView(mContext, img, mIvIcon);
            }
        }
        if (!TextUtils.isEmpty(name)) {
            mTvTitle.setText(name);
        }
        // Info and content are cleared when empty so a recycled row shows no stale text; the title
        // is not cleared, so an empty name keeps the earlier title.
        if (!TextUtils.isEmpty(info)) {
            mTvInfo.setText(info);
        } else {
            mTvInfo.setText("");
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        } else {
            mTvContent.setText("");
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            // A one-shot read of the current flag; its subscription is not stored and not
            // disposed.
            mRxDownload.getStatus(downloadUrl)
                    .subscribe(new Consumer<DownloadEvent>() {
                        @Override
                        public void accept(@NonNull DownloadEvent event) throws Exception {
                            if (flag != event.getFlag()) {
                                flag = event.getFlag();
                            }
                        }
                    });


            // receiveStatus keeps emitting as the download progresses; the disposable is kept on
            // the item and also in mDisposable.
            mDownloadListItem.disposable = mRxDownload.receiveStatus(downloadUrl)
                    .subscribe(new Consumer<DownloadStatus>() {
                        @Override
                        public void accept(DownloadStatus status) throws Exception {
                            if (flag != status.getFlag()) {
                                flag = status.getFlag();
                            }

                            // A FAILED status is released before the controller receives it.
                            if (status.getFlag() == DownloadFlag.FAILED) {
                                status.release();
                            }
                            mDownloadController.setEvent(status, typeUrl);
                        }
                    });
            mDisposable = mDownloadListItem.disposable;
        }

        // Rebuilt on every bind from the current item, so start downloads what the row shows, even
        // when downloadUrl is empty.
        mDownloadBean = new DownloadBean.Builder(downloadUrl)
                .setSaveName(null)
                .setSaveDir(null)
                .setIcon(img)
                .setName(name)
                .setType(typeUrl)
                .setUseSdk(use_sdk)
                .build();

    }

    /**
     * One handler serves both the row and the button, and the switch tells them apart by view id.
     */
    @OnClick({R.id.ll_root, R.id.btn_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                if (null != mDownloadListItem && !TextUtils.isEmpty(mDownloadListItem.htmlUrl)) {
                    // Posted only when a page link exists; the event carries the item's name and
                    // link.
                    EventBus.getDefault().post(new ObjectEvent("download_host_item_click", mDownloadListItem.name, mDownloadListItem.htmlUrl));
                }
                break;
            case R.id.btn_action:
                // The controller chooses which callback to run from the state it last got through
                // setEvent.
                mDownloadController.handleClick(new DownloadController.Callback() {
                    @Override
                    public void startDownload() {
                        if (null != mDownloadListItem) {
                            String use_sdk = mDownloadListItem.use_sdk;
                            String downloadUrl = mDownloadListItem.downloadUrl;
                            String typeUrl = mDownloadListItem.typeUrl;
                            String name = mDownloadListItem.name;
                            String htmlUrl = mDownloadListItem.htmlUrl;

                            // type "3" with a page link opens the page instead of downloading
                            if (!TextUtils.isEmpty(typeUrl) && typeUrl.equals("3") && !TextUtils.isEmpty(htmlUrl)) {
                                WebviewActivity.startToWebviewActivity(mContext, name, htmlUrl, "0", "fromtype_no_dialog", "", "", "");
                            } else {
                                // For APK items (type "1"), the URL is put into
                                // MyappUtils.sArrayMap with false before the download starts.
                                if (null != typeUrl && typeUrl.equals("1")) {
                                    MyappUtils.sArrayMap.put(downloadUrl, false);
                                }
                                start();
                            }
                        }
                    }

                    @Override
                    public void pauseDownload() {
                        pause();
                    }

                    @Override
                    public void install() {
                        installApk();
                    }
                });
                break;
        }
    }

    private void start() {
        // Storage permission is requested first. A denial makes doOnNext throw, which turns the
        // stream into an error, so the download transformer never runs, no start event is posted
        // and the empty error consumer absorbs it. For example, a denied request emits false,
        // throws "no permission", and nothing is downloaded.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        String type = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        rxPermissions
                .request(type)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            throw new RuntimeException("no permission");
                        }
                    }
                })
                .compose(mRxDownload.download(mDownloadBean))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Posted for each item the download stream emits after the permission is
                        // granted.
                        EventBus.getDefault().post(new EventObject("tag_send_download_start_everybody"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // permission denied or download failed; the row keeps showing the status
                    }
                });
    }

    private void pause() {
        if (null != mDownloadListItem && null != mRxDownload) {
            // subscribe() with no handlers runs the stop request and ignores its result.
            mRxDownload.stop(mDownloadListItem.downloadUrl)
                    .subscribe();
        }
    }

    private void installApk() {
        if (null != mDownloadListItem && null != mRxDownload) {
            // The first returned file is treated as the downloaded file; a null result shows a
            // toast instead.
            File[] files = mRxDownload.getDownloadFiles(mDownloadListItem.downloadUrl);
            if (files != null) {
                Uri uri;
                //android 7.0适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getApplicationInfo().packageName + ".provider", files[0]);
                } else {
                    uri = Uri.fromFile(files[0]);
                }
                String typeUrl = mDownloadListItem.typeUrl;
                String name = mDownloadListItem.name;

                // Type "1" opens the package installer with read permission granted on the URI,
                // and type "2" plays the file in-app. Any other type does nothing, although the
                // URI was still built.
                if (null != typeUrl && typeUrl.equals("1")) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    mContext.startActivity(install);
                } else if (null != typeUrl && typeUrl.equals("2")) {
                    // The player is given the file's absolute path, not the content URI.
                    VideoPlayerActivity.startActivity(mContext, files[0].getAbsolutePath(), name, "video_type_native", "0", "", "", false, "1", "", null);
                }
            } else {
                // Shown when RxDownload reports no file for this URL.
                ToastUtils.showShort("文件不存在");
            }
        }
    }
}

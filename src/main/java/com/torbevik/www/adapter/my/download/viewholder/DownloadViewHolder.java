package com.torbevik.www.adapter.my.download.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbevik.www.R;
import com.torbevik.www.entity.download.DownloadController;
import com.torbevik.www.entity.download.DownloadItem;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.util.ToastUtils;

import java.io.File;

import zlc.season.practicalrecyclerview.AbstractAdapter;
import zlc.season.practicalrecyclerview.BaseViewHolder;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;
import zlc.season.rxdownload2.function.Utils;

/**
 * One download record: name, icon, progress and the action button (start / pause / install or play).
 * "fromtype_ing" rows are unfinished downloads; on "fromtype_end" rows (finished) a tap plays or installs.
 * The more button deletes the record with its file.
 */
public class DownloadViewHolder extends BaseViewHolder<DownloadItem> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_status)
    TextView mTvStatusText;
    @BindView(R.id.btn_action)
    Button mBtnAction;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_more)
    ImageButton mBtnMore;
    @BindView(R.id.ll_rootview)
    LinearLayout mLinearLayout;

    private Context mContext;
    private AbstractAdapter mAdapter;
    private RxDownload mRxDownload;
    private DownloadController mDownloadController;
    private DownloadItem mData;
    private String mFromtype = "fromtype_ing";
    private Disposable mDisposable;

    public DownloadViewHolder(ViewGroup parent, AbstractAdapter adapter) {
        super(parent, R.layout.recyitem_download_item);
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        mAdapter = adapter;
        mRxDownload = RxDownload.getInstance(mContext);
        mDownloadController = new DownloadController(mTvStatusText, mBtnAction);
    }

    /**
     * @param fromtype "fromtype_ing" (download manager) or "fromtype_end" (finished downloads)
     */
    public void setFromtype(String fromtype) {
        mFromtype = fromtype;
    }

    @Override
    public void setData(DownloadItem data) {
        if (data == null || data.record == null) {
            return;
        }
        mData = data;
        DownloadRecord record = data.record;
        // extra1..3 of a record are the icon, name and type ("1" apk, "2" video) the download began with.
        final String type = record.getExtra3();
        mTvName.setText(TextUtils.isEmpty(record.getExtra2()) ? record.getSaveName() : record.getExtra2());
        if ("1".equals(type)) {
            ShowImageUtils.showDownloadApkImageView(mContext, record.getExtra1(), mIvIcon);
        } else {
            ShowImageUtils.showDownloadVideoImageView(mContext, record.getExtra1(), mIvIcon);
        }
        // A recycled holder drops the status stream of the row it showed before.
        Utils.dispose(mDisposable);
        Utils.dispose(data.disposable);
        data.disposable = mRxDownload.receiveStatus(record.getUrl())
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {
                        long size = status.getDownloadSize();
                        long total = status.getTotalSize();
                        int percent = total > 0 ? (int) (size * 100 / total) : 0;
                        mProgressBar.setProgress(percent);
                        mTvPercent.setText(percent + "%");
                        mTvSize.setText(Formatter.formatFileSize(mContext, size)
                                + (total > 0 ? "/" + Formatter.formatFileSize(mContext, total) : ""));
                        mDownloadController.setEvent(status, type);
                    }
                });
        mDisposable = data.disposable;
    }

    @OnClick({R.id.btn_action, R.id.btn_more, R.id.ll_rootview})
    public void onClick(View view) {
        if (mData == null || mData.record == null) {
            return;
        }
        final String url = mData.record.getUrl();
        switch (view.getId()) {
            case R.id.btn_action:
                mDownloadController.handleClick(new DownloadController.Callback() {
                    @Override
                    public void startDownload() {
                        mRxDownload.serviceDownload(url).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.w("DownloadViewHolder", throwable);
                            }
                        });
                    }

                    @Override
                    public void pauseDownload() {
                        mRxDownload.pauseServiceDownload(url).subscribe();
                    }

                    @Override
                    public void install() {
                        openFile();
                    }
                });
                break;
            case R.id.btn_more:
                Utils.dispose(mData.disposable);
                mRxDownload.deleteServiceDownload(url, true).subscribe();
                int position = mAdapter.getData().indexOf(mData);
                if (position >= 0) {
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
                break;
            case R.id.ll_rootview:
                if ("fromtype_end".equals(mFromtype)) {
                    openFile();
                }
                break;
        }
    }

    /**
     * Installs a finished apk (type "1") or plays a finished video (type "2").
     */
    private void openFile() {
        File[] files = mRxDownload.getDownloadFiles(mData.record.getUrl());
        if (files == null || !files[0].exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        String type = mData.record.getExtra3();
        if ("1".equals(type)) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, mContext.getApplicationInfo().packageName + ".provider", files[0]);
            } else {
                uri = Uri.fromFile(files[0]);
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(install);
        } else if ("2".equals(type)) {
            VideoPlayerActivity.startActivity(mContext, files[0].getAbsolutePath(), mTvName.getText().toString(),
                    "video_type_native", "0", "", "", false, "1", "", null);
        }
    }
}

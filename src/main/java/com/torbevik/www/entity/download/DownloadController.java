/*
 * Maps RxDownload2 status events onto a small state object that sets a status label and an action
 * button, and sends button clicks to a caller-supplied callback. setEvent picks a state class from
 * the event flag, and setState installs it and repaints both views at once. handleClick passes the
 * callback to the current state. In the normal, paused, failed and deleted states a click starts a
 * download, in waiting and started it pauses, and in completed it calls install. The urlType given
 * to setEvent goes into a static field shared by every controller, which Completed reads to choose
 * its button label.
 */
package com.torbevik.www.entity.download;

import android.widget.Button;
import android.widget.TextView;

import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;

/**
 * <p>
 *     状态机
 * </p>
 *
 */

public class DownloadController {

    private TextView mTvStatus;
    private DownloadState mState;
    /**
     * setEvent writes this before it calls setState, so Completed.setText sees the urlType from
     * the same call. Because the field is static, a later event on any other controller overwrites
     * it.
     */
    private static String sUrlType;

    private Button mBtnAction;

    /**
     * The host implements these actions and passes the callback on each handleClick call; the
     * controller never stores it.
     */
    public interface Callback {
        void startDownload();
        void pauseDownload();
        void install();
    }

    //TextView tvStatus:显示文本
    public DownloadController(TextView tvStatus,Button btnAction) {
        mTvStatus = tvStatus;
        mBtnAction = btnAction;
        // Installing Normal here means mState is never null and the views show the download label
        // before any event arrives.
        setState(new Normal());
    }

    public void setState(DownloadState state) {
        this.mState = state;
        // The views are repainted on every call, even when the new state is the same kind as the
        // old one.
        mState.setText(mTvStatus,mBtnAction);
    }

    //从外部调用
    public void setEvent(DownloadEvent status,String urlType) {
        // Flags that match no case reach default and leave the current state and views unchanged,
        // although sUrlType has already been replaced.
        int flag = status.getFlag();
        sUrlType = urlType;
        switch (flag) {
            case DownloadFlag.NORMAL:
                setState(new Normal());
                break;
            case DownloadFlag.WAITING:
                setState(new Waiting());
                break;
            case DownloadFlag.STARTED:
                setState(new Started());
                break;
            case DownloadFlag.PAUSED:
                setState(new Paused());
                break;
            case DownloadFlag.COMPLETED:
                setState(new Completed());
                break;
            case DownloadFlag.FAILED:
                setState(new Failed());
                break;
            case DownloadFlag.DELETED:
                setState(new Deleted());
                break;
            default:
                break;
        }
    }

    //外部调用
    public void handleClick(Callback callback) {
        mState.handleClick(callback);
    }


    /**
     * Each subclass pairs the label texts for one status with the callback action that a click in
     * that status runs.
     */
    abstract static class DownloadState {

        abstract void setText(TextView textView, Button button);

        abstract void handleClick(Callback callback);
    }

    public static class Normal extends DownloadState {

        @Override
        void setText(TextView tvStatus, Button button) {
            button.setText("下载");
            tvStatus.setText("");
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Waiting extends DownloadState {

        @Override
        void setText(TextView tvStatus, Button button) {
            button.setText("等待中");
            tvStatus.setText("等待中");
        }

        @Override
        void handleClick(Callback callback) {
            callback.pauseDownload();
        }
    }

    public static class Started extends DownloadState {

        @Override
        void setText(TextView tvStatus, Button button) {
            button.setText("暂停");
            tvStatus.setText("下载中");
        }

        @Override
        void handleClick(Callback callback) {
            callback.pauseDownload();
        }
    }

    public static class Paused extends DownloadState {

        @Override
        void setText(TextView tvStatus, Button button) {
            button.setText("继续");
            tvStatus.setText("已暂停");
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Completed extends DownloadState {

        @Override
        void setText(TextView tvStatus, Button button) {
            // Only the exact string "2" selects the play label; null or any other value falls back
            // to install. A click calls install in both cases.
            if (sUrlType != null && sUrlType.equals("2")) {
                button.setText("播放");
                tvStatus.setText("已完成");
            }else{
                button.setText("安装");
                tvStatus.setText("已完成");
            }
        }

        @Override
        void handleClick(Callback callback) {
            callback.install();
        }
    }

    public static class Failed extends DownloadState {

        @Override
        void setText(TextView tvStatus, Button button) {
            button.setText("继续");
            tvStatus.setText("下载失败");
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Deleted extends DownloadState {

        @Override
        void setText(TextView tvStatus, Button button) {
            button.setText("下载");
            // The button matches Normal, but the status line shows cancelled instead of staying
            // blank.
            tvStatus.setText("已取消");
        }

        @Override
        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }
}

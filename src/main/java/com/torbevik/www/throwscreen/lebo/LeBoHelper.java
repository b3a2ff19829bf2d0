package com.torbevik.www.throwscreen.lebo;

import android.app.Activity;
import android.os.Handler;

import com.hpplay.sdk.source.api.LelinkCast;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 乐播投屏: wraps the cast SDK and turns its callbacks into the msg.what codes UIHandler reads
 * (0 devices found, 1 search failed, 2 cast started, 4 connected, 5 disconnected, 7/8 push errors,
 * 9/10 mirror errors). The handler is held weakly so the singleton does not keep a screen alive.
 */
public class LeBoHelper {
    private static volatile LeBoHelper sInstance;
    private WeakReference<Handler> mUIHandler = new WeakReference<>(null);
    private LelinkCast.PlayerListener mPlayerListener;

    private final LelinkCast.ConnectListener mConnectListener = new LelinkCast.ConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info) {
            sendMessage(4, info);
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info) {
            sendMessage(5, info);
        }
    };

    private LeBoHelper() {
    }

    public static LeBoHelper getInstance() {
        if (sInstance == null) {
            synchronized (LeBoHelper.class) {
                if (sInstance == null) {
                    sInstance = new LeBoHelper();
                }
            }
        }
        return sInstance;
    }

    public void setUIHandler(Handler handler) {
        mUIHandler = new WeakReference<>(handler);
    }

    /**
     * 搜索设备
     */
    public void browse() {
        LelinkCast.getInstance().startBrowse((success, list) -> sendMessage(success ? 0 : 1, list));
    }

    public void stopBrowse() {
        LelinkCast.getInstance().stopBrowse();
    }

    public void connect(LelinkServiceInfo info) {
        LelinkCast.getInstance().connect(info, mConnectListener);
    }

    public void disConnect() {
        for (LelinkServiceInfo info : getConnectLelinkServiceInfos()) {
            LelinkCast.getInstance().disconnect(info);
        }
    }

    public List<LelinkServiceInfo> getConnectLelinkServiceInfos() {
        return LelinkCast.getInstance().getConnectInfos();
    }

    /**
     * 推送url的回调
     */
    public void setPlayerListener() {
        mPlayerListener = new PlayerListener(7, 8);
    }

    public void setDataSource(String url) {
        LelinkCast.getInstance().startPlayMedia(url, mPlayerListener);
    }

    /**
     * 镜像的回调
     */
    public void setMirrorPlayerListener() {
        mPlayerListener = new PlayerListener(9, 10);
    }

    public void setMirrorDataSource(LelinkServiceInfo info, Activity activity, int resolutionLevel, int bitrateLevel) {
        LelinkCast.getInstance().startMirror(activity, info, resolutionLevel, bitrateLevel, mPlayerListener);
    }

    /**
     * 停止投屏
     */
    public void stop() {
        LelinkCast.getInstance().stopPlay();
    }

    private void sendMessage(int what, Object obj) {
        Handler handler = mUIHandler.get();
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private class PlayerListener implements LelinkCast.PlayerListener {
        private final int mInitErrorWhat;
        private final int mPlayErrorWhat;

        PlayerListener(int initErrorWhat, int playErrorWhat) {
            mInitErrorWhat = initErrorWhat;
            mPlayErrorWhat = playErrorWhat;
        }

        @Override
        public void onStart() {
            List<LelinkServiceInfo> infos = getConnectLelinkServiceInfos();
            sendMessage(2, infos.isEmpty() ? null : infos.get(0));
        }

        @Override
        public void onError(int what) {
            sendMessage(what == LelinkCast.ERROR_INIT ? mInitErrorWhat : mPlayErrorWhat, null);
        }
    }
}

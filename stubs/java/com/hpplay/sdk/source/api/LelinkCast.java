// Stand-in for the Lebo / hpplay cast SDK (vendor AAR, not served here): browse, connect, push and mirror as
// LeBoHelper uses them; one local device that accepts what it is sent. Callbacks run on the calling thread.
package com.hpplay.sdk.source.api;

import android.app.Activity;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LelinkCast {

    public static final int ERROR_INIT = 1;
    public static final int ERROR_PLAY = 2;

    public interface BrowseListener {
        void onBrowse(boolean success, List<LelinkServiceInfo> list);
    }

    public interface ConnectListener {
        void onConnect(LelinkServiceInfo info);

        void onDisconnect(LelinkServiceInfo info);
    }

    public interface PlayerListener {
        void onStart();

        void onError(int what);
    }

    private static final LelinkCast INSTANCE = new LelinkCast();

    private final LelinkServiceInfo localDevice = new LelinkServiceInfo();
    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private ConnectListener connectListener;
    private String mediaUrl;
    private boolean mirroring;

    public static LelinkCast getInstance() {
        return INSTANCE;
    }

    public synchronized void startBrowse(BrowseListener listener) {
        if (listener != null) {
            listener.onBrowse(true, Collections.singletonList(localDevice));
        }
    }

    public void stopBrowse() {
    }

    public synchronized void connect(LelinkServiceInfo info, ConnectListener listener) {
        connectListener = listener;
        if (!connected.contains(info)) {
            connected.add(info);
        }
        if (listener != null) {
            listener.onConnect(info);
        }
    }

    public synchronized void disconnect(LelinkServiceInfo info) {
        if (connected.remove(info)) {
            stopPlay();
            if (connectListener != null) {
                connectListener.onDisconnect(info);
            }
        }
    }

    public synchronized List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    public synchronized void startPlayMedia(String url, PlayerListener listener) {
        if (connected.isEmpty()) {
            if (listener != null) listener.onError(ERROR_INIT);
        } else if (TextUtils.isEmpty(url)) {
            if (listener != null) listener.onError(ERROR_PLAY);
        } else {
            mediaUrl = url;
            mirroring = false;
            if (listener != null) listener.onStart();
        }
    }

    public synchronized void startMirror(Activity activity, LelinkServiceInfo info, int resolutionLevel, int bitrateLevel,
                                         PlayerListener listener) {
        if (activity == null || !connected.contains(info)) {
            if (listener != null) listener.onError(ERROR_INIT);
        } else {
            mediaUrl = null;
            mirroring = true;
            if (listener != null) listener.onStart();
        }
    }

    public synchronized void stopPlay() {
        mediaUrl = null;
        mirroring = false;
    }
}

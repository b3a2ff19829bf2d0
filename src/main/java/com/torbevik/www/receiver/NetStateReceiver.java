package com.torbevik.www.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torbevik.www.entity.event.NetStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for CONNECTIVITY_ACTION; posts a NetStateEvent with the current network: none,
 * wifi or mobile (any other connected type counts as mobile).
 */
public class NetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        NetStateEvent event;
        if (info == null || !info.isConnected()) {
            event = new NetStateEvent(NetStateEvent.NETWORK_NONE, NetStateEvent.NETWORK_NONE_MESSAGE);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            event = new NetStateEvent(NetStateEvent.NETWORK_WIFI, NetStateEvent.NETWORK_WIFI_MESSAGE);
        } else {
            event = new NetStateEvent(NetStateEvent.NETWORK_MOBILE, NetStateEvent.NETWORK_MOBILE_MESSAGE);
        }
        EventBus.getDefault().post(event);
    }
}

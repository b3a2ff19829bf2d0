/*
 * Adds EventBus and a connectivity broadcast receiver to the base screen. Both are registered
 * after the parent onCreate has run and released after the parent onDestroy. A network-failure
 * event closes the waiting dialog and, only while the screen is resumed, shows a toast chosen by
 * the ending of the event name. openOutBrowser hands a URL to whatever app handles the VIEW
 * action, and shows a toast for two recognized scheme prefixes when no app opens them.
 */
package com.torbevik.www.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torbevik.www.entity.event.NetStateEvent;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.receiver.NetStateReceiver;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseEventbusActivity extends BaseActivity {

    private NetStateReceiver mNetWorkStateReceiver = null;
    private String http_tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // The receiver object is reused if already set, and onDestroy unregisters it.
        if (mNetWorkStateReceiver == null) {
            mNetWorkStateReceiver = new NetStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkStateReceiver, filter);
    }

    public void openOutBrowser(Activity activity, String url) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url))
            return;

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            if (content_url != null) {
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            if (url.startsWith("alipay")) {
                ToastUtils.showShort("您还未安装支付宝");
            } else if (url.startsWith("weixin")) {
                ToastUtils.showShort("您还未安装微信");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerNetState(NetStateEvent event) {
        int netType = event.state;
        switch (netType) {
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        dismissWaitingDialog();

        String tag = event.eventname;
        // The dialog is closed in every case, but the toast appears only when this screen is
        // resumed, so screens in the background stay quiet.
        if (isResume) {
            if (tag.endsWith("tag_no_network")) {
                ToastUtils.showShort("网络未连接, 请检查网络是否连接");
            } else if (!tag.endsWith("tag_other_hide_dialog")) {
                // The toast gets the tail from the last underscore, underscore included. For
                // example, tag "load_list_3" adds "_3", and a tag with no underscore adds nothing.
                int index = tag.lastIndexOf("_");
                ToastUtils.showShort("请求数据失败," + "可重新尝试请求" + (index == -1 ? "" : tag.substring(index)));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mNetWorkStateReceiver != null) {
            unregisterReceiver(mNetWorkStateReceiver);
        }
    }

}

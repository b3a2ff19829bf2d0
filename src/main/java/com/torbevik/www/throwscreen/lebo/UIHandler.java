/*
 * Turns numbered events from the casting SDK, delivered as Message objects, into UI actions.
 * Search results fill the adapter and device dialog, and connection and playback outcomes show
 * toasts. Several error codes also ask LeBoHelper to disconnect. A successful connection dismisses
 * the dialog and either pushes the stored url or mirrors the screen to the first connected device.
 */
package com.torbevik.www.throwscreen.lebo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.torbevik.www.throwscreen.ThrowScreenSelectDialog;
import com.torbevik.www.uimvp.adapter.ThrowScreenDeivceAdapter;

import java.util.ArrayList;
import java.util.List;

public class UIHandler extends Handler {
    private Activity mActivity;
    private ThrowScreenDeivceAdapter mAdapter;
    private ThrowScreenSelectDialog mThrowScreenSelectDialog;
    /**
     * Media address to push; null or empty makes startPlay mirror the screen instead.
     */
    private String url;

    /**
     * The Handler base is built with no Looper argument, so messages run on the looper of the
     * thread creating this object; most cases touch the dialog or show toasts, so that should be
     * the main thread.
     */
    public UIHandler(Activity activity, ThrowScreenDeivceAdapter adapter, ThrowScreenSelectDialog throwScreenSelectDialog,String url) {
        mActivity =activity;
        mAdapter = adapter;
        mThrowScreenSelectDialog = throwScreenSelectDialog;
        this.url =url;
    }
    @Override
    public void handleMessage(Message msg) {
        // msg.what 是投屏搜索、连接、推送和镜像回调的事件码
        switch (msg.what) {
            case 0: {//搜索结果
                // The sender must put a List of LelinkServiceInfo in msg.obj for code 0; a null or
                // empty list is logged as the search having stopped, not treated as an error.
                List<LelinkServiceInfo> lelinkServiceInfos = (List<LelinkServiceInfo>) msg.obj;
                if (lelinkServiceInfos == null || lelinkServiceInfos.size() == 0) {
                    LogUtils.i("已停止搜索");
                } else {
                    LogUtils.i("成功搜索到 " + lelinkServiceInfos.size() + "个设备");
                    if (lelinkServiceInfos.size() > 0) {
                        // The results are copied into a new ArrayList before going to the adapter,
                        // and browsing is stopped after the first non-empty batch is shown.
                        ArrayList<LelinkServiceInfo> lelinkServiceInfoss = new ArrayList<>(lelinkServiceInfos);
                        mAdapter.setNewData(lelinkServiceInfoss);
                        mThrowScreenSelectDialog.setAdapter(mAdapter);
                        LeBoHelper.getInstance().stopBrowse();
                    }
                }
                break;
            }
            case 1:
                BamCustomToast.show("搜索失败");
                mThrowScreenSelectDialog.setSearchResult("搜索失败");
                break;
            case 2:
                BamCustomToast.show("成功 " + (LelinkServiceInfo) msg.obj, true);
                break;
            case 3:
                BamCustomToast.show("失败");
                break;

            case 4:
                LogUtils.i("连接成功，开始投屏(需要判断是否是镜像还是URL)");
                BamCustomToast.show("连接成功，开始投屏", true);
                // Code 4 is the only case that starts casting.
                startPlay();
                break;

            case 5:
                LogUtils.i("连接断开了");
                BamCustomToast.show("连接断开了，请重新搜索连接");
                break;
            case 6:
                LogUtils.i("连接失败");
                BamCustomToast.show("连接失败，请重新搜索连接");
                break;
            case 7://推送初始化错误
                // Codes 7 to 11 are push or mirror failures; each shows its own toast and then
                // disconnects.
                BamCustomToast.show("推送初始化错误,断开连接");
                LeBoHelper.getInstance().disConnect();
                break;
            case 8:
                BamCustomToast.show("推送播放错误,断开连接");
                LeBoHelper.getInstance().disConnect();
                break;
            case 9:
                BamCustomToast.show("镜像初始化错误,连接断开");
                LeBoHelper.getInstance().disConnect();
                break;
            case 10:
                BamCustomToast.show("镜像准备错误,断开连接");
                LeBoHelper.getInstance().disConnect();
                break;
            case 11:
                BamCustomToast.show("镜像编码错误,断开连接");
                LeBoHelper.getInstance().disConnect();
                break;
        }
    }
    /**
     * In the url branch the player listener is registered before the data source is set. Otherwise
     * mirroring targets the first connected device, with the mirror listener likewise set first,
     * and nothing starts when that list is null or empty.
     */
    private void startPlay() {
        mThrowScreenSelectDialog.dismiss();
        if (!TextUtils.isEmpty(url)){
            LeBoHelper.getInstance().setPlayerListener();
            LeBoHelper.getInstance().setDataSource(url);
        }else{
            List<LelinkServiceInfo> mPreviousInfolist =LeBoHelper.getInstance().getConnectLelinkServiceInfos();
            if (mPreviousInfolist!=null&&mPreviousInfolist.size()>0){
                LeBoHelper.getInstance().setMirrorPlayerListener();
                LeBoHelper.getInstance().setMirrorDataSource(mPreviousInfolist.get(0), mActivity, 3, 5);
            }
        }
    }
}

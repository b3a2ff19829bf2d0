/*
 * Popup that fetches the play lines for a film and starts playback of the one the user picks.
 * setData sends the list request, and results are taken from EventBus. A PlayListEntity fills the
 * list. Tapping a line sends a play request, and the SvipplayEntity result opens the player or
 * offers a reward video. A waiting dialog with a 60-second timeout covers requests. A
 * NetworkExceptionEvent only closes the dialog, and dismissing resets all state. Call showpPopup
 * before setData, because the dialog and handlers act only while the window is showing. Call
 * release when done.
 */
package com.torbevik.www.ui.view.popup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.google.gson.Gson;
import com.maplehaze.adsdk.video.RewardVideoAd;
import com.torbevik.www.R;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.ad.fenglan.RewardVideoListenerImpl;
import com.torbevik.www.adapter.home.PlayVideoPopupWindowAdapter;
import com.torbevik.www.api.ApiHelper;
import com.torbevik.www.api.CommonCallback;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.SvipplayEntity;
import com.torbevik.www.entity.http.main.svip.PlayListEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.model.user.Reward;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.view.WaitingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity mContext;
    private TextView tv_cancel_btn;//取消
    private TextView tv_destination; //目的地
    private TextView tv_info;//提示信息
    private RecyclerView recyclerview;//列表
    /**
     * Refilled in place from each list result and cleared on dismiss; the adapter is told to
     * redraw after each change.
     */
    List<PlayListEntity.Play> mList = new ArrayList<>();//列表
    private PlayVideoPopupWindowAdapter mAdapter;
    /**
     * The url and name of the last play request, kept for the SvipplayEntity handler, which passes
     * them to the player; both are reset to empty strings on dismiss.
     */
    private String mHtmlUrl;
    private String mHtmlVideoName;

    /**
     * Drives the waiting dialog's timeout; release sets it to null, after which the timeout steps
     * are skipped.
     */
    private Handler mHandler = new MyHandler(this);

    //激励视频
    private RewardVideoAd mVideoAd;

    public PlayVideoPopupWindow(Activity context) {
        super(context);
        // Registered for the whole life of the object; only release unregisters it.
        EventBus.getDefault().register(this);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindows_play_video, null);
        recyclerview = view.findViewById(R.id.recyclerview);
        tv_cancel_btn = view.findViewById(R.id.tv_cancel_btn);
        tv_destination = view.findViewById(R.id.tv_destination);
        tv_info = view.findViewById(R.id.tv_info);

        tv_cancel_btn.setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupwindow_setting_header);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(this);

        mAdapter = new PlayVideoPopupWindowAdapter(mList);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PlayListEntity.Play playEntity = ((PlayVideoPopupWindowAdapter) adapter).getItem(position);
            if (playEntity != null) {
                String url = playEntity.url;
                String videoName = playEntity.videoName;
                // A line with an empty url is ignored without feedback; a null item shows a toast
                // instead.
                if (!TextUtils.isEmpty(url)) {
                    showWaitingDialog();
                    postSvipPlay(1, videoName, playEntity.url);
                }
            } else {
                ToastUtils.showShort("播放地址不存在");
            }

        });
    }


    /**
     * Preference key under which getLineList reads a JSON object holding a line_list array.
     */
    public static final String TAGDATA = "tagData";//播放界面参数

    /**
     * 播放界面参数转换 LineListBean List集合
     *
     * @return
     */
    public static List<PlayListEntity.TagDataBean.LineListBean> getLineList() {
        // Returns an empty list when nothing is stored. Each line_list element is read back as its
        // JSON text and parsed by Gson into a LineListBean. A missing line_list key or malformed
        // JSON raises JSONException, which is caught, so the list keeps whatever groups were
        // parsed before the failure.
        List<PlayListEntity.TagDataBean.LineListBean> lineListBeanList = new ArrayList<>();
        String localList = SPUtils.getInstance().getString(TAGDATA);

        if (!TextUtils.isEmpty(localList)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(localList);
                JSONArray array = jsonObject.getJSONArray("line_list");
                Gson gson = new Gson();

                for (int i = 0; i < array.length(); i++) {
                    String childString = array.getString(i);
                    PlayListEntity.TagDataBean.LineListBean lineListBean = gson.fromJson(childString, PlayListEntity.TagDataBean.LineListBean.class);
                    lineListBeanList.add(lineListBean);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return lineListBeanList;
    }

    private void postSvipPlay(int isLogin, String videoName, String urlEntry) {
        // Stored before the request goes out so the result handler can use them; every caller here
        // passes 1 as isLogin.
        mHtmlUrl = urlEntry;
        mHtmlVideoName = videoName;
        HttpworkUtils.postSvipPlay(isLogin, videoName, urlEntry);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_btn) {
            dismiss();
        }

    }


    /**
     * Handles the play list result on the main thread. The waiting dialog is closed first, and the
     * result is dropped if the popup is no longer showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(PlayListEntity entity) {
        dismissWaitingDialog();
        if (entity != null && isShowing()) {
            String msg = entity.getMsg();
            if ("0".equals(msg)) {
                if (!isShowing()) return;

                // Tag 1 with tag_data skips the list: a play request is sent at once with its url
                // and title, and the content stays invisible.
                if (entity.getTag() == 1) {//需要再次调用接口回调
                    PlayListEntity.TagDataBean tag_data = entity.getTag_data();
                    if (tag_data != null) {
                        String urlEntry = tag_data.getUrl();
                        String videoName = tag_data.getTitle();
                        postSvipPlay(1, videoName, urlEntry);
                        return;
                    }
                }
                // The content, hidden by showpPopup, becomes visible only here.
                getContentView().setVisibility(View.VISIBLE);
                String info = entity.info;
                if (!TextUtils.isEmpty(info)) {
                    tv_info.setVisibility(View.VISIBLE);
                    tv_info.setText(info);
                } else {
                    tv_info.setVisibility(View.GONE);
                }

                List<PlayListEntity.Play> data = entity.data;
                // Null or empty data leaves the list untouched, which after a dismiss means it
                // stays empty.
                if (mList != null && mAdapter != null && data != null && data.size() > 0) {
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();

                    // The header shows the first line's video name when it has one; otherwise it
                    // keeps its previous text.
                    PlayListEntity.Play playEntity = mList.get(0);
                    if (playEntity != null && tv_destination!=null) {
                        String videoName = playEntity.videoName;
                        if (!TextUtils.isEmpty(playEntity.videoName)) {
                            tv_destination.setText(videoName);
                        }
                    }
                }
            } else {
                // Any msg other than 0 is shown as a toast and closes the popup.
                ToastUtils.showShort(msg);
                dismiss();
            }
        }
    }

    /**
     * Handles the play request result on the main thread; it is dropped when the popup is not
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(SvipplayEntity entity) {
        dismissWaitingDialog();
        if (entity != null && isShowing()) {
            String msg = entity.getMsg();
            if ("0".equals(msg)) {//成功
                // The jump must come before dismiss, because dismiss runs onDismiss and then
                // resetUI, which clears mHtmlUrl and mHtmlVideoName.
                SvipPlayerUtils.jumpSvipPlay(mContext, entity, mHtmlUrl, mHtmlVideoName);
                dismiss();
            } else {
                ToastUtils.showShort(msg);
                dismiss();
                // Read from the result rather than from fields, so it stays valid after dismiss. A
                // non-empty value opens a dialog on the activity whose confirm button loads a
                // reward video.
                final String incentive_info = entity.incentive_info;//弹出激励广告
                if (!TextUtils.isEmpty(incentive_info)) {
                    MaterialDialog materialDialog = new MaterialDialog(mContext);
                    materialDialog.setMessage(incentive_info)//提示信息
                            .setPositiveButton(R.string.dialog_ok, v -> {
                                //加载视频广告
                                loadRewardVideoAd();
                                materialDialog.dismiss();
                            }).setNegativeButton(R.string.dialog_cancel, v -> {
                                materialDialog.dismiss();
                            })
                            .show();
                }
            }
        }
    }

    /**
     * 请求激励视频广告
     */
    private void loadRewardVideoAd() {
        // App and slot ids come from preferences, with fixed defaults when unset.
        String adFlAppid = (String) SpUtils.get("ad_fl_appid", "YOUR_AD_APP_ID");
        String adFlIncentiveVideo = (String) SpUtils.get("ad_fl_incentive_video", "YOUR_AD_POSITION_ID");
        // The progress dialog is cancelable, so the user can back out while the ad loads.
        ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "正在加载...", false, true);
        mVideoAd = FenglanAdHelper.getInstance().loadRewardVideoAd(mContext, adFlAppid, adFlIncentiveVideo, 1, new RewardVideoListenerImpl() {
            @Override
            public void onADCached() {
                super.onADCached();
                // Relies on this callback arriving after loadRewardVideoAd has returned and
                // mVideoAd is assigned. The progress dialog closes here, or when the user cancels it.
                mVideoAd.showAd();
                progressDialog.dismiss();
            }

            @Override
            public void onVideoComplete() {
                super.onVideoComplete();

                // After the video completes, the reward is requested. An error_code of 0 shows the
                // reward's show_info text, any other code is shown as is, and a failure shows its
                // message.
                ApiHelper.incentiveReward(new CommonCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        Reward bean = (Reward) response;

                        String errorCode = bean.getError_code();

                        if ("0".equals(errorCode)) {
                            BamCustomToast.show(bean.getData().getShow_info(), true);
                        } else {
                            BamCustomToast.show(errorCode);
                        }
                    }

                    @Override
                    public void onFail(String throwable) {
                        BamCustomToast.show(throwable);
                    }

                });

            }


        });
    }


    /**
     * Network failures close the waiting dialog and show a toast only while the popup is showing;
     * the popup itself stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerHomeEntity(NetworkExceptionEvent entity) {
        if (isShowing()) {
            dismissWaitingDialog();
            ToastUtils.showShort("网络请求异常");
        }
    }

    @Override
    public void onDismiss() {
        // Every dismissal restores full opacity and clears the list, texts, stored url and name,
        // the waiting dialog and pending requests, so the next show starts empty.
        setBackgroundAlpha(1);
        resetUI();
    }

    private void setBackgroundAlpha(float bg_alpha) {
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.alpha = bg_alpha;
        mContext.getWindow().setAttributes(layoutParams);
    }

    /**
     * 展示
     *
     * @param popupWindow
     */
    public void showpPopup(PlayVideoPopupWindow popupWindow, View view) {
        // The content starts invisible and is revealed by the first list result; this method does
        // not dim the background.
        if (popupWindow != null) {
            //先展示隐藏视图
            getContentView().setVisibility(View.INVISIBLE);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * An id takes precedence, and the name and url are then dropped. Without an id the name is
     * required: setData with an empty id, a name and a url requests by name and url, while an
     * empty name only shows a toast.
     */
    public void setData(String videoId, String videoName, String url) {
        if (TextUtils.isEmpty(videoId)) {
            if (!TextUtils.isEmpty(videoName)) {
                postPlayList("", videoName, url);
            } else {
                ToastUtils.showShort("影片不存在");
            }
        } else {
            postPlayList(videoId, "", "");
        }
    }

    /**
     * 获取播放线路
     *
     * @param videoId   影片id
     * @param videoName 影片名称
     */
    private void postPlayList(String videoId, String videoName, String url) {
        // The waiting dialog appears before the request so the result handler can close it.
        showWaitingDialog();
        //获取播放线路
        HttpworkUtils.postGetPlayList(videoId, videoName, url);
    }

    /**
     * After this no events arrive. The list and adapter are null, and the list handler and resetUI
     * check for that before touching them.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
    }

    /**
     * Only while showing: a delayed WHAT_DIALOG message closes the dialog after 60 s if no result
     * arrives. Any earlier timeout is removed first, so at most one is pending.
     */
    private void showWaitingDialog() {
        if (isShowing()) {
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_DIALOG);
                mHandler.sendEmptyMessageDelayed(WHAT_DIALOG, 60000);
            }
            getWaitingDialog().show();
        }
    }

    /**
     * The dialog reference is dropped so getWaitingDialog builds a fresh one next time; the
     * pending timeout is removed too.
     */
    private void dismissWaitingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_DIALOG);
        }
    }

    private static final int WHAT_DIALOG = 66666;
    private WaitingDialog dialog;

    /**
     * Creates a non-cancelable dialog on first use; an existing one that is still showing is
     * closed before it is returned to be shown again.
     */
    private WaitingDialog getWaitingDialog() {
        if (dialog == null) {
            dialog = new WaitingDialog(mContext);
            dialog.setCancelable(false);
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return dialog;
    }

    private void resetUI() {
        dismissWaitingDialog();
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_DIALOG);
        }
        if (mList != null && mAdapter != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (tv_info != null) {
            tv_info.setText("");
            tv_info.setVisibility(View.GONE);
        }
        if (tv_destination != null) {
            tv_destination.setText("");
        }
        mHtmlUrl = "";
        mHtmlVideoName = "";

        // Cancels any requests still pending under these two tags.
        HttpworkUtils.cancelHttp("http_tag_v2_get_play_list_url");
        HttpworkUtils.cancelHttp("http_tag_v2_svip_config_url");
    }

    /**
     * Holds the popup only weakly, so a pending timeout does not keep a discarded popup alive; a
     * message arriving after it is collected is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<PopupWindow> reference;

        MyHandler(PopupWindow popupWindow) {
            reference = new WeakReference<>(popupWindow);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MyHandler is built here only with a PlayVideoPopupWindow, so the cast holds.
            PlayVideoPopupWindow popupWindow = (PlayVideoPopupWindow) reference.get();
            if (popupWindow != null) {
                if (msg != null) {
                    switch (msg.what) {
                        case WHAT_DIALOG:
                            popupWindow.dismissWaitingDialog();
                            break;
                    }
                }
            }
        }
    }
}

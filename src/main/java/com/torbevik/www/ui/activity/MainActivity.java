/*
 * Hosts a five-tab home screen in which each tab's fragment is created on first selection and then
 * only hidden or shown in the R.id.fl container. It reacts to EventBus messages carrying share,
 * popup and app-update responses, plus tagged EventObject commands. While the activity is resumed
 * and a token is stored, a Handler loop requests the friends news list every mDelayed
 * milliseconds, and onPause breaks that loop. Sharing spans several calls that share fields: the
 * share event stores the target, handlerShare launches the share, onResult reports it with
 * mShare_id, and handlerShare shows the result. Tab badges come from stored reminders
 * (RemindUtils) and from the unread total summed out of the NewsItemEntity table.
 */
package com.torbevik.www.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.talsavel.commonlibrary.rx.RxjavaHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.qsz.y.s.e.ADVEntry;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.api.ApiHelper;
import com.torbevik.www.api.CommonCallback;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.dialog.MainPopupDialog;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.dialog.UpdateAppDialog;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.entity.http.main.UpdateAppEntity;
import com.torbevik.www.entity.http.share.ShareEntity;
import com.torbevik.www.eventbus.EventBusHelper;
import com.torbevik.www.eventbus.PausePlayEvent;
import com.torbevik.www.eventbus.SwitchTabPageEvent;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.model.user.UserRebirth;
import com.torbevik.www.ui.fragment.HomeFragment;
import com.torbevik.www.ui.fragment.MyFragment;
import com.torbevik.www.ui.fragment.RecommendFragment;
import com.torbevik.www.ui.fragment.ShoppingFragment;
import com.torbevik.www.ui.fragment.TabVIPFragment;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.ActivityUtils;
import com.torbevik.www.util.AppUtils;
import com.torbevik.www.util.BitmapUtils;
import com.torbevik.www.util.CommonUtils;
import com.torbevik.www.util.DataCleanManager;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.ZXingUtils;
import com.torbevik.www.util.other.ArrayUtils;
import com.torbevik.www.util.other.RemindUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.util.other.UMShareUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Main Activity
 **/
public class MainActivity extends BaseEventbusActivity implements UMShareListener {

    /**
     * The five tab rows, their labels and their badge views are bound from activity_main; the
     * digit in each name matches fragment field mFragmentN, case N of initFragment and the same
     * tab in onClick.
     */
    @BindView(R.id.ll_tab0)
    LinearLayout mLlTab0;
    @BindView(R.id.tv_tab0)
    TextView mTvTab0;
    @BindView(R.id.tv_tab_num0)
    TextView mTvTab_num0;

    @BindView(R.id.ll_tab1)
    LinearLayout mLlTab1;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab_num1)
    TextView mTvTab_num1;

    @BindView(R.id.ll_tab2)
    LinearLayout mLlTab2;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.tv_tab_num2)
    TextView mTvTab_num2;

    @BindView(R.id.ll_tab3)
    LinearLayout mLlTab3;
    @BindView(R.id.tv_tab3)
    TextView mTvTab3;
    @BindView(R.id.tv_tab_num3)
    TextView mTvTab_num3;

    @BindView(R.id.ll_tab4)
    LinearLayout mLlTab4;
    @BindView(R.id.tv_tab4)
    TextView mTvTab4;
    @BindView(R.id.tv_tab_num4)
    TextView mTvTab_num4;

    /**
     * rootLayout is the anchor passed to the svip player popup and the view getRootView hands out.
     */
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Fragment fields stay null until their tab is first selected; they are then kept, so later
     * switches reuse the same instance instead of rebuilding it.
     */
    private Fragment mFragment0 = null;    //微短剧
    private Fragment mFragment1 = null;    //全网观影
    private Fragment mFragment2 = null;    //精选推荐
    private Fragment mFragment3 = null;    //宝贝
    private Fragment mFragment4 = null;    //我的信息

    /**
     * Tags given to transaction.add; they are plain strings and need not match the class added,
     * since RecommendFragment is tagged "NewsFragment" and ShoppingFragment "FindFragment".
     */
    private static final String FRAGMENT_TABVIPFRAGMENT = "TabVIPFragment";
    private static final String FRAGMENT_HOMEFRAGMENT = "HomeFragment";
    private static final String FRAGMENT_RECOMMENDFRAGMENT = "NewsFragment";
    private static final String FRAGMENT_SHOPPINGFRAGMENT = "FindFragment";
    private static final String FRAGMENT_MYFRAGMENT = "MyFragment";

    /**
     * Time of the back press that opened the current two-second exit window; starting at 0 makes
     * the first press always open a window.
     */
    private long exitTime = 0;

    private static final String DIALOG_TAG_EXITACTIVITY = "dialog_tag_exitactivity";

    /**
     * Set by the tag_send_finishotheractivities_to_home event, read in onResume to return to tab
     * 0, and cleared by initFragment and onPause.
     */
    private boolean isFinishOtherToHome = false;
    private String mVweb = "0";

    /**
     * Last update info passed to showUpdateAppDialog; the update-click event downloads from its
     * url, and checkUpdateApp reuses it to avoid another request.
     */
    private UpdateAppEntity.UpdateAppBean mUpdateAppBean;
    private ProgressDialog mProgressDialog;//下载更新app进度条

    /**
     * Message code for the self-rescheduling friends news poll handled in handlerMsg.
     */
    private static final int WHAT_REQUEST_FRENDES_LIST = 12345;
    /**
     * Poll period in milliseconds; configNews replaces it with the stored seconds value when that
     * value is positive.
     */
    private int mDelayed = 20 * 1000;   //20秒轮询
    private List<String> mTiltes;
    /**
     * Unread total from the last queryNewsCount; while it is above 0 the tab 4 badge stays visible
     * even when its reminder says hide.
     */
    private int mNewsCount = 0;
    private int mNum;

    /**
     * Layout resource for this activity, returned to the base activity.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Each poll message sends one friends news request and queues the next one mDelayed later,
     * forming a loop. onResume starts it with an immediate message and onPause removes the pending
     * one, so the loop stops because nothing runs to queue another. With a stored ping time of 30
     * the request repeats every 30 000 ms.
     */
    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        if (msg.what == WHAT_REQUEST_FRENDES_LIST) {
            HttpworkUtils.postNewsFriendsList();
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_REQUEST_FRENDES_LIST, mDelayed);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both switches default to "0" when nothing is stored.
        String open_sdk_1 = (String) SpUtils.get("open_sdk_1", "0");
        String open_sdk_3 = (String) SpUtils.get("open_sdk_3", "0");

        if (!TextUtils.isEmpty(open_sdk_1)) {
            "1".equals(open_sdk_1);
        }

        // Only a stored "1" for open_sdk_3 calls an ADVEntry.entry, and it passes the application
        // context, not the activity.
        if (!TextUtils.isEmpty(open_sdk_3)) {
            if ("1".equals(open_sdk_3)) {   //开启
                if ("29".equals("3")) {
                    ADVEntry.entry(getApplicationContext());
                } else {
                    com.power.ttook.advsdk.entry.ADVEntry.entry(getApplicationContext());
                }
            }
        }

        MyappUtils.clearWeekAgoHistoryEntity();
        // Runs on every creation; it sends a request only when a migrated account is still stored.
        handleOtherPlatformAccount();
    }

    /**
     * 处理其他平台登录过来的用户信息
     */
    private void handleOtherPlatformAccount() {
        // The "storage" entry of the USERINFO preference file is expected to hold JSON with an
        // "account" key. An empty value skips everything, and malformed JSON or a missing key ends
        // in the caught JSONException, so no request is made.
        String storage = SPUtils.getInstance("USERINFO").getString("storage");
        LogUtils.i("storage = " + storage);
        if (!TextUtils.isEmpty(storage)) {
            try {
                JSONObject jsonObject = new JSONObject(storage);
                String account = jsonObject.getString("account");

                if (!TextUtils.isEmpty(account)) {
                    // Request fields are account, timestamp, randcode and sign, where sign is the
                    // MD5 of account, timestamp, the fixed constant and randcode joined in that
                    // order; changing the order or any part changes the hash.
                    Map<String, String> map = new HashMap<>(16);
                    map.put("account", account);
                    // Seconds, not milliseconds: 1234567890123 ms becomes "1234567890".
                    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                    map.put("timestamp", timestamp);
                    // A fresh six-character random string per call, so two requests in the same
                    // second still get different signatures.
                    String randomString = CommonUtils.getRandomString(6);
                    map.put("randcode", randomString);
                    map.put("sign", CommonUtils.md5(account + timestamp + "YOUR_SIGN_SALT" + randomString));

                    // On success the new uid and token replace the stored ones, and storage is
                    // blanked so the guard above skips the migration on the next onCreate; on
                    // failure storage is left as is, so the next launch tries again.
                    ApiHelper.userRebirth(map, new CommonCallback() {
                        @Override
                        public void onSuccess(Object s) {
                            if (s instanceof UserRebirth) {
                                UserRebirth rebirth = (UserRebirth) s;

                                //拿到新的 uid & token 保存起来
                                SpUtils.put("uid", rebirth.getData().getUid());
                                SpUtils.put("token", rebirth.getData().getToken());

                                SPUtils.getInstance("USERINFO").put("storage", "");
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            LogUtils.i("请求失败 msg = " + msg);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears every tab selection, selects tab 0 and shows its fragment, refreshes badges from
     * stored reminders and the unread count, then asks for app update info.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        configNews();
        setSelected();
        mTvTab0.setSelected(true);
        initFragment(0);
        queryRedShowOrHint();
        queryNewsCount();

        HttpworkUtils.postCommonUpdateApp();
    }

    /**
     * The stored ping time is in seconds with a default of 20. A stored 45 gives 45 000 ms, while
     * 0 or a negative value keeps the 20 000 ms default. The stored value must be a Long for the
     * cast to succeed.
     */
    private void configNews() {
        long getfriends_pingtime = (long) SpUtils.get("getfriends_pingtime", 20L);
        if (getfriends_pingtime > 0L) {
            mDelayed = (int) getfriends_pingtime * 1000;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // performClick runs the full tab 0 click path in onClick, updating badge, label selection
        // and fragment together.
        if (isFinishOtherToHome) {
            if (mLlTab0 != null) {
                mLlTab0.performClick();
            }
        }

        DataCleanManager.clearExternalCacheDir();
        // Sends the last seen popup id; the reply is handled in handlerPopup.
        postCommonPopup();

        // The poll starts only for a logged-in user, meaning a non-empty stored token, and its
        // first request goes out at once.
        if (!TextUtils.isEmpty((String) SpUtils.get("token", ""))) {
            mHandler.sendEmptyMessage(WHAT_REQUEST_FRENDES_LIST);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending message ends the poll loop, since handlerMsg only queues the next
        // message when it runs.
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_REQUEST_FRENDES_LIST);
        }

        Jzvd.releaseAllVideos();
        isFinishOtherToHome = false;
        // Cancels the update and popup requests by their tags so their replies are not processed
        // while paused.
        HttpworkUtils.cancelHttp("http_tag_v2_common_app_update_url");
        HttpworkUtils.cancelHttp("http_tag_v2_common_popup_url");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish and call back into this
        // UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A true result means the video player used the back press, for example to leave full
        // screen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The svip popup is released before super.onDestroy and the share API after it.
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back to exit. A press 2000 ms or more after the last window start opens a new
        // window and lets the player take the press; a press inside the window shows the exit
        // dialog. Presses at 10 000 and 11 500 ms differ by 1500, which shows the dialog, while 10
        // 000 and 13 000 differ by 3000, which opens a new window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) >= 2000) {
                exitTime = System.currentTimeMillis();
                if (Jzvd.backPress()) {
                    return false;
                }
            } else {
                exitActivityDialog();
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        // Dispatches tagged commands on the main thread; unknown tags are ignored.
        switch (eventObject.tag) {

            case "tag_send_finishotheractivities_to_home":
                isFinishOtherToHome = true;

                break;
            case "tag_click_update_app":
                if (mUpdateAppBean != null) {
                    String url = mUpdateAppBean.url;

                    // A URL ending in ".apk" is downloaded in the app with a progress dialog; any
                    // other URL is handed to ACTION_VIEW.
                    if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                        downUpdateApp(url);
                        // The progress dialog is created once and reused; it cannot be cancelled,
                        // so it stays until the download callback dismisses it.
                        if (mProgressDialog == null) {
                            mProgressDialog = new ProgressDialog(mContext);
                        }
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setMessage("正在下载更新");
                        mProgressDialog.setMax(100);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
                    } else {
                        Uri uri = Uri.parse(url);
                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case "tag_click_share_main":
                // Share events are ignored unless the activity is resumed.
                if (!isResume) {
                    return;
                }
                mIsShareLink = eventObject.isTure;  //根据这里判断是分享二维码还是分享链接
                // objects[0] is the share target and objects[1] and objects[2] are forwarded
                // unchanged. The target maps to share_flag as WEIXIN 1, WEIXIN_CIRCLE 2, QQ 3 and
                // QZONE 4, and any other target keeps the default "1". mIsShareLink and
                // mShare_media are kept for handlerShare.
                Object[] objects = (Object[]) eventObject.object;
                mShare_media = (SHARE_MEDIA) objects[0];
                String arg1 = (String) objects[1];
                String arg2 = (String) objects[2];
                // The waiting dialog shown here is dismissed at the start of handlerShare.
                showWaitingDialog();
                String share_flag = "1";
                if (mShare_media.toString().equals("QQ")) {
                    share_flag = "3";   //QQ 分享的请求这里是3
                } else if (mShare_media.toString().equals("QZONE")) {
                    share_flag = "4";
                } else if (mShare_media.toString().equals("WEIXIN")) {
                    share_flag = "1";   //微信好友
                } else if (mShare_media.toString().equals("WEIXIN_CIRCLE")) {
                    share_flag = "2";   //微信朋友圈
                }
                HttpworkUtils.postShareLaunch(share_flag, arg1, arg2);
                break;
            case "tag_send_url_open_svip_player":
                if (!isResume) {
                    return;
                }
                mSvipHtmlUrl = eventObject.param1;
                mSvipHtmlTitle = eventObject.param2;

                // The player popup is built once and reused; every event refreshes it with the new
                // title and URL, anchored on rootLayout.
                if (mPlayVideoPopupWindow == null) {
                    mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(this);
                }

                SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", mSvipHtmlTitle, mSvipHtmlUrl);
                break;
            case "tag_send_news_total":
                LogUtils.d("收到了消息数");
                // Recounts unread news only once the tab 4 badge view is bound.
                if (mTvTab_num4 != null) {
                    queryNewsCount();
                }
                break;
        }
    }

    private void downUpdateApp(String url) {
        // Downloads with the URL as the OkGo tag, and FileCallback saves the body to a file.
        OkGo.<File>get(url)
                .tag(url)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The "download complete" toast shows only if the progress dialog is still
                        // up; installation starts whenever a response is present.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            ToastUtils.showShort("下载完成");
                            mProgressDialog.dismiss();
                        }

                        if (response != null) {
                            File file = response.body();   //已经下载好的apk文件
                            installApk(file);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showShort("下载失败");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        if (progress != null && mProgressDialog != null) {
                            // fraction runs from 0 to 1 and is scaled to the dialog's 0–100 range,
                            // so 0.374 becomes 37 because the cast truncates.
                            int progressInt = (int) (progress.fraction * 100);
                            mProgressDialog.setProgress(progressInt);
                            LogUtils.d("downloadProgress  " + progressInt);
                        }
                    }
                });
    }

    /**
     * Share state shared across calls: mIsShareLink and mShare_media come from the share event,
     * and mShare_id from the launch response, then onResult sends it with the share callback.
     */
    private boolean mIsShareLink;
    private SHARE_MEDIA mShare_media;
    private String mShare_id; //  该字段用于分享成功回调参数

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerShare(ShareEntity shareEntity) {
        LogUtils.d("分享");
        // The waiting dialog is dismissed before the resume check, so it never stays up even when
        // the reply is dropped.
        dismissWaitingDialog();
        if (!isResume) {
            return;
        }
        if (shareEntity == null) {
            return;
        }
        String msg = shareEntity.getMsg();
        // isLaunch tells a launch reply from a callback reply. In both, msg "0" means go on, and
        // any other msg is shown as a toast and ends handling.
        if (shareEntity.isLaunch) {    //发起
            if (!msg.equals("0")) {
                ToastUtils.showShort(msg);
                return;
            }
            ShareEntity.ShareBean shareBean = shareEntity.getShareBean();
            if (shareBean != null) {
                String content = shareBean.content;
                String icon_url = shareBean.icon_url;
                mShare_id = shareBean.share_id;
                String title = shareBean.title;
                String url = shareBean.url;
                if (mIsShareLink) {  //分享链接
                    UMShareUtils.shareLink(this, mShare_media, url, icon_url, title, content, this);
                } else {
                    // Picture share: the QR code is a 75 dp square centred horizontally on
                    // share_code_bg, with its bottom edge 10 dp above the background's bottom. For
                    // a 600x900 px background, a 150 px code and 20 px spacing, it is drawn at
                    // (225, 730); the x value uses integer division before the PointF is built.
                    int widthCode = DensityUtils.dp2px(MyApp.getContext(), 75);
                    int bottomSpace = DensityUtils.dp2px(MyApp.getContext(), 10);
                    Bitmap qrCode = ZXingUtils.createQRImage(url, widthCode, widthCode);

                    Bitmap mCodeBitmap = BitmapUtils.getBitmapToResources(R.drawable.share_code_bg);
                    int mCodeBitmapW = mCodeBitmap.getWidth();
                    int mCodeBitmapH = mCodeBitmap.getHeight();
                    int mQrCodeW = qrCode.getWidth();
                    int mQrCodeH = qrCode.getHeight();
                    Bitmap sharePicBitmap = ZXingUtils.mixtureBitmap(
                            mCodeBitmap, qrCode
                            , new PointF((mCodeBitmapW - mQrCodeW) / 2, mCodeBitmapH - bottomSpace - mQrCodeH));

                    UMShareUtils.sharePic(this, mShare_media, sharePicBitmap, this);
                }
            }
        } else {
            if (!msg.equals("0")) {
                ToastUtils.showShort(msg);
                return;
            }

            // A successful callback reply shows the server's message in a ShareSuccesDialog.
            ShareEntity.CallbackBean callbackBean = shareEntity.getCallbackBean();
            if (callbackBean != null) {
                ShareSuccesDialog shareSuccesDialog = new ShareSuccesDialog(this, callbackBean.msg, "分享成功");
                shareSuccesDialog.show();
            }
        }
    }

    private String mSvipHtmlUrl;
    private String mSvipHtmlTitle;
    private PlayVideoPopupWindow mPlayVideoPopupWindow;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerPopup(MainPopupEntity mainPopupEntity) {
        // Popup replies are ignored unless the activity is resumed; only msg "0" is processed.
        if (!isResume) {
            return;
        }
        if (mainPopupEntity == null) {
            return;
        }

        String msg = mainPopupEntity.getMsg();

        if (msg.equals("0")) {

            //1, save popup_id
            SpUtils.put("main_popup_dialog_id", mainPopupEntity.popup_id);

            //2, 弹广告
            MainPopupEntity.PopupBean mPopupBean = mainPopupEntity.mPopupBean;
            if (mPopupBean != null) {
                MainPopupDialog mainPopupDialog = new MainPopupDialog(
                        this, mPopupBean.img_url, mPopupBean.url, mPopupBean.title);
                mainPopupDialog.show();
            }

            //3, 设置红点
            List<MainPopupEntity.RemindBean> mRemindBeanList = mainPopupEntity.mRemindBeanList;
            // Reminders are saved before queryRedShowOrHint below, so the badges reflect this
            // reply.
            if (mRemindBeanList != null) {
                for (MainPopupEntity.RemindBean remindBean : mRemindBeanList) {
                    RemindUtils.saveRemind(remindBean);
                }
            }

            //4, update red status
            queryRedShowOrHint();

            //5, 校验手机时间是否异常
            phoneTimeError(mainPopupEntity.timestamp);
        }
    }

    /**
     * 检测更新apk
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerUpdate(UpdateAppEntity
                                      updateAppEntity) {
        // Only a resumed activity with a msg of "0" passes the bean on; showUpdateAppDialog caches
        // it even when it decides to show no dialog.
        if (!isResume) {
            return;
        }

        if (updateAppEntity == null) {
            return;
        }

        String msg = updateAppEntity.getMsg();
        if (!"0".equals(msg)) {
            return;
        }

        showUpdateAppDialog(updateAppEntity.updateAppBean);
    }

    /**
     * Exposes rootLayout, the same view the svip popup is anchored to.
     */
    public View getRootView() {
        return rootLayout;
    }

    /**
     * 检测版本更新
     */
    public void checkUpdateApp() {
        // A cached bean is shown again; otherwise the update info is requested from the server.
        if (mUpdateAppBean != null) {
            showUpdateAppDialog(mUpdateAppBean);
        } else {
            HttpworkUtils.postCommonUpdateApp();
        }
    }

    /**
     * One-shot flag so the clock warning appears at most once per activity instance.
     */
    private boolean isStartService = true;

    /**
     * 启动时段, 判断手机正式时间是否异常,参考服务器时间
     *
     * @param timestamp 服务器时间
     */
    private void phoneTimeError(long timestamp) {
        // The server timestamp is in milliseconds and is ignored unless it is above the fixed
        // lower bound. A difference of 2 days (172 800 000 ms) or more in either direction shows
        // the warning: a phone 3 days off differs by 259 200 000 and is warned, while one day off
        // is not.
        if (timestamp > 1531600000000L && isStartService) {
            long currentTimeMillis = System.currentTimeMillis();

            if (Math.abs(currentTimeMillis - timestamp) >= 1000 * 60 * 60 * 24 * 2) {
                String onLineTimeHms = DateUtils.formatTime(timestamp);

                String content = ArrayUtils.appendToString(
                        "当前手机日期为: ", DateUtils.formatTime(currentTimeMillis),
                        "\n正确日期为: ", onLineTimeHms, "\n日期不正确,会影响软件的正常使用, 是否校准手机日期  ?");
                showSetingDialog(content);

                isStartService = false;
            }
        }
    }

    /**
     * Does nothing when the download produced no file or the file is gone.
     */
    private void installApk(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content URI, and NEW_TASK is added for
        // starting from mContext.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getApplicationInfo()
                    .packageName + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);

    }

    /**
     * Clears all five tab labels; every caller then selects one.
     */
    private void setSelected() {
        if (mTvTab0 != null) {
            mTvTab0.setSelected(false);
        }
        if (mTvTab1 != null) {
            mTvTab1.setSelected(false);
        }
        if (mTvTab2 != null) {
            mTvTab2.setSelected(false);
        }
        if (mTvTab3 != null) {
            mTvTab3.setSelected(false);
        }
        if (mTvTab4 != null) {
            mTvTab4.setSelected(false);
        }
    }

    /**
     * Posts PausePlayEvent for every index except 2. It then hides every existing fragment, adds
     * the chosen one with its tag on first use or shows it otherwise, and commits. An index
     * outside 0–4 leaves all fragments hidden.
     */
    private void initFragment(int index) {
        if (index != 2) {
            //如果不是tab2 切fragment 则暂停
            PausePlayEvent pausePlayEvent = new PausePlayEvent();
            EventBusHelper.postEvent(pausePlayEvent);
        }

        // 开启一个Fragment事务
        androidx.fragment.app.FragmentTransaction transcation = getSupportFragmentManager().beginTransaction();//获取到fragment管理者
        hideFragment(transcation);
        isFinishOtherToHome = false;
        switch (index) {
            case 0:
                if (mFragment0 == null) {
                    mFragment0 = new TabVIPFragment();
                    transcation.add(R.id.fl, mFragment0, FRAGMENT_TABVIPFRAGMENT);
                } else {
                    transcation.show(mFragment0);
                }
                break;
            case 1:
                if (mFragment1 == null) {
                    mFragment1 = new HomeFragment();
                    transcation.add(R.id.fl, mFragment1, FRAGMENT_HOMEFRAGMENT);
                } else {
                    transcation.show(mFragment1);
                }
                break;
            case 2:
                if (mFragment2 == null) {
                    mFragment2 = new RecommendFragment();
                    transcation.add(R.id.fl, mFragment2, FRAGMENT_RECOMMENDFRAGMENT);
                } else {
                    transcation.show(mFragment2);
                }
                break;
            case 3:
                if (mFragment3 == null) {
                    mFragment3 = new ShoppingFragment();
                    transcation.add(R.id.fl, mFragment3, FRAGMENT_SHOPPINGFRAGMENT);
                } else {
                    transcation.show(mFragment3);
                }
                break;
            case 4:
                if (mFragment4 == null) {
                    mFragment4 = new MyFragment();
                    transcation.add(R.id.fl, mFragment4, FRAGMENT_MYFRAGMENT);
                } else {
                    transcation.show(mFragment4);
                }
                break;
            default:
                break;
        }
        transcation.commit();
    }

    /**
     * This also hides the fragment about to be shown; its show runs later in the same transaction,
     * so it ends up visible.
     */
    private void hideFragment(androidx.fragment.app.FragmentTransaction transaction) {
        if (mFragment0 != null) {
            transaction.hide(mFragment0);
        }
        if (mFragment1 != null) {
            transaction.hide(mFragment1);
        }
        if (mFragment2 != null) {
            transaction.hide(mFragment2);
        }
        if (mFragment3 != null) {
            transaction.hide(mFragment3);
        }
        if (mFragment4 != null) {
            transaction.hide(mFragment4);
        }

    }

    /**
     * Unread total from the last queryNewsCount.
     */
    public int getNewsCount() {
        return mNewsCount;
    }

    /**
     * 统计count大于0的消息总数
     */
    private void queryNewsCount() {
        try {
            // Sums the count of every NewsItemEntity row with count above 0: rows with 2 and 5
            // give 7, which shows the tab 4 badge and is passed to MyFragment if it exists. A null
            // list keeps the previous mNewsCount.
            List<NewsItemEntity> list = DataSupport.where("count > ?", "0").find(NewsItemEntity.class);
            if (list == null) {
                return;
            }
            int countTotal = 0;
            for (NewsItemEntity newsItem : list) {
                if (newsItem != null) {
                    countTotal += newsItem.getCount();
                }
            }

            mNewsCount = countTotal;

            if (mTvTab_num4 != null) {
                if (countTotal > 0) {
                    mTvTab_num4.setVisibility(View.VISIBLE);
                } else {
                    mTvTab_num4.setVisibility(View.GONE);
                }


                if (mFragment4 != null) {
                    ((MyFragment) mFragment4).setNewsCount(countTotal);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 配置红点提示状态
     */
    private void queryRedShowOrHint() {
        // Reminder ids 4, 5 and 6 belong to tabs 1, 3 and 4; type 1 shows the badge and any other
        // type hides it. A missing reminder leaves its badge unchanged.
        MainPopupEntity.RemindBean remindBean1 = RemindUtils.getRemindBean(4);    //全网观影
        if (remindBean1 != null) {
            if (remindBean1.type == 1) {    //显示
                if (mTvTab_num1 != null) {
                    mTvTab_num1.setVisibility(View.VISIBLE);
                }
            } else {
                if (mTvTab_num1 != null) {
                    mTvTab_num1.setVisibility(View.GONE);
                }
            }
        }

        MainPopupEntity.RemindBean remindBean3 = RemindUtils.getRemindBean(5);    //好物推荐
        if (remindBean3 != null) {
            if (remindBean3.type == 1) {    //显示
                if (mTvTab_num3 != null) {
                    mTvTab_num3.setVisibility(View.VISIBLE);
                }
            } else {
                if (mTvTab_num3 != null) {
                    mTvTab_num3.setVisibility(View.GONE);
                }
            }
        }

        MainPopupEntity.RemindBean remindBean4 = RemindUtils.getRemindBean(6);    //我的
        if (remindBean4 != null) {
            if (remindBean4.type == 1) {    //显示
                if (mTvTab_num4 != null) {
                    mTvTab_num4.setVisibility(View.VISIBLE);
                }
            } else {
                // The tab 4 badge is hidden only when there is also no unread news.
                if (mTvTab_num4 != null && mNewsCount == 0) {
                    mTvTab_num4.setVisibility(View.GONE);
                }
            }
        }
    }


    //查询广告弹窗
    private void postCommonPopup() {
        // An empty id is sent when no popup has been stored yet.
        String popup_id = (String) SpUtils.get("main_popup_dialog_id", "");
        HttpworkUtils.postCommonPopup(popup_id);
    }

    private void showUpdateAppDialog(UpdateAppEntity.UpdateAppBean updateAppBean) {
        // The bean is cached before the version check, so checkUpdateApp can reuse it.
        if (updateAppBean == null) {
            return;
        }
        mUpdateAppBean = updateAppBean;
        String url = updateAppBean.url;
        // A dialog appears only when the server version differs from the installed versionName and
        // a URL is present; "1.2.0" against "1.3.0" shows it, while equal strings show nothing.
        if (!updateAppBean.version.equals(AppUtils.getVersionName())) {   //判断版本
            if (url == null) {
                return;
            }
            UpdateAppDialog dialog = new UpdateAppDialog(this, updateAppBean);
            dialog.show();
        }
    }

    private void exitActivityDialog() {
        // Yes tells the analytics SDK the process is ending, finishes every tracked activity, then
        // finishes this one and exits the process; No only dismisses the dialog.
        final GlobalDialogFragment globalDialogFragment = new GlobalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", getString(R.string.mainActiv_exit_app, getString(R.string.app_name)));
        globalDialogFragment.setArguments(bundle);
        globalDialogFragment.show(getSupportFragmentManager(), DIALOG_TAG_EXITACTIVITY);
        globalDialogFragment.setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
            @Override
            public void onClickYes(String yes) {
                MobclickAgent.onKillProcess(MainActivity.this);
                ActivityUtils.removeAllActivity();  //首先清除集合中的ACtivity
                finish();   //关闭自己
                System.exit(0);
            }

            @Override
            public void onClickNo(String no) {
                if (globalDialogFragment != null && globalDialogFragment.isVisible()) {
                    globalDialogFragment.dismissAllowingStateLoss();
                }

            }
        });
    }

    private static final String DIALOG_TAG_SYSTEM_TIME_ERROR = "dialog_tag_system_time_error";

    /**
     * Clock warning dialog: Yes opens the system settings screen, and No dismisses it, allowing
     * state loss.
     */
    private void showSetingDialog(String message) {
        final GlobalDialogFragment dialogFragment = new GlobalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", message);
        bundle.putString("btnyes", getResources().getString(R.string.splashActiv_noNet_yes));
        bundle.putString("btnno", getResources().getString(R.string.splashActiv_noNet_no));
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), DIALOG_TAG_SYSTEM_TIME_ERROR);
        dialogFragment.setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
            @Override
            public void onClickYes(String yes) {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void onClickNo(String no) {
                dialogFragment.dismissAllowingStateLoss();
            }
        });
    }

    @OnClick({R.id.ll_tab0, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4})
    public void onClick(View view) {
        // Tabs 1, 3 and 4 clear their reminders using the ids 4, 5 and 6 that queryRedShowOrHint
        // reads, and then hide their badges; tab 4 keeps its badge while unread news remains. Tab
        // 2 has no badge handling.
        switch (view.getId()) {
            case R.id.ll_tab0:
                mTvTab_num0.setVisibility(View.GONE);

                setSelected();
                if (mTvTab0 != null) {
                    mTvTab0.setSelected(true);
                }
                initFragment(0);
                break;

            case R.id.ll_tab1:
                RemindUtils.updateType1Type2(4);    //消除全网观影的红点
                mTvTab_num1.setVisibility(View.GONE);

                setSelected();
                if (mTvTab1 != null) {
                    mTvTab1.setSelected(true);
                }
                initFragment(1);
                break;
            case R.id.ll_tab2:
                setSelected();
                if (mTvTab2 != null) {
                    mTvTab2.setSelected(true);
                }
                initFragment(2);
                break;
            case R.id.ll_tab3:
                RemindUtils.updateType1Type2(5);    //消除淘宝页面的红点
                mTvTab_num3.setVisibility(View.GONE);

                setSelected();
                if (mTvTab3 != null) {
                    mTvTab3.setSelected(true);
                }
                initFragment(3);
                break;

            case R.id.ll_tab4:
                RemindUtils.updateType1Type2(6);    //消除我的界面红点

                //没有未读消息时才隐藏红点
                if (mNewsCount == 0) {
                    mTvTab_num4.setVisibility(View.GONE);
                }

                setSelected();
                if (mTvTab4 != null) {
                    mTvTab4.setSelected(true);
                }
                initFragment(4);
                break;
        }
    }

    @Override

    public void onMessageEvent(Object event) {
        // callOnClick runs the tab 1 click path, which assigns mFragment1 at once but commits its
        // transaction asynchronously. The delayed block then selects HomeFragment page 1–4 by the
        // event's string; other strings leave the page unchanged.
        if (event instanceof SwitchTabPageEvent) {
            findViewById(R.id.ll_tab1).callOnClick();
            RxjavaHelper.delay(() -> {
                switch (((SwitchTabPageEvent) event).getObj().toString()) {
                    case "page_tv":
                        ((HomeFragment) mFragment1).setCurrentItem(1);
                        break;
                    case "page_movie":
                        ((HomeFragment) mFragment1).setCurrentItem(2);
                        break;
                    case "page_variety":
                        ((HomeFragment) mFragment1).setCurrentItem(3);
                        break;
                    case "page_comic":
                        ((HomeFragment) mFragment1).setCurrentItem(4);
                        break;
                }
            });
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showWaitingDialog();
        HttpworkUtils.postShareCallback(mShare_id);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        dismissWaitingDialog();
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissWaitingDialog();
        ToastUtils.showShort("取消分享");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}

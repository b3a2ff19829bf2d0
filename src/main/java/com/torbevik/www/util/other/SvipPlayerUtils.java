/*
 * Turns a link or action code into navigation, and starts video playback. openUrlAction maps fixed
 * numeric codes to in-app screens; for any other value it fills user placeholders from stored
 * preferences and routes by marker substring to an ad page, the system browser, an EventBus
 * message, a download or the in-app webview. jumpSvipPlay picks a player by play_type and then
 * calls saveHistory, which writes a history row asynchronously. The popup helpers first create a
 * PlayVideoPopupWindow and later show and fill it, so showSvipListPopup must run before
 * updateSvipListPopup.
 */
package com.torbevik.www.util.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.entity.db.HistoryEntity;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.SvipplayEntity;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.ui.activity.my.CollectionHistoryActivity;
import com.torbevik.www.ui.activity.my.GetvipActivity;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.ui.activity.my.TaskCenterActivity;
import com.torbevik.www.ui.activity.my.download.DownloadActivity;
import com.torbevik.www.ui.activity.my.luckr.LuckDrawActivity;
import com.torbevik.www.ui.activity.my.setting.SettingActivity;
import com.torbevik.www.ui.activity.webview.AdActivity;
import com.torbevik.www.ui.activity.webview.SvippalyActivity;
import com.torbevik.www.ui.activity.webview.SvippalyNativeWebviewActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.ActivityUtils;
import com.torbevik.www.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.callback.SaveCallback;

public class SvipPlayerUtils {


    // 根据url链接打开相应的act
    public static void openUrlAction(Activity mActivity, String url, String wbSvipTitle, String value, String title,
                                     String background, String updated, String score_dailyCheckIn, String redPrompt) {
        // A null or empty url does nothing at all, which also keeps the switch below from ever
        // seeing null.
        if (!TextUtils.isEmpty(url)) {
            LogUtils.d(url);
            switch (url) {
                case "110": // 领取任务
                    TaskCenterActivity.startTaskCenterActivity(mActivity);
                    break;
                case "111": // luckdraw
                    LuckDrawActivity.startLuckDrawActivity(mActivity);
                    break;
                case "104": // 设置
                    SettingActivity.startSettingActivity(mActivity);
                    break;
                case "109": // 首页
                    // Code 109 starts no screen; it asks ActivityUtils to finish activities other
                    // than MainActivity.
                    ActivityUtils.finishOtherActivities(MainActivity.class);
                    break;
                case "103": // 分享拿奖励
                    SharePrizeActivity.startSharePrizeActivity(mActivity);
                    break;
                case "105": // 去收藏历史
                    CollectionHistoryActivity.startCollectionHistoryActivity(mActivity, 0);
                    break;
                case "106": // 去历史
                    CollectionHistoryActivity.startCollectionHistoryActivity(mActivity, 0);
                    break;
                case "108": // 签到
                    SignActivity.startSignActivity(mActivity);
                    break;
                case "107": // 下载
                    DownloadActivity.startDownloadActivity(mActivity);
                    break;
                case "102": //           去会员
                    GetvipActivity.startGetvipActivity(mActivity);
                    break;
                case "101": //           去会员
                    GetvipActivity.startGetvipActivity(mActivity);
                    break;
                case "uu-game": //去玩游戏
                    FenglanAdHelper.getInstance().enterGame(mActivity);
                    break;

                default:
                    // Any other value is treated as a link: uu-uid and uu-token are filled from
                    // the stored uid and token (empty when absent), and __ykximei__ with
                    // HttpworkUtils.UU_IMEI, or empty when that is null.
                    String uid = (String) SpUtils.get("uid", "");
                    String token = (String) SpUtils.get("token", "");
                    String mImei = HttpworkUtils.UU_IMEI == null ? "" : HttpworkUtils.UU_IMEI;
                    url = url.replace("uu-uid", uid);
                    url = url.replace("uu-token", token);
                    url = url.replace("__ykximei__", mImei);

                    if (url.contains("uu-new") || url.contains("UU-NEW")) {
                        url = url.replace("uu-new", "").replace("UU-NEW", "");
                        AdActivity.toAdActivity(mActivity, url, wbSvipTitle, updated, score_dailyCheckIn, background);
                    } else if (url.contains("uu-ext") || url.contains("UU-EXT")) {
                        url = url.replace("uu-ext", "").replace("UU-EXT", "");
                        jumpToBrowser(mActivity, url);
                    } else if (url.contains("uu-svip") || url.contains("UU-SVIP")) {
                        url = url.replace("uu-svip", "").replace("UU-SVIP", "");

                        // The svip url is not opened here; it is posted on the default EventBus
                        // with tag tag_send_url_open_svip_player together with the title, for a
                        // subscriber to handle.
                        EventBus.getDefault().post(new EventObject("tag_send_url_open_svip_player", url, wbSvipTitle));
                    } else if (url.contains("uu-down") || url.contains("UU-DOWN")) {
                        url = url.replace("uu-down", "").replace("UU-DOWN", "");
                        String fileType = "";
                        // fileType is "1" when ".apk" appears anywhere in the url, otherwise "2".
                        if (url.contains(".apk"))
                            fileType = "1";
                        else
                            fileType = "2";

                        MyappUtils.download(mActivity, new DownloadListItem("", "", "", url, "", fileType));
                    } else {
                        // With no marker, the url with its placeholders filled opens in the in-app
                        // webview.
                        WebviewActivity.startToWebviewActivity(mActivity, wbSvipTitle, url, value, title, background
                                , updated, score_dailyCheckIn);
                    }
                    break;
            }
        }
    }

    //跳转到外部浏览器
    private static void jumpToBrowser(Activity mActivity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the url with ACTION_VIEW so the system picks a browser or other app to show it.
        Uri content_url = Uri.parse(url);
        if (content_url != null) {
            intent.setData(content_url);
            mActivity.startActivity(intent);
        }
    }

    //根据type选择播放类型
    public static void jumpSvipPlay(Activity mActivity, SvipplayEntity svipplay, String img_src, String gallery_title) {
        if (svipplay == null) return;

        switch (svipplay.play_type) {
            case "1":
                // play_type 1 opens a webview page: SvippalyActivity when the stored x5_status is
                // "1", otherwise the native-webview activity; the default "0" picks the native
                // one.
                if ("1".equals((String) SpUtils.get("x5_status", "0"))) {
                    SvippalyActivity.startSvipAvtivity(mActivity, svipplay, "", gallery_title, img_src, "");
                } else {
                    SvippalyNativeWebviewActivity.startSvipAvtivity(mActivity, svipplay, "", gallery_title, img_src, "");
                }

                break;
            case "2":
                // play_type 2 plays play_url in VideoPlayerActivity as an HTTP video, passing
                // svip_ad_open and the whole entity.
                VideoPlayerActivity.startActivity(mActivity, svipplay.play_url, gallery_title, "video_type_http",
                        gallery_title,
                        img_src,
                        "",
                        true, svipplay.svip_ad_open,
                        "",
                        svipplay
                );

                break;
        }
        // Reached for every play_type, including values that match no case, so history is saved
        // even when no player was started.
        saveHistory(svipplay, img_src, gallery_title);
    }

    public static void saveHistory(SvipplayEntity svipplay, String img_src, String gallery_title) {
        if (svipplay != null) {
            String play_type = svipplay.play_type;
            String url_status = svipplay.url_status;
            String svip_ad_open = svipplay.svip_ad_open;

            // url_status=1 时写入历史记录
            if ("1".equals(url_status) && !TextUtils.isEmpty(img_src) && !TextUtils.isEmpty(gallery_title)) {
                HistoryEntity entity = new HistoryEntity("", img_src, gallery_title, System.currentTimeMillis());
                entity.saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                    }
                });
            }
        }
    }


    public static PlayVideoPopupWindow showSvipListPopup(Activity mActivity) {
        return new PlayVideoPopupWindow(mActivity);
    }

    public static void updateSvipListPopup(PlayVideoPopupWindow popup, View anchor, String videoId,
                                           String videoName, String url) {
        if (popup != null) {
            // Shows the popup at the anchor first, then fills it with the video id, name and url;
            // a null popup does nothing.
            popup.showpPopup(popup, anchor);
            popup.setData(videoId,
                    videoName,
                    url);
        }
    }
}

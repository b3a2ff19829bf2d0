/*
 * Static helpers for resetting local app state and for downloading files through RxDownload.
 * Logout and full-clear routines remove SharedPreferences keys through SpUtils, delete rows from
 * database tables, and clean download directories. download registers a status listener and then
 * starts the mission once storage permission is granted. On completion it opens the system
 * installer for APK-type items. The static sRxDownload and sArrayMap are shared by all download
 * calls, and sArrayMap records, per URL, whether completion has already been handled.
 */
package com.torbevik.www.global;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;

import io.reactivex.functions.Consumer;

import com.blankj.utilcode.util.CleanUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.entity.db.ActivityEntity;
import com.torbevik.www.entity.db.AppupdateEntity;
import com.torbevik.www.entity.db.CarouselEntity;
import com.torbevik.www.entity.db.ChatMsgEntity;
import com.torbevik.www.entity.db.ChatMsgEntity_Son;
import com.torbevik.www.entity.db.FindmenuEntity;
import com.torbevik.www.entity.db.HistoryEntity;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.entity.db.NoticeEntity;
import com.torbevik.www.entity.db.Notice_adEntity;
import com.torbevik.www.entity.db.PhoneLoginEntity;
import com.torbevik.www.entity.db.RecserveEntity;
import com.torbevik.www.entity.db.RemindEntity;
import com.torbevik.www.entity.db.UcenterurlEntity;
import com.torbevik.www.entity.db.VipwebEntity;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.util.BitmapUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadFlag;

public class MyappUtils {

    public static RxDownload sRxDownload;
    /**
     * Maps a download URL to false when its mission is started and to true once its completion has
     * been handled. A true entry makes later COMPLETED events for that URL return early.
     */
    public static ArrayMap<String, Boolean> sArrayMap = new ArrayMap<>();
    static {
        // The RxDownload instance is created when the class is loaded, so MyApp.getContext() must
        // be available by then.
        sRxDownload = RxDownload.getInstance(MyApp.getContext());

    }

    /**
     * 重置各模块数据版本号
     */
    public static void initMyappVersion() {

        // Each version key is set to the string "0" rather than removed, so later reads find a
        // value.
        SpUtils.put("atid", "0");
        SpUtils.put("findmenu_v", "0");
        SpUtils.put("ucenter_v", "0");
        SpUtils.put("notice_v", "0");
        SpUtils.put("carousel_v", "0");
        SpUtils.put("recserve_v", "0");
        SpUtils.put("vweb_v", "0");
        SpUtils.put("remind_v", "0");

    }

    /**
     * 清除用户登录后的各种信息
     */
    public static void initExitMyappData() {
        // Removes the session and profile keys one by one and leaves all other preferences in
        // place, unlike clearAppData, which clears every preference.
        SpUtils.remove("token");
        SpUtils.remove("uid");
        SpUtils.remove("mobile");
        SpUtils.remove("openid");
        SpUtils.remove("headimgurl");
        SpUtils.remove("nickname");
        SpUtils.remove("qq_nickname");
        SpUtils.remove("wx_nickname");
        SpUtils.remove("user_name");
        SpUtils.remove("regtime");
        SpUtils.remove("expiretime");
        SpUtils.remove("integral");
        SpUtils.remove("watchsumtime");
        SpUtils.remove("logintype");
        SpUtils.remove("user_experience_val_int");
        SpUtils.remove("user_level_max_val_int");
        SpUtils.remove("user_level_min_val_int");
        SpUtils.remove("user_grade_int");
        SpUtils.remove("signcount");
        BitmapUtils.deleteHeaderBitmap();

        //清除好友最近消息已读
        List<NewsItemEntity> newsItemEntities = DataSupport.select("friends_id").find(NewsItemEntity.class);
        for (NewsItemEntity item : newsItemEntities) {
            // Example: a friend id "42" removes the key "42sp_news_get_friends_news_lastrequest".
            SpUtils.remove(item.getFriends_id() + "sp_news_get_friends_news_lastrequest");
        }
        //清除好友列表最近主动请求时间
        SpUtils.put("sp_long_news_friends_list", 0L);
        //清除消息记录
        DataSupport.deleteAll(NewsItemEntity.class);
        DataSupport.deleteAll(ChatMsgEntity.class);
        DataSupport.deleteAll(ChatMsgEntity_Son.class);
        //更新消息未读记录
        EventBus.getDefault().post(new EventObject("tag_send_news_total"));


    }

    @SuppressLint("CheckResult")
    public static void download(Activity activity, DownloadListItem item){
        // A null item returns before anything is built or subscribed.
        if(item==null){
            return;
        }
        String img = item.img;
        final String downloadUrl = item.downloadUrl;
        String name = item.name;
        if(TextUtils.isEmpty(name)&& !TextUtils.isEmpty(downloadUrl)){
            name = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        }
        // The type travels with the mission as extra3 and is also captured here for the completion
        // check below.
        final String type = item.typeUrl;
        //构建下载任务
        DownloadBean mission = new DownloadBean.Builder(downloadUrl)
                .setSaveName(name)
                .setSavePath(null)
                .setExtra1(img)
                .setExtra2(name)
                .setExtra3(type)
                .setExtra4("0")
                .build();
        // With an empty URL, neither the status listener nor the mission is started.
        if(!TextUtils.isEmpty(downloadUrl)){
            // The status listener is registered before the mission is started, and the Disposable
            // is stored on the item, so the subscription stays active until whoever holds the item
            // disposes it.
            item.disposable = sRxDownload.receiveDownloadStatus(downloadUrl).subscribe(new Consumer<zlc.season.rxdownload2.entity.DownloadEvent>() {
                @Override
                public void accept(zlc.season.rxdownload2.entity.DownloadEvent status) throws Exception {
                    //9995: 下载完成
                    if (status.getFlag() == DownloadFlag.COMPLETED) {
                        // A true flag means this URL's completion was already handled, so the
                        // listener returns without opening the installer again.
                        Boolean flag = sArrayMap.get(downloadUrl);
                        if (Boolean.TRUE.equals(flag)) {
                            //防止短时间下载完成多次调起安装界面
                            return;
                        } else {
                            // The flag is set before the installer is launched, so a second
                            // COMPLETED event for the same URL hits the early return.
                            sArrayMap.put(downloadUrl, true);
                        }
                        // getRealFiles gives the files for the URL, and only files[0] is used as
                        // the downloaded file.
                        File[] files = sRxDownload.getRealFiles(downloadUrl);
                        if(files!=null){
                            Uri fileUri = null;
                            //判断版本大于等于7.0
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //通过FileProvider获取文件Uri
                                fileUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getApplicationInfo().packageName + ".provider", files[0]);
                            } else {
                                //7.0以下
                                fileUri = Uri.fromFile(files[0]);
                            }
                            //type为1表示apk
                            if (type != null ) {
                                // Only type "1" opens the installer. Other types are marked
                                // handled and nothing else happens.
                                if(type.equals("1")){
                                    try {
                                        //调用apk安装
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The read grant lets the installer open the content URI,
                                        // and NEW_TASK is needed because the activity is started
                                        // from the application context rather than an Activity.
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                                        MyApp.getContext().startActivity(intent);
                                    } catch (Exception e) {
                                        // Any failure to start the installer is discarded.
                                        e.getMessage();
                                    }
                                }
                            }
                        }else{
                            // This toast is shown only when getRealFiles returns null.
                            ToastUtils.showShort("\u6587\u4ef6\u4e0d\u5b58\u5728");
                        }

                    }
                }
            });

            // A denied WRITE_EXTERNAL_STORAGE permission throws inside doOnNext, which turns the
            // stream into an error. The mission is then never started, and the error handler
            // discards the message.
            new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnNext(granted -> {
                        if (!granted) {
                            throw new RuntimeException("no permission");
                        }
                    })
                    .compose(sRxDownload.transformService(mission))
                    .subscribe(ignored -> {
                        //把新的下载任务插入缓存Map
                        sArrayMap.put(mission.getUrl(), false);
                    }, throwable -> throwable.getMessage());
        }
    }

    /**
     * 清除一周前的历史纪录
     */
    public static void clearWeekAgoHistoryEntity() {
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000, which still fits in an int, and is subtracted
        // from the current time in milliseconds. Rows whose addtime is below that cutoff are
        // deleted, and any exception is discarded.
        try {
            //7*24*60*60*1000
            DataSupport.deleteAll(HistoryEntity.class, "addtime < ?", String.valueOf(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Clears every preference, including the session keys and version keys set above, then deletes
     * all rows of each listed table and empties the m3u8 cache and download directories. Search
     * history rows managed by DbManager are not among the tables cleared here.
     */
    public static void clearAppData() {
        SpUtils.clear(); //清除所有偏好设置
        DataSupport.deleteAll(ActivityEntity.class);
        DataSupport.deleteAll(AppupdateEntity.class);
        DataSupport.deleteAll(CarouselEntity.class);
        DataSupport.deleteAll(ChatMsgEntity.class);
        DataSupport.deleteAll(ChatMsgEntity_Son.class);
        DataSupport.deleteAll(FindmenuEntity.class);
        DataSupport.deleteAll(HistoryEntity.class);
        DataSupport.deleteAll(NewsItemEntity.class);
        DataSupport.deleteAll(Notice_adEntity.class);
        DataSupport.deleteAll(NoticeEntity.class);
        DataSupport.deleteAll(PhoneLoginEntity.class);
        DataSupport.deleteAll(RecserveEntity.class);
        DataSupport.deleteAll(RemindEntity.class);
        DataSupport.deleteAll(UcenterurlEntity.class);
        DataSupport.deleteAll(VipwebEntity.class);
        // Reading these paths initializes GlobalData if nothing has touched it yet.
        CleanUtils.cleanCustomDir(GlobalData.PATH_UPLOAD_M3U8);
        CleanUtils.cleanCustomDir(GlobalData.PATH_DOWNLOAD);


    }

    public static boolean checkApkExist(String packageName) {
        // A null or empty package name returns false without querying the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package.
            // MATCH_UNINSTALLED_PACKAGES also matches packages that were uninstalled with their
            // data kept, so true can be returned for those as well.
            ApplicationInfo applicationInfo = MyApp.getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}

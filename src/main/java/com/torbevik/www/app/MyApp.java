package com.torbevik.www.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.torbevik.www.api.PushHelper;
import com.torbevik.www.model.home.HomeTopTab;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the app context, the version and channel the requests send, and the
 * top tabs of the VIP and home tabs; sets up the libraries the screens rely on.
 */
public class MyApp extends Application {

    private static MyApp sInstance;
    public static int sVersionCode;
    public static String sUmengChannelName;

    private final List<HomeTopTab> mHomeTopTabList = new ArrayList<>();

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            sVersionCode = info.versionCode;
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            sUmengChannelName = appInfo.metaData == null ? "" : appInfo.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Utils.init(this);
        LitePal.initialize(this);
        OkGo.getInstance().init(this);
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                PushHelper.handleCustom(context, msg.custom);
            }
        });

        // position 0 is the VIP page of tab 0, -1 the cinema; the others are the columns of
        // the home tab, in the order its pages are switched to: TV, movie, variety, comic
        addHomeTopTab("VIP", 0);
        addHomeTopTab("放映厅", -1);
        addHomeTopTab("电视剧", 1);
        addHomeTopTab("电影", 2);
        addHomeTopTab("综艺", 3);
        addHomeTopTab("动漫", 4);
    }

    private void addHomeTopTab(String name, int position) {
        HomeTopTab tab = new HomeTopTab();
        tab.setName(name);
        tab.setPosition(position);
        tab.setBgcolor("");
        mHomeTopTabList.add(tab);
    }

    public List<HomeTopTab> getHomeTopTabList() {
        return mHomeTopTabList;
    }
}

/*
 * Holds app-wide constants: app configuration, third-party keys, the preferences file name, a
 * network timeout, storage paths, download type codes, URL marker strings, and VIP level
 * drawables. Every field of an interface is implicitly public static final. The path fields are
 * computed from MyApp.getContext() when the interface is first initialized, so the application
 * context must already be available on first access. The marker strings are also grouped into two
 * arrays for lookups that match a URL by containment or by exact equality.
 */
package com.torbevik.www.global;

import com.torbevik.www.R;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.util.SdcardUtils;

import java.util.Objects;

/**
 * 数据全局缓存区
 */
public interface GlobalData {
    /**
     * 以下是需要用户自己配置的
     */
    boolean CONFIG_APP_HAVE_ONE_KEY_LOGIN = true;//这个App有一键登陆
    /**
     * The app id is stored as a string rather than a number.
     */
    String CONFIG_APP_ID = "29";//这个App，在api上面的唯一标示，里面的appid

    /**============以下是一些不变的常量============**/
    String UM_WX_ID = "YOUR_WX_APP_ID";
    String UM_WX_SECRET = "YOUR_WX_APP_SECRET";
    String UM_QQ_ID = "YOUR_QQ_APP_ID";
    String UM_QQ_SECRET = "";
    String SP_FILE_NAME = "www";//偏好设置文件名称
    /**
     * 60 * 1000 = 60000 milliseconds, which is 60 seconds.
     */
    long TIME_OUT_DEFAULT = 60 * 1000; //网络超时时间

    /**
     * If external storage exists, the app-specific external files directory is used, otherwise the
     * internal files directory. requireNonNull throws when getExternalFilesDir returns null, which
     * would make initializing this interface fail.
     */
    String PATH_BASE_SAVE = SdcardUtils.existSdcard() ? Objects.requireNonNull(MyApp.getContext().getExternalFilesDir(null)).getAbsolutePath() : MyApp.getContext().getFilesDir().getAbsolutePath();//基础存储目录
    /**
     * The paths end with "/", so a file name can be appended directly. They sit under the base
     * path chosen above.
     */
    String PATH_DOWNLOAD = PATH_BASE_SAVE + "/ykixa_download/";
    String PATH_UPDATE_APP = PATH_BASE_SAVE + "/update/";
    /**
     * This path always sits under the internal cache directory, whatever the storage check above
     * returns.
     */
    String PATH_UPLOAD_M3U8 = MyApp.getContext().getCacheDir().getAbsolutePath() + "/torbevik_m3u8/video/m3u8/";

    /**
     * Download type codes are compared as strings. MyappUtils.download treats "1" as an APK to
     * install once the download completes.
     */
    String DOWN_TYPE_null = "3";
    String DOWN_TYPE_APK = "1";
    String DOWN_TYPE_MP4 = "2";

    String YOYO = "yoyo";
    //URL包含标签
    String URL_CONTAIN__UU_UID = "uu-uid";  //用户ID
    String URL_CONTAIN__UU_TOKEN = "uu-token";//登录令牌
    String URL_CONTAIN__YKXIMEI = "__ykximei__";
    //URL替换标签---->真实内容
    String URL_REPLACE_UU_NEWSVIP = "uu-nsvip";
    String URL_REPLACE_uu_svip1 = "uu-svip";
    String URL_REPLACE_uu_svip2 = "UU-SVIP";
    String URL_REPLACE_uu_new1 = "uu-new";
    String URL_REPLACE_uu_new2 = "UU-NEW";
    String URL_REPLACE_uu_down1 = "uu-down";
    String URL_REPLACE_uu_down2 = "UU-DOWN";
    String URL_REPLACE_uu_ext1 = "uu-ext";
    String URL_REPLACE_uu_ext2 = "UU-EXT";
    //UrlTag：应用自身生成的标签
    String URL_TAG__UU_IMEI = "uu-imei";//IMEI
    String URL_TAG__UU_BRAND = "uu-brand";//BRAND---制造商名称，如vivo, oppo, huawei, xiaomi
    String URL_TAG__UU_MODEL = "uu-model";//MODEL---手机类型，如ZTE U793,ZX901
    String URL_TAG__UU_SYSV = "uu-sysv";//SYSV---系统版本，如2.3.3, 4.3也有的
    String URL_TAG__UU_DEVBN = "uu-devbn";//DEVBN---设备码
    String URL_TAG__UU_SWIDTH = "uu-swidth";//屏幕宽度
    String URL_TAG__UU_SHEIGHT = "uu-sheight";//屏幕高度
    //URL 全等 标签
    String URL_EQUAL_101 = "101";
    String URL_EQUAL_102 = "102";
    String URL_EQUAL_103 = "103";
    String URL_EQUAL_104 = "104";
    String URL_EQUAL_105 = "105";
    String URL_EQUAL_106 = "106";
    String URL_EQUAL_107 = "107";
    String URL_EQUAL_108 = "108";
    String URL_EQUAL_109 = "109";
    String URL_EQUAL_110 = "110";
    String URL_EQUAL_111 = "111";
    //URL 包含 标签
    String UU_GAME = "uu-game";
    //URL包含标签
    String TAG_RELEAS_SRC = "tag_releas_src";
    String TAG_SHIELD_SRC = "tag_shield_src";
    /**
     * Holds the eight lowercase and uppercase replace tags for containment checks.
     * URL_REPLACE_UU_NEWSVIP is not included.
     */
    String URL_TAG_ARRAY_CONTAIN[] = new String[]{URL_REPLACE_uu_svip1, URL_REPLACE_uu_svip2, URL_REPLACE_uu_new2, URL_REPLACE_uu_new1, URL_REPLACE_uu_down2, URL_REPLACE_uu_down1, URL_REPLACE_uu_ext1, URL_REPLACE_uu_ext2};
    /**
     * Holds the eleven exact-match codes "101" through "111" in ascending order.
     */
    String URL_TAG_ARRAY_EQUAL[] = new String[]{URL_EQUAL_101, URL_EQUAL_102, URL_EQUAL_103, URL_EQUAL_104, URL_EQUAL_105, URL_EQUAL_106, URL_EQUAL_107, URL_EQUAL_108, URL_EQUAL_109, URL_EQUAL_110, URL_EQUAL_111};
    //等级 经验 资源
    int[] IV_GRADE_DRAW_ARRAY = new int[]{
            R.drawable.vip_card_level_1,
            R.drawable.vip_card_level_2,
            R.drawable.vip_card_level_3,
            R.drawable.vip_card_level_4,
            R.drawable.vip_card_level_5,
            R.drawable.vip_card_level_6,
            R.drawable.vip_card_level_7,};
}

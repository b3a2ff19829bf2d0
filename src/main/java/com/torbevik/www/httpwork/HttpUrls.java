package com.torbevik.www.httpwork;

public class HttpUrls {
    // base url
    private static final String BASE_URL = "http://api.streamhub.example";
    // help_url
    public static final String HELP_URL = "http://api.streamhub.example/svip/player_help.php?";
    public static final String WEB_SVIPCONF = BASE_URL + "/api/web/svipconf/";
    //  运势
    public static final String FORTUNE = "https://fortune.example/zhiming/index.php/Home-Bzcy-index?channel=YOUR_CHANNEL_ID";

    // user: 登陆
    public static final String USER_LOGIN = BASE_URL + "/api/user/login/";
    static final String USER_GET_INFO = BASE_URL + "/api/user/getinfo/";
    // 线路检测
    static final String WEB_SVIP_CHECK_URL = BASE_URL + "/api/web/svip_check_url/";


    // user getsmscode
    static final String USER_GETSMSCODE = BASE_URL + "/api/user/getsmscode/";
    // user infofeedback
    static final String USER_INFOFEEDBACK = BASE_URL + "/api/user/infofeedback/";
    // user getmsg
    static final String USER_GETMSG = BASE_URL + "/api/user/getmsg/";
    // js load
    static final String WEBVIEW_JS = BASE_URL + "/api/js/load/";

    // user sign
    static final String USER_SIGN = BASE_URL + "/api/user/sign/";

    // user account
    static final String USER_ACCOUNT = BASE_URL + "/api/user/account/";
    // user interflow
    static final String USER_INTERFLOW = BASE_URL + "/api/user/interflow/";

    // user share launch
    static final String USER_SHARE_LAUNCH = BASE_URL + "/api/user/share/launch/";
    // user share callback
    static final String USER_SHARE_CALLBACK = BASE_URL + "/api/user/share/callback/";
    // user share list
    static final String USER_SHARE_LIST = BASE_URL + "/api/user/share/list/";
    // user share ranking
    static final String USER_SHARE_RANKING = BASE_URL + "/api/user/share/ranking/";

    // user withdraw
    static final String USER_WITHDRAW_INDEX_URL = BASE_URL + "/api/user/withdraw/index/";
    // user withdraw log
    static final String USER_WITHDRAW_LOG_URL = BASE_URL + "/api/user/withdraw/log/";

    // card receive
    static final String CARD_RECEIVE = BASE_URL + "/api/card/receive/";
    // card getlist
    static final String CARD_GETLIST = BASE_URL + "/api/card/getlist/";
    // card exchange
    static final String EXCHANGE_CARD = BASE_URL + "/api/card/exchange/";
    // card getnewlist
    static final String CARD_GETNEWLIST = BASE_URL + "/api/card/getnewlist/";
    // card use
    static final String CARD_USE = BASE_URL + "/api/card/use/";
    // 观影记录
    static final String WEB_RECORD_URL = BASE_URL + "/api/web/record/";

    // v2 首页
    static final String V2_MIAN_HOME_URL = BASE_URL + "/api/v2/home/index/";
    // v2 get play list
    static final String V2_GET_PLAY_LIST_URL = BASE_URL + "/api/web/v2/get_play_list/";

    // 小视频
    static final String VIDEO_LIST = BASE_URL +  "/api/smallvideo/getlist/";
    // 小视频 request
    static final String SMALLVIDEO_REQUEST_URL = BASE_URL + "/api/smallvideo/request/";

    // hot download list
    static final String DOWNLOAD_HOT_LIST = BASE_URL + "/api/web/downfile/getlist/";
    // hot download list url
    static final String DOWNLOAD_HOT_LIST_URL = BASE_URL + "/api/web/downfile/getdownurl/";

    // collection add
    static final String WEB_COLLECTION_ADD = BASE_URL + "/api/web/collection/add/";
    // collection delete
    static final String WEB_COLLECTION_DELETE = BASE_URL + "/api/web/collection/del/";
    // collection list
    static final String WEB_COLLECTION_LIST = BASE_URL + "/api/web/collection/list/";
    // v2 svip conf
    static final String V2_SVIP_CONFIG_URL = BASE_URL + "/api/web/v2/svip_config/";
    // web getinfo
    static final String WEB_GETINFO = BASE_URL + "/api/web/getinfo/";
    // v2 video search info
    static final String V2_HOME_VIDEO_SEARCH_INFO_URL = BASE_URL + "/api/v2/home/video/search_info/";
    // v2 home video search
    static final String V2_HOME_VIDEO_SEARCH_URL = BASE_URL + "/api/v2/home/video/search/";
    // v2 home video index
    static final String V2_HOME_VIDEO_INDEX_URL = BASE_URL + "/api/v2/home/video/index/";
    // v2 home video get condition
    static final String V2_HOME_VIDEO_GET_CONDITION_URL = BASE_URL + "/api/v2/home/video/get_condition/";
    // v2 home video get list
    static final String V2_HOME_VIDEO_VIDEO_LIST_URL = BASE_URL + "/api/v2/home/video/video_list/";
    // v2 home video get info
    static final String V2_HOME_VIDEO_VIDEO_INFO_URL = BASE_URL + "/api/v2/home/video/video_info/";

    // recommended downloads
    static final String WEB_EVERYBODY_DOWNLOAD = BASE_URL + "/api/web/downfile/recommdown/";
    // common getconfig
    static final String V2_COMMON_GETCONFIG = BASE_URL + "/api/v2/common/getconfig/";
    // init popup
    static final String V2_COMMON_POPUP_URL = BASE_URL + "/api/v2/common/popup/";
    // v2 common app update
    static final String V2_COMMON_APP_UPDATE_URL = BASE_URL + "/api/v2/common/appupdate/";

    // news: /news/sendnews/
    static final String NEWS_SENDNEWS = BASE_URL + "/api/news/sendnews/";
    // news: /news/get_friends_list/
    static final String NEWS_FRIENDS_LIST = BASE_URL + "/api/news/get_friends_list/";
    // news: /news/get_friends_news/
    static final String NEWS_GET_FRIENDS_NEWS = BASE_URL + "/api/news/get_friends_news/";

    // web loadjs
    static final String WEB_LOADJS = BASE_URL + "/api/web/loadjs/";
    // v2 home find
    static final String V2_MIAN_FIND_URL = BASE_URL + "/api/v2/home/find/";

    // v2 home find new get_menu
    static final String V2_HOME_FIND_NEW_GET_MENU_URL = BASE_URL + "/api/v2/home/find_new/get_menu/";
    // v2 home find new get_content
    static final String V2_HOME_FIND_NEW_GET_CONTENT_URL = BASE_URL + "/api/v2/home/find_new/get_content/";
    // v2 home find new dianzan
    static final String V2_HOME_FIND_NEW_DIANZAN_URL = BASE_URL + "/api/v2/home/find_new/dianzan/";

    // user lucky index
    static final String USER_LUCKY_INDEX = BASE_URL + "/api/user/lucky/index/";
    // user lucky info
    static final String USER_LUCKY_INFO = BASE_URL + "/api/user/lucky/info/";
    // user lucky log
    static final String USER_LUCKY_LOG = BASE_URL + "/api/user/lucky/log/";
    // user lucky prize list
    static final String USER_LUCKY_PRIZE_LIST = BASE_URL + "/api/user/lucky/prize_list/";
    // user lucky draw lottery
    static final String USER_LUCKY_DRAW_LOTTERY = BASE_URL + "/api/user/lucky/draw_lottery/";

    // user task list / receive
    static final String USER_TASK_LIST = BASE_URL + "/api/user/task/list/";
    static final String USER_TASK_RECEIVE = BASE_URL + "/api/user/task/receive/";
}

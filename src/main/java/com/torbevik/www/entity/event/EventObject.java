/*
 * A general event payload named by a string tag; the constants at the top are the tags used across
 * the app. Each constructor sets the tag plus its own subset of a boolean flag, an object, one or
 * two string parameters or a position. Fields a constructor does not take keep their defaults of
 * false, null or 0. Receivers must know from the tag which fields were filled.
 */
package com.torbevik.www.entity.event;

public class EventObject {

    public static final String TAG_CLICK_COLES_AD = "tag_click_coles_ad";
    public static final String TAG_CLICK_UPDATE_APP = "tag_click_update_app";
    public static final String TAG_INIT_COMPLETE = "tag_init_complete";
    public static final String TAG_CLICK_SHARE_MAIN = "tag_click_share_main";
    public static final String TAG_SEND_INFOFEEDBACK_SUCCESS = "tag_send_infofeedback_success";
    public static final String TAG_SEND_SMS_SUCCESS = "tag_send_sms_success";
    public static final String TAG_SEND_NEWS_TOTAL = "tag_send_news_total";
    public static final String TAG_SEND_FINISHOTHERACTIVITIES_TO_HOME = "tag_send_finishotheractivities_to_home";
    public static final String TAG_CLICK_TASK_RECEIVE = "tag_click_task_receive";
    public static final String TAG_CLICK_VIP_FRAGMENT_IS_USE_PHONE = "tag_click_vip_fragment_is_use_phone";
    public static final String TAG_SEND_DB_FRENDER_LIST_SUCCESS = "tag_send_db_frender_list_success";
    public static final String TAG_SEND_USEFRAGMENT_USE_SUCCESS = "tag_send_usefragment_use_success";
    public static final String TAG_CLICK_MOVIE_POPUP_ANTHOLOG = "tag_click_movie_popup_antholog";
    public static final String TAG_AD_CLOSE_RESUME_PLAYER = "tag_ad_close_resume_player";
    public static final String TAG_SEND_DOWNLOAD_START_EVERYBODY = "tag_send_download_start_everybody";
    public static final String TAG_SEND_URL_OPEN_SVIP_PLAYER = "tag_send_url_open_svip_player";
    public static final String TAG_CLICK_CLEAR_ALL_COLLECTION = "tag_click_clear_all_collection";
    public static final String TAG_CLICK_CLEAR_ALL_HISTORY = "tag_click_clear_all_history";
    public static final String TAG_SEND_EXITLOGIN__SUCCESS = "tag_send_exitlogin__success";


    /**
     * Every constructor overwrites this empty default, so the tag is null only if a caller passes
     * null.
     */
    public String tag = "";
    public boolean isTure =false;
    /**
     * This payload is untyped, and receivers cast it according to the tag. It stays null for the
     * tag-only, tag-and-boolean and tag-with-two-strings constructors.
     */
    public Object object;
    public String param1;
    public String param2 ;
    /**
     * Only the (String, Object, int) constructor sets this; elsewhere it stays 0, so a real
     * position 0 cannot be told apart from no position.
     */
    public int position ;



    public EventObject(String tag) {
        this.tag = tag;
    }

    public EventObject(String tag,boolean isTure) {
        this.isTure = isTure;
        this.tag = tag;
    }

    public EventObject(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }

    public EventObject( String tag ,Object object, int position) {
        this.tag = tag;
        this.object = object;
        this.position = position;
    }

    public EventObject(  String tag,Object object,String param1) {
        this.tag = tag;
        this.param1 = param1;
        this.object = object;
    }

    public EventObject( String tag,Object object,String param1,String param2) {
        this.tag = tag;
        this.param1 = param1;
        this.param2 = param2;
        this.object = object;
    }

    /**
     * The one constructor with two strings and no object, so object stays null here.
     */
    public EventObject( String tag,String param1,String param2) {
        this.tag = tag;
        this.param1 = param1;
        this.param2 = param2;

    }

    public EventObject(String tag, boolean isTure,Object object) {
        this.isTure = isTure;
        this.tag = tag;
        this.object = object;
    }


}

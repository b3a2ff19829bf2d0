/*
 * A tagged event with up to four string parameters, one int and two booleans. Each constructor
 * fills its own subset, and unset fields stay null, 0 or false. Receivers choose fields by tag,
 * since the numbered parameter names carry no meaning of their own.
 */
package com.torbevik.www.entity.event;

public class ObjectEvent {
    public static final String DOWNLOAD_HOST_ITEM_CLICK = "download_host_item_click";
    public static final String DOWNLOAD_EVERYBODY_BTN_CLICK = "download_everybody_btn_click";
    public static final String TAG_WEB_SVIP_CHECK_URL = "Tag_web_svip_check_url";
    public static final String SMALLVIDEO_JUMP_WEBVIEW = "smallvideo_jump_webview";

    public String tag;
    public String param1 ;
    public String param2 ;
    public String param3;
    public String param4;
    public int param5;
    public boolean param6;
    public boolean param7;

    /**
     * The only constructor that sets param5; everywhere else it stays 0.
     */
    public ObjectEvent(String tag,String param1,int param5) {
        this.tag = tag;
        this.param5 = param5;
        this.param1 = param1;
    }
    /**
     * The only constructor that sets the booleans; all string parameters stay null.
     */
    public ObjectEvent(String tag,boolean param6,boolean param7) {
        this.tag = tag;
        this.param7 = param7;
        this.param6 = param6;
    }

    public ObjectEvent( String tag,String param1) {
        this.tag = tag;
        this.param1 = param1;
    }

    public ObjectEvent( String tag,String param1,String param2) {
        this.tag = tag;
        this.param1 = param1;
        this.param2 = param2;
    }

    public ObjectEvent( String tag) {
        this.tag = tag;
    }

    public ObjectEvent(String tag, String param1 , String param2, String param3) {
        this.tag = tag;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    /**
     * The only constructor that fills param4; the four-string form stops at param3.
     */
    public ObjectEvent(String tag, String param1 , String param2, String param3 ,String param4) {
        this.tag = tag;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }



}

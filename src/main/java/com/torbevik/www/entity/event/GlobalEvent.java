/*
 * A tagged event carrying one message string. The four constants are the tags it is created with,
 * and both fields are public and mutable.
 */
package com.torbevik.www.entity.event;

public class GlobalEvent {
    public static final String TAG_REGISTER = "tag_register";
    public static final String TAG_ACTION = "tag_action";
    public static final String TAG_NATIVE_AD = "tag_native_ad";
    public static final String TAG_ANTHOLOGYDIALOG = "anthologydialog";

    public String tag ;
    public String msg ;

    public GlobalEvent(String tag, String msg) {
        this.tag = tag;
        this.msg = msg;
    }
}

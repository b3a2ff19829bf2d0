/*
 * An event that names a network condition by a tag string. The class also holds the tag constants
 * and two display texts, one for no connection and one for a failed request.
 */
package com.torbevik.www.entity.event;

public class NetworkExceptionEvent {

    public static final String TAG_OTHER_HIDE_DIALOG = "tag_other_hide_dialog";
    //没有网络连接
    public static final String TAG_NO_NETWORK = "tag_no_network";
    public static final String TEXT_TAG_NO_NETWORK = "网络未连接, 请检查网络是否连接";

    public static final String TEXT_NETWORK_EXCEPTION = "请求数据失败,可重新尝试请求";

    public String eventname;

    public NetworkExceptionEvent(String eventname) {
        this.eventname = eventname;
    }
}

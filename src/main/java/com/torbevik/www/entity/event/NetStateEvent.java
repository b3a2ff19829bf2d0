/*
 * A network connectivity event that pairs a state code with a message. The constants give the
 * three codes, mobile 0, wifi 1 and none -1, and a display text for each.
 */
package com.torbevik.www.entity.event;

public class NetStateEvent {

    public static final int NETWORK_MOBILE  = 0 ;
    public static final int NETWORK_WIFI  = 1 ;
    public static final int NETWORK_NONE  = -1 ;

    public static final String NETWORK_NONE_MESSAGE = "网络不可用,请连接可用的网络";
    public static final String NETWORK_MOBILE_MESSAGE = "已连接移动网络数据";
    public static final String NETWORK_WIFI_MESSAGE = "连接wifi成功";

    public int state ;
    public String message ;

    public NetStateEvent(int state,String message) {
        this.state = state;
        this.message = message;
    }
}

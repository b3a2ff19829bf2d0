package com.torbevik.www.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events on the default EventBus.
 */
public class EventBusHelper {

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}

package com.torbevik.www.eventbus;

/**
 * Asks the home tab to show a page. obj is the page key: "page_tv", "page_movie",
 * "page_variety" or "page_comic".
 */
public class SwitchTabPageEvent {
    private Object obj;

    public SwitchTabPageEvent(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }
}

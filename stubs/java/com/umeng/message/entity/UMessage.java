// Stand-in for UMeng push (see com.umeng.message.PushAgent): a push message; custom is its payload.
package com.umeng.message.entity;

public class UMessage {

    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}

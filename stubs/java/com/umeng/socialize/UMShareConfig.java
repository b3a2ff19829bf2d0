// Stand-in for UMeng share / sign-in (com.umeng.umsdk:share-core, not served here): the members this app calls; shares are handed on as sent, sign-in is never granted.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}

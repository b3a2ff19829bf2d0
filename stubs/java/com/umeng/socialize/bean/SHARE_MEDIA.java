// Stand-in for UMeng share / sign-in (com.umeng.umsdk:share-core, not served here): the members this app calls; shares are handed on as sent, sign-in is never granted.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}

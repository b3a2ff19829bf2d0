// Stand-in for UMeng share / sign-in (com.umeng.umsdk:share-core, not served here): the members this app calls; shares are handed on as sent, sign-in is never granted.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

// Stand-in for the GDT / Tencent Union ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {

    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    long getDownloadCount();

    void onExposured(View view);

    void onClicked(View view);
}

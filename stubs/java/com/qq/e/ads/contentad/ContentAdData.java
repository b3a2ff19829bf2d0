// Stand-in for the GDT / Tencent Union ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

public interface ContentAdData {

    ContentAdType getType();
}

// Stand-in for the GDT / Tencent Union ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {

    public abstract void onNoAD(AdError adError);

    public abstract void onADReceiv();
}

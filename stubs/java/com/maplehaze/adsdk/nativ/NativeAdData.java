// Stand-in for the Maplehaze ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.maplehaze.adsdk.nativ;

import android.view.View;

public class NativeAdData {

    public String title;
    public View mExpressData;

    private String imgUrl;
    private int nativeType;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNativeType() {
        return nativeType;
    }

    public void onExposured(View view, View clickView) {
    }

    public void onClicked(View view) {
    }
}

// Stand-in for the GDT / Tencent Union ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.ads.contentad.ContentAdData;

import java.util.List;

public interface NativeMediaADData extends ContentAdData {

    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    List<String> getImgList();

    int getAdPatternType();

    long getDownloadCount();

    boolean isVideoAD();

    boolean isVideoLoaded();

    void bindView(MediaView mediaView, boolean useDefaultController);

    void play();

    void setVolumeOn(boolean volumeOn);

    void setMediaListener(MediaListener listener);

    void onScroll(int position, View parent);

    void onExposured(View view);

    void onClicked(View view);
}

// Stand-in for the GDT / Tencent Union ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

public interface ContentData extends ContentAdData {

    int getcommentNum();

    long getPostTime();

    List<String> getImages();

    String getTitle();

    String getFrom();

    String getLabel();

    void onExpouse(View view);

    void onClick(View view);
}

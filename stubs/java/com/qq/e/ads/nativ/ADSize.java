// Stand-in for the GDT / Tencent Union ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

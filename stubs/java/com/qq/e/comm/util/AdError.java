// Stand-in for the GDT / Tencent Union ads SDK (vendor AAR, not served here): the members this app calls; no ad is ever served.
package com.qq.e.comm.util;

public class AdError {

    public AdError(int errorCode, String errorMsg) {
    }
}

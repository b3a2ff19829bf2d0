// Stand-in for an unnamed vendor ad SDK entry (com.qsz.y.s.e, not served here): the one member this app calls; does nothing.
package com.qsz.y.s.e;

import android.content.Context;

public class ADVEntry {

    public static void entry(Context context) {
    }
}

// Stand-in for an unnamed vendor ad SDK entry (com.power.ttook.advsdk, not served here): the one member this app calls; does nothing.
package com.power.ttook.advsdk.entry;

import android.content.Context;

public class ADVEntry {

    public static void entry(Context context) {
    }
}

// Stand-in for the Maplehaze ads SDK (vendor AAR, not served here): the game entry this app calls; it opens nothing.
package com.maplehaze.adsdk.game;

import android.app.Activity;

public class GameEntry {

    public GameEntry(Activity activity, String appId, String posId) {
    }

    public void enter() {
    }
}

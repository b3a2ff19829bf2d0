// Stand-in for UMeng analytics (com.umeng.umsdk:common 9.3.8): its served classes fail the JVM's
// bytecode verifier under Robolectric. The members this app calls; nothing is reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}

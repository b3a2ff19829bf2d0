// Stand-in for UMeng push (com.umeng.umsdk:push 6.0.1): its served classes fail the JVM's bytecode
// verifier under Robolectric. A plain stand-in with the members this app calls; no push service.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;
    private UmengMessageHandler mMessageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }
}

// Stand-in for OkGo 3 (com.lzy.net:okgo), not served here: the members this app calls, over OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    private static final OkGo sInstance = new OkGo();
    private Context context;

    public static OkGo getInstance() {
        return sInstance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.getInstance().init(app) was not called");
        }
        return context;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}

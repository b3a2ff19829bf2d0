// Stand-in for OkGo 3 (com.lzy.net:okgo), not served here: a GET that downloads to a file over OkHttp 3.
package com.lzy.okgo.request;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class GetRequest<T> {

    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Downloads the body to the app's external (or internal) Download dir, named after the url's last segment. */
    public void execute(final FileCallback callback) {
        final File file = new File(saveDir(), fileName(url));
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            Log.e("OkGo", "bad url " + url, e);
            sMain.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new Response<File>(null));
                }
            });
            return;
        }
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("OkGo", "download failed " + url, e);
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(new Response<File>(null));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                boolean ok = false;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        long total = body.contentLength();
                        long done = 0;
                        int lastPercent = -1;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                if (total > 0) {
                                    final int percent = (int) (done * 100 / total);
                                    if (percent != lastPercent) {
                                        lastPercent = percent;
                                        final float fraction = done / (float) total;
                                        sMain.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.downloadProgress(new Progress(fraction));
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        ok = true;
                    }
                } catch (IOException e) {
                    Log.e("OkGo", "download failed " + url, e);
                }
                final boolean success = ok;
                sMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(new Response<>(file));
                        } else {
                            callback.onError(new Response<File>(null));
                        }
                    }
                });
            }
        });
    }

    private static File saveDir() {
        Context context = OkGo.getInstance().getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }

    private static String fileName(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }
}

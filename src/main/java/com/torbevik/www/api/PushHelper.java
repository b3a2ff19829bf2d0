/*
 * Takes the custom JSON payload of a push message, reads its h5url field and stores that value in
 * shared preferences under the key h5url. getH5Url reads the stored value back.
 */
package com.torbevik.www.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    public static void handleCustom(Context context, String customContetn){
        if(!TextUtils.isEmpty(customContetn)){
            try {
                JSONObject jsonObject = new JSONObject(customContetn);
                // If the h5url key is absent, get throws JSONException, which is caught below, and
                // nothing is saved.
                String h5url = (String)jsonObject.get("h5url");
                if(!TextUtils.isEmpty(h5url) && h5url.startsWith("http")){
                    if(!AppUtils.isAppForeground()){
                        //not a foreground
                        getH5Url().equals(h5url);
                    }
                }

                // Runs for any string value, even one that failed the http check above, and
                // replaces the previously stored URL.
                saveH5Url(h5url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private static void saveH5Url(String url) {
        SPUtils.getInstance().put("h5url", url);
    }

    public static String getH5Url(){
        return SPUtils.getInstance().getString("h5url");
    }
}

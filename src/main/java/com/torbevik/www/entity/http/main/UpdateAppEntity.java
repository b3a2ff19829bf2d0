package com.torbevik.www.entity.http.main;

import com.torbevik.www.httpwork.HttpHelper;

/**
 * Reply of the app update check. updateAppBean is the reply's data object.
 */
public class UpdateAppEntity {
    private String error_code;
    public UpdateAppBean updateAppBean;

    public static class UpdateAppBean {
        /**
         * versionName of the offered build; a dialog shows when it differs from the running one.
         */
        public String version;
        /**
         * An .apk url is downloaded in the app; anything else opens in the browser.
         */
        public String url;
        public String content;
        public int force;
    }

    public UpdateAppEntity(String error_code, UpdateAppBean updateAppBean) {
        this.error_code = error_code;
        this.updateAppBean = updateAppBean;
    }

    public String getMsg() {
        return HttpHelper.getMsg(error_code == null ? "" : error_code);
    }
}

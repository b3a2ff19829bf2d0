package com.torbevik.www.entity.http.main;

import com.google.gson.annotations.SerializedName;
import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * Reply of the start popup request (data object): an optional popup ad, the red-dot reminders
 * and the server time in milliseconds.
 */
public class MainPopupEntity {
    public String error_code;
    public String popup_id;
    @SerializedName("popup")
    public PopupBean mPopupBean;
    @SerializedName("remind")
    public List<RemindBean> mRemindBeanList;
    public long timestamp;

    public static class PopupBean {
        public String img_url;
        public String url;
        public String title;
    }

    /**
     * A reminder for one place in the app, keyed by remind_id. type: 0 none, 1 dot, 2 text,
     * 3 image. time tells a new reminder from one already stored.
     */
    public static class RemindBean {
        public long remind_id;
        public int type;
        public String title;
        public String url;
        public String img_url;
        public long time;

        public RemindBean(long remind_id, int type, String title, String url, String img_url, long time) {
            this.remind_id = remind_id;
            this.type = type;
            this.title = title;
            this.url = url;
            this.img_url = img_url;
            this.time = time;
        }
    }

    public String getMsg() {
        return HttpHelper.getMsg(error_code == null ? "" : error_code);
    }
}

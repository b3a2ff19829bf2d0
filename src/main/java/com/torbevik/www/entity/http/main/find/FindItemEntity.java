/*
 * Holds one page of a feed response: a list of Content posts, the page number, the raw error code
 * and a request tag. Content objects are built through one of two constructors, then read and
 * changed through public fields. getMsg turns the error code into display text by prefixing a
 * fixed message to six known codes and returning any other code unchanged.
 */
package com.torbevik.www.entity.http.main.find;

import java.util.List;

public class FindItemEntity {
    public static class Content {
        public String find_id;//发现信息ID
        public int type;
        public String video_id;
        public String name;
        public String icon;
        public String content;
        public String img_url;
        public String video_url;
        public String time;
        public long dianzan;//点赞数量
        /**
         * No constructor sets this field, so every new Content starts as not liked until a caller
         * changes it.
         */
        public boolean isFabulous=false;//是否点赞了

        /**
         * This constructor leaves video_url null; use the ten-argument constructor when a video
         * address is present.
         */
        public Content(String find_id, int type, String video_id, String name, String icon, String content, String img_url, String time, long dianzan) {
            this.find_id = find_id;
            this.type = type;
            this.video_id = video_id;
            this.name = name;
            this.icon = icon;
            this.content = content;
            this.img_url = img_url;
            this.time = time;
            this.dianzan = dianzan;
        }

        public Content(String find_id, int type, String video_id, String name, String icon, String content, String img_url, String video_url, String time, long dianzan) {
            this.find_id = find_id;
            this.type = type;
            this.video_id = video_id;
            this.name = name;
            this.icon = icon;
            this.content = content;
            this.img_url = img_url;
            this.video_url = video_url;
            this.time = time;
            this.dianzan = dianzan;
        }
    }

    public String error_code;
    public List<Content> contentList;
    public int page;
    public String httpTag;


    public FindItemEntity(String error_code, List<Content> contentList, int page, String httpTag) {
        this.error_code = error_code;
        this.contentList = contentList;
        this.page = page;
        this.httpTag = httpTag;
    }

    /**
     * Maps a null code to an empty string so that getMsg can call equals without a null check.
     */
    private String getError_code() {
        return this.error_code == null ? "" : this.error_code;
    }

    /**
     * Codes 40000, 40001, 40002 and 40005 get the same network-error prefix, 40003 gets a
     * request-error prefix and 40004 gets an account message asking the user to log in again. For
     * example, 40004 yields that message followed by _40004, while 40010 or an empty code is
     * returned as is.
     */
    public String getMsg() {
        String msg = getError_code();
        if (msg.equals("40000")) {
            msg = "抱歉,发生网络错误_" + msg;
        } else if (msg.equals("40001")) {
            msg = "抱歉,发生网络错误_" + msg;
        } else if (msg.equals("40002")) {
            msg = "抱歉,发生网络错误_" + msg;
        } else if (msg.equals("40003")) {
            msg = "抱歉,网络请求错误_" + msg;
        } else if (msg.equals("40004")) {
            msg = "抱歉,账号异常,请退出账号重新登录_" + msg;
        } else if (msg.equals("40005")) {
            msg = "抱歉,发生网络错误_" + msg;
        }
        return msg;
    }
}

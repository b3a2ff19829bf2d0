package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

/**
 * One sub-item of a type "4" chat message. It is tied to its parent ChatMsgEntity by fnid,
 * friends_id and addtime.
 */
public class ChatMsgEntity_Son extends DataSupport {
    private long fnid;
    private long friends_id;
    private long addtime;
    private String content;
    private String url;
    private String img_url;

    public ChatMsgEntity_Son(long fnid, long friends_id, long addtime, String content, String url, String img_url) {
        this.fnid = fnid;
        this.friends_id = friends_id;
        this.addtime = addtime;
        this.content = content;
        this.url = url;
        this.img_url = img_url;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }
}

package com.torbevik.www.entity.http;

public class NewsEntity {
    public String mid;
    public String type;
    public String addtime;
    public String content;
    public String status;

    /**
     * Every field, including addtime and status, is stored as an unchecked string.
     */
    public NewsEntity(String mid, String type, String addtime, String content, String status) {
        this.mid = mid;
        this.type = type;
        this.addtime = addtime;
        this.content = content;
        this.status = status;
    }
}

package com.torbevik.www.entity.http;

//下载位实体类
public class DownItemEntity {
    public String content;
    public String info;
    public String headimgurl;
    public String title;

    public DownItemEntity(String content, String info, String headimgurl, String title) {
        this.content = content;
        this.info = info;
        this.headimgurl = headimgurl;
        this.title = title;
    }

    /**
     * The no-argument constructor leaves all four fields null until they are set directly.
     */
    public DownItemEntity() {
    }
}

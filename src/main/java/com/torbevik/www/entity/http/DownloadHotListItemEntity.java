package com.torbevik.www.entity.http;

public class DownloadHotListItemEntity {
    public String down_id;
    public String restype;
    public String name;
    public String content;
    public String url;
    public String img_url;
    public String down_count;
    public String size;
    public String down_url;
    public String use_adk;

    /**
     * down_url comes before use_adk here, the reverse of DownloadEverybodyEntity.Item; all ten
     * values are strings, so swapped arguments compile silently.
     */
    public DownloadHotListItemEntity(String down_id, String restype, String name, String content, String url, String img_url, String down_count, String size, String down_url, String use_adk) {
        this.down_id = down_id;
        this.restype = restype;
        this.name = name;
        this.content = content;
        this.url = url;
        this.img_url = img_url;
        this.down_count = down_count;
        this.size = size;
        this.down_url = down_url;
        this.use_adk = use_adk;
    }
}

package com.torbevik.www.entity.http;

public class DownloadHotListItemUrlEntity {
    public String error_code;
    public String msg;
    public String down_id;
    public String down_url;

    /**
     * Pairs a down_id with its down_url, plus error_code and msg; all are stored unchecked.
     */
    public DownloadHotListItemUrlEntity(String error_code, String msg, String down_id, String down_url) {
        this.error_code = error_code;
        this.msg = msg;
        this.down_id = down_id;
        this.down_url = down_url;
    }
}

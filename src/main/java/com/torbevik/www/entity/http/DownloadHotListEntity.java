package com.torbevik.www.entity.http;

import java.util.List;

public class DownloadHotListEntity {
    public String error_code;
    public String msg;
    /**
     * page is a long here, while CollectionListEntity uses an int page.
     */
    public long page;
    public List<DownloadHotListItemEntity> itemList;

    public DownloadHotListEntity(String error_code, String msg, long page, List<DownloadHotListItemEntity> itemList) {
        this.error_code = error_code;
        this.msg = msg;
        this.page = page;
        this.itemList = itemList;
    }
}

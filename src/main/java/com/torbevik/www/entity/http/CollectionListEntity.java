package com.torbevik.www.entity.http;

import java.util.List;

public class CollectionListEntity {
    public String error_code;
    public String msg;
    public int page;
    public List<Data> data;

    public CollectionListEntity(String error_code, String msg, int page, List<Data> data) {
        this.error_code = error_code;
        this.msg = msg;
        this.page = page;
        // The list reference is stored, not copied, so later changes by the caller show here, and
        // it may be null.
        this.data = data;
    }

    /**
     * One saved entry; type is an int while the outer error_code is a string.
     */
    public static class Data {
        public long collection_id;
        public String vweb;
        public int type;
        public String title;
        public String url;
        public long addtime;

        public Data(long collection_id, String vweb, int type, String title, String url, long addtime) {
            this.collection_id = collection_id;
            this.vweb = vweb;
            this.type = type;
            this.title = title;
            this.url = url;
            this.addtime = addtime;
        }
    }

}

package com.torbevik.www.entity.http;

import java.util.List;

public class DownloadEverybodyEntity {
    public String error_code;
    public String msg;
    public List<Item> list;

    public DownloadEverybodyEntity(String error_code, String msg, List<Item> list) {
        this.error_code = error_code;
        this.msg = msg;
        // The list reference is stored as given, with no copy and no null check.
        this.list = list;
    }

    /**
     * One recommended download; down_count and size are strings, so callers must parse them before
     * doing arithmetic.
     */
    public static class Item {
        public String recomm_down_id;
        public String restype;
        public String name;
        public String content;
        public String url;
        public String img_url;
        public String down_count;
        public String size;
        public String use_sdk;
        public String down_url;

        /**
         * use_sdk comes before down_url here, unlike DownloadHotListItemEntity; with ten
         * positional strings, a swapped argument still compiles.
         */
        public Item(String recomm_down_id, String restype, String name, String content, String url, String img_url, String down_count, String size, String use_sdk, String down_url) {
            this.recomm_down_id = recomm_down_id;
            this.restype = restype;
            this.name = name;
            this.content = content;
            this.url = url;
            this.img_url = img_url;
            this.down_count = down_count;
            this.size = size;
            this.use_sdk = use_sdk;
            this.down_url = down_url;
        }
    }
}

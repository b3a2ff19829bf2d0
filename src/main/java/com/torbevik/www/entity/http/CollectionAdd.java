package com.torbevik.www.entity.http;

public class CollectionAdd {
    public String error_code;
    public String msg;
    public long collection_id;

    /**
     * Values are stored as given; error_code stays a string, not a number.
     */
    public CollectionAdd(String error_code, String msg, long collection_id) {
        this.error_code = error_code;
        this.msg = msg;
        this.collection_id = collection_id;
    }
}

package com.torbevik.www.entity.http;

import android.util.SparseArray;

public class GetlistEntity_tag {
    public SparseArray<GetlistEntity> sharelogsentityarray;
    public String tag;

    /**
     * Pairs the array with a tag; the array reference is kept, not copied.
     */
    public GetlistEntity_tag(SparseArray<GetlistEntity> sharelogsentityarray, String tag) {
        this.sharelogsentityarray = sharelogsentityarray;
        this.tag = tag;
    }
}

/*
 * A detail page row of type ITEM_TYPE_AD, value 0, that holds an int pos.
 */
package com.torbevik.www.entity.http.main.home.details;

/**
 * 详情页实体类
 * 广点通
 */

public class GdtAD extends BaseDetailsEntity {

    public int pos;

    public GdtAD(int pos) {
        super(BaseDetailsEntity.ITEM_TYPE_AD);
        this.pos = pos;
    }

}

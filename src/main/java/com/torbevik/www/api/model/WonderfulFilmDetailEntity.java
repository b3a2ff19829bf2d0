/*
 * A list row for a multi-type adapter. The int passed to the constructor, such as ITEM_TYPE_VIDEO,
 * is the value getItemType reports to the adapter to choose the row's kind.
 */
package com.torbevik.www.api.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WonderfulFilmDetailEntity implements MultiItemEntity {

    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_VIDEO = 1;
    public static final int ITEM_TYPE_SPECIAL = 2;

    public int itemType;

    public WonderfulFilmDetailEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

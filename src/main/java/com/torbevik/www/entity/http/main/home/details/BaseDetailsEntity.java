/*
 * Base row type for the detail page list: each subclass passes one of four constants (0 to 3) to
 * the package-private constructor, and getItemType returns it to the adapter.
 */
package com.torbevik.www.entity.http.main.home.details;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 详情页实体类
 * 公用部分
 */

public class BaseDetailsEntity implements MultiItemEntity {
    public static final int ITEM_TYPE_AD = 0;
    public static final int ITEM_TYPE_ANTHOLOGY = 1;
    public static final int ITEM_TYPE_DIVIDE = 2;
    public static final int ITEM_TYPE_MAIN = 3;

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    BaseDetailsEntity(int itemType) {
        this.itemType = itemType;
    }
}

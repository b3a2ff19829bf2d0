/*
 * A detail page row of type ITEM_TYPE_DIVIDE that holds only a title string.
 */
package com.torbevik.www.entity.http.main.home.details;

/**
 * 详情页实体类
 * 分隔标题
 */

public class DetailsDivideEntity extends BaseDetailsEntity {

    public String title;

    public DetailsDivideEntity(String title) {
        super(BaseDetailsEntity.ITEM_TYPE_DIVIDE);
        this.title = title;
    }
}

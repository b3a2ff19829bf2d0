package com.torbevik.www.entity.http;

//apk捐赠实体类
public class GiveEntity {

    public String give_id;
    public String url;
    public String title;
    public String content;

    /**
     * Stores the four values as given; give_id is a string.
     */
    public GiveEntity(String give_id, String url, String title, String content) {
        this.give_id = give_id;
        this.url = url;
        this.title = title;
        this.content = content;
    }

}

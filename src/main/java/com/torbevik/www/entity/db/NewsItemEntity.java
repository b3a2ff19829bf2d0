package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

/**
 * One friend in the message list. time is the last message time in seconds and count the number
 * of unread messages. Sorting puts the newest time first.
 */
public class NewsItemEntity extends DataSupport implements Comparable<NewsItemEntity> {
    private long friends_id;
    private String name;
    private String headimgurl;
    private String title;
    private long time;
    private long count;
    private String url;
    private String open_reply;

    public NewsItemEntity(long friends_id, String name, String headimgurl, String title, long time,
                          long count, String url, String open_reply) {
        this.friends_id = friends_id;
        this.name = name;
        this.headimgurl = headimgurl;
        this.title = title;
        this.time = time;
        this.count = count;
        this.url = url;
        this.open_reply = open_reply;
    }

    public long getFriends_id() {
        return friends_id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public long getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getOpen_reply() {
        return open_reply;
    }

    @Override
    public int compareTo(NewsItemEntity o) {
        return Long.compare(o.time, time);
    }
}

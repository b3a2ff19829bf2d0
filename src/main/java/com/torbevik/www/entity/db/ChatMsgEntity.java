/*
 * Holds one chat message as a DataSupport database row, with friends_id, content, addtime and
 * newstype as its identity. The twelve-argument constructor fills every field. The four-argument
 * one sets only those four, leaving fnid at 0 and the other strings null. equals and hashCode read
 * exactly those four fields, so a message built either way can be matched against a stored one.
 * compareTo looks only at addtime.
 */
package com.torbevik.www.entity.db;

import androidx.annotation.NonNull;

import org.litepal.crud.DataSupport;

public class ChatMsgEntity extends DataSupport implements Comparable<ChatMsgEntity> {
    private long fnid;
    private long friends_id;
    private String type;
    private String title;
    private String img_url;
    private String content;
    private String url;
    private long addtime;
    private String newstype;
    private String user_agent;
    private String js_1;
    private String js_2;

    public ChatMsgEntity(long fnid, long friends_id, String type, String title,
                         String img_url, String content, String url, long addtime, String newstype,
                         String user_agent, String js_1, String js_2
    ) {
        this.fnid = fnid;
        this.friends_id = friends_id;
        this.type = type;
        this.title = title;
        this.img_url = img_url;
        this.content = content;
        this.url = url;
        this.addtime = addtime;
        this.newstype = newstype;
        this.user_agent = user_agent;
        this.js_1 = js_1;
        this.js_2 = js_2;
    }

    public ChatMsgEntity(long friends_id, String content, long addtime, String newstype) {
        this.friends_id = friends_id;
        this.content = content;
        this.addtime = addtime;
        this.newstype = newstype;
    }

    public long getFnid() {
        return fnid;
    }

    public void setFnid(long fnid) {
        this.fnid = fnid;
    }

    public long getFriends_id() {
        return friends_id;
    }

    public void setFriends_id(long friends_id) {
        this.friends_id = friends_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public String getJs_1() {
        return js_1;
    }

    public void setJs_1(String js_1) {
        this.js_1 = js_1;
    }

    public String getJs_2() {
        return js_2;
    }

    public void setJs_2(String js_2) {
        this.js_2 = js_2;
    }

    /**
     * Only addtime decides order, so two messages with equal addtime compare as 0 even when their
     * content differs, and a TreeSet or TreeMap using this order keeps just one of them.
     */
    @Override
    public int compareTo(@NonNull ChatMsgEntity obj) {
        // A null argument yields 0 instead of throwing.
        if (obj == null) {
            return 0;
        }
        // The result is positive when this message was added later, so an ascending sort puts the
        // oldest first. Example: addtime 100 against 40 gives 1.
        return Long.compare(this.addtime, obj.addtime);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; the getClass check means an instance of a
        // subclass never equals a ChatMsgEntity.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMsgEntity that = (ChatMsgEntity) o;

        if (friends_id != that.friends_id) return false;
        if (addtime != that.addtime) return false;
        // Null-safe: two null contents match, while a null and a non-null do not; newstype is
        // handled the same way below.
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        return newstype != null ? newstype.equals(that.newstype) : that.newstype == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit friends_id into an int by XORing its high half onto its low half, as
        // Long.hashCode does; for friends_id 5 this gives 5, and with null content the next step
        // gives 31 * 5 + 0 = 155.
        int result = (int) (friends_id ^ (friends_id >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (int) (addtime ^ (addtime >>> 32));
        // Uses the same four fields as equals, so equal messages always share a hash code.
        result = 31 * result + (newstype != null ? newstype.hashCode() : 0);
        return result;
    }
}

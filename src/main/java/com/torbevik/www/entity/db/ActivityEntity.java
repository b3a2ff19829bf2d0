/*
 * Holds one activity record with ten string fields, stored as a database row through DataSupport
 * and passed between Android components as a Parcelable. An instance comes either from the full
 * constructor or from CREATOR, which reads a Parcel written by writeToParcel. The getters and
 * setters change fields with no checks, so any field may be null.
 */
package com.torbevik.www.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class ActivityEntity extends DataSupport implements Parcelable {
    private String atid;
    private String title;
    private String img_url;
    private String content;
    private String bt_content;
    private String url;
    private String loadjs;
    private String res_domain;//域名
    private String rel_domain;
    private String user_agent;

    /**
     * Android uses CREATOR to rebuild instances, one per createFromParcel call; newArray only
     * sizes an empty array whose slots start as null.
     */
    public static final Creator<ActivityEntity> CREATOR = new Creator<ActivityEntity>() {
        @Override
        public ActivityEntity createFromParcel(Parcel in) {
            return new ActivityEntity(in);
        }

        @Override
        public ActivityEntity[] newArray(int size) {
            return new ActivityEntity[size];
        }
    };

    /**
     * Stores each argument as given; nulls are kept, and writeString and readString carry them
     * through a Parcel unchanged.
     */
    public ActivityEntity(String atid, String title, String img_url, String content, String bt_content, String url, String loadjs,
                       String res_domain, String rel_domain, String user_agent) {
        this.atid = atid;
        this.title = title;
        this.img_url = img_url;
        this.content = content;
        this.bt_content = bt_content;
        this.url = url;
        this.loadjs = loadjs;
        this.res_domain = res_domain;
        this.rel_domain = rel_domain;
        this.user_agent = user_agent;
    }

    public String getAtid() {
        return atid;
    }

    public void setAtid(String atid) {
        this.atid = atid;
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

    public String getBt_content() {
        return bt_content;
    }

    public void setBt_content(String bt_content) {
        this.bt_content = bt_content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLoadjs() {
        return loadjs;
    }

    public void setLoadjs(String loadjs) {
        this.loadjs = loadjs;
    }

    public String getRes_domain() {
        return res_domain;
    }

    public void setRes_domain(String res_domain) {
        this.res_domain = res_domain;
    }

    public String getRel_domain() {
        return rel_domain;
    }

    public void setRel_domain(String rel_domain) {
        this.rel_domain = rel_domain;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; adding, removing or reordering a field here without the same change there shifts
        // every later value into the wrong field.
        dest.writeString(atid);
        dest.writeString(title);
        dest.writeString(img_url);
        dest.writeString(content);
        dest.writeString(bt_content);
        dest.writeString(url);
        dest.writeString(loadjs);
        dest.writeString(res_domain);
        dest.writeString(rel_domain);
        dest.writeString(user_agent);
    }

    /**
     * Restores fields by reading strings in the order writeToParcel wrote them, with no tags, so
     * the Parcel must come from this class's writeToParcel.
     */
    protected ActivityEntity(Parcel in) {
        atid = in.readString();
        title = in.readString();
        img_url = in.readString();
        content = in.readString();
        bt_content = in.readString();
        url = in.readString();
        loadjs = in.readString();
        res_domain = in.readString();
        rel_domain = in.readString();
        user_agent = in.readString();
    }
}

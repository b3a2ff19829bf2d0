/*
 * Holds one record of thirteen string fields, saved as a DataSupport database row and passable as
 * a Parcelable or through Java serialization. The constructor fills every field at once.
 * writeToParcel and the Parcel constructor move the same thirteen fields in one shared order, and
 * CREATOR links that constructor to Android's unparceling. Setters change single fields without
 * checks, so any value may be null. sort and endtime stay as text that this class never parses.
 */
package com.torbevik.www.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Serializable applies default serialization to the declared fields; no serialVersionUID is
 * declared, so the JVM computes one from the class's shape.
 */
public class RecserveEntity extends DataSupport implements Parcelable,Serializable {
    private String recserve_id;
    private String yk_name;
    private String title;
    private String img_url;
    private String url;
    private String sort;
    private String endtime;
    private String loadjs;
    private String res_domain;//域名
    private String rel_domain;
    private String user_agent;
    private String shield_src;
    private String release_src;


    /**
     * Android calls createFromParcel once per object to rebuild it from its Parcel data; newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<RecserveEntity> CREATOR = new Parcelable.Creator<RecserveEntity>() {
        @Override
        public RecserveEntity createFromParcel(Parcel in) {
            return new RecserveEntity(in);
        }

        @Override
        public RecserveEntity[] newArray(int size) {
            return new RecserveEntity[size];
        }
    };

    /**
     * Takes thirteen String parameters in field order, from recserve_id to release_src; a swap at
     * a call site still compiles, so match the order of the field list above.
     */
    public RecserveEntity(String recserve_id, String yk_name, String title, String img_url,
                          String url, String sort, String endtime, String loadjs, String res_domain,
                          String rel_domain, String user_agent, String shield_src, String release_src) {
        this.recserve_id = recserve_id;
        this.yk_name = yk_name;
        this.title = title;
        this.img_url = img_url;
        this.url = url;
        this.sort = sort;
        this.endtime = endtime;
        this.loadjs = loadjs;
        this.res_domain = res_domain;
        this.rel_domain = rel_domain;
        this.user_agent = user_agent;
        this.shield_src = shield_src;
        this.release_src = release_src;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString here pairs with the readString at the same position in the Parcel
        // constructor; the two lists must change together, since a Parcel holds values without
        // names and a mismatch shifts every later field.
        dest.writeString(recserve_id);
        dest.writeString(yk_name);
        dest.writeString(title);
        dest.writeString(img_url);
        dest.writeString(url);
        dest.writeString(sort);
        dest.writeString(endtime);
        dest.writeString(loadjs);
        dest.writeString(res_domain);
        dest.writeString(rel_domain);
        dest.writeString(user_agent);
        dest.writeString(shield_src);
        dest.writeString(release_src);
    }

    /**
     * Null strings written by writeToParcel come back as null, so the rebuilt instance matches the
     * written one field for field.
     */
    protected RecserveEntity(Parcel in) {
        recserve_id = in.readString();
        yk_name = in.readString();
        title = in.readString();
        img_url = in.readString();
        url = in.readString();
        sort = in.readString();
        endtime = in.readString();
        loadjs = in.readString();
        res_domain = in.readString();
        rel_domain = in.readString();
        user_agent = in.readString();
        shield_src = in.readString();
        release_src = in.readString();
    }

    public String getRecserve_id() {
        return recserve_id;
    }

    public void setRecserve_id(String recserve_id) {
        this.recserve_id = recserve_id;
    }

    public String getYk_name() {
        return yk_name;
    }

    public void setYk_name(String yk_name) {
        this.yk_name = yk_name;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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

    public String getShield_src() {
        return shield_src;
    }

    public void setShield_src(String shield_src) {
        this.shield_src = shield_src;
    }

    public String getRelease_src() {
        return release_src;
    }

    public void setRelease_src(String release_src) {
        this.release_src = release_src;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

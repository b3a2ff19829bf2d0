/*
 * Holds one carousel entry with ten string fields, saved as a database row through DataSupport and
 * passable either as a Parcelable or through Java serialization. An instance comes from the full
 * constructor or from CREATOR, which reads a Parcel filled by writeToParcel. Setters change fields
 * with no checks, so any of them may be null. sort and endtime are plain strings here, and nothing
 * in this class parses them.
 */
package com.torbevik.www.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class CarouselEntity extends DataSupport implements Parcelable,Serializable {
    private String carousel_ad_id;

    private String title;
    private String img_url;
    private String url;
    private String sort;
    private String endtime;
    private String loadjs;
    private String res_domain;//域名
    private String rel_domain;
    private String user_agent;

    /**
     * Android calls createFromParcel with a Parcel positioned at this object's data; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<CarouselEntity> CREATOR = new Creator<CarouselEntity>() {
        @Override
        public CarouselEntity createFromParcel(Parcel in) {
            return new CarouselEntity(in);
        }

        @Override
        public CarouselEntity[] newArray(int size) {
            return new CarouselEntity[size];
        }
    };


    /**
     * Stores each argument as given, in the same order as the fields; no value is checked or
     * trimmed.
     */
    public CarouselEntity(String carousel_ad_id,String title, String img_url, String url,String sort,
                          String endtime,String loadjs, String res_domain, String rel_domain, String user_agent) {
        this.carousel_ad_id = carousel_ad_id;
        this.title = title;
        this.img_url = img_url;
        this.url = url;
        this.sort = sort;
        this.endtime = endtime;
        this.loadjs = loadjs;
        this.res_domain = res_domain;
        this.rel_domain = rel_domain;
        this.user_agent = user_agent;
    }

    public String getCarousel_ad_id() {
        return carousel_ad_id;
    }

    public void setCarousel_ad_id(String carousel_ad_id) {
        this.carousel_ad_id = carousel_ad_id;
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

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString pairs with the readString at the same position in the Parcel
        // constructor; changing one list without the other makes every later field receive its
        // neighbour's value.
        dest.writeString(carousel_ad_id);
        dest.writeString(title);
        dest.writeString(img_url);
        dest.writeString(url);
        dest.writeString(sort);
        dest.writeString(endtime);
        dest.writeString(loadjs);
        dest.writeString(res_domain);
        dest.writeString(rel_domain);
        dest.writeString(user_agent);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, so carousel_ad_id
     * comes first and user_agent last.
     */
    protected CarouselEntity(Parcel in) {
        carousel_ad_id = in.readString();
        title = in.readString();
        img_url = in.readString();
        url = in.readString();
        sort = in.readString();
        endtime = in.readString();
        loadjs = in.readString();
        res_domain = in.readString();
        rel_domain = in.readString();
        user_agent = in.readString();
    }
}

/*
 * Holds one menu entry with nine string fields as a DataSupport database row that can also travel
 * in a Parcel. writeToParcel and the Parcel constructor share one field order, and CREATOR
 * connects them for Android. compareTo orders entries by sortval, which is stored as text and
 * parsed to an int on every comparison.
 */
package com.torbevik.www.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class FindmenuEntity extends DataSupport implements Parcelable,Comparable {
    private String find_id;
    private String name;
    private String url;
    private String sortval;
    private String js_1;
    private String js_2;
    private String res_domain;//域名
    private String rel_domain;
    private String user_agent;

    public FindmenuEntity(String find_id, String name, String url, String sortval,
                          String js_1, String js_2, String res_domain, String rel_domain, String user_agent) {
        this.find_id = find_id;
        this.name = name;
        this.url = url;
        this.sortval = sortval;
        this.js_1 = js_1;
        this.js_2 = js_2;
        this.res_domain = res_domain;
        this.rel_domain = rel_domain;
        this.user_agent = user_agent;
    }

    // Sorts by sortval in descending order
    @Override
    public int compareTo(Object o) {
        // A null argument yields 0 instead of throwing.
        if(o == null){
            return 0;
        }
        // The raw Comparable lets any Object in; an argument that is not a FindmenuEntity fails
        // here with ClassCastException.
        FindmenuEntity findmenuEntity = (FindmenuEntity) o;
        // Both sortval strings must parse as int, or NumberFormatException is thrown, including
        // for null. Example: this sortval "3" against another "7" gives 7 - 3 = 4, so the entry
        // with 7 sorts first.
        return Integer.parseInt(findmenuEntity.sortval)-Integer.parseInt(sortval);
    }

    /**
     * Reads strings in the exact order writeToParcel writes them; a change to either side must be
     * mirrored in the other, or later fields shift.
     */
    protected FindmenuEntity(Parcel in) {
        find_id = in.readString();
        name = in.readString();
        url = in.readString();
        sortval = in.readString();
        js_1 = in.readString();
        js_2 = in.readString();
        res_domain = in.readString();
        rel_domain = in.readString();
        user_agent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(find_id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(sortval);
        dest.writeString(js_1);
        dest.writeString(js_2);
        dest.writeString(res_domain);
        dest.writeString(rel_domain);
        dest.writeString(user_agent);
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at this object's data; newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<FindmenuEntity> CREATOR =new Creator<FindmenuEntity>() {
        @Override
        public FindmenuEntity createFromParcel(Parcel in) {
            return new FindmenuEntity(in);
        }

        @Override
        public FindmenuEntity[] newArray(int size) {
            return new FindmenuEntity[size];
        }
    };

    public String getFind_id() {
        return find_id;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSortval() {
        return sortval;
    }

    public void setSortval(String sortval) {
        this.sortval = sortval;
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
     * Returns the same static CREATOR instance every time.
     */
    public static Creator<FindmenuEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * No field is a file descriptor, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

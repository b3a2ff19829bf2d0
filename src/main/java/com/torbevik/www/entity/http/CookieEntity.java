package com.torbevik.www.entity.http;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;

/**
 * Parcel form is defined below; CookieDataEntity must stay Parcelable so its entries in data can
 * be written and read back.
 */
public class CookieEntity implements Parcelable, Serializable {
    public String groupid;
    public String user_agent;
    public String svip_js_2;
    public String svip_upload_url;
    public boolean isOpenCookie;
    public SparseArray<CookieDataEntity> data;

    public CookieEntity(String groupid, String user_agent, String svip_js_2, String svip_upload_url, boolean isOpenCookie, SparseArray<CookieDataEntity> data) {
        this.groupid = groupid;
        this.user_agent = user_agent;
        this.svip_js_2 = svip_js_2;
        this.svip_upload_url = svip_upload_url;
        this.isOpenCookie = isOpenCookie;
        this.data = data;
    }

    /**
     * One cookie entry; every attribute, including secure and expirtime, is kept as a string.
     */
    public static class CookieDataEntity implements Parcelable, Serializable {
        public String domain;
        public String visit;
        public String path;
        public String secure;
        public String expirtime;
        public String name;
        public String content;

        public CookieDataEntity(String domain, String visit, String path, String secure, String expirtime, String name, String content) {
            this.domain = domain;
            this.visit = visit;
            this.path = path;
            this.secure = secure;
            this.expirtime = expirtime;
            this.name = name;
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in CookieDataEntity(Parcel); all seven
            // values are strings read back by position.
            dest.writeString(this.domain);
            dest.writeString(this.visit);
            dest.writeString(this.path);
            dest.writeString(this.secure);
            dest.writeString(this.expirtime);
            dest.writeString(this.name);
            dest.writeString(this.content);
        }

        protected CookieDataEntity(Parcel in) {
            this.domain = in.readString();
            this.visit = in.readString();
            this.path = in.readString();
            this.secure = in.readString();
            this.expirtime = in.readString();
            this.name = in.readString();
            this.content = in.readString();
        }

        public static final Creator<CookieDataEntity> CREATOR = new Creator<CookieDataEntity>() {
            @Override
            public CookieDataEntity createFromParcel(Parcel source) {
                return new CookieDataEntity(source);
            }

            @Override
            public CookieDataEntity[] newArray(int size) {
                return new CookieDataEntity[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match CookieEntity(Parcel): four strings, the flag byte, then the
        // SparseArray.
        dest.writeString(this.groupid);
        dest.writeString(this.user_agent);
        dest.writeString(this.svip_js_2);
        dest.writeString(this.svip_upload_url);
        // The boolean is stored as one byte; on reading, any nonzero byte gives true.
        dest.writeByte(this.isOpenCookie ? (byte) 1 : (byte) 0);
        // The raw cast lets a SparseArray<CookieDataEntity> pass where the parameter is declared
        // with Object values; int keys are kept, and each value is written as a Parcelable.
        dest.writeSparseArray((SparseArray) this.data);
    }

    protected CookieEntity(Parcel in) {
        this.groupid = in.readString();
        this.user_agent = in.readString();
        this.svip_js_2 = in.readString();
        this.svip_upload_url = in.readString();
        this.isOpenCookie = in.readByte() != 0;
        // The app class loader is passed so the CookieDataEntity CREATOR can be found while
        // reading values; the framework default loader cannot see app classes.
        this.data = in.readSparseArray(CookieDataEntity.class.getClassLoader());
    }

    public static final Creator<CookieEntity> CREATOR = new Creator<CookieEntity>() {
        @Override
        public CookieEntity createFromParcel(Parcel source) {
            return new CookieEntity(source);
        }

        @Override
        public CookieEntity[] newArray(int size) {
            return new CookieEntity[size];
        }
    };
}

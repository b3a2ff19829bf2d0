package com.torbevik.www.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one entry; instances can be passed through a Parcel and rebuilt by
 * CREATOR.
 */
public class AnthologyEntity implements Parcelable {
    public String url;
    public String number;
    public String title;
    public boolean isSelected;

    public AnthologyEntity(String url, String number, String title, boolean isSelected) {
        this.url = url;
        this.number = number;
        this.title = title;
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AnthologyEntity(Parcel); fields are read
        // back by position, so reordering either side swaps values.
        dest.writeString(this.url);
        dest.writeString(this.number);
        dest.writeString(this.title);
        // The boolean is stored as one byte; on reading, any nonzero byte gives true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected AnthologyEntity(Parcel in) {
        this.url = in.readString();
        this.number = in.readString();
        this.title = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<AnthologyEntity> CREATOR = new Creator<AnthologyEntity>() {
        @Override
        public AnthologyEntity createFromParcel(Parcel source) {
            return new AnthologyEntity(source);
        }

        @Override
        public AnthologyEntity[] newArray(int size) {
            return new AnthologyEntity[size];
        }
    };
}

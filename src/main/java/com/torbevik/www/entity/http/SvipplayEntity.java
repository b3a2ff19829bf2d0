package com.torbevik.www.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * Reply of svip_config: how to play one page. Fields other than error_code and httpTag are the
 * keys of the reply's data object. play_type "1" plays in the web player (url, js_1, js_2 ...),
 * "2" plays play_url in the native player.
 */
public class SvipplayEntity implements Parcelable {
    public String error_code;
    /**
     * The request that produced this reply (refresh, anthology or the first request).
     */
    public String httpTag;
    public String play_type;
    public String play_url;
    public String url;
    public String js_1;
    public String js_2;
    public String show_url;
    public String user_agent;
    public String down_url;
    public String special_src;
    public String shield_src;
    public String release_src;
    public String svip_ad_open;
    public String url_status;
    public String incentive_info;
    @SerializedName("anthology")
    public List<AnthologyEntity> anthologyEntityList;

    public SvipplayEntity() {
    }

    public String getMsg() {
        return HttpHelper.getMsg(error_code == null ? "" : error_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by SvipplayEntity(Parcel).
        dest.writeString(error_code);
        dest.writeString(httpTag);
        dest.writeString(play_type);
        dest.writeString(play_url);
        dest.writeString(url);
        dest.writeString(js_1);
        dest.writeString(js_2);
        dest.writeString(show_url);
        dest.writeString(user_agent);
        dest.writeString(down_url);
        dest.writeString(special_src);
        dest.writeString(shield_src);
        dest.writeString(release_src);
        dest.writeString(svip_ad_open);
        dest.writeString(url_status);
        dest.writeString(incentive_info);
        dest.writeTypedList(anthologyEntityList);
    }

    protected SvipplayEntity(Parcel in) {
        error_code = in.readString();
        httpTag = in.readString();
        play_type = in.readString();
        play_url = in.readString();
        url = in.readString();
        js_1 = in.readString();
        js_2 = in.readString();
        show_url = in.readString();
        user_agent = in.readString();
        down_url = in.readString();
        special_src = in.readString();
        shield_src = in.readString();
        release_src = in.readString();
        svip_ad_open = in.readString();
        url_status = in.readString();
        incentive_info = in.readString();
        // An ArrayList (or null), which VideoPlayerActivity and Svippaly* cast to.
        anthologyEntityList = in.createTypedArrayList(AnthologyEntity.CREATOR);
    }

    public static final Creator<SvipplayEntity> CREATOR = new Creator<SvipplayEntity>() {
        @Override
        public SvipplayEntity createFromParcel(Parcel source) {
            return new SvipplayEntity(source);
        }

        @Override
        public SvipplayEntity[] newArray(int size) {
            return new SvipplayEntity[size];
        }
    };
}

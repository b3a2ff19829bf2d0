/*
 * Holds the data for the discovery page: an error code, a list of menu entries and a list of
 * reminder entries taken from MainPopupEntity. getMsg turns the raw error code into a message for
 * the user. FindmenuBean entries are Parcelable, so they can be passed between Android components.
 * The Parcel constructor must read fields in the same order that writeToParcel writes them. equals
 * and hashCode both cover all nine fields, so beans with matching fields compare equal and hash
 * alike.
 */
package com.torbevik.www.entity.http.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发现页面信息基础实体类。
 */
public class MainFindEntity {

    /**
     * May be null; the only reader, getError_code, maps null to an empty string.
     */
    private String error_code;

    public List<FindmenuBean> mFindmenuBeanList;

    public List<MainPopupEntity.RemindBean> mRemindBeanList;

    public MainFindEntity(String error_code, List<FindmenuBean> findmenuBeanList, List<MainPopupEntity.RemindBean> remindBeanList) {
        this.error_code = error_code;
        this.mFindmenuBeanList = findmenuBeanList;
        this.mRemindBeanList = remindBeanList;
    }

    /**
     * Returns "" for null so that getMsg can call equals on the code without a null check.
     */
    private String getError_code() {
        return error_code == null ? "" : error_code;
    }

    /**
     * 返回handler errorcode的异常说明信息
     */
    public String getMsg() {
        // Codes 40000 to 40005 get a Chinese prefix with the code kept after an underscore. For
        // example, "40004" becomes an account-error message that asks the user to log out and log
        // in again, ending in "_40004". Any other code, including "", is returned unchanged.
        String code = getError_code();
        if (code.equals("40000")) {
            code = "抱歉,发生网络错误_" + code;
        } else if (code.equals("40001")) {
            code = "抱歉,发生网络错误_" + code;
        } else if (code.equals("40002")) {
            code = "抱歉,发生网络错误_" + code;
        } else if (code.equals("40003")) {
            code = "抱歉,网络请求错误_" + code;
        } else if (code.equals("40004")) {
            code = "抱歉,账号异常,请退出账号重新登录_" + code;
        } else if (code.equals("40005")) {
            code = "抱歉,发生网络错误_" + code;
        }
        return code;
    }

    public static class FindmenuBean implements Parcelable {

        public long find_id;
        /**
         * Both constructors overwrite this default, so name can still end up null if null is
         * passed in or was written to the parcel.
         */
        public String name = "";
        public String url;
        public String sortval;
        public String js_1;
        public String js_2;
        public String res_domain;
        public String rel_domain;
        public String user_agent;

        public FindmenuBean(long find_id, String name, String url, String sortval, String js_1, String js_2, String res_domain, String rel_domain, String user_agent) {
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

        /**
         * Reads the long and then eight strings in exactly the order writeToParcel writes them.
         * Adding or reordering a field means changing both methods together.
         */
        protected FindmenuBean(Parcel in) {
            find_id = in.readLong();
            name = in.readString();
            url = in.readString();
            sortval = in.readString();
            js_1 = in.readString();
            js_2 = in.readString();
            res_domain = in.readString();
            rel_domain = in.readString();
            user_agent = in.readString();
        }

        /**
         * Android uses this static field to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<FindmenuBean> CREATOR = new Creator<FindmenuBean>() {
            @Override
            public FindmenuBean createFromParcel(Parcel in) {
                return new FindmenuBean(in);
            }

            @Override
            public FindmenuBean[] newArray(int size) {
                return new FindmenuBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the flattened data holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The field order here is the contract with the Parcel constructor above.
            parcel.writeLong(find_id);
            parcel.writeString(name);
            parcel.writeString(url);
            parcel.writeString(sortval);
            parcel.writeString(js_1);
            parcel.writeString(js_2);
            parcel.writeString(res_domain);
            parcel.writeString(rel_domain);
            parcel.writeString(user_agent);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison means an instance of a subclass never equals a FindmenuBean.
            if (o == null || getClass() != o.getClass()) return false;

            FindmenuBean that = (FindmenuBean) o;

            if (find_id != that.find_id) return false;
            if (name != null ? !name.equals(that.name) : that.name != null)
                return false;
            if (url != null ? !url.equals(that.url) : that.url != null)
                return false;
            if (sortval != null ? !sortval.equals(that.sortval) : that.sortval != null)
                return false;
            if (js_1 != null ? !js_1.equals(that.js_1) : that.js_1 != null)
                return false;
            if (js_2 != null ? !js_2.equals(that.js_2) : that.js_2 != null)
                return false;
            if (res_domain != null ? !res_domain.equals(that.res_domain) : that.res_domain != null)
                return false;
            if (rel_domain != null ? !rel_domain.equals(that.rel_domain) : that.rel_domain != null)
                return false;
            return user_agent != null ? user_agent.equals(that.user_agent) : that.user_agent == null;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into an int by XORing its two halves. For example, ids 1 and
            // 2^32 both give 1. The string fields are then mixed in with the multiplier 31, and
            // null fields add 0, which matches how equals treats nulls.
            int result = (int) (find_id ^ (find_id >>> 32));
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + (sortval != null ? sortval.hashCode() : 0);
            result = 31 * result + (js_1 != null ? js_1.hashCode() : 0);
            result = 31 * result + (js_2 != null ? js_2.hashCode() : 0);
            result = 31 * result + (res_domain != null ? res_domain.hashCode() : 0);
            result = 31 * result + (rel_domain != null ? rel_domain.hashCode() : 0);
            result = 31 * result + (user_agent != null ? user_agent.hashCode() : 0);
            return result;
        }
    }
}

/*
 * Static helpers: two check a URL against the tag arrays in GlobalData (substring match or exact
 * match), one concatenates any values into one string, and one turns escaped newline and tab
 * sequences into real ones.
 */
package com.torbevik.www.util.other;

import com.torbevik.www.global.GlobalData;

/**
 * 数组工具类
 */

public class ArrayUtils {

    /**
     * url是否包含以下任意一个 URL_TAG_ARRAY_CONTAIN
     * @param url
     * @return
     */
    public static synchronized boolean isUrlContainItem(String url){
        if (url == null) return false;

        int len = GlobalData.URL_TAG_ARRAY_CONTAIN.length;

        // Returns at the first tag found anywhere inside the url, so the order of the array only
        // affects speed, not the result.
        for (int i = 0; i< len; i++){
            if (url.contains(GlobalData.URL_TAG_ARRAY_CONTAIN[i])){
                return true;
            }
        }

        return false;
    }

    /**
     * url是否等于url地址（其中以下任意一个 URL_TAG_ARRAY_EQUAL）
     * @param url
     * @return
     */
    public static boolean isUrlEqualsItem(String url){
        String[] tabUrls = GlobalData.URL_TAG_ARRAY_EQUAL;

        for (String item : tabUrls){
            // Calling equals on the array item rather than on url lets a null url simply give
            // false, provided no item is null.
            if (item.equals(url)){
                return true;
            }
        }

        return false;
    }

    public static String appendToString(Object... values){
        StringBuilder stringBuilder = new StringBuilder();

        for (Object object : values){
            stringBuilder.append(object);
        }

        return stringBuilder.toString();
    }

    /**
     * Turns the two-character sequences backslash-n and backslash-t into a real newline and tab;
     * null input comes back as an empty string, never null.
     */
    public static String replaceNT(String content){
        if (content != null)
            content = content.replace("\\n", "\n").replace("\\t", "\t");
        else
            content = "";

        return content;
    }

}

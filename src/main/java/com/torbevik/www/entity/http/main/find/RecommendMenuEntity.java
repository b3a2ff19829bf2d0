/*
 * Carries a list of recommendation menu entries, each with a name, a search key and a type, plus
 * the error code of the request. getMsg replaces a null code with an empty string and hands it to
 * HttpHelper.getMsg.
 */
package com.torbevik.www.entity.http.main.find;

import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

public class RecommendMenuEntity {


    public String errorCode;
    public List<Menu> menuList;

    public static class Menu {
        public Menu(String name, String key, int type) {
            this.name = name;
            this.key = key;
            this.type = type;
        }

        public String name;
        public String key;     //搜索的关键字
        public int type;
    }

    public RecommendMenuEntity(String errorCode, List<Menu> menuList) {
        this.errorCode = errorCode;
        this.menuList = menuList;
    }

    private String getErrorCode() {
        return this.errorCode == null ? "" : errorCode;
    }

    public String getMsg() {
        return HttpHelper.getMsg(getErrorCode());
    }

}

package com.torbevik.www.api.model;

import java.util.List;

/**
 * Reply of /api/v2/home/video/two_level_menu/: {"error_code", "msg", "data": {menu_list}}.
 */
public class RecommendTwoLevelMenu {
    private String error_code;
    private DataBean data;

    public static class DataBean {
        private List<MenuListBean> menu_list;
    }

    /**
     * A sub menu: its name is the tab title and its id the list request's id.
     */
    public static class MenuListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public String getError_code() {
        return error_code;
    }

    public List<MenuListBean> getMenu_list() {
        return data == null ? null : data.menu_list;
    }
}

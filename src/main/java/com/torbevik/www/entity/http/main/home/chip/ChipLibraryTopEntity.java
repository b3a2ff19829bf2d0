package com.torbevik.www.entity.http.main.home.chip;

import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * Reply of get_condition (data object): the video library title and its filter rows.
 */
public class ChipLibraryTopEntity {
    public String error_code;
    private String title;
    private List<List<ConditionBean>> condition;

    /**
     * One filter chip. Picking it sends key_name=value with the video list request.
     */
    public static class ConditionBean {
        private String name;
        private String key_name;
        private String value;
        private boolean selector;

        public String getName() {
            return name;
        }

        public String getKey_name() {
            return key_name;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }

    public String getTitle() {
        return title;
    }

    public List<List<ConditionBean>> getCondition() {
        return condition;
    }

    public String getMsg() {
        return HttpHelper.getMsg(error_code == null ? "" : error_code);
    }
}

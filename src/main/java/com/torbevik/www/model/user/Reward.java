package com.torbevik.www.model.user;

/**
 * Reply of /api/user/incentive/reward/: {"error_code", "msg", "data": {show_info}}.
 */
public class Reward {
    private String error_code;
    private DataBean data;

    public static class DataBean {
        /**
         * Text telling the user what the reward was.
         */
        private String show_info;

        public String getShow_info() {
            return show_info;
        }
    }

    public String getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }
}

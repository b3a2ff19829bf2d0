package com.torbevik.www.model.user;

/**
 * Reply of /api/user/rebirth/: {"error_code", "msg", "data": {uid, token}}.
 */
public class UserRebirth {
    private String error_code;
    private DataBean data;

    public static class DataBean {
        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }

    public String getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }
}

package com.torbevik.www.model.user;

/**
 * Reply of the avatar upload address: {"msg": "200", "url": ...}. msg "200" means stored, and url
 * is then the new avatar address.
 */
public class UploadAvatar {
    private String msg;
    private String url;

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}

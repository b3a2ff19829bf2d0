package com.torbevik.www.entity.http;

public class LoginEntity {
    public String uid;
    public String token;
    public String mobile;
    public String channel_id;
    public String openid;
    public String nickname;
    public String headimgurl;
    public String logintype;

    /**
     * The empty constructor leaves every field null.
     */
    public LoginEntity() {

    }

    public LoginEntity(String uid, String token, String mobile, String channel_id) {
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.channel_id = channel_id;
    }

    /**
     * channel_id comes before mobile here, the reverse of the four-argument constructor; both are
     * strings, so a swap still compiles.
     */
    public LoginEntity(String uid, String token, String channel_id, String mobile, String openid, String nickname, String headimgurl, String logintype) {
        this.uid = uid;
        this.token = token;
        this.channel_id = channel_id;
        this.mobile = mobile;
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.logintype = logintype;
    }
}

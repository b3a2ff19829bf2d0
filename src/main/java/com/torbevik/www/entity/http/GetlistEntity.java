package com.torbevik.www.entity.http;

/**
 * 卷包 即获取卷包的列表实体
 */

public class GetlistEntity {
    public String cid;
    public String receive;//是否已领取
    public String usetime;
    public String expirationtime;
    public String name;
    public String title;
    public String info;
    public String type;
    public String val;
    public String cardType;
    public String activity_id;

    /**
     * receive and activity_id are not constructor arguments; they stay null until assigned
     * directly.
     */
    public GetlistEntity(String cid, String usetime, String expirationtime, String name, String title, String info, String type, String val, String cardType) {
        this.cid = cid;
        this.usetime = usetime;
        this.expirationtime = expirationtime;
        this.name = name;
        this.title = title;
        this.info = info;
        this.type = type;
        this.val = val;
        this.cardType = cardType;
    }
}

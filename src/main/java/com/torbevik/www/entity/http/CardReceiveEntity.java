package com.torbevik.www.entity.http;

/**
 * 用于卡券抽奖里面的奖品
 */

public class CardReceiveEntity {
    public String cid;
    public String type;
    public String val;

    /**
     * Every field is stored as passed, with no checks, so any may be null.
     */
    public CardReceiveEntity(String cid, String type, String val) {
        this.cid = cid;
        this.type = type;
        this.val = val;
    }
}

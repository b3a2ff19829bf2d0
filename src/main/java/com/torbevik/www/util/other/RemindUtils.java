/*
 * Stores a remind in SpUtils under keys built as a prefix plus remind_id, reads it back into a
 * RemindBean, and resets its type to 0 once read. The stored time is the marker for both existence
 * and change: 0 means nothing is saved for that id.
 */
package com.torbevik.www.util.other;

import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.util.SpUtils;

/**
 * 提醒信息的本地存储，按 remind_id 保存在 sp 中
 */
public class RemindUtils {
    public static final String KEY_TIME = "key_remind_time_";
    public static final String KEY_TITLE = "key_remind_title_";
    public static final String KEY_URL = "key_remind_url_";
    public static final String KEY_IMG_URL = "key_remind_img_url_";
    public static final String KEY_TYPE = "key_remind_type_";


    public static boolean saveRemind(MainPopupEntity.RemindBean remind) {
        if (remind == null) return false;

        long time = remind.time;
        long remind_id = remind.remind_id;

        // Skips the write when the same time is already stored for this id, so re-sending an
        // unchanged remind returns false and keeps a type already reset by updateType1Type2.
        if (time == getSaveTime(remind_id)) return false;

        SpUtils.put(KEY_TITLE + remind_id, remind.title);
        SpUtils.put(KEY_URL + remind_id, remind.url);
        SpUtils.put(KEY_IMG_URL + remind_id, remind.img_url);
        SpUtils.put(KEY_TYPE + remind_id, remind.type);
        SpUtils.put(KEY_TIME + remind_id, time);

        return true;
    }

    //更新type==1,type==2的状态为0（已经读取完毕就更新状态）
    public static boolean updateType1Type2(long remind_id) {
        long saveTime = getSaveTime(remind_id);
        // A stored time of 0 means no remind exists; for the same reason saveRemind never stores a
        // remind whose time is 0.
        if (saveTime == 0) return false;

        SpUtils.put(KEY_TYPE + remind_id, 0);
        return true;
    }



    public static MainPopupEntity.RemindBean getRemindBean(long remindId) {
        String title =  (String) SpUtils.get(KEY_TITLE + remindId, "");
        String url = (String) SpUtils.get(KEY_URL + remindId, "");
        String imgUrl = (String) SpUtils.get(KEY_IMG_URL + remindId, "");

        int type = (int) SpUtils.get(KEY_TYPE + remindId, 0);//默认什么都不是
        // The default must stay a long literal so the cast to long works when the key is missing.
        long time = (long) SpUtils.get(KEY_TIME + remindId, 0l);

        return new MainPopupEntity.RemindBean(remindId, type, title, url, imgUrl, time);
    }

    private static long getSaveTime(long remind_id) {
        return (long) SpUtils.get(KEY_TIME + remind_id, 0l);
    }
}

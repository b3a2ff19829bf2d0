package com.torbevik.www.entity.http;

/**
 * 视频的实体类 用于数据存储解析
 */

public class VideoEntity {
    public long find_id;
    public String vid;
    public String type;
    public String from;
    public String nickname;
    public String headimgurl;
    public String title;
    public String coverimgurl;
    public String videourl;
    /**
     * Despite the _str suffix, playcount_str is a long, while timelong_str is a String.
     */
    public long playcount_str;
    public String timelong_str;
    public String displaytype;

    /**
     * Twelve positional arguments with long runs of Strings; reordering them still compiles, so
     * keep callers in step.
     */
    public VideoEntity(long find_id, String vid, String type, String from, String nickname, String headimgurl, String title, String coverimgurl, String videourl, long playcount_str, String timelong_str, String displaytype) {
        this.find_id = find_id;
        this.vid = vid;
        this.type = type;
        this.from = from;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.title = title;
        this.coverimgurl = coverimgurl;
        this.videourl = videourl;
        this.playcount_str = playcount_str;
        this.timelong_str = timelong_str;
        this.displaytype = displaytype;
    }
}

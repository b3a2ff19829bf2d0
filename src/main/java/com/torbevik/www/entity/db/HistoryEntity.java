package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

/**
 * One watched page. addtime is in milliseconds; rows older than 7 days are deleted by
 * MyappUtils.clearWeekAgoHistoryEntity.
 */
public class HistoryEntity extends DataSupport {
    private String vweb;
    private String htmlUrl;
    private String htmlTitle;
    private long addtime;

    public HistoryEntity(String vweb, String htmlUrl, String htmlTitle, long addtime) {
        this.vweb = vweb;
        this.htmlUrl = htmlUrl;
        this.htmlTitle = htmlTitle;
        this.addtime = addtime;
    }

    public String getVweb() {
        return vweb;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public long getAddtime() {
        return addtime;
    }
}

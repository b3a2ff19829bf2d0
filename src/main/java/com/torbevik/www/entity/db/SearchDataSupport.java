package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

/**
 * One search keyword and the time it was last searched (ms). DbManager keeps one row per name.
 */
public class SearchDataSupport extends DataSupport {
    private String searchName;
    private long searchTime;

    public SearchDataSupport(String searchName, long searchTime) {
        this.searchName = searchName;
        this.searchTime = searchTime;
    }

    public String getSearchName() {
        return searchName;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}

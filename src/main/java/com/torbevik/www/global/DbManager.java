/*
 * Keeps up to six search history names in the database through the query and save methods of
 * SearchDataSupport. A single lazily created DbManager instance is used, and its methods
 * synchronize on that instance so that reads, trims and saves do not interleave. Saving a name
 * that already exists updates its searchTime instead of adding a row, and reading the list removes
 * rows beyond the newest six.
 */
package com.torbevik.www.global;

import android.text.TextUtils;

import com.torbevik.www.entity.db.SearchDataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理类，用来管理一些数据库
 */
public class DbManager {
    private static DbManager manager = null;

    /**
     * The instance is created on first call and returned on every later call.
     */
    public static DbManager getInstance() {
        if (manager == null) {
            manager = new DbManager();
        }
        return manager;
    }

    /**
     * 取出搜索的历史记录
     */
    public synchronized List<String> findSearchDataSupportList() {
        //搜索记录名称
        List<String> listSearch = new ArrayList<>();
        // Rows are ordered by searchTime descending, so the first six names kept are the most
        // recent searches.
        List<SearchDataSupport> list = SearchDataSupport.order("searchTime  desc").find(SearchDataSupport.class);
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                SearchDataSupport support = list.get(i);
                if (support != null) {
                    String searchName = support.getSearchName();
                    if (!TextUtils.isEmpty(searchName)) {
                        // Example: with eight rows that have non-empty names, the first six are
                        // returned and the seventh and eighth are deleted. Rows with an empty name
                        // are neither counted nor deleted.
                        if (listSearch.size() < 6) {
                            //小于6，就添加
                            listSearch.add(searchName);
                        } else {
                            //已满6条，就删除这条记录
                            support.delete();
                        }
                    }
                }
            }
            // The list can be empty. null is returned only when the query itself yields null.
            return listSearch;
        }
        return null;
    }

    /**
     * 保存本次搜索到数据库
     *
     * @param support 搜索纪录
     */
    public synchronized void saveSearchDataSupport(SearchDataSupport support) {
        // support must not be null, because getSearchName is called on it directly.
        String searchName = support.getSearchName();
        if (!TextUtils.isEmpty(searchName)) {
            // Matching by name keeps one row per search term, and updating its time moves it to
            // the top of the descending order used by the list query.
            SearchDataSupport findsupport = findSearchDataSupport(searchName);
            if (findsupport == null) {
                support.save();
            } else {
                findsupport.setSearchTime(support.getSearchTime());
                findsupport.save();
            }
        }
    }

    /**
     * 删除搜索的数据库纪录
     */
    public synchronized int delectAllSearchDataSupport() {
        return SearchDataSupport.deleteAll(SearchDataSupport.class);
    }

    /**
     * 在数据库中查找这条数据
     */
    private synchronized SearchDataSupport findSearchDataSupport(String searchName) {
        if (!TextUtils.isEmpty(searchName)) {
            // findLast returns only the last matching row, so if several rows share a name, only
            // that one gets its searchTime updated.
            return SearchDataSupport.where("searchName = ?", searchName).findLast(SearchDataSupport.class);
        }
        return null;
    }
}

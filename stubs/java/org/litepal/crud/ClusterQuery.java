// Stand-in for LitePal 1.x (org.litepal.android:core), not served here: the query chain this app calls, over android.database.sqlite.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private String[] columns;
    private String[] conditions;
    private String order;
    private Integer limit;
    private Integer offset;

    ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    /** Like LitePal, a later where() replaces an earlier one. */
    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, columns, conditions, order, limit, offset);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}

// Stand-in for LitePal 1.x (org.litepal.android:core), not served here: the members this app calls.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}

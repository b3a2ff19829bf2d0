// Stand-in for VerticalRollingTextView (com.xiaosu:VerticalRollingTextView), not served here: the adapter giving
// the text of each item.
package com.xiaosu.view.text;

import java.util.List;

public abstract class DataSetAdapter<T> {
    private final List<T> mData;

    public DataSetAdapter(List<T> data) {
        mData = data;
    }

    protected abstract CharSequence text(T item);

    int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    CharSequence getText(int index) {
        return text(mData.get(index));
    }
}

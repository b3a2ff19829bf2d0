/*
 * Binds a BaseQuickAdapter to a RecyclerView and gives it an empty-state layout whose clicks run
 * an optional task. The three-argument overload passes a null task, so tapping the empty view does
 * nothing.
 */
package com.talsavel.commonlibrary.recycler;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RecyclerViewHelper {

    public static void setEmptyView(BaseQuickAdapter quickAdapter, RecyclerView recyclerView, @LayoutRes int resId) {
        setEmptyView(quickAdapter, recyclerView, resId, null);
    }

    public static void setEmptyView(BaseQuickAdapter quickAdapter, RecyclerView recyclerView, @LayoutRes int resId, Runnable emptyViewClickTask) {
        // Checked before any binding, so a RecyclerView without a LayoutManager fails fast and the
        // adapter stays unbound.
        if (recyclerView.getLayoutManager() == null) {
            throw new NullPointerException("RecyclerView needs to set up LayoutManager first !");
        }
        quickAdapter.openLoadAnimation();
        quickAdapter.bindToRecyclerView(recyclerView);
        quickAdapter.setEmptyView(resId);
        // The listener is always installed; with a null task a click is simply ignored.
        quickAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyViewClickTask != null) {
                    emptyViewClickTask.run();
                }
            }
        });
    }
}

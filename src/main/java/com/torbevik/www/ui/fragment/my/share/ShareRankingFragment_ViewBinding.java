/*
 * A Butter Knife binding that fills the five view fields of ShareRankingFragment from its inflated
 * layout, and that clears them again in unbind.
 */
package com.torbevik.www.ui.fragment.my.share;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class ShareRankingFragment_ViewBinding implements Unbinder {
    private ShareRankingFragment target;

    @UiThread
    public ShareRankingFragment_ViewBinding(ShareRankingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if an id is missing or its view
        // has another type, so fragment_share_ranking must keep all five ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvEmpty2 = Utils.findRequiredViewAsType(source, R.id.tv_empty2, "field 'tvEmpty2'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareRankingFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields become null, the fragment's event handlers check each view before
        // using it.
        target.mRecyclerView = null;
        target.pbar = null;
        target.tvEmpty = null;
        target.tvEmpty2 = null;
        target.refreshLayout = null;
    }
}

/*
 * Binds the fragment's views and colour: the constructor looks up three views by id in the source
 * view and resolves the gray text colour once, and unbind clears the view fields.
 */
package com.torbevik.www.ui.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class PublicFragment_ViewBinding implements Unbinder {
    private PublicFragment target;

    @UiThread
    public PublicFragment_ViewBinding(PublicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all three views.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        Context context = source.getContext();
        target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so a second unbind finds it null and throws.
        this.target = null;

        // The colour field is an int, so it is not reset here.
        target.recyclerview = null;
        target.pbar = null;
        target.refreshLayout = null;
    }
}

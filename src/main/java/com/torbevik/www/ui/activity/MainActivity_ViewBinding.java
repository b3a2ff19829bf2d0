/*
 * Connects MainActivity's root layout and five tabs to its fields. For each index 0 to 4 it looks
 * up a tv_tab view, a tv_tab_num view and the tab's LinearLayout. Taps on each tab layout go to
 * the activity's onClick through ButterKnife's debouncing listener. The tab layouts are also kept
 * in this object's own fields, so unbind can clear their listeners after nulling the activity's
 * references.
 */
package com.torbevik.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private MainActivity target;

    /**
     * Tab layouts are kept only so unbind can detach the click listeners set on them.
     */
    private View llTab0View;
    private View llTab1View;
    private View llTab2View;
    private View llTab3View;
    private View llTab4View;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The root defaults to the activity window's decor view, so setContentView must have run
        // first; a missing id makes the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Views that only need a field use findRequiredViewAsType, which finds and casts in one
        // step. The tab layouts below also need a listener, so they are found first and cast
        // separately.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.mTvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'mTvTab0'", TextView.class);
        target.mTvTab_num0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num0, "field 'mTvTab_num0'", TextView.class);
        target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
        target.mTvTab_num1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num1, "field 'mTvTab_num1'", TextView.class);
        target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
        target.mTvTab_num2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num2, "field 'mTvTab_num2'", TextView.class);
        target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
        target.mTvTab_num3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num3, "field 'mTvTab_num3'", TextView.class);
        target.mTvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'mTvTab4'", TextView.class);
        target.mTvTab_num4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num4, "field 'mTvTab_num4'", TextView.class);
        // All five tabs share one handler: target.onClick receives the clicked view and must tell
        // the tabs apart by its id. The debouncing listener suppresses rapid repeat clicks, so a
        // fast double tap does not fire onClick twice.
        view = Utils.findRequiredView(source, R.id.ll_tab0, "field 'mLlTab0' and method 'onClick'");
        target.mLlTab0 = Utils.castView(view, R.id.ll_tab0, "field 'mLlTab0'", LinearLayout.class);
        llTab0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'mLlTab1' and method 'onClick'");
        target.mLlTab1 = Utils.castView(view, R.id.ll_tab1, "field 'mLlTab1'", LinearLayout.class);
        llTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'mLlTab2' and method 'onClick'");
        target.mLlTab2 = Utils.castView(view, R.id.ll_tab2, "field 'mLlTab2'", LinearLayout.class);
        llTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'mLlTab3' and method 'onClick'");
        target.mLlTab3 = Utils.castView(view, R.id.ll_tab3, "field 'mLlTab3'", LinearLayout.class);
        llTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'mLlTab4' and method 'onClick'");
        target.mLlTab4 = Utils.castView(view, R.id.ll_tab4, "field 'mLlTab4'", LinearLayout.class);
        llTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first makes any later unbind call fail at this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are nulled before the listeners are removed; after this,
        // MainActivity code that reads these fields gets null.
        target.rootLayout = null;
        target.mTvTab0 = null;
        target.mTvTab_num0 = null;
        target.mTvTab1 = null;
        target.mTvTab_num1 = null;
        target.mTvTab2 = null;
        target.mTvTab_num2 = null;
        target.mTvTab3 = null;
        target.mTvTab_num3 = null;
        target.mTvTab4 = null;
        target.mTvTab_num4 = null;
        target.mLlTab0 = null;
        target.mLlTab1 = null;
        target.mLlTab2 = null;
        target.mLlTab3 = null;
        target.mLlTab4 = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity.
        llTab0View.setOnClickListener(null);
        llTab0View = null;

        llTab1View.setOnClickListener(null);
        llTab1View = null;

        llTab2View.setOnClickListener(null);
        llTab2View = null;

        llTab3View.setOnClickListener(null);
        llTab3View = null;

        llTab4View.setOnClickListener(null);
        llTab4View = null;
    }
}

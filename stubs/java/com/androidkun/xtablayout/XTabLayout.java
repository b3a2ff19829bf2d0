// Stand-in for XTabLayout (com.androidkun:XTabLayout), not served here: the members this app calls, as a
// LinearLayout with one tab per ViewPager page.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends LinearLayout {
    private final List<Tab> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        removeAllViews();
        mTabs.clear();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tab tab = new Tab(this, i, adapter.getPageTitle(i));
                mTabs.add(tab);
                addView(tab.mView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
        }
        viewPager.addOnPageChangeListener(mPageListener);
        updateSelection(viewPager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    void selectTab(Tab tab) {
        updateSelection(tab.mPosition);
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
    }

    private void updateSelection(int position) {
        for (Tab tab : mTabs) {
            tab.mView.setSelected(tab.mPosition == position);
        }
    }

    public static final class Tab {
        private final XTabLayout mParent;
        private final int mPosition;
        private final FrameLayout mView;

        Tab(XTabLayout parent, int position, CharSequence text) {
            mParent = parent;
            mPosition = position;
            mView = new FrameLayout(parent.getContext());
            TextView textView = new TextView(parent.getContext());
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            mView.addView(textView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setCustomView(View view) {
            mView.removeAllViews();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mView.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            return this;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }
}

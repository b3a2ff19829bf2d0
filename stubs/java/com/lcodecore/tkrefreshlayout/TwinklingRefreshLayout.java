// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), not served here: the members this app calls,
// as a FrameLayout. A pull is performed with startRefresh() / startLoadMore(); there is no touch-drag.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private View mTargetView;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableOverScroll = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = headerView;
        if (headerView != null) {
            addEdgeView(headerView.getView(), Gravity.TOP, mRefreshing);
        }
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView.getView());
        }
        mBottomView = bottomView;
        if (bottomView != null) {
            addEdgeView(bottomView.getView(), Gravity.BOTTOM, mLoadingMore);
        }
    }

    private void addEdgeView(View view, int gravity, boolean visible) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        mEnableOverScroll = enableOverScroll;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /**
     * A full pull-down and release: does nothing while refresh is disabled or already running.
     */
    public void startRefresh() {
        if (!mEnableRefresh || mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.getView().setVisibility(View.VISIBLE);
            mHeaderView.startAnim();
        }
        if (mListener != null) {
            mListener.onPullingDown(this, 1f);
            mListener.onRefresh(this);
        }
    }

    /**
     * A full pull-up and release: does nothing while load-more is disabled or already running.
     */
    public void startLoadMore() {
        if (!mEnableLoadmore || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (mBottomView != null) {
            mBottomView.getView().setVisibility(View.VISIBLE);
            mBottomView.startAnim();
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.reset();
            mHeaderView.getView().setVisibility(View.GONE);
        }
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.reset();
            mBottomView.getView().setVisibility(View.GONE);
        }
    }
}

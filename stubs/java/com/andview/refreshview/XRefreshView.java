// Stand-in for the XRefreshView library's pull-to-refresh container: only the members this app calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * A vertical container around one list. A drag down while the list shows its first row asks the
 * listener to refresh; a drag up while it shows its last row asks it to load more, as enabled.
 * The header is shown while refreshing, the footer while loading.
 */
public class XRefreshView extends LinearLayout {

    /** True from a refresh's start until stopRefresh(). */
    public boolean mPullRefreshing;

    private boolean mPullLoading;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    /** Kept for the callers; this stand-in never moves its header. */
    private boolean mMoveHeadWhenDisablePullRefresh;
    private long mLastRefreshTime = -1;
    private View mHeaderView;
    private View mFooterView;
    private SimpleXRefreshListener mListener;

    private final int mTouchSlop;
    private float mDownY;
    /** 1 while a drag may refresh, -1 while it may load more, 0 otherwise. */
    private int mDirection;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list takes the room left by the header and footer.
        View content = getContentView();
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        header.setVisibility(mPullRefreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        footer.setVisibility(mPullLoading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        mMoveHeadWhenDisablePullRefresh = moveHead;
    }

    /** With true, a refresh starts once the view's message queue gets to it. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        mLastRefreshTime = lastRefreshTime;
    }

    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mLastRefreshTime = System.currentTimeMillis();
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void stopLoadMore() {
        mPullLoading = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDirection = pullDirection(ev.getY() - mDownY);
                return mDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDirection == 0) {
                    mDirection = pullDirection(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mListener != null) {
                    mListener.onRelease(dy);
                }
                if (mDirection > 0 && dy > mTouchSlop) {
                    startRefresh();
                } else if (mDirection < 0 && dy < -mTouchSlop) {
                    startLoadMore();
                }
                mDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private int pullDirection(float dy) {
        if (dy > mTouchSlop && mPullRefreshEnable && !mPullRefreshing && !canContentScroll(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mPullLoadEnable && !mPullLoading && !canContentScroll(1)) {
            return -1;
        }
        return 0;
    }

    private void startRefresh() {
        if (mListener == null || mPullRefreshing) {
            return;
        }
        // The header only shows and hides here, whereas in XRefreshView it is pulled down with the
        // finger and slides back.
        mPullRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        mListener.onRefresh(true);
    }

    private void startLoadMore() {
        if (mListener == null || mPullLoading) {
            return;
        }
        mPullLoading = true;
        if (mFooterView != null) {
            mFooterView.setVisibility(VISIBLE);
        }
        mListener.onLoadMore(false);
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /** Whether the list can still scroll up (direction < 0) or down (direction > 0). */
    private boolean canContentScroll(int direction) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        if (!(content instanceof AdapterView)) {
            return content.canScrollVertically(direction);
        }
        AdapterView<?> list = (AdapterView<?>) content;
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return false;
        }
        if (direction < 0) {
            return list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop();
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() < list.getCount() - 1
                || last.getBottom() > list.getHeight() - list.getPaddingBottom();
    }

    /** Callbacks of the container; override the ones needed. */
    public static class SimpleXRefreshListener {

        /** A refresh started; isPullDown is true when a drag started it. */
        public void onRefresh(boolean isPullDown) {
        }

        /** Loading more started; isSilence is false when a drag started it. */
        public void onLoadMore(boolean isSilence) {
        }

        /** The finger left the screen after a drag of direction pixels (positive: down). */
        public void onRelease(float direction) {
        }
    }
}

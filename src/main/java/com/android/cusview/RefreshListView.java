/*
 * Turns touches and scrolls into two callbacks. ACTION_DOWN records the Y position and whether the
 * list is at its top. ACTION_UP fires onPullDownRefresh only if the list was at the top on both
 * events and the finger moved down by more than the touch slop. The view is its own scroll
 * listener, so onLoadingMore fires when scrolling stops with the last row visible. Every touch
 * still goes on to the normal ListView handling.
 */
package com.android.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports a pull down while it shows its first row at the top, and a scroll that
 * comes to rest on its last row.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        /** 下拉刷新 */
        void onPullDownRefresh();

        /** 加载更多 */
        void onLoadingMore();
    }

    private OnRefreshListener mListener;
    /**
     * The device's scaled touch slop, the minimum downward distance that counts as a pull.
     */
    private final int mTouchSlop;
    private float mDownY;
    private boolean mAtTopOnDown;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only one scroll listener is kept, so an outside setOnScrollListener call replaces this
        // one and stops onLoadingMore.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mAtTopOnDown = isAtTop();
                break;
            case MotionEvent.ACTION_UP:
                // With a slop of 24px, a down at y=100 and an up at y=130 fires, since 30 > 24.
                // Upward moves give negative values and never fire.
                if (mListener != null && mAtTopOnDown && ev.getY() - mDownY > mTouchSlop && isAtTop()) {
                    mListener.onPullDownRefresh();
                }
                // Reset so the next gesture must set it again on its own ACTION_DOWN.
                mAtTopOnDown = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The first row is shown with its top at the list's top (or the list is empty). */
    private boolean isAtTop() {
        // With no children there is nothing to scroll, so the list counts as at the top.
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // A first row that is partly scrolled up has its top above the padding, so the list is not
        // at the top.
        return getFirstVisiblePosition() == 0 && first.getTop() >= getPaddingTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes header and footer rows. The callback fires again every time scrolling
        // stops at the bottom, so the listener must ignore repeats while a load is running.
        if (scrollState == SCROLL_STATE_IDLE && mListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            mListener.onLoadingMore();
        }
    }

    /**
     * Left empty because the idle-state check above is enough for load-more.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Wraps a scrolling child in pull-to-refresh and adds a load-more trigger. The refresh gesture is
 * forwarded to the ScrollRefreshListener, and a view-tree scroll listener checks whether child 1
 * can still scroll down. loadingMore blocks repeated calls, so callers must call finishLoadMore
 * after each load to enable the trigger again.
 */
package com.cjj.facepass.control;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.jkframework.callback.ScrollRefreshListener;

/**
 * Holds a scroll view with pull-to-refresh (direction 0) and load-more (direction 1). A pull-down
 * calls onRefresh; scrolling to the content's end with load-more on calls onLoadMore once, until
 * finishLoadMore.
 */
public class FPMainScrollView extends SwipeRefreshLayout
{
    private ScrollRefreshListener refreshListener;
    private boolean loadMoreEnabled = false;
    /**
     * Set when onLoadMore fires and cleared only by finishLoadMore.
     */
    private boolean loadingMore = false;

    public FPMainScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if (refreshListener != null)
                {
                    refreshListener.onRefresh();
                }
            }
        });
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged()
            {
                // Every scroll in the window's view tree runs this check; with fewer than two
                // children it never fires. Child 1 is at its bottom when canScrollVertically(1) is
                // false.
                if (loadMoreEnabled && !loadingMore && refreshListener != null && getChildCount() > 1
                        && !getChildAt(1).canScrollVertically(1))
                {
                    loadingMore = true;
                    refreshListener.onLoadMore();
                }
            }
        });
    }

    public void setRefreshListener(ScrollRefreshListener listener)
    {
        refreshListener = listener;
    }

    public void setPullEnabled(boolean enabled, int direction)
    {
        // Direction 0 turns the whole pull gesture on or off; any other direction sets load-more.
        if (direction == 0)
        {
            setEnabled(enabled);
        }
        else
        {
            loadMoreEnabled = enabled;
        }
    }

    public void finishRefresh()
    {
        setRefreshing(false);
    }

    public void finishLoadMore(boolean noMore, boolean animate)
    {
        // The flags change nothing; only the guard is cleared.
        loadingMore = false;
    }
}

/*
 * Builds its own ListView inside the refresh layout and forwards both gestures to a PullListener.
 * A pull-down calls onRefresh, and the list's scroll listener calls onLoadMore when the last item
 * shows. loadingMore blocks repeat calls until finishLoadMore, and startRefresh lets code begin a
 * refresh without a gesture.
 */
package com.cjj.facepass.control;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jkframework.callback.PullListener;

/**
 * A list with pull-to-refresh (direction 0) and load-more (direction 1). A pull-down calls
 * onRefresh; reaching the list's end with load-more on calls onLoadMore once, until
 * finishLoadMore. The list inside has the id android.R.id.list.
 */
public class FPPushListView extends SwipeRefreshLayout
{
    private final ListView listView;
    private PullListener pullListener;
    private boolean loadMoreEnabled = false;
    /**
     * Set on each onLoadMore; only finishLoadMore clears it.
     */
    private boolean loadingMore = false;

    public FPPushListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Created here, so callers reach it only through setAdapter.
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if (pullListener != null)
                {
                    pullListener.onRefresh();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The last item is visible when first plus visible reaches total. For example,
                // first 10, visible 5 and total 15 give 15 >= 15, so it loads. An empty list never
                // triggers.
                if (loadMoreEnabled && !loadingMore && pullListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount)
                {
                    // Set before the call, so scroll events during the load do not call again.
                    loadingMore = true;
                    pullListener.onLoadMore();
                }
            }
        });
    }

    public void setAdapter(ListAdapter adapter)
    {
        listView.setAdapter(adapter);
    }

    public void setPullListener(PullListener listener)
    {
        pullListener = listener;
    }

    public void setPullEnabled(boolean enabled, int direction)
    {
        if (direction == 0)
        {
            // Disabling direction 0 stops only the pull gesture; startRefresh still works.
            setEnabled(enabled);
        }
        else
        {
            loadMoreEnabled = enabled;
        }
    }

    /**
     * Shows the refresh indicator and calls onRefresh.
     */
    public void startRefresh()
    {
        // setRefreshing does not call the refresh listener, so onRefresh is called here directly.
        setRefreshing(true);
        if (pullListener != null)
        {
            pullListener.onRefresh();
        }
    }

    /**
     * Hides the refresh indicator. The flags are the callers' own; the indicator stops either way.
     */
    public void finishRefresh(boolean noMore, boolean animate)
    {
        setRefreshing(false);
    }

    /**
     * Lets the list's end call onLoadMore again.
     */
    public void finishLoadMore(boolean noMore, boolean animate)
    {
        loadingMore = false;
    }
}

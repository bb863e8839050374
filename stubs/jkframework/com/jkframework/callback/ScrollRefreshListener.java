// Stand-in for the jkframework scroll refresh listener (the library is not served): only what the app calls.
package com.jkframework.callback;

public interface ScrollRefreshListener
{
    void onRefresh();

    void onLoadMore();
}

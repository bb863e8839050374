// Stand-in for the jkframework pull listener (the library is not served): only what the app calls.
package com.jkframework.callback;

public interface PullListener
{
    void onRefresh();

    void onLoadMore();
}

// Stand-in for the XRecyclerView library (not served by the registries here): only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

/** Told by {@link XRecyclerView} when a custom footer (see setFootView) should change its look. */
public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}

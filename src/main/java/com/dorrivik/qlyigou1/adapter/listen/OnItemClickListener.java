package com.dorrivik.qlyigou1.adapter.listen;

import android.view.View;

/**
 * A click on a view of a list row: the view, the row's position and its item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T t);
}

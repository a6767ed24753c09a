/*
 * Generic long-press callback that passes the item's data and then its position, the reverse of
 * the click listener's order.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.listener;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(T data, int position);
}

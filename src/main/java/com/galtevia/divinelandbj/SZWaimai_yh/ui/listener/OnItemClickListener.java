/*
 * Generic item-click callback that passes the clicked view, the item's position and the item's
 * data.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}

/*
 * Callback that reports a clicked row by its adapter position only.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

public interface OnItemClickLisenter {
    void onItemClick(int position);
}

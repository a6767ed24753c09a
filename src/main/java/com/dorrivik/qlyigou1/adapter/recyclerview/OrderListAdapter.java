package com.dorrivik.qlyigou1.adapter.recyclerview;

/**
 * The mall's order lists. The group-buy list (PingTuanOrderListAdapter) reports a tapped row
 * through this listener type.
 */
public class OrderListAdapter {

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}

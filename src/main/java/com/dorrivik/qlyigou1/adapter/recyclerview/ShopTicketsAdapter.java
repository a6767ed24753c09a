package com.dorrivik.qlyigou1.adapter.recyclerview;

/**
 * Coupon lists of the mall. The user's coupon list (UserTicketAdapter) reports a tapped coupon
 * through this listener type.
 */
public class ShopTicketsAdapter {

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}

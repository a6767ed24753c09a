/*
 * Lists a shop's coupons in a plain ListView built in code, and lets the user take one. getTickets
 * loads the whole list once when the view is created, with no paging, and refills the adapter's
 * list. A tap sends the user to login when userId is null; otherwise it calls receiveCoupon with
 * that coupon's id. The server's result note is shown as the outcome.
 */
package com.dorrivik.qlyigou1.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrivik.qlyigou1.adapter.SelectTicketAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The coupons a shop ("id") gives out; tapping one takes it (login needed).
 */
public class ShopTicketFra extends TitleFragment {
    /**
     * The same list instance is given to the adapter, and it is cleared and refilled in place.
     */
    private final List<ResultBean.DataListBean> tickets = new ArrayList<>();
    private SelectTicketAdapter adapter;
    private String shopId;

    @Override
    public String getTitleName() {
        return "领取优惠券";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shopId = getArguments().getString("id");
        ListView listView = new ListView(getContext());
        rootView = listView;
        adapter = new SelectTicketAdapter(getContext(), tickets, "0");
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectTicketAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // A null userId means no one is logged in. No request is sent, and the login
                // screen opens instead.
                if (userId == null) {
                    ActivitySwitcher.startLoginActivity(getActivity());
                } else {
                    receiveCoupon(tickets.get(position).getCouponId());
                }
            }
        });
        getTickets();
        return rootView;
    }

    private void getTickets() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getShopCouponList");
        params.put("shopId", shopId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is cleared before adding, so a reload does not duplicate coupons. A
                // reply without dataList leaves the list empty.
                tickets.clear();
                if (resultBean.getDataList() != null) {
                    tickets.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    private void receiveCoupon(String couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "receiveCoupon");
        params.put("uid", userId);
        params.put("couponId", couponId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Success only shows the note. The coupon list is not reloaded.
                ToastUtil.show(resultBean.getResultNote());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}

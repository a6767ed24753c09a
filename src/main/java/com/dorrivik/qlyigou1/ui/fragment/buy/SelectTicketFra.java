/*
 * Lets the user pick a coupon for a purchase. initView reads shopId and the order price and wires
 * two lists to their adapters. getCouponList then fetches the user's coupons and sorts each one
 * into a usable or an unusable list by comparing its price with the order price. Tapping a usable
 * coupon returns it to the calling activity under "ticket" with result code 1. The no-coupon link
 * also returns result code 1 but with no extra, so the caller tells the two apart by whether
 * "ticket" is present.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.SelectTicketAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Description:选择优惠券
 */
public class SelectTicketFra extends TitleFragment {


    @BindView(R.id.xCanUseRecyclerView)
    MyListView xCanUseRecyclerView;
    @BindView(R.id.xNoUseRecyclerView)
    MyListView xNoUseRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.tv_noUse)
    TextView tvNoUse;
    @BindView(R.id.iv_none)
    ImageView ivNone;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private SelectTicketAdapter canUseAdapter;
    private SelectTicketAdapter noUseAdapter;
    /**
     * These lists are handed to the adapters as their backing data; they are only appended to and
     * never replaced, so notifyDataSetChanged is enough to refresh the views.
     */
    private List<ResultBean.DataListBean> canUseList;
    private List<ResultBean.DataListBean> noUseList;
    private String shopId;
    /**
     * Read with getDouble, so a missing price argument gives 0.0, and every coupon whose price is
     * zero or more then lands in the unusable list.
     */
    double totalPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_ticket, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public String getTitleName() {
        return "使用优惠券";
    }

    private void initView() {
        shopId = getArguments().getString("shopId");
        totalPrice = getArguments().getDouble("price");

        canUseList = new ArrayList<>();
        noUseList = new ArrayList<>();
        // The "0" and "1" flags go straight to SelectTicketAdapter; only canUseAdapter gets a
        // click listener, so coupons in the unusable list cannot be picked.
        canUseAdapter = new SelectTicketAdapter(getContext(), canUseList, "0");
        noUseAdapter = new SelectTicketAdapter(getContext(), noUseList, "1");
        xCanUseRecyclerView.setAdapter(canUseAdapter);
        xNoUseRecyclerView.setAdapter(noUseAdapter);
        canUseAdapter.setOnItemClickListener(new SelectTicketAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes canUseList, the list this adapter displays, so the returned
                // item is the coupon that was tapped.
                bundle.putSerializable("ticket", (Serializable) canUseList.get(position));
                intent.putExtras(bundle);

                act.setResult(1, intent);
                act.finishSelf();
            }
        });

        tvNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                act.setResult(1, intent);
                act.finishSelf();
            }
        });

        getCouponList();
    }

    private void getCouponList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getCouponList");
        params.put("uid", userId);
        params.put("shopId", shopId);
        params.put("type", "0");
        params.put("page", "1");
        // Makes one request for page 1 with pageCount 10000; no later pages are ever requested.
        params.put("pageCount", 10000);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (!ListUtil.isEmpty(result.getDataList())) {
                    for (int i = 0; i < result.getDataList().size(); i++) {
                        // A coupon is usable only when its price is strictly below the order
                        // price. With totalPrice 50, a price of "20" goes to canUseList, while
                        // "50" or a null price goes to noUseList.
                        if (result.getDataList().get(i).getCouponPrice() != null
                                && Double.parseDouble(result.getDataList().get(i).getCouponPrice()) < totalPrice){
                            canUseList.add(result.getDataList().get(i));
                        } else {
                            noUseList.add(result.getDataList().get(i));
                        }
                    }
                    // The scroll view is shown and the empty image hidden only when at least one
                    // usable coupon exists; with only unusable coupons, or with an empty response,
                    // visibility stays as the layout set it.
                    if (canUseList.size() > 0) {
                        scrollView.setVisibility(View.VISIBLE);
                        ivNone.setVisibility(View.GONE);
                    }
                    canUseAdapter.notifyDataSetChanged();
                    noUseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

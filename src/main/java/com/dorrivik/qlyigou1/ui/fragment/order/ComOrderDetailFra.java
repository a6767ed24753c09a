/*
 * Shows one order's detail and offers the actions its state allows. onCreateView reads "orderId"
 * and "type" from the arguments, shows the caller's state at once and asks the server for the
 * detail. The reply replaces type with the server's status and stores the whole answer in order,
 * which the pay and refund actions need. Cancel and confirm post a change and send
 * EVT_REFRESHORDER. This fragment listens for that event and reloads itself, and onDestroy undoes
 * the registration made at view creation.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.UserOrderGoodsAdapter;
import com.dorrivik.qlyigou1.adapter.recyclerview.OrderListAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.buy.PayFra;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * An order of the mall ("orderId"; "type" its state as the caller knows it, "1" to pay .. "4" to
 * evaluate, "7".."9" refund): its goods lines and amount, and what its state allows: to pay
 * (cancel, pay -> PayFra), to ship (ask a refund -> ShenQingTkFra), to receive (confirm receipt,
 * ask a refund), a refund (its detail -> TuiKuanOrderDetailFra).
 */
public class ComOrderDetailFra extends TitleFragment implements View.OnClickListener {
    private TextView tvState;
    private TextView tvShopName;
    private TextView tvMoney;
    private TextView tvOrderNum;
    private TextView tvTime;
    /**
     * The action views are plain Views because only their visibility and clicks are used.
     */
    private View tvCancel;
    private View tvPay;
    private View tvConfirm;
    private View tvRefund;
    private View tvSeeRefund;

    private String orderId;
    /**
     * Starts as the caller's "type" argument and becomes the server's status after each detail
     * reply; showState reads it.
     */
    private String type;
    /** The detail last answered; handed to the refund request page. */
    private ResultBean order;
    /**
     * Shared with adapter and refilled in place on each reply, so the adapter always sees the same
     * list object.
     */
    private List<ResultBean.DataListBean.OrderItem> list;
    private UserOrderGoodsAdapter adapter;

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mallorders_fra_order_detail, container, false);
        tvState = rootView.findViewById(R.id.tv_state);
        tvShopName = rootView.findViewById(R.id.tv_shopName);
        tvMoney = rootView.findViewById(R.id.tv_money);
        tvOrderNum = rootView.findViewById(R.id.tv_orderNum);
        tvTime = rootView.findViewById(R.id.tv_time);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvPay = rootView.findViewById(R.id.tv_pay);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        tvRefund = rootView.findViewById(R.id.tv_refund);
        tvSeeRefund = rootView.findViewById(R.id.tv_seeRefund);
        tvCancel.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvRefund.setOnClickListener(this);
        tvSeeRefund.setOnClickListener(this);

        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");
        list = new ArrayList<>();
        adapter = new UserOrderGoodsAdapter(mContext, list);
        ((MyListView) rootView.findViewById(R.id.lv_goods)).setAdapter(adapter);
        // Runs before the request so the actions match the caller's state while the detail loads.
        showState();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
        getOrderDetail();
        return rootView;
    }

    /** Shows the state's name and the actions it allows. */
    private void showState() {
        tvState.setText(OrderListAdapter.stateName(type));
        // Example: type "1" shows cancel and pay; "2" shows refund only; "3" shows confirm and
        // refund; "7", "8" or "9" shows the refund detail; any other value, including null, hides
        // all five actions.
        tvCancel.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        tvPay.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility("3".equals(type) ? View.VISIBLE : View.GONE);
        tvRefund.setVisibility("2".equals(type) || "3".equals(type) ? View.VISIBLE : View.GONE);
        tvSeeRefund.setVisibility("7".equals(type) || "8".equals(type) || "9".equals(type) ? View.VISIBLE : View.GONE);
    }

    private void getOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getOrderDetail");
        params.put("uid", userId);
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                order = resultBean;
                // The server's status replaces the caller's type, so from here on the actions
                // follow the state in the reply.
                type = resultBean.getStatus();
                showState();
                tvShopName.setText(resultBean.getShopName());
                list.clear();
                // A reply without goods lines leaves the list empty rather than failing.
                if (resultBean.getOrderItem() != null) {
                    list.addAll(resultBean.getOrderItem());
                }
                adapter.notifyDataSetChanged();
                tvMoney.setText("¥" + resultBean.getOrderAmount());
                // The order number shown is the orderId argument, not a field of the reply.
                tvOrderNum.setText("订单号：" + orderId);
                tvTime.setText("下单时间：" + resultBean.getCreatedDate());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new bundle is made for each click; only the pay, refund and refund-detail cases fill
        // it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_cancel:
                changeOrder("cancelOrder");
                break;
            case R.id.tv_confirm:
                changeOrder("confirmOrder");
                break;
            case R.id.tv_pay:
                // Pay and refund need the loaded detail (the amount, or the whole order), so taps
                // before the first reply do nothing.
                if (order != null) {
                    bundle.putString("orderId", orderId);
                    bundle.putString("amount", order.getOrderAmount());
                    ActivitySwitcher.startFragment(act, PayFra.class, bundle);
                    // This page closes once the pay page has been started.
                    act.finishSelf();
                }
                break;
            case R.id.tv_refund:
                if (order != null) {
                    // putSerializable requires ResultBean to be Serializable; the refund page
                    // receives the whole detail.
                    bundle.putSerializable("order", order);
                    bundle.putString("orderId", orderId);
                    ActivitySwitcher.startFragment(act, ShenQingTkFra.class, bundle);
                }
                break;
            case R.id.tv_seeRefund:
                bundle.putString("orderId", orderId);
                // type here is the latest state, taken from the server once a reply has arrived.
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(act, TuiKuanOrderDetailFra.class, bundle);
                break;
        }
    }

    /** Cancels or confirms the order ("cancelOrder" / "confirmOrder"); the lists reload and so does this page. */
    private void changeOrder(String cmd) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", cmd);
        params.put("uid", userId);
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.getResultNote());
                // Posts EVT_REFRESHORDER, on which this fragment and any other registered
                // listener, such as MyOrderFra, reload.
                eventCenter.sendType(EventCenter.EventType.EVT_REFRESHORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        switch (hcbEvent.type) {
            case EVT_REFRESHORDER:
                // Reloads after a cancel or confirm, whether it came from this page or elsewhere.
                getOrderDetail();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
    }
}

/*
 * Shows the signed-in user's cart and keeps its bottom bar in step with the adapter. initView
 * registers for cart refresh events, builds the adapter and asks the server for the list. Replies
 * pass through showList, which fills the adapter, expands the groups and resets the select-all
 * icon. The adapter reports back through onDataChange and onSelectItem and handles the select-all,
 * checkout and delete buttons itself, while this class only toggles edit mode. Login and cart
 * refresh events reload the list, and onDestroy undoes the registration.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.shoppingcart.adapter.MyExpandableListAdapter;
import com.dorrivik.qlyigou1.shoppingcart.biz.OnShoppingCartChangeListener;
import com.dorrivik.qlyigou1.shoppingcart.biz.ShoppingCartBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 购物车: the user's cart lines by shop (MyExpandableListAdapter); "编辑" shows the count and
 * delete controls, the bottom bar chooses all, deletes the chosen lines or checks them out.
 */
public class ShoppingCartFra extends CachableFrg implements View.OnClickListener, OnShoppingCartChangeListener {
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_count_money)
    TextView tvCountMoney;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;

    /**
     * Created once in initView and reused for every reload; its getAdapterListener handles the
     * select-all, checkout and delete taps.
     */
    private MyExpandableListAdapter adapter;
    /**
     * Whether the edit controls are showing; each tap on tv_edit by a signed-in user flips it.
     */
    private boolean isEdite = false;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shopping_cart;
    }

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REFRESHCAR);
        // The same "0" is sent as the type in the cart request.
        adapter = new MyExpandableListAdapter(getContext(), "0");
        adapter.setOnShoppingCartChangeListener(this);
        // Passing null removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(adapter);
        ivSelectAll.setOnClickListener(adapter.getAdapterListener());
        tvGoPay.setOnClickListener(adapter.getAdapterListener());
        tvDeleteAll.setOnClickListener(adapter.getAdapterListener());
        tvEdit.setOnClickListener(this);
        getCartList();
    }

    private void getCartList() {
        // Without a signed-in user no request is sent, and an empty cart is shown, which also
        // makes the empty text visible.
        if (userId == null) {
            showList(new ArrayList<ResultBean.DataListBean>());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getCartList");
        map.put("uid", userId);
        map.put("type", "0");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing data list counts as empty, so showList never receives null.
                showList(resultBean.getDataList() != null ? resultBean.getDataList() : new ArrayList<ResultBean.DataListBean>());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Expands groups 0 to list.size()-1 so the lines show without tapping a shop row. The empty
     * text shows only for an empty list, and the select-all icon is reset to unselected after
     * every load.
     */
    private void showList(List<ResultBean.DataListBean> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            expandableListView.expandGroup(i);
        }
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        onSelectItem(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit) {
            if (userId == null) {
                ActivitySwitcher.startLoginActivity(getActivity());
                return;
            }
            // Example: the first tap sets isEdite to true, shows 完成, hides the pay bar and shows
            // the delete button; a second tap restores 编辑 and the pay bar.
            isEdite = !isEdite;
            tvEdit.setText(isEdite ? "完成" : "编辑");
            llPay.setVisibility(isEdite ? View.GONE : View.VISIBLE);
            tvDeleteAll.setVisibility(isEdite ? View.VISIBLE : View.GONE);
            adapter.setEdite(isEdite);
        }
    }

    @Override
    public void onDataChange(String selectCount, String selectMoney) {
        // Example: selectCount "2" and selectMoney "59.80" show 合计：¥59.80 and 结算(2).
        tvCountMoney.setText("合计：¥" + selectMoney);
        tvGoPay.setText("结算(" + selectCount + ")");
    }

    @Override
    public void onSelectItem(boolean isSelectedAll) {
        ShoppingCartBiz.checkItem(isSelectedAll, ivSelectAll);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REFRESHCAR);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_LOGIN:
            case EVT_REFRESHCAR:
                // The reload updates the adapter and the bound views, so it runs only once
                // rootView exists.
                if (rootView != null) {
                    getCartList();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a product's open group buys in a plain ListView built in code, loading them once with
 * productGrouponList for the "id" argument. Joining a group requires a signed-in user; without
 * one, the login screen opens instead. For a signed-in user, the chosen group's grouponId and the
 * goods fields from this page's arguments are handed to ConfirmOrderFra with tag "group" and
 * productType "1".
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrivik.qlyigou1.adapter.LvGroupAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.buy.ConfirmOrderFra;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * All open group buys of a group-buy goods ("id" and the goods' picture, name, price, shop and
 * spec from GroupGoodsDetailFra); joining one goes to the order page like the detail's list.
 */
public class BuyGroupListFra extends TitleFragment {
    /**
     * Only the request callback fills this list; clear then addAll keeps the same instance the
     * adapter was given.
     */
    private final List<ResultBean.DataListBean> groupList = new ArrayList<>();
    private LvGroupAdapter adapter;

    @Override
    public String getTitleName() {
        return "正在拼团";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated: the ListView itself becomes rootView.
        ListView listView = new ListView(getContext());
        rootView = listView;
        adapter = new LvGroupAdapter(getContext(), groupList);
        listView.setAdapter(adapter);
        // args is final so the join listener can copy the goods fields supplied by the opening
        // page at click time.
        final Bundle args = getArguments();
        adapter.setOnGoGroupListener(new LvGroupAdapter.OnGoGroup() {
            @Override
            public void goGroup(int postion) {
                // With no userId the tap only opens login and nothing is ordered, so the user has
                // to tap again after signing in.
                if (userId == null) {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("tag", "group");
                bundle.putString("grouponId", groupList.get(postion).getGrouponId());
                bundle.putString("goodsImg", args.getString("goodsImg"));
                bundle.putString("goodsName", args.getString("goodsName"));
                bundle.putString("goodsPrice", args.getString("goodsPrice"));
                bundle.putString("shopName", args.getString("shopName"));
                bundle.putString("goodsSku", args.getString("goodsSku"));
                bundle.putString("shopId", args.getString("shopId"));
                // tag "group" and productType "1" are fixed here, whatever the goods' own values
                // are.
                bundle.putString("productType", "1");
                ActivitySwitcher.startFragment(act, ConfirmOrderFra.class, bundle);
            }
        });
        getGroupList(args.getString("id"));
        return rootView;
    }

    private void getGroupList(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "productGrouponList");
        params.put("productId", productId);
        // One request with pageCount "100" is made, and no later page is ever requested.
        params.put("page", "1");
        params.put("pageCount", "100");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first makes a repeated call replace the rows instead of duplicating
                // them; a null data list leaves the list empty.
                groupList.clear();
                if (resultBean.getDataList() != null) {
                    groupList.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the list keeps whatever it held before.
                ToastUtil.show(e.getMessage());
            }
        });
    }
}

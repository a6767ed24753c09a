/*
 * Shows a membership centre: it loads the VIP card list and permission list from the server into
 * two grids and lets the user pick a card. The buy button then creates a buyVip order on the
 * server and opens PayFra with the order id, the card price and the tag "vip". The fragment
 * registers for EVT_PAYSUCCESS in initView and unregisters in onDestroyView. When that event
 * arrives, the host activity is finished.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.QuanYiAdapter;
import com.dorrivik.qlyigou1.adapter.VipCardAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.buy.PayFra;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 会员中心
 */
public class ChooseVipFra extends TitleFragment implements EventCenter.EventListener{

    @BindView(R.id.gv_card)
    MyGridView gvCard;
    @BindView(R.id.gv_permission)
    MyGridView gvPermission;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goBuy)
    TextView tvGoBuy;


    Unbinder unbinder;

    /**
     * Both lists are handed to their adapters at construction and later filled in place, followed
     * by notifyDataSetChanged to refresh the grids.
     */
    private List<ResultBean.VipBean> vipBeans;
    private List<ResultBean.PermissionBean> permissionBeans;
    private VipCardAdapter vipCardAdapter;
    private QuanYiAdapter quanYiAdapter;
    /**
     * vipId and price are null until a card is tapped and are always set together from the same
     * VipBean. buyVip relies on vipId being non-null to know that a choice was made.
     */
    private String vipId;
    private String price;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choose_vip, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {

        eventCenter.registEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);

        vipBeans = new ArrayList<>();
        permissionBeans = new ArrayList<>();
        vipCardAdapter = new VipCardAdapter(act, vipBeans);
        quanYiAdapter = new QuanYiAdapter(act, permissionBeans);
        gvCard.setAdapter(vipCardAdapter);
        gvPermission.setAdapter(quanYiAdapter);

        // A tap marks the card as chosen in the adapter and shows its price with a "¥" prefix,
        // e.g. a price of "99" shows "¥99".
        gvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                vipCardAdapter.setChoose(position);
                tvPrice.setText("¥" + vipBeans.get(position).getVipPrice() + "");
                vipId=vipBeans.get(position).getVipId();
                price=vipBeans.get(position).getVipPrice();
            }
        });

        // getVipInfo appends to the lists without clearing them, which is why it is only called
        // once, here, per created view.
        getVipInfo();

    }

    /**
     * 获取VIP里面信息
     */
    private void getVipInfo() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "vipInfo");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (!ListUtil.isEmpty(resultBean.getVipList())) {
                    vipBeans.addAll(resultBean.getVipList());
                }

                if (!ListUtil.isEmpty(resultBean.getPermission())) {
                    permissionBeans.addAll(resultBean.getPermission());
                }
                // Both adapters are refreshed even when either list came back empty, so the grids
                // stay empty in that case.
                quanYiAdapter.notifyDataSetChanged();
                vipCardAdapter.notifyDataSetChanged();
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
        // Unregistering here balances the registration in initView, so events are not delivered
        // after the view is gone.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
    }

    @Override
    public String getTitleName() {
        return "会员中心";
    }

    @OnClick(R.id.tv_goBuy)
    void buyVip() {
        // No request is made until a card has been selected.
        if (vipId == null) {
            ToastUtil.show("请选择要购买的会员卡");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "buyVip");
        map.put("uid", userId);
        map.put("vipId", vipId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // PayFra opens only when the server returned a non-empty order id and the chosen
                // price is non-empty; otherwise the response is ignored silently.
                if (!StringUtil.isEmpty(resultBean.getOrderId())&&!StringUtil.isEmpty(price)){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", resultBean.getOrderId());
                    bundle.putString("amount", price);
                    bundle.putString("tag","vip");
                    ActivitySwitcher.startFragment(act, PayFra.class, bundle);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Only EVT_PAYSUCCESS is registered in initView, and it closes the activity once payment
        // succeeds; any other event type is ignored.
        switch (event.type){
            case EVT_PAYSUCCESS:
                act.finishSelf();
                break;
        }
    }
}

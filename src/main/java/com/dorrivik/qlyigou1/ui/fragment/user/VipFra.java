/*
 * Shows the signed-in user's VIP membership and the benefits that come with it. initView reads the
 * serialized "user" argument to fill the expiry and plan labels, then fetches the benefit list
 * with the "vipInfo" command into the grid adapter. It registers for the pay-success event, and
 * onDestroyView removes that registration. When a payment succeeds, onEvent calls getUserInfo,
 * which reloads the user by the inherited userId and redraws the same two labels. The "去购买" button
 * opens ChooseVipFra, where a payment can start.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.QuanYiAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class VipFra extends TitleFragment implements EventCenter.EventListener {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gv_permission)
    MyGridView gvPermission;
    @BindView(R.id.tv_goBuy)
    TextView tvGoBuy;

    Unbinder unbinder;

    private QuanYiAdapter quanYiAdapter;
    /**
     * Same list instance the adapter was built with, so adding to it and calling
     * notifyDataSetChanged redraws the grid without handing over new data.
     */
    private List<ResultBean.PermissionBean> permissionBeans;
    private ResultBean user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip, container, false);
        // Binding has to happen before initView, because initView reads all four bound views
        // straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Each view creation registers once here and onDestroyView unregisters once, so a fragment
        // with no view gets no events.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
        user = (ResultBean) getArguments().getSerializable("user");
        if (user != null) {
            tvTime.setText("到期时间：" + user.getExpiry());
            // The null check is needed because a switch on a null String throws
            // NullPointerException; a code outside "1" to "4" leaves tvType showing its layout
            // text.
            if (user.getVipType() != null) {
                switch (user.getVipType()) {
                    case "1":
                        tvType.setText("月度VIP会员");
                        break;
                    case "2":
                        tvType.setText("季度VIP会员");
                        break;
                    case "3":
                        tvType.setText("半年度VIP会员");
                        break;
                    case "4":
                        tvType.setText("年度VIP会员");
                        break;
                }
            }
        }
        // The list and adapter are set up before getVipInfo runs, so its callback always finds
        // both.
        permissionBeans = new ArrayList<>();
        quanYiAdapter = new QuanYiAdapter(act, permissionBeans);
        gvPermission.setAdapter(quanYiAdapter);
        tvGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(act, ChooseVipFra.class);
            }
        });
        getVipInfo();
    }

    /**
     * 获取权益
     */
    private void getVipInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "vipInfo");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Rows are appended, not replaced, so the grid keeps whatever the list already
                // held; for example, 5 rows plus a reply of 3 shows 8.
                permissionBeans.addAll(resultBean.getPermission());
                quanYiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Called only from onEvent after a payment, so the labels show the new plan and expiry instead
     * of the stale "user" argument.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getUserInfo");
        map.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvTime.setText("到期时间：" + resultBean.getExpiry());
                // Uses the same code-to-label mapping as initView; a change to one should be made
                // in the other.
                if (resultBean.getVipType() != null) {
                    switch (resultBean.getVipType()) {
                        case "1":
                            tvType.setText("月度VIP会员");
                            break;
                        case "2":
                            tvType.setText("季度VIP会员");
                            break;
                        case "3":
                            tvType.setText("半年度VIP会员");
                            break;
                        case "4":
                            tvType.setText("年度VIP会员");
                            break;
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    @Override
    public String getTitleName() {
        return "会员中心";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The listener stays registered until the view is destroyed, so a payment made on the
        // ChooseVipFra screen still reaches onEvent.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        // Only EVT_PAYSUCCESS is acted on, and it is also the only type this fragment registers
        // for.
        switch (e.type) {
            case EVT_PAYSUCCESS:
                getUserInfo();
                break;

        }
    }

}

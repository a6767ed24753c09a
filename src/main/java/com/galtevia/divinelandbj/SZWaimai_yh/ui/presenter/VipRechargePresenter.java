/*
 * Turns a chosen recharge option into the payment screen. onNext copies shop id, pay money and
 * return money from the list item into an ObjectBean, starts VipRechargePayActivity with it under
 * "objectBean", and finishes the current activity.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.VipRechargePayActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.VipRechargeView;

public class VipRechargePresenter extends BasePresenter<VipRechargeView> {

    public VipRechargePresenter(VipRechargeView _view) {
        super(_view);
    }
    public void onNext(final String code, BaseResultBean.DataListBean dataListBean) {
        BaseResultBean.ObjectBean objectBean = new BaseResultBean.ObjectBean();
        objectBean.setShopId(dataListBean.getShopId());
        objectBean.setMoney(dataListBean.getPayMoney());
        objectBean.setReturnMoney(dataListBean.getReturnMoney());
        Intent intent = new Intent(activity, VipRechargePayActivity.class);
        intent.putExtra("objectBean",objectBean);
        activity.startActivity(intent);
        // Because this activity finishes, pressing back on the payment screen does not return to
        // the option list.
        activity.finish();
    }

    private void goPay(String orderCode, String money){
        Intent intent = new Intent(activity, VipRechargePayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("order_code", orderCode);
        activity.startActivity(intent);
        activity.finish();
    }
}

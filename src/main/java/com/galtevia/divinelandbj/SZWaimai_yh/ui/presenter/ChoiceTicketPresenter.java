/*
 * Lists the user's coupons in pages and lets the user pick one for an order, returning it to the
 * caller. getIntent stores the shop id and order price from the Intent, and getList pages through
 * coupons of status "1". onItemClick checks the picked coupon against the shop id and order price,
 * then returns it with result code 168. Coupons of type "0" are tied to a shop and need a matching
 * shop id. Other types are checked against a shop only when the coupon names one.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean.DataListBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ChoiceTicketView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class ChoiceTicketPresenter extends BasePresenter<ChoiceTicketView> {

    private int page = 1;
    private int pageCount = 10;
    private ArrayList<DataListBean> list;
    /**
     * Status sent with every coupon request; nothing in this class changes it from "1".
     */
    private String type = "1";
    /**
     * Order total from the "price" extra. It defaults to 0, which fails any coupon whose threshold
     * is above 0.
     */
    private double order_price;
    private String shopid;

    public ChoiceTicketPresenter(ChoiceTicketView view) {
        super(view);
    }

    public void getList(final boolean isRefresh) {
        if (isRefresh)
            page = 1;
        BaseReq req = new BaseReq();
        req.setCmd("getUserCouponList");
        req.setUid(AppConfig.UID);

        req.setNowPage("" + page);
        req.setPageCount("" + pageCount);
        req.setStatus(type);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh)
                            list = new ArrayList<>();
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0)
                            list.addAll(bean.getDatalist());
                        view.get().setListData(list);
                        if (page >= bean.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(message);
                    }
                });
    }


    public void getIntent(Intent intent) {
        if (intent != null) {
            shopid = intent.getStringExtra("id");
            order_price = intent.getDoubleExtra("price", 0);
        }
    }


    /**
     * There are two branches by coupon type. For types other than "0", the threshold check runs
     * first, and the shop matters only if the coupon has a shopid. For type "0", a shop id must
     * have come from the Intent and equal the coupon's shop, and then the threshold applies.
     */
    public void onItemClick(DataListBean bean) {
        if (!"0".equals(bean.getType())) {
            double parseDouble = AppUtil.parseDouble(bean.getPrice());//满多少可用
            // Example: an order_price of 30 against a coupon price of "50" gives 30 < 50, so the
            // tip is shown and nothing is returned. At 50 or more the check passes.
            if (order_price < parseDouble) {
                toast(R.string.tip_string_16);
                return;
            }
            //当店铺不为空并且不等于传进来的id时,提示
            if (!TextUtils.isEmpty(bean.getShopid()) && !bean.getShopid().equals(shopid)) {
                toast("优惠卷不能在该店铺使用");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("id", bean.getId());
            intent.putExtra("price", bean.getAmount());
            intent.putExtra("mdprice", bean.getMdamount());
            // The label here is "¥ " plus the amount, while the type "0" branch below uses "-¥ ".
            intent.putExtra("name", "¥ " + bean.getAmount());
            activity.setResult(168, intent);
            activity.finish();
            return;
        }
        // Without a shop id from the Intent, no type "0" coupon can be chosen.
        if (TextUtils.isEmpty(shopid)) {
            toast(R.string.tip_string_17);
            return;
        }
        if (!shopid.equals(bean.getShopid())) {
            // The message puts the coupon's own shop name between two string resources.
            toast(getStr(R.string.tip_string_18) + bean.getShopname() + getStr(R.string.tip_string_19));
            return;
        }
        double parseDouble = AppUtil.parseDouble(bean.getPrice());//满多少可用
        if (order_price < parseDouble) {
            toast(R.string.tip_string_16);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", bean.getId());
        intent.putExtra("price", bean.getAmount());
        intent.putExtra("mdprice", bean.getMdamount());
        intent.putExtra("name", "-¥ " + bean.getAmount());
        activity.setResult(168, intent);
        activity.finish();
    }
}

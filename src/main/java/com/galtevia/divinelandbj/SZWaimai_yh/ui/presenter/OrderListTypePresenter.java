/*
 * Loads one tab's paged order list and opens order screens from it. getArgments reads the
 * OrderType from the fragment arguments, and getList turns it into a status filter and requests
 * pages of pageCount orders. The rows collect in list, and page moves on after each successful
 * response that reports more pages. The detail, pay and comment screens are started through the
 * fragment with request code 100, so their results return to the fragment.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.type.OrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCommentActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PayStyleChoiceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderListTypeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

public class OrderListTypePresenter extends BasePresenter<OrderListTypeView> {

    /**
     * Null until getArgments finds a "type" entry; it is passed to TypeUtil.getOrderType to build
     * the status filter.
     */
    private OrderType type;
    /**
     * Next page to request, starting at 1; it is reset on refresh and moves on only after a page
     * loads while more pages remain.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Accumulated rows, created when a refresh response arrives, so getList(false) should only run
     * after a successful refresh.
     */
    private ArrayList<BaseResultBean.DataListBean> list;
    private Fragment fragment;

    public OrderListTypePresenter(OrderListTypeView view, Fragment fragment) {
        super(view);
        this.fragment = fragment;
    }

    public void getArgments(Bundle arguments) {
        if (arguments != null) {
            type = (OrderType) arguments.getSerializable("type");
        }
    }

    public void goDetail(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("id", bean.getOrderid());
        fragment.startActivityForResult(intent,100);
    }

    /**
     * With totalPage 3, a refresh loads page 1 and sets page to 2, and a load-more loads page 2
     * and sets 3. The next load-more loads page 3, finds page >= 3 and turns load-more off without
     * moving page on.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getShopOrderList");
        baseReq.setUserid(AppConfig.UID);
        baseReq.setStatus(TypeUtil.getOrderType(type));
        baseReq.setNowPage("" + page);
        baseReq.setPageCount("" + pageCount);

        String data = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(data)
                .compose(RxSchedulers.compose())
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean value) {
                        // Ends the refresh or load-more indicator first, on success and on failure
                        // alike.
                        view.get().refreshorLoadMoreComplete(isRefresh);

                        if (isRefresh) {
                            list = new ArrayList<>();
                        }

                        // A null or empty datalist adds nothing, but the list is still pushed to
                        // the view and the paging check still runs.
                        if (value.getDatalist() != null && value.getDatalist().size() != 0) {
                            list.addAll(value.getDatalist());
                        }
                        view.get().setListData(list);

                        if (page >= value.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed page leaves page and list unchanged, so the next load-more asks
                        // for the same page again.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(msg);
                    }
                });
    }

    /**
     * Uses the row's prices and adds isshop=true, which the detail screen's pay call does not
     * send.
     */
    public void goToPay(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, PayStyleChoiceActivity.class);
        intent.putExtra("id", bean.getOrdernum());
        intent.putExtra("price", bean.getOrderprice());
        intent.putExtra("mdprice", bean.getMdorderprice());
        intent.putExtra("isshop", true);
        fragment.startActivityForResult(intent, 100);
    }

    public void goToComment(BaseResultBean.DataListBean bean) {
        if (bean == null) {
            return;
        }

        // Builds a BaseResultBean from the row with only the rider, shop, collect-time and
        // order-way fields, the same type the detail screen passes as "bean".
        BaseResultBean value = new BaseResultBean();
        value.setRiderid(bean.getRiderid());
        value.setRiderlogo(bean.getRiderlogo());
        value.setRidername(bean.getRidername());
        value.setCollecttime(bean.getCollettime());
        value.setShoplogo(bean.getShoplogo());
        value.setShopname(bean.getShopname());
        value.setShopid(bean.getShopid());
        value.setOrderWayType(bean.getOrderWayType());

        Intent intent = new Intent(activity, OrderCommentActivity.class);
        intent.putExtra("id", bean.getOrderid());
        intent.putExtra("bean", value);
        fragment.startActivityForResult(intent, 100);
    }

}

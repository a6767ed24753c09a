/*
 * Loads a user's coupon list one page at a time for the status given in the fragment's arguments.
 * getArguments must run first to set the type. getList(true) restarts at page 1 and replaces the
 * list, while getList(false) appends the next page. The page counter moves forward only when the
 * server reports further pages.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TicketView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

public class TicketPresenter extends BasePresenter<TicketView> {
    private String type;
    private ArrayList<BaseResultBean.DataListBean> list;
    /**
     * Next page to request, starting at 1; onSuccess advances it.
     */
    private int page = 1;
    private int pageCount = 10;

    public TicketPresenter(TicketView view) {
        super(view);
    }

    public void getArguments(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    public void getList(boolean isRefresh) {
        // Without a status type no request is sent, but the view's refresh or load-more indicator
        // is still stopped.
        if (TextUtils.isEmpty(type)) {
            view.get().refreshorLoadMoreComplete(isRefresh);
            return;
        }
        if (isRefresh) {
            page = 1;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getUserCouponList");
        req.setUid(AppConfig.UID);
        req.setNowPage(page + "");
        req.setPageCount(pageCount + "");
        req.setStatus(type);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        // A refresh starts a new list; a load-more appends to the list from
                        // earlier calls.
                        if (isRefresh)
                            list = new ArrayList<>();
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                            list.addAll(bean.getDatalist());
                        }
                        view.get().setListData(list);
                        // Example: with 3 total pages, loading page 1 enables load-more and moves
                        // page to 2; loading page 3 disables it and page stays at 3.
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

    /**
     * Opens the detail screen of the shop the coupon belongs to.
     */
    public void goShop(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("id", bean.getShopid());
        startActivity(intent);
    }
}

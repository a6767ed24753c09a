/*
 * Lists the coupons a shop offers and lets the user claim one. getIntent must run first because it
 * takes the shop id from the launching intent. getList then sends that id with each getCouponList
 * request, together with the user id and the paging values. Pages are merged into a list kept
 * between calls, and the page counter works the same way as on the other list screens. onGetTicket
 * sends an editCoupon request and, on success, asks the view to reload the list so the claimed
 * state shows.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.GetShopTicketView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;

public class GetShopTicketPresenter extends BasePresenter<GetShopTicketView> {
    private String shopid;

    public GetShopTicketPresenter(GetShopTicketView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            // Stays null if the intent has no "id" extra. Gson leaves null fields out of the JSON
            // by default, so the request is then sent without a shop id.
            shopid = intent.getStringExtra("id");
        }
    }

    /**
     * The next page to request. It is reset to 1 on refresh and advances only when a successful
     * response reports more pages; with totalPage 2, the first success moves it to 2 and the
     * second turns load-more off.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Created only on refresh, so load-more relies on an earlier successful refresh.
     */
    private ArrayList<BaseResultBean.DataListBean> list;

    public void getList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getCouponList");
        baseReq.setUid(AppConfig.UID);
        baseReq.setNowPage(page + "");
        baseReq.setPageCount(pageCount + "");
        baseReq.setShopid(shopid);

        String s = new Gson().toJson(baseReq, BaseReq.class);
        Observable<BaseResultBean> data = RetrofitUtil.getInstance().getFoodsApi().getData(s);
        data.compose(RxSchedulers.<BaseResultBean>compose())
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        if (baseResultBean.getDatalist() != null && baseResultBean.getDatalist().size() != 0) {
                            list.addAll(baseResultBean.getDatalist());

                        }
                        view.get().setListData(list);
                        if (page >= baseResultBean.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(msg);
                    }
                });
    }

    public void onGetTicket(BaseResultBean.DataListBean bean) {
        if (bean == null) {
            return;
        }
        // Claiming needs a logged-in user id; without one the tap is ignored and no message is
        // shown.
        if (TextUtils.isEmpty(AppConfig.UID)) {
            return;
        }
        // A couponstatus of "1" shows a tip and stops here, without contacting the server.
        if ("1".equals(bean.getCouponstatus())) {
            toast(R.string.tip_string_33);
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("editCoupon");
        baseReq.setUid(AppConfig.UID);
        baseReq.setCouponid(bean.getId());

        String s = new Gson().toJson(baseReq, BaseReq.class);
        Observable<BaseResultBean> data = RetrofitUtil.getInstance().getFoodsApi().getData(s);
        // Unlike the list request, this one is wrapped with RxProgress for the activity, and it is
        // also bound to the activity's DESTROY event.
        data.compose(RxSchedulers.<BaseResultBean>compose())
                .compose(RxProgress.<BaseResultBean>compose(activity))
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        toast(baseResultBean.getResultNote());
                        // The whole list is reloaded rather than the bean being changed here, so
                        // the coupon's new status comes from the server.
                        view.get().refreshListData();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });

    }
}

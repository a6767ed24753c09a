/*
 * Supports a paged list of shop footprints near the user's coordinates, plus deleting an entry and
 * opening a shop's detail screen. getList keeps list and page across calls: a refresh starts again
 * at page 1 and replaces the list, and a load-more appends the next page. deleteItem leaves list
 * unchanged; once the server confirms, it asks the view to refresh its list data.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.NearShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.HotelPrintView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

public class HotelPrintPresenter extends BasePresenter<HotelPrintView> {
    /**
     * Footprint entries gathered across pages; a new list is created only on a refresh.
     */
    private ArrayList<BaseResultBean.DataListBean> list;
    private int page = 1;//1开始
    /**
     * Ten entries are requested per page.
     */
    private int pageCount = 10;//每页显示条数


    public HotelPrintPresenter(HotelPrintView view) {
        super(view);
    }

    /**
     * Sends the user's coordinates with each page, without a progress dialog. Example with
     * totalPage 2: after page 1 loads, load-more is on and page becomes 2; after page 2 loads, it
     * is turned off.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getCityShopHistory");
        req.setUid(AppConfig.UID);
        req.setNowPage(page + "");
        req.setPageCount(pageCount + "");
        req.setLongitude(AppConfig.User_LO);
        req.setLatitude(AppConfig.User_LA);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        // An empty page adds nothing, but the view and the paging state are still
                        // updated.
                        if (bean.getDatalist() != null && !(bean.getDatalist().size() == 0)) {
                            list.addAll(bean.getDatalist());
                        }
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

    /**
     * Deletes one footprint by its footprintid while a progress dialog is shown; on success it
     * shows the server's result note and tells the view to refresh.
     */
    public void deleteItem(BaseResultBean.DataListBean bean) {
        BaseReq req = new BaseReq();
        req.setCmd("deleteFootPrint");
        req.setFootprintid(bean.getFootprintid());
        req.setUid(AppConfig.UID);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        view.get().refreshListData();
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * The detail screen is opened with the entry's shareshopid, not its shopid.
     */
    public void goHotelDetail(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, NearShopDetailActivity.class);
        intent.putExtra("id", bean.getShareshopid());
        startActivity(intent);
    }
}

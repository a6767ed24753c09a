/*
 * Shows a paged list of the user's collected shops, and lets the user open one or remove it. Each
 * request is a BaseReq serialized to JSON and sent through the shared getData endpoint. getList
 * collects pages into list, and page always points at the next page to fetch. deleteCollection
 * sends the saveShop command and then asks the view to reload.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopCollectionView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionPresenter extends BasePresenter<ShopCollectionView> {
    /**
     * page holds the next page to request. It moves forward only after a successful response that
     * was not the last page.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * list is created only on a refresh and load-more appends to it, so the first call to getList
     * has to be a refresh.
     */
    private ArrayList<BaseResultBean.DataListBean> list;

    public ShopCollectionPresenter(ShopCollectionView view) {
        super(view);
    }

    public void getList(boolean isRefresh) {
        if (isRefresh) {
            // page is reset before the request is built, so a refresh always asks for page 1.
            page = 1;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getCollectShopList");
        baseReq.setUid(AppConfig.UID);
        baseReq.setNowPage(page + "");
        baseReq.setPageCount(pageCount + "");
        baseReq.setLatitude(AppConfig.User_LA);
        baseReq.setLongitude(AppConfig.User_LO);
        // The whole request goes to the server as a single JSON string.
        String json = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        // Completion is reported first, so the refresh or load-more indicator
                        // stops even when the page is empty.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        List<BaseResultBean.DataListBean> datalist = baseResultBean.getDatalist();
                        if (datalist != null && datalist.size() != 0) {
                            list.addAll(baseResultBean.getDatalist());
                        }
                        view.get().setListData(list);

                        // For example, with page 2 of a totalPage of 3, load-more stays on and
                        // page becomes 3. The next response, at page 3, turns load-more off and
                        // leaves page at 3.
                        if (page >= baseResultBean.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 查看商店详情
     */
    public void onItemClick(BaseResultBean.DataListBean dataListBean) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("id", dataListBean.getShopid());
        // The shop id is passed as the "id" extra, and the detail screen is opened under request
        // code 100.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 删除商店收藏
     */
    public void deleteCollection(BaseResultBean.DataListBean dataListBean) {
        BaseReq baseReq = new BaseReq();
        // This uses the userid field rather than uid, together with the shop id. On success the
        // view is asked to reload its list so the removed shop disappears.
        baseReq.setCmd("saveShop");
        baseReq.setUserid(AppConfig.UID);
        baseReq.setShopid(dataListBean.getShopid());
        String json = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        toast(baseResultBean.getResultNote());
                        view.get().refreshListData();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}

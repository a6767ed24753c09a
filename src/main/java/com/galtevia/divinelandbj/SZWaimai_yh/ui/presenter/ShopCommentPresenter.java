/*
 * Loads the reviews of a single shop, page by page, inside a fragment. getArgments has to run
 * first, because it sets the shopId that getList sends, and it also gives the shop's rating to the
 * view. Paging works like the other list presenters: a refresh resets page and rebuilds list, and
 * page moves forward while it is below the server's totalPage.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopCommentView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentPresenter extends BasePresenter<ShopCommentView> {
    private int page = 1;
    private int pageCount = 10;
    private String shopId;
    private ArrayList<BaseResultBean.DataListBean> list;

    public ShopCommentPresenter(ShopCommentView view) {
        super(view);
    }

    public void getArgments(Bundle bundle) {
        if (bundle != null) {
            shopId = bundle.getString("id");
            // -1 stands for a missing rating, and in that case the view is given 0.
            float rating = bundle.getFloat("rating", -1);
            if (rating != -1) {
                view.get().setShopRating(rating);
            } else {
                view.get().setShopRating(0);
            }
        }
    }

    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getShopEvaluateListById");
        baseReq.setUid(AppConfig.UID);
        // shopId is null here if getArgments was not called or the bundle had no "id".
        baseReq.setShopid(shopId);
        baseReq.setNowPage(page + "");
        baseReq.setPageCount(pageCount + "");
        String json = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        List<BaseResultBean.DataListBean> datalist = baseResultBean.getDatalist();
                        if (datalist != null && datalist.size() != 0) {
                            list.addAll(baseResultBean.getDatalist());
                        }
                        view.get().setListData(list);

                        // For example, a totalPage of 1 turns load-more off after the first page,
                        // and page stays at 1.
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
}

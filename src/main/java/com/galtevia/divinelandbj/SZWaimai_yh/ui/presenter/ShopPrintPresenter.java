/*
 * Pages through the user's shop history with getShopHistory. getList requests fixed-size pages
 * with the user's coordinates, adds them to one list handed to the view, and advances the page
 * only while more pages remain. onDelete removes one footprint by id and asks the view to reload;
 * goShopDetail opens a shop by its id.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopPrintView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

public class ShopPrintPresenter extends BasePresenter<ShopPrintView> {
    /**
     * page is the next page to request, starting at 1; pageCount is the page size sent with every
     * request.
     */
    private int page=1,pageCount=10;
    /**
     * Created only on a refresh, so getList(true) must run before any load-more call.
     */
    private ArrayList<BaseResultBean.DataListBean> list;

    public ShopPrintPresenter(ShopPrintView view) {
        super(view);
    }

    public void getList(boolean isRefresh) {
        // A refresh restarts at page 1; load-more reuses the page advanced by the last success.
        if (isRefresh){
            page=1;
        }
        BaseReq req=new BaseReq();
        req.setCmd("getShopHistory");
        req.setUid(AppConfig.UID);
        req.setNowPage(page+"");
        req.setPageCount(pageCount+"");
        req.setLongitude(AppConfig.User_LO);
        req.setLatitude(AppConfig.User_LA);
        Gson gson=new Gson();
        String json = gson.toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The view's refresh or load-more indicator is stopped on success and on
                        // failure alike.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh){
                            list=new ArrayList<>();
                        }
                        // An empty or missing page adds nothing but still pushes the current list
                        // to the view.
                        if (bean.getDatalist()!=null&&bean.getDatalist().size()!=0){
                            list.addAll(bean.getDatalist());
                        }
                        view.get().setListData(list);
                        // With totalPage 3, successes on pages 1 and 2 advance page to 2 and then
                        // 3; the page 3 response disables load-more and page stays 3.
                        if (page>=bean.getTotalPage()){
                            view.get().setLoadMoreEnable(false);
                        }else{
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure leaves page unchanged, so the next load-more asks for the same
                        // page again.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(msg);
                    }
                });
    }

    public void onDelete(BaseResultBean.DataListBean data) {
        BaseReq req=new BaseReq();
        req.setCmd("deleteFootPrint");
        req.setFootprintid(data.getFootprintid());
        req.setUid(AppConfig.UID);
        Gson gson=new Gson();
        String json = gson.toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {

                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        // After a deletion the view is asked to reload, which rebuilds the list
                        // from the start.
                        view.get().refreshListData();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }


    /**
     * 跳转商家
     * @param data
     */
    public void goShopDetail(BaseResultBean.DataListBean data) {
        Intent intent=new Intent(activity, ShopDetailActivity.class);
        // Only the shop id travels, under the key "id" that ShopDetailPresenter.getIntent reads.
        intent.putExtra("id",data.getShopid());
        startActivity(intent);
    }

}

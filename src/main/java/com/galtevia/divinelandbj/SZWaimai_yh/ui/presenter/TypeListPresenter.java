/*
 * Loads a paged list of shops filtered by a category from the launching Intent and by a screen
 * option, and opens a shop's detail screen when an item is tapped. getIntent should run before
 * getList so that shoptype and title are set, and refreshList swaps the screen option and reloads
 * from page 1. getList reads the stored user longitude and latitude, and when either is empty it
 * starts the location service instead of sending a request. Loaded items build up in list: a
 * refresh replaces it and a load-more appends to it.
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
import com.galtevia.divinelandbj.SZWaimai_yh.service.BaiDuLocationService;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TypeListView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;

public class TypeListPresenter extends BasePresenter<TypeListView> {

    public TypeListPresenter(TypeListView _view) {
        super(_view);
    }

    private String title;
    private String shoptype;
    /**
     * Next page to request, counted from 1; it moves forward only after a successful load that was
     * not the last page.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Screen option sent until refreshList replaces it.
     */
    private String type = "0";
    /**
     * Holds every item loaded since the last successful refresh, which creates it anew.
     */
    private ArrayList<BaseResultBean.DataListBean> list;
    public void getIntent(Intent intent){
        if (intent!=null){
            shoptype = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            view.get().setViewTitle(title);
        }
    }
    private String[] types;
    public void getTypes(){
        // The screen options come from the type_list_screen string-array resource and are handed
        // to the view as they are.
        types = activity.getResources().getStringArray(R.array.type_list_screen);
        view.get().setTypes(types);
    }
    public void refreshList(String type){
        this.type = type;
        getList(true);
    }
    public void onItemClick(BaseResultBean.DataListBean bean){
        Intent intent = new Intent(activity,ShopDetailActivity.class);
        intent.putExtra("id",bean.getShopid());
        activity.startActivity(intent);
    }
    public void getList(final boolean isRefresh){
        // A refresh always starts again from page 1; a load-more keeps the page that the last
        // success advanced to.
        if (isRefresh)
            page = 1;

        // No known position yet: start locating instead of loading
        if (TextUtils.isEmpty(AppConfig.User_LO) || TextUtils.isEmpty(AppConfig.User_LA)) {
            Intent intent = new Intent(activity, BaiDuLocationService.class);
            activity.startService(intent);
            // The view's refresh or load-more indicator is stopped here so it does not keep
            // spinning; no request is made on this call.
            view.get().refreshorLoadMoreComplete(isRefresh);
            return;
        }

        BaseReq req = new BaseReq();
        req.setCmd("getShopList");
        req.setUid(AppConfig.UID);
        // Paging values are sent as strings, for example nowPage "1" and pageCount "10".
        req.setNowPage(page + "");
        req.setPageCount(pageCount + "");
        req.setLongitude(AppConfig.User_LO);
        req.setLatitude(AppConfig.User_LA);

        req.setType(type);
        req.setShoptype(shoptype);

        String json = new Gson().toJson(req, BaseReq.class);

        Observable<BaseResultBean> observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY));
        // The progress dialog is added only for a refresh, so loading more while scrolling does
        // not block the screen.
        if (isRefresh) {
            observable = observable.compose(RxProgress.<BaseResultBean>compose(activity));
        }
        observable.subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                view.get().refreshorLoadMoreComplete(isRefresh);
                if (isRefresh)
                    list = new ArrayList<>();
                if (bean.getDatalist() != null && bean.getDatalist().size() != 0)
                    list.addAll(bean.getDatalist());
                view.get().setListData(list);

                // Example: with totalPage 3, a load of page 2 enables load-more and moves page to
                // 3; the next load of page 3 finds 3 >= 3, so load-more is turned off and page
                // stays at 3.
                if (page >= bean.getTotalPage()) {
                    view.get().setLoadMoreEnable(false);
                } else {
                    view.get().setLoadMoreEnable(true);
                    page++;
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure, page and list stay as they were, so the next attempt asks for the
                // same page again.
                view.get().refreshorLoadMoreComplete(isRefresh);
                toast(msg);
            }
        });
    }
}

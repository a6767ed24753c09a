/*
 * Runs the nearby-shops list. getTypes loads the category labels from a string array resource into
 * the view. getList pages through "getCityShopList" requests filtered by the selected type and by
 * the user's location stored in AppConfig. refreshList switches the type and restarts at page 1,
 * and getList(false) fetches the next page and appends it. Tapping an item opens the detail screen
 * and passes the shop id under "id", the key NearShopDetailPresenter.getIntent reads.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.NearShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NearShopView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;

public class NearShopPresenter extends BasePresenter<NearShopView> {


    private String[] types;
    private ArrayList<BaseResultBean.DataListBean> list;
    /**
     * Next page to request, 1-based; it advances only when the server reports more pages.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Category filter sent as-is; it stays "0" until refreshList sets another value.
     */
    private String type = "0";

    public NearShopPresenter(NearShopView view) {
        super(view);
    }

    public void getTypes() {
        types = activity.getResources().getStringArray(R.array.type_list_tongcheng);
        view.get().setTypes(types);
    }

    public void refreshList(String index) {
        // The stored type also applies to later load-mores, so paging stays inside the chosen
        // category.
        type = index;
        getList(true);
    }

    public void onItemClick(BaseResultBean.DataListBean item) {
        Intent intent = new Intent(activity, NearShopDetailActivity.class);
        intent.putExtra("id",item.getShopid());
        activity.startActivity(intent);
    }

    public void getList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getCityShopList");
        req.setUid(AppConfig.UID);
        req.setNowPage(page+"");
        req.setPageCount(pageCount+"");
        req.setLongitude(AppConfig.User_LO);
        req.setLatitude(AppConfig.User_LA);
        req.setType(type);

        String json = new Gson().toJson(req, BaseReq.class);

        Observable observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY));

        // The progress dialog is shown only for a refresh, not for a load-more.
        if (isRefresh) {
            observable = observable.compose(RxProgress.compose(activity));
        }
        observable.subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                view.get().refreshorLoadMoreComplete(isRefresh);

                // A refresh starts a new list; a load-more appends to the one already shown.
                if (isRefresh) {
                    list = new ArrayList<>();
                }

                if (bean.getDatalist() == null || bean.getDatalist().size() == 0){

                }else {
                    list.addAll(bean.getDatalist());
                }


                view.get().setListData(list);

                // With totalPage 2, page 1 succeeds and page becomes 2; page 2 then satisfies 2 >=
                // 2, which disables load-more and leaves page at 2.
                if (page >= bean.getTotalPage()) {
                    view.get().setLoadMoreEnable(false);
                } else {
                    view.get().setLoadMoreEnable(true);
                    page++;
                }
            }

            @Override
            public void onFail(String message) {
                // A failure leaves page unchanged, so the same page is requested next time.
                view.get().refreshorLoadMoreComplete(isRefresh);
                toast(message);
            }
        });
    }
}

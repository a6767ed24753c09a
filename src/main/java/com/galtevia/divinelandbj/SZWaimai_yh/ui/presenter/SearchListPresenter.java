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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SearchListView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Shop search: the typed keyword, sorted by the selected tab (same tabs as the type list), paged
 * through cmd getShopByName.
 */
public class SearchListPresenter extends BasePresenter<SearchListView> {
    private int page = 1;
    private int pageCount = 10;
    /**
     * Index of the selected sort tab, sent as "type".
     */
    private String type = "0";
    /**
     * The keyword of the last search; nothing is requested while it is empty.
     */
    private String keyword = "";
    private ArrayList<BaseResultBean.DataListBean> list;

    public SearchListPresenter(SearchListView view) {
        super(view);
    }

    public void getTypes() {
        view.get().setTypes(activity.getResources().getStringArray(R.array.type_list_screen));
    }

    /**
     * A new sort tab restarts the search from page 1.
     */
    public void refreshList(String type) {
        this.type = type;
        getList(true);
    }

    /**
     * A new keyword (from the keyboard's search action) restarts the search from page 1.
     */
    public void setEditText(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        if (TextUtils.isEmpty(this.keyword)) {
            toast(R.string.tip_string_84);
        }
        getList(true);
    }

    public void onItemClick(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("id", bean.getShopid());
        activity.startActivity(intent);
    }

    /**
     * Sends uid, name (the keyword), nowPage, pageCount, longitude, latitude and type. Without a
     * keyword the shown results are emptied and nothing is sent.
     */
    public void getList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        if (TextUtils.isEmpty(keyword)) {
            view.get().refreshorLoadMoreComplete(isRefresh);
            // The first tab is selected while the screen is still being built (before its list
            // has an adapter); there is nothing to empty until a search has shown results.
            if (list != null) {
                list = new ArrayList<>();
                view.get().setListData(list);
            }
            view.get().setLoadMoreEnable(false);
            return;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getShopByName");
        req.setUid(AppConfig.UID);
        req.setName(keyword);
        req.setNowPage(page + "");
        req.setPageCount(pageCount + "");
        req.setLongitude(AppConfig.User_LO);
        req.setLatitude(AppConfig.User_LA);
        req.setType(type);
        String json = new Gson().toJson(req, BaseReq.class);
        Observable<BaseResultBean> observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY));
        if (isRefresh) {
            observable = observable.compose(RxProgress.<BaseResultBean>compose(activity));
        }
        observable.subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                view.get().refreshorLoadMoreComplete(isRefresh);
                if (isRefresh || list == null) {
                    list = new ArrayList<>();
                }
                if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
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
            public void onFail(String msg) {
                view.get().refreshorLoadMoreComplete(isRefresh);
                toast(msg);
            }
        });
    }
}

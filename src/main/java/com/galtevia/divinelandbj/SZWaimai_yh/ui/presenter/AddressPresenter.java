/*
 * Loads the current user's address list page by page from the server and gives the growing list to
 * the view. getList builds a getUserAddressList request with the user id and paging values, and
 * sends it as JSON. On success it either restarts or extends the held list, then turns load-more
 * on or off from the server's total page count. The page counter and list are kept between calls:
 * a refresh creates the list, and later load-more calls add to it.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean.DataListBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddressView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class AddressPresenter extends BasePresenter<AddressView> {


    private static final String KEY = "current_theme";
    /**
     * Next page to request, counted from 1. A refresh resets it, and it moves up only after a
     * successful page that is not the last one.
     */
    private int page = 1;
    private int pageCount = 10;
    private ArrayList<DataListBean> list;
    private Context context;

    public AddressPresenter(AddressView view, Context context) {
        super(view);
        this.context=context;
    }

    public void getList(final boolean isRefresh) {
        if (isRefresh)
            page = 1;
        BaseReq req = new BaseReq();
        req.setCmd("getUserAddressList");
        req.setUid(AppConfig.UID);
        req.setNowPage("" + page);
        req.setPageCount("" + pageCount);
        String json = new Gson().toJson(req, BaseReq.class);
        // Binding until DESTROY ends the subscription when the activity is destroyed, so neither
        // callback runs against a finished screen.
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The refresh or load-more indicator is stopped first, whatever the
                        // response holds.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh)
                            list = new ArrayList<>();
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0)
                            list.addAll(bean.getDatalist());
                        view.get().setListData(list);
                        // Example: with totalPage 3, page goes from 1 to 2 to 3. At 3, load-more
                        // is switched off and page stays at 3 until a refresh.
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
}

/*
 * Loads the user's points history page by page for its view and keeps the gathered entries and the
 * next page number between calls. A refresh starts again at page 1 and replaces the list; any
 * other call appends the next page. Requests are bound to the activity's lifecycle and stop when
 * the activity is destroyed.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.IntegralDetailsView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class IntegralDetailsPresenter extends BasePresenter<IntegralDetailsView> {
    private ArrayList<BaseResultBean.DataListBean> list;
    private int page = 1;//1开始
    private int pageCount = 10;//每页显示条数

    public IntegralDetailsPresenter(IntegralDetailsView view) {
        super(view);
    }

    /**
     * Paging goes out as index and size instead of nowPage and pageCount; e.g. page 1 sends index
     * "1" and size "10".
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq req = new BaseReq();
        req.setCmd("userPointLogs");
        req.setUid(AppConfig.UID);
        req.setIndex(page + "");
        req.setSize(pageCount + "");
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The refresh or load-more indicator is stopped before the list is
                        // updated.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        if (bean.getDatalist() != null && !(bean.getDatalist().size() == 0)) {
                            list.addAll(bean.getDatalist());
                        }
                        view.get().setListData(list);
                        // page moves on only when totalPage is higher, so the next load-more asks
                        // for the following page and a failed one repeats the same page.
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

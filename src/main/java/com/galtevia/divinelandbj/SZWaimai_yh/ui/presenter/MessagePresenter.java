/*
 * Loads the user's message list one page at a time and deletes single messages through the shared
 * JSON command API. getList sends "getMessageList" with the current page and page size and appends
 * the returned rows to a list the presenter keeps. It moves to the next page only while the server
 * reports more pages. delete sends "deleteMessageById" and then asks the view to reload.
 * goToDetail opens the order detail screen only for messages that carry an order id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MessageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class MessagePresenter extends BasePresenter<MessageView> {

    /**
     * The next page to request, starting at 1. A refresh resets it, and each successful load that
     * is not the last page increments it.
     */
    private int page = 1;
    private int pageCount = 10;

    /**
     * Rows collected across pages. A refresh replaces it with a new list, and a load-more appends
     * to it; setListData receives this same object after every success.
     */
    private ArrayList<BaseResultBean.DataListBean> list;

    public MessagePresenter(MessageView view) {
        super(view);
    }

    /**
     * Pass true to start over from page 1. The first call must pass true, because the list is only
     * created on the refresh path.
     */
    public void getList(final boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        }

        BaseReq bs = new BaseReq();
        bs.setCmd("getMessageList");
        bs.setUid(AppConfig.UID);
        bs.setNowPage("" + page);
        bs.setPageCount("" + pageCount);
        // delete sends the same type value, "2".
        bs.setType("2");
        String json = new Gson().toJson(bs, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {

                        // The loading indicator is stopped first, on both the success and failure
                        // paths, so it ends whether or not data arrives.
                        view.get().refreshorLoadMoreComplete(isRefresh);

                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                            list.addAll(bean.getDatalist());
                        }
                        view.get().setListData(list);

                        // Example: after loading page 2 with totalPage 3, load-more stays enabled
                        // and page becomes 3. The next success at page 3 disables it. A totalPage
                        // of 0 disables load-more after the first page.
                        if (page >= bean.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);

                        } else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Page and list stay as they were, so a retry asks for the same page
                        // again.
                        view.get().refreshorLoadMoreComplete(isRefresh);

                        toast(msg);
                    }
                });
    }

    /**
     * Unlike getList, this request shows RxProgress while it runs.
     */
    public void delete(final BaseResultBean.DataListBean bean) {

        BaseReq bs = new BaseReq();
        bs.setCmd("deleteMessageById");
        bs.setUid(AppConfig.UID);
        bs.setMessageid(bean.getId());
        bs.setType("2");
        String json = new Gson().toJson(bs, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(RxProgress.<BaseResultBean>compose(activity))
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {

                        toast(bean.getResultNote());
                        // The row is not removed from the list here; the view is asked to reload
                        // its data.
                        view.get().refeshListData();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    public void goToDetail(BaseResultBean.DataListBean bean) {

        // TextUtils.isEmpty also covers null, so messages without an order id do nothing when
        // tapped.
        if (TextUtils.isEmpty(bean.getOrderid())) {
            return;
        }

        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("id", bean.getOrderid());
        startActivity(intent);
    }
}

/*
 * Lists the user's bank cards in pages. Depending on an is_select flag from the launching Intent,
 * tapping a card either returns it to the calling screen or opens it for editing. getList and
 * delete both post JSON commands with type "2", and a successful delete asks the view to reload
 * its list. Adding or editing a card opens AddBankCardActivity with request code 100. Selecting a
 * card returns it with result code 168 and closes the screen. The page counter and the held list
 * carry over between getList calls, and a refresh restarts both.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean.DataListBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddBankCardActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.BankCardListView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class BankCardListPresenter extends BasePresenter<BankCardListView> {

    private int page = 1;
    private int pageCount = 10;
    /**
     * Stays false unless the Intent sets is_select, so a plain launch opens cards for editing.
     */
    private boolean isSelect = false;
    private ArrayList<DataListBean> list;

    public BankCardListPresenter(BankCardListView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            isSelect = intent.getBooleanExtra("is_select", false);
        }
    }

    /**
     * Sends a tapped card one of two ways according to isSelect: selection mode hands the card
     * back, otherwise it opens the editor.
     */
    public void onItemClick(DataListBean bean) {
        if (isSelect) {
            selectItem(bean);
        } else {
            editItem(bean);
        }
    }

    private void editItem(DataListBean bean) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        // Unlike addCard, this attaches the card under "bean". Both use request code 100.
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 100);
    }

    private void selectItem(DataListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        // The caller gets result code 168 with the chosen card under "bean".
        activity.setResult(168, intent);
        activity.finish();
    }


    /**
     * Page resets to 1 on refresh and goes up after each successful page below totalPage.
     * Load-more is turned off once page reaches totalPage.
     */
    public void getList(final boolean isRefresh) {
        if (isRefresh)
            page = 1;
        BaseReq req = new BaseReq();
        req.setCmd("getUserBankList");
        req.setUid(AppConfig.UID);
        req.setNowPage("" + page);
        req.setType("2");
        req.setPageCount("" + pageCount);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The indicator is stopped before the list is touched, on both success and
                        // failure.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        // A refresh replaces the list; a load-more adds to the list built by
                        // earlier calls.
                        if (isRefresh)
                            list = new ArrayList<>();
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0)
                            list.addAll(bean.getDatalist());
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

    public void addCard() {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivityForResult(intent, 100);
    }


    public void delete(DataListBean bean) {
        BaseReq req = new BaseReq();
        req.setCmd("deleteCard");
        req.setUid(AppConfig.UID);
        // Only the card's cardId identifies it to the server; no other field of the bean is sent.
        req.setCardid(bean.getCardId());
        req.setType("2");
        String json3 = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json3)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        // After a delete the view is asked to reload, rather than the item being
                        // removed from the held list here.
                        view.get().refreshListData();
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }
}

/*
 * Loads the forum list page by page and opens a post's detail screen when an item is tapped.
 * getList builds a getForumList request, turns it into JSON with Gson and sends it through the
 * shared API. Each response is merged into a list that the presenter keeps between calls, and that
 * list goes to the view along with whether more pages remain. The page counter is shared state: a
 * refresh resets it, and each successful response moves it on.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ForumDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForumListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ForumListPresenter extends BasePresenter<ForumListView> {
    public ForumListPresenter(ForumListView view) {
        super(view);
    }

    /**
     * The next page to request, starting at 1. It only advances after a successful response that
     * is not the last page, so a failed load-more asks for the same page again.
     */
    private int page=1;
    private int pageCount=10;
    /**
     * Holds the items gathered across pages. It is only created on a refresh, so a refresh must
     * succeed before any load-more call.
     */
    private ArrayList<BaseResultBean.DataListBean> list;

    public void onItemClick(BaseResultBean.DataListBean bean){
        Intent intent = new Intent(activity, ForumDetailActivity.class);
        intent.putExtra("bean",bean);
        activity.startActivity(intent);
    }


    public void getList(final boolean isRefresh) {
        if(isRefresh){
            page = 1;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getForumList");
        baseReq.setNowPage(page + "");
        baseReq.setPageCount(pageCount + "");

        String s = new Gson().toJson(baseReq, BaseReq.class);
        Observable<BaseResultBean> data = RetrofitUtil.getInstance().getFoodsApi().getData(s);
        // The subscription is bound to the fragment's DESTROY event, so no callbacks arrive once
        // the fragment is destroyed.
        data.compose(RxSchedulers.<BaseResultBean>compose())
                .compose(provider_fragment.<BaseResultBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if(isRefresh) {
                            list = new ArrayList<>();
                        }
                        if (baseResultBean.getDatalist() != null && baseResultBean.getDatalist().size() != 0) {
                            list.addAll(baseResultBean.getDatalist());

                        }
                        view.get().setListData(list);
                        // Example with totalPage 3: page 1 loads and page becomes 2, then page 2
                        // loads and page becomes 3. When page 3 loads, 3 >= 3 turns load-more off
                        // and page stays at 3.
                        if (page >= baseResultBean.getTotalPage()) {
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

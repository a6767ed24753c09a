/*
 * Loads the user's bill records page by page with the getUserTixianList command, type 2 and ten
 * rows per page. Every loaded page is gathered into one list that the view displays. page always
 * holds the next page to request. A refresh resets it to 1, and each successful response that is
 * not the last page advances it, so repeated getList(false) calls walk forward through the pages.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyBillView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class MyBillPresenter extends BasePresenter<MyBillView>{
    private int page=1;
    private int pageCount=10;
    /**
     * Rows from page 1 up to the last page loaded; rebuilt on a refresh or when it does not yet
     * exist.
     */
    private ArrayList<BaseResultBean.DataListBean> list;
    public MyBillPresenter(MyBillView view) {
        super(view);
    }

    public void getList(boolean isRefresh){
        if (isRefresh)
            page=1;//刷新的时候，页数还原位1
        BaseReq bean=new BaseReq();
        bean.setCmd("getUserTixianList");
        bean.setUid(AppConfig.UID);
        bean.setNowPage(""+page);
        bean.setType("2");
        bean.setPageCount(""+pageCount);
        Gson gson=new Gson();
        String json = gson.toJson(bean,BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean result) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        // A new list is also made when none exists, so a first call with isRefresh
                        // false still has a list to add to.
                        if (isRefresh||list==null){
                            list=new ArrayList<>();
                        }
                        // A null or empty page adds nothing, but the current list is still sent to
                        // the view.
                        if (result.getDatalist()==null||result.getDatalist().size()==0);else {
                            list.addAll(result.getDatalist());//遍历集合并将元素加入一个集合中
                        }
                        view.get().setListData(list);
                        // Example: with totalPage 3, loading page 3 turns load-more off and leaves
                        // page at 3. Loading page 1 turns it on and moves page to 2.
                        if (page>=result.getTotalPage()){
                            view.get().setLoadMoreEnable(false);
                        }else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // The completion callback also runs on failure so the refresh or load-more
                        // indicator stops. page is unchanged, so a retry asks for the same page
                        // again.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(msg);
                    }
                });
    }
}

/*
 * Lists the current user's forum posts with the getUserForums command, ten per page, and opens
 * screens to add a post or view one. getList pages the same way as the bill list. A refresh resets
 * page to 1, each response that is not the last page advances it, and the list field keeps every
 * row loaded since the last refresh.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ForumAddActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ForumDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyForumView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class MyForumPresenter extends BasePresenter<MyForumView> {
    private int page=1;
    private int pageCount=10;
    private ArrayList<BaseResultBean.DataListBean> list;
    public MyForumPresenter(MyForumView view) {
        super(view);
    }

    public void add(){
        Intent intent=new Intent( activity, ForumAddActivity.class);
        // Request code 100 marks this launch in the activity's onActivityResult.
        activity.startActivityForResult(intent,100);
    }

    public void getList(boolean isRefresh){
        if (isRefresh)
            page=1;
        BaseReq bean=new BaseReq();
        bean.setCmd("getUserForums");
        bean.setUid(AppConfig.UID);
        bean.setNowPage(""+page);
        bean.setPageCount(""+pageCount);
        Gson gson =new Gson();
        String json = gson.toJson(bean,BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean result) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        // The list is created only on a refresh, so the first getList call is
                        // expected to pass true before later calls add to it.
                        if (isRefresh)list=new ArrayList<>();
                        // A null or empty page adds no rows, but the list is still pushed to the
                        // view.
                        if (result.getDatalist()==null||result.getDatalist().size()==0);else {
                            list.addAll(result.getDatalist());
                        }
                        view.get().setListData(list);
                        // Example: with totalPage 2, page 1 turns load-more on and moves page to
                        // 2. Page 2 then turns it off.
                        if (page>=result.getTotalPage()){
                            view.get().setLoadMoreEnable(false);
                        }else{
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


    public void onItemClick(BaseResultBean.DataListBean bean){
        Intent intent=new Intent( activity, ForumDetailActivity.class);
        // The tapped row is passed whole under the key "bean", so DataListBean must be a type an
        // Intent extra can carry.
        intent.putExtra("bean",bean);
        activity.startActivity(intent);
    }


}

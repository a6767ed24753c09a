/*
 * Drives a shop detail screen whose detail and paged list come back from one "getshareShopById"
 * request. getIntent must run first, because the shop id it stores under "id" is read by getList
 * and comment. getList keeps the first page's response as the shop detail, which navShop later
 * reads for the shop's coordinates. comment sends a logged-out user into a login flow instead of
 * the comment screen, and share passes the title and content to ShareUtil with a fixed share URL.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.NearShopCommentActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NearShopDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.NaviUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.ArrayList;

public class NearShopDetailPresenter extends BasePresenter<NearShopDetailView> {

    private String shopid;
    private ArrayList<BaseResultBean.DataListBean> list;
    /**
     * Next page to request, 1-based; it advances only after a successful response shows more pages
     * remain.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * First-page response; it holds the shop's latitude and longitude for navShop.
     */
    private BaseResultBean detail;

    public NearShopDetailPresenter(NearShopDetailView view) {
        super(view);
    }

    public void comment() {
        if (!AppConfig.isLogin()){
            goLogin();
            return;
        }
        Intent intent = new Intent(activity, NearShopCommentActivity.class);
        intent.putExtra("id",shopid);
        // The comment screen's result comes back to this activity under request code 100.
        activity.startActivityForResult(intent,100);
    }

    private void goLogin(){
        // Uses one-tap login when the verification SDK has finished initializing; otherwise it
        // opens the LoginQuickActivity screen directly.
        if (JVerificationInterface.isInitSuccess()) {
            LoginQuickActivityUtil util = new LoginQuickActivityUtil(activity, provider_activity);
            util.loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }

    public void getIntent(Intent intent) {
        if (intent!=null){
            shopid = intent.getStringExtra("id");
        }

    }

    /**
     * A refresh resets to page 1 and replaces the list; a load-more appends. With totalPage 3, a
     * refresh loads page 1 and sets page to 2, the next two load-mores fetch pages 2 and 3, and
     * after page 3 load-more is disabled while page stays 3.
     */
    public void getList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getshareShopById");
        req.setUid(AppConfig.UID);
        req.setNowPage(page+"");
        req.setPageCount(pageCount+"");
        req.setShareshopid(shopid);

        String json = new Gson().toJson(req, BaseReq.class);

        Observable observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY));

        // The progress dialog is added only for a refresh, so a load-more does not block the
        // screen.
        if (isRefresh) {
            observable = observable.compose(RxProgress.compose(activity));
        }
        observable.subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                view.get().refreshorLoadMoreComplete(isRefresh);

                // This check runs before page++, so detail is always the response for page 1.
                if (page ==1){
                    detail = bean;
                }

                if (isRefresh) {
                    view.get().setShopDetail(bean);
                    list = new ArrayList<>();
                }

                // An empty or null page adds nothing, but the list is still pushed to the view and
                // the paging check still runs.
                if (bean.getDatalist() == null || bean.getDatalist().size() == 0){

                }else {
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
            public void onFail(String message) {
                // A failure leaves page unchanged, so the next load-more asks for the same page
                // again.
                view.get().refreshorLoadMoreComplete(isRefresh);
                toast(message);
            }
        });
    }

    public void navShop() {
        // Navigation is ignored until the first page has loaded.
        if (detail == null){
            return;
        }

        // Routes from the user's stored coordinates to the shop's coordinates.
        NaviUtil.startNavi(activity, AppConfig.User_LA,AppConfig.User_LO,detail.getLatitude(),detail.getLongitude());
    }

    public void share(String title, String content) {
        // Every listener callback is empty, so no share outcome is acted on.
        ShareUtil.getInstance().share(activity, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        },title,content, WebUrl.share_url);
    }
}

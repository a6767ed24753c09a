/*
 * Drives the detail screen of a forum post. getIntent loads the post from the launching intent and
 * shows it, getList pages through its comments, comment posts a new comment, and share hands the
 * post to ShareUtil. getIntent must run first, because getList and comment read the forumid from
 * detail. page and list are shared across getList calls: a refresh starts again at page 1 with a
 * new list, and a load-more call appends to the existing list.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForumDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 说明：论坛详情
 */
public class ForumDetailPresenter extends BasePresenter<ForumDetailView> {
    /**
     * The next page to request; it advances only after a successful response that reports more
     * pages.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Created only by a refreshing getList call, so the first getList call must be a refresh.
     */
    private ArrayList<BaseResultBean.DataListBean> list;//列表

    private BaseResultBean.DataListBean detail;//详情

    public ForumDetailPresenter(ForumDetailView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            detail = (BaseResultBean.DataListBean) intent.getSerializableExtra("bean");
        }

        // The view is filled only when the intent carried a post.
        if (detail != null) {
            view.get().setDetailData(detail);
        }
    }

    /**
     * @param isRefresh 是否刷新
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getUserForumEvaluateList");
        baseReq.setUid(AppConfig.UID);
        baseReq.setNowPage(page + "");
        baseReq.setPageCount(pageCount + "");
        baseReq.setForumid(detail.getForumid());

        Gson gson = new Gson();
        String json = gson.toJson(baseReq, BaseReq.class);

        Observable<BaseResultBean> observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose()).compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY));
        // Only refreshes show the progress indicator; load-more calls run without it.
        if (isRefresh)
            observable = observable.compose(RxProgress.compose(activity));//是否有加载圈

        observable.subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                // The pull or load-more indicator is ended first, on both success and failure.
                view.get().refreshorLoadMoreComplete(isRefresh);
                if (isRefresh) {
                    list = new ArrayList<>();
                }

                if (baseResultBean.getDatalist() != null && baseResultBean.getDatalist().size() != 0) {
                    list.addAll(baseResultBean.getDatalist());
                }

                view.get().setListData(list);

                // Example: with page 1 and totalPage 3, load-more is enabled and page becomes 2.
                // Once page reaches 3, the next response disables load-more and page stays at 3.
                if (page >= baseResultBean.getTotalPage()) {
                    view.get().setLoadMoreEnable(false);
                } else {
                    view.get().setLoadMoreEnable(true);
                    page++;
                }
            }

            @Override
            public void onFail(String msg) {
                view.get().refreshorLoadMoreComplete(isRefresh);//结束上拉和下拉
                toast(msg);
            }
        });
    }

    /**
     * 评论
     */
    public void comment(String content) {
        // With no logged-in user no comment is sent. If JVerificationInterface reports a
        // successful init, LoginQuickActivityUtil starts its login flow; otherwise
        // LoginQuickActivity opens.
        if (TextUtils.isEmpty(AppConfig.UID)) {//未登录（quick）
            if (JVerificationInterface.isInitSuccess()) {//闪验登录
                LoginQuickActivityUtil quickActivityUtil = new LoginQuickActivityUtil(activity, provider_activity);
                quickActivityUtil.loginAuth();
            } else {
                startActivity(LoginQuickActivity.class);
            }
            return;
        }

        if (TextUtils.isEmpty(content)) {
            toast(R.string.tip_string_32);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("addForumvaluate");
        baseReq.setForumid(detail.getForumid());
        baseReq.setUserid(AppConfig.UID);
        baseReq.setEvaluatedesc(content);

        Gson gson = new Gson();
        String json = gson.toJson(baseReq, BaseReq.class);

        Observable<BaseResultBean> observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose());
        observable.compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        toast(baseResultBean.getResultNote());
                        view.get().refreshListData();

                        // After the server accepts the comment, the list is reloaded and the count
                        // on detail is raised locally, so "4" becomes "5"; evaluatecount must hold
                        // decimal digits for Integer.parseInt.
                        int count = Integer.parseInt(detail.getEvaluatecount()) + 1;
                        detail.setEvaluatecount(count + "");
                        view.get().setCommentCount(detail);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Passes the icon and title, along with WebUrl.share_url, to ShareUtil; none of the listener's
     * callbacks take any action.
     */
    public void share(String icon, String title) {
        ShareUtil.getInstance().share(activity, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onResult(SHARE_MEDIA media) {

            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA media) {

            }
        }, icon, title, WebUrl.share_url);
    }

}

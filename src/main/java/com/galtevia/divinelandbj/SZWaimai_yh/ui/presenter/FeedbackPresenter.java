/*
 * Sends the user's feedback text to the server as an "addAdvise" JSON command with type "2". Empty
 * text is rejected locally with a tip. A progress indicator is shown during the request, and the
 * request is tied to the activity's lifetime. On success the view is told to react, and on failure
 * the server message is shown.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.FeedbackView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public void submit(String content){
        // Empty or null text never reaches the network.
        if(TextUtils.isEmpty(content)){
            toast(R.string.tip_string_26);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("addAdvise");
        // This command carries the user id through setUserid, whereas the other commands use
        // setUid.
        baseReq.setUserid(AppConfig.UID);
        baseReq.setMessage(content);
        baseReq.setType("2");
        String json = new Gson().toJson(baseReq, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Only the view's callback runs here, and the server's resultNote is not
                        // shown.
                        view.get().onFeedBackSuccess();
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }
}

package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.CMD;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.LoginEntity;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ExtractActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WeixinWithdrawalActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SelectedWithdrawalWayView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sends the user on to the chosen withdrawal way. A WeChat withdrawal pays out to the WeChat
 * account bound to the user (AppConfig.WeiXin_Openid, from getUserInfo); without one the user
 * first authorizes WeChat and the openid is bound to the account (cmd bound).
 */
public class SelectedWithdrawalWayPresenter extends BasePresenter<SelectedWithdrawalWayView> {

    public SelectedWithdrawalWayPresenter(SelectedWithdrawalWayView view) {
        super(view);
    }

    /**
     * @param way the way's name (SelectedWithdrawalWayActivity.WeiXin); there is one WeChat screen
     */
    public void goToWX(String way) {
        if (!TextUtils.isEmpty(AppConfig.WeiXin_Openid)) {
            startActivity(WeixinWithdrawalActivity.class);
            return;
        }
        // The WeChat answer can take a while: the view shows a loading dialog until it arrives.
        view.get().showLoading();
        ShareUtil.getInstance().Login(activity, SHARE_MEDIA.WEIXIN, new ShareUtil.ShareCallBack() {
            @Override
            public void onSuccess(LoginEntity entity) {
                if (view.get() == null) {
                    return;
                }
                view.get().disLoading();
                bindWeixin(entity.getOpenid());
            }

            @Override
            public void onError(String str) {
                if (view.get() == null) {
                    return;
                }
                view.get().disLoading();
                toast(str);
            }
        });
    }

    /**
     * Binds the WeChat openid to the account, then opens the WeChat withdrawal.
     */
    private void bindWeixin(final String openid) {
        if (TextUtils.isEmpty(openid)) {
            toast(R.string.widget_login_failed);
            return;
        }
        BaseReq req = new BaseReq();
        req.setCmd(CMD.bound);
        req.setUid(AppConfig.UID);
        req.setOpenid(openid);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        AppConfig.WeiXin_Openid = openid;
                        startActivity(WeixinWithdrawalActivity.class);
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * There is no Alipay payout in the app: the user is told so.
     */
    public void goToAli(String way) {
        toast(R.string.tip_withdraw_alipay_closed);
    }

    /**
     * Bank card payouts go to one of the user's cards: opens the bank card withdrawal, which picks
     * the card.
     */
    public void goToBankCard() {
        startActivity(ExtractActivity.class);
    }
}

/*
 * Drives a withdrawal to a bank card. getList preselects the user's first card, or shows an
 * add-card prompt when there is none. goChoice and onDataChoice let the user pick a different
 * card. submit checks the amount against the balance and posts the withdrawal request. Both the
 * card lookup and the submit share bankid, which submit requires.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.BankCardListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ExtractResultActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExtractView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class ExtractPresenter extends BasePresenter<ExtractView> {
    /**
     * Card id for the withdrawal. It is set by the first card from getList or by onDataChoice, and
     * stays null when the user has no cards.
     */
    private String bankid;

    public ExtractPresenter(ExtractView view) {
        super(view);
    }

    /**
     * Requests only the first page of 10 cards, with type "2".
     */
    public void getList() {
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getUserBankList");
        baseReq.setUid(AppConfig.UID);
        baseReq.setNowPage("1");
        baseReq.setType("2");
        baseReq.setPageCount("10");
        String json = new Gson().toJson(baseReq, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {

                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                            // The first card becomes the default selection.
                            bankid = bean.getDatalist().get(0).getCardId();
                            view.get().showChoiceBankCard(bean.getDatalist().get(0));
                        } else {
                            view.get().showAddBankCard();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    public void goChoice() {
        Intent intent = new Intent(activity, BankCardListActivity.class);
        // "is_select" asks the list screen to return a choice. The result is expected to reach
        // onDataChoice through request code 100.
        intent.putExtra("is_select", true);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * A result without a "bean" extra leaves the current selection unchanged.
     */
    public void onDataChoice(Intent intent) {
        BaseResultBean.DataListBean bean = (BaseResultBean.DataListBean) intent.getSerializableExtra("bean");
        if (bean == null) {
            return;
        }
        bankid = bean.getCardId();
        view.get().showChoiceBankCard(bean);
    }


    /**
     * Checks run in this order: empty input, whole-number parse, balance limit, positive value,
     * then card present. Each failure shows one tip and stops.
     */
    public void submit(String money, String remark) {
        if (TextUtils.isEmpty(money)) {
            toast(R.string.tip_string_20);
            return;
        }

        int extractMoney;
        try {
            // Only whole numbers pass, so "10.5" is rejected with tip_string_22.
            extractMoney = Integer.parseInt(money);
        } catch (NumberFormatException e) {
            toast(R.string.tip_string_22);
            return;
        }
        // Compares the integer with the parsed balance. For example, with a balance of "50", an
        // input of "60" shows tip_string_21 and "50" passes.
        if (extractMoney > AppUtil.parseDouble(AppConfig.User_Md_Balance)) {
            toast(R.string.tip_string_21);
            return;
        }

        if (extractMoney <= 0) {
            toast(R.string.tip_string_22);
            return;
        }

        if (TextUtils.isEmpty(bankid)) {
            toast(R.string.tip_string_23);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("addUserAccountMoney");
        baseReq.setUid(AppConfig.UID);
        // money is the amount times AppConfig.rate, formatted by getDoubleRmb, while mdmoney is
        // the raw integer. For example, with a rate of 0.5, 100 sends getDoubleRmb(50.0).
        baseReq.setMoney(AppUtil.getDoubleRmb((double) extractMoney * AppConfig.rate) + "");
        baseReq.setMdmoney(extractMoney + "");
        baseReq.setAccountMessage(remark);
        baseReq.setCardid(bankid);
        baseReq.setType("2");
        baseReq.setAccountType("1");
        String json = new Gson().toJson(baseReq, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        // Posts Refresh so subscribers can reload balances, then opens the result
                        // screen.
                        EventBus.getDefault().post(new Refresh());
                        startActivity(ExtractResultActivity.class);
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

}

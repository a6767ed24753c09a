/*
 * Validates bank-card form input and sends it to the server as either a new card or an edit of an
 * existing one, then closes the screen. getIntent decides the mode: a DataListBean extra switches
 * to edit mode, preloads the bank name and card id, and fills the form. The bank name is never
 * passed to submit; it comes from the intent or from setBankName. Both requests serialize a
 * BaseReq to JSON and send it through getData with a progress indicator, and the request is
 * dropped when the activity is destroyed.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddBankCardView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Presenter: 添加银行卡
 */
public class AddBankCardPresenter extends BasePresenter<AddBankCardView> {

    /**
     * Stays true until getIntent finds an existing card; submit uses it to pick addUserBank or
     * editUserBank.
     */
    private boolean isAdd = true;
    /**
     * Starts empty, so submit rejects the form until a bank name has been set.
     */
    private String bankName = "";
    /**
     * Set only in edit mode; sent as the id of the card being edited.
     */
    private String cardid;

    public AddBankCardPresenter(AddBankCardView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            BaseResultBean.DataListBean bean = (BaseResultBean.DataListBean) intent.getSerializableExtra("bean");
            if (bean != null) {
                isAdd = false;
                bankName = bean.getBankname();
                cardid = bean.getCardId();
                view.get().setEditBankInfo(bean);
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first empty value, so only one tip shows at a
     * time; the bank name is checked first because it is held here rather than passed in.
     */
    public void submit(String num, String name, String address, String phone) {
        if (TextUtils.isEmpty(bankName)) {
            toast(R.string.tip_string_1);
            return;
        }
        if (TextUtils.isEmpty(num)) {
            toast(R.string.tip_string_2);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            toast(R.string.tip_string_3);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toast(R.string.tip_string_4);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.tip_string_5);
            return;
        }
        if (isAdd) {
            addUserBank(num, name, address, phone);
        } else {
            editUserBank(num, name, address, phone);
        }
    }

    //添加银行卡
    private void addUserBank(String num, String name, String address, String phone) {
        BaseReq req = new BaseReq();
        req.setUid(AppConfig.UID);
        req.setCmd("addUserBank");
        req.setType("2");
        req.setBankname(bankName);
        req.setBanknumber(num);
        req.setName(name);
        req.setAddress(address);
        req.setMobile(phone);
        // Serialized with Gson and sent as one string through the shared getData endpoint; the cmd
        // field selects the server action.
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        // Both add and edit return result code 168 on success.
                        activity.setResult(168);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    //编辑银行卡
    private void editUserBank(String num, String name, String address, String phone) {
        BaseReq req = new BaseReq();
        req.setUid(AppConfig.UID);
        req.setCmd("editUserBank");
        req.setType("2");
        req.setBankname(bankName);
        req.setBanknumber(num);
        req.setName(name);
        req.setAddress(address);
        req.setMobile(phone);
        // The card id is the only request field that differs from addUserBank's request.
        req.setCardid(cardid);
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        activity.setResult(168);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    public void setBankName(String bankname) {
        bankName = bankname;
    }

    /**
     * Hands the current bank name, possibly empty, to the view's choice dialog.
     */
    public void showChoiceDialog() {
        view.get().showBankChoiceDialog(bankName);
    }

}

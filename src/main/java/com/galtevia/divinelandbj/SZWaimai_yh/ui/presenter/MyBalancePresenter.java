/*
 * Drives the balance screen. menu1 to menu5 and goKaBao each open one fixed activity. getUserInfo
 * posts the getUserInfo command for the current uid and copies the returned balances, openid,
 * virtual money, rate and first-order flag into static AppConfig fields. It then asks the view to
 * redraw through Banance. Any screen that reads those AppConfig fields sees the values from the
 * last successful fetch.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.KaBaoActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyBillActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RechargeActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ReturnMoneyListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SelectedWithdrawalWayActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.TransferInputActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyBalanceView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Keeps no state of its own; everything fetched is written to AppConfig.
 */
public class MyBalancePresenter extends BasePresenter<MyBalanceView>{
    public MyBalancePresenter(MyBalanceView view) {
        super(view);
    }

    /**
     * menu1 to menu5 each start one activity with no extras, in this order: recharge,
     * withdrawal-way selection, transfer input, bill, and return-money list.
     */
    public void menu1(){
        startActivity(RechargeActivity.class);
    }

    public void menu2(){
        startActivity(SelectedWithdrawalWayActivity.class);
    }

    public void menu3(){
        startActivity(TransferInputActivity.class);
    }

    public void menu4(){
        startActivity(MyBillActivity.class);
    }
    public void menu5(){
        startActivity(ReturnMoneyListActivity.class);
    }

    /**
     * 获取用户的信息
     */
    public void getUserInfo(boolean isRefresh){
        // Without a uid no request is made, so Banance is not called and AppConfig keeps its
        // earlier values.
        if (TextUtils.isEmpty(AppConfig.UID))return;
        BaseReq bean =new BaseReq();
        bean.setCmd("getUserInfo");
        bean.setUid(AppConfig.UID);
        Gson gson =new Gson();
        // The BaseReq is serialised to one JSON string and passed as the only getData argument;
        // its cmd field names the server operation.
        String json = gson.toJson(bean,BaseReq.class);
        // The chain applies the shared scheduler transformer, shows a progress indicator for the
        // activity, and ends the subscription when the activity reaches DESTROY.
        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                            LogUtil.d("[response] >>>>>>>> : " + bean.toString());
                        AppConfig.User_Balance=bean.getBalance();
                        AppConfig.User_Md_Balance=bean.getMdbalance();
                        AppConfig.WeiXin_Openid=bean.getOpenid();
                        // A null or empty virtual-money value is stored as "0.0", so readers of
                        // User_VirtualMoney never get an empty string.
                        if (TextUtils.isEmpty(bean.getVirtualMoney())){
                            AppConfig.User_VirtualMoney="0.0";
                        }else{
                            AppConfig.User_VirtualMoney=bean.getVirtualMoney();
                        }
                        // The rate arrives as text and is converted to a double before it is
                        // stored.
                        AppConfig.rate= AppUtil.parseDouble(bean.getRate());
                        AppConfig.User_IsFirstOrder=bean.getIsFirstOrder();
                        // The view is told only after every AppConfig field has been set, so
                        // Banance can read all of them.
                        view.get().Banance();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure AppConfig is left unchanged and only the message is shown.
                        toast(msg);

                    }
                });
    }

    /**去卡包
     */
    public void goKaBao(){
        startActivity(KaBaoActivity.class);
    }

}

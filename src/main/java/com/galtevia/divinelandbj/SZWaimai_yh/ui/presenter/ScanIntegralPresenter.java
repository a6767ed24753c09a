/*
 * Drives a fragment that shows the user's points, balance, ad banners and city. Network methods
 * build a BaseReq with a command name and the current uid, send it as JSON through the shared
 * foods API, and are cancelled when the fragment is destroyed. getUserInfo copies the returned
 * profile into the AppConfig globals and shared preferences. getIntegralInfo stores the points
 * data that the exchange actions later read, so those actions do nothing until it has succeeded.
 * getAddress fills AppConfig.User_City, which getHomeData then sends as the banner filter.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BalanceRefresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MineBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.type.MineType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.IntegralDetailsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.IntegralExchangeActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ScanIntegralView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog.TipDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickFragmentUtil;
import com.dorrivik.qlyigou1.AppConsts;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ScanIntegralPresenter extends BasePresenter<ScanIntegralView> {
    /**
     * Last profile returned by getUserInfo. It is read only inside that method's success callback.
     */
    private BaseResultBean userInfo;
    /**
     * Set only after a successful homeMain response. goIntegralAc and the YHQ menu entry read the
     * convert and point values from its first datalist entry.
     */
    private BaseResultBean integralInfo;
    private AlertDialog alertDialog;
    /**
     * Each adLog call sends the id from the previous adLog response. It is null on the first call,
     * and the default Gson then leaves that field out of the JSON.
     */
    private String adId;
    private TipDialog dialog;

    public ScanIntegralPresenter(ScanIntegralView view) {
        super(view);
    }

    /**
     * Builds the four menu entries in display order. OnItemClick switches on the MineType passed
     * here, so the type decides what a tap does, not the icon or the label.
     */
    public void getMineMenu() {
        ArrayList<MineBean> mineBeans = new ArrayList<>();
        mineBeans.add(new MineBean(MineType.LXKF, R.mipmap.ic_lxkf, getStr(R.string.integral_details)));
        mineBeans.add(new MineBean(MineType.SJRZ, R.mipmap.ic_sjrz, getStr(R.string.yue_details)));
        mineBeans.add(new MineBean(MineType.YHKGL, R.mipmap.ic_yhkgl, getStr(R.string.integral_convert)));
        mineBeans.add(new MineBean(MineType.SZ, R.mipmap.icshezhi, getStr(R.string.wallet_account_2)));
        view.get().setMineMenus(mineBeans);
    }

    /**
     * The LXKF and YHKGL entries need a logged-in user and otherwise go to toLogin. The other two
     * types fall through with no action.
     */
    public void OnItemClick(MineBean bean) {
        switch (bean.getType()) {
            case LXKF:
                if (AppConfig.isLogin()) {
                    startActivity(IntegralDetailsActivity.class);
                } else {
                    toLogin();
                }
                break;
            case SJRZ:

                break;
            case YHKGL:
                if (AppConfig.isLogin()) {
                    // A logged-in user who taps this entry before getIntegralInfo has succeeded
                    // gets no response, because the entry needs the convert and point values from
                    // that call.
                    if (integralInfo == null) {
                        break;
                    }
                    Intent intent = new Intent(activity, IntegralExchangeActivity.class);
                    intent.putExtra("convert", integralInfo.getDatalist().get(0).getConvert());
                    intent.putExtra("point", integralInfo.getDatalist().get(0).getPoint());
                    activity.startActivity(intent);
                } else {
                    toLogin();
                }
                break;
            case SZ:

                break;
        }
    }

    /**
     * Does the same as the YHKGL menu branch but skips the login check. It does nothing until
     * getIntegralInfo has stored its result.
     */
    public void goIntegralAc() {
        if (integralInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, IntegralExchangeActivity.class);
        intent.putExtra("convert", integralInfo.getDatalist().get(0).getConvert());
        intent.putExtra("point", integralInfo.getDatalist().get(0).getPoint());
        activity.startActivity(intent);
    }

    /**
     * Same routing as toLogin. The fragment lifecycle provider is passed because this presenter
     * serves a fragment.
     */
    public void goLogin() {
        boolean isInitSuccess = JVerificationInterface.isInitSuccess();
        if (isInitSuccess) {
            LoginQuickFragmentUtil util = new LoginQuickFragmentUtil(activity, provider_fragment);
            util.loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }

    /**
     * Does nothing without a uid. isRefresh only decides whether a BalanceRefresh event is posted
     * after the globals are updated.
     */
    public void getUserInfo(boolean isRefresh) {
        if (TextUtils.isEmpty(AppConfig.UID)) {
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getUserInfo");
        baseReq.setUid(AppConfig.UID);
        String json = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        userInfo = bean;
                        // These globals are overwritten on every successful call.
                        // AppUtil.parseDouble turns the rate string into a double.
                        AppConfig.User_Balance = userInfo.getBalance();
                        AppConfig.User_Md_Balance = userInfo.getMdbalance();
                        AppConfig.rate = AppUtil.parseDouble(bean.getRate());
                        AppConfig.User_Code = userInfo.getPron();
                        AppConfig.User_IsFirstOrder = userInfo.getIsFirstOrder();
                        AppConfig.User_Phone = userInfo.getPhone();
                        // TextUtils.isEmpty also covers null, so a missing or empty virtual money
                        // value is stored as "0.0".
                        if (TextUtils.isEmpty(userInfo.getVirtualMoney())) {
                            AppConfig.User_VirtualMoney = "0.0";
                        } else {
                            AppConfig.User_VirtualMoney = userInfo.getVirtualMoney();
                        }

                        AppConfig.sign = String.valueOf(userInfo.getSign());

                        view.get().setUserInfo(bean);
                        // Only "1" sets the flag. Any other value leaves it as it was, so once set
                        // it is never cleared here.
                        if ("1".equals(userInfo.getVerify())) {
                            AppConfig.isResetNickName = true;
                        }
                        // Posted after the globals and the view are updated, so subscribers that
                        // read AppConfig see the new balance values.
                        if (isRefresh) {
                            EventBus.getDefault().post(new BalanceRefresh());
                        }

                        SharePrefUtil.saveString(activity, "phone", userInfo.getPhone());

                        SharePrefUtil.saveString(activity, AppConsts.USER_CODE, userInfo.getPron());


                        // A missing or empty discount is saved as 1f.
                        if (!StringUtil.isEmpty(userInfo.getDiscount())) {
                            SharePrefUtil.saveFloat(activity, "discount", Float.parseFloat(userInfo.getDiscount()));
                        } else {
                            SharePrefUtil.saveFloat(activity, "discount", 1f);
                        }
                        // "0" saves false and "1" saves true. Any other value leaves the stored
                        // isvip flag unchanged.
                        if (!StringUtil.isEmpty(userInfo.getVip())) {
                            switch (userInfo.getVip()) {
                                case "0":
                                    SharePrefUtil.saveBoolean(activity, "isvip", false);
                                    break;
                                case "1":
                                    SharePrefUtil.saveBoolean(activity, "isvip", true);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {


                        toast(msg);


                    }
                });
    }

    public void getIntegralInfo() {
        if (TextUtils.isEmpty(AppConfig.UID)) {
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("homeMain");
        baseReq.setUid(AppConfig.UID);
        String json = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Success means the result field is exactly "0". Any other code shows the
                        // server's resultNote and leaves integralInfo as it was.
                        if (bean == null) {
                            toast("请求失败");
                            return;
                        }
                        if (!"0".equals(bean.getResult())) {
                            toast(bean.getResultNote());
                            return;
                        }

                        view.get().setUserIntegralInfo(bean);
                        // Assigned after the view is updated, and only on success, so a failed
                        // reload keeps the earlier points data.
                        integralInfo = bean;
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Logs an ad event with ad type "2" and the given onType. On success, adId is replaced with
     * the adId of the first datalist entry, and the next call reports that id.
     */
    public void adLog(String onType) {
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("adlog");
        baseReq.setUid(AppConfig.UID);
        baseReq.setAdId(adId);
        baseReq.setAdType("2");
        baseReq.setOnType(onType);
        String json = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        adId = bean.getDatalist().get(0).getAdId();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Reverse-geocodes the stored latitude and longitude strings (User_LA, User_LO) and asks for
     * at most two addresses. Any exception thrown by the Geocoder inside subscribe reaches
     * onError, which shows the location-failure toast.
     */
    public void getAddress() {
        Observable.create(new ObservableOnSubscribe<List<Address>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Address>> emitter) throws Exception {
                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                List<Address> list = geocoder.getFromLocation(AppUtil.parseDouble(AppConfig.User_LA), AppUtil.parseDouble(AppConfig.User_LO), 2);
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                .compose(RxSchedulers.compose())
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<Address>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Address> list) {
                        // Both a null list and an empty list count as a failed lookup.
                        if (list == null || list.size() == 0) {
                            toast("定位失败");
                            return;
                        }
                        // A city that is already set is never overwritten. Only the first
                        // address's locality is used, and the view is told only when the city
                        // changes here.
                        if (TextUtils.isEmpty(AppConfig.User_City)) {
                            AppConfig.User_City = list.get(0).getLocality();
                            view.get().setCityInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("定位失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests ads with status "1", filtered by User_City. getAddress sets the city
     * asynchronously, so a call made before its result arrives sends whatever city was set
     * earlier.
     */
    public void getHomeData() {
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getAdList");
        baseReq.setStatus("1");
        baseReq.setUid(AppConfig.UID);
        baseReq.setCity(AppConfig.User_City);
        String json = new Gson().toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().setBannerData(bean.getDatalist());
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Uses the one-tap verification flow when the SDK has initialised. Otherwise it opens the
     * quick-login activity.
     */
    public void toLogin() {
        boolean isInitSuccess = JVerificationInterface.isInitSuccess();
        if (isInitSuccess) {
            LoginQuickFragmentUtil util = new LoginQuickFragmentUtil(activity, provider_fragment);
            util.loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }
}

/*
 * Drives the "mine" screen from a fragment: it builds the menu entries, sends each menu tap to a
 * screen, and loads and caches the current user's profile. Most destinations first check
 * AppConfig.isLogin and otherwise fall back to toLogin. That method picks the JVerification
 * quick-login flow when the SDK initialised, and LoginQuickActivity when it did not. getUserInfo
 * stores the server response in userInfo, copies many of its fields into static AppConfig values
 * and SharedPreferences, and hands it to the view. goToWdFx and goPerson depend on that cached
 * response, so they do nothing until a fetch has succeeded. setNickName and setIcon patch the
 * cache locally after edits.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.net.Uri;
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.BankCardListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.EarningsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.FootPrintActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.KefuActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyBalanceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyForumActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyTicketActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.NearShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.NineNineQRCodeActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PersonalActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PopularizeRewardActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.QianDaoNewActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SettingActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShareActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopAddActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopCollectionActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MineView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickFragmentUtil;
import com.dorrivik.qlyigou1.AppConsts;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * The last successful getUserInfo response, or null before one arrives. The screens opened
     * from here read it, and the setters below update it in place.
     */
    private BaseResultBean userInfo;

    public MinePresenter(MineView view) {
        super(view);
    }

    /**
     * Only six entries are built here, in this display order. The switch in OnItemClick also
     * handles menu types that this list does not contain.
     */
    public void getMineMenu() {
        ArrayList<MineBean> arrayList = new ArrayList<>();

        arrayList.add(new MineBean(MineType.QD, R.mipmap.ic_sing_in, getStr(R.string.mine_sing_in)));
        arrayList.add(new MineBean(MineType.YQJL, R.mipmap.ic_yqjl, getStr(R.string.mine_yqjl)));
        arrayList.add(new MineBean(MineType.WDQB, R.mipmap.ic_wdqb, getStr(R.string.mine_lable4)));
        arrayList.add(new MineBean(MineType.LXKF, R.mipmap.ic_lxkf, getStr(R.string.mine_lable9)));
        arrayList.add(new MineBean(MineType.YHKGL, R.mipmap.ic_yhkgl, getStr(R.string.mine_lable11)));
        arrayList.add(new MineBean(MineType.SZ, R.mipmap.icshezhi, getStr(R.string.mine_lable12)));

        view.get().setMineMenus(arrayList);
    }

    public void OnItemClick(MineBean bean) {

        // The pattern repeats for each type: a logged-in user goes to the screen, and anyone else
        // goes to toLogin. Types not listed in the switch do nothing.
        switch (bean.getType()) {
            case DPSC:
                if (AppConfig.isLogin()) {
                    startActivity(ShopCollectionActivity.class);
                } else {
                    toLogin();
                }
                break;

            case YHQ:
                if (AppConfig.isLogin()) {
                    startActivity(MyTicketActivity.class);
                } else {
                    toLogin();
                }
                break;

            case WDQB:
                if (AppConfig.isLogin()) {
                    startActivity(MyBalanceActivity.class);
                } else {
                    toLogin();
                }
                break;

            case WDZJ:
                if (AppConfig.isLogin()) {
                    startActivity(FootPrintActivity.class);
                } else {
                    toLogin();
                }
                break;

            case WDDZ:
                if (AppConfig.isLogin()) {
                    startActivity(AddressListActivity.class);
                } else {
                    toLogin();
                }
                break;

            case WDLT:
                if (AppConfig.isLogin()) {
                    startActivity(MyForumActivity.class);
                } else {
                    toLogin();
                }
                break;

            // This branch has no login check of its own; goToWdFx does nothing while userInfo is
            // null.
            case WDFX:
                goToWdFx();
                break;

            // Customer service, the merchant download dialog and settings are open to users who
            // are not logged in.
            case LXKF:
                startActivity(KefuActivity.class);
                break;

            case SJRZ:
                view.get().showDownloadDialog(getStr(R.string.download_tip_1), getStr(R.string.go_download));
                break;

            case YHKGL:
                if (AppConfig.isLogin()) {
                    startActivity(BankCardListActivity.class);
                } else {
                    toLogin();
                }
                break;
            case YQJL:
                if (AppConfig.isLogin()) {
                    startActivity(EarningsActivity.class);
                } else {
                    toLogin();
                }
                break;
            case QD:
                if (AppConfig.isLogin()) {
                    startActivity(QianDaoNewActivity.class);
                } else {
                    toLogin();
                }
                break;
            case YQHYJL:
                if (AppConfig.isLogin()) {
                    startActivity(ShareActivity.class);
                } else {
                    toLogin();
                }
                break;
            case TGYL:
                if (AppConfig.isLogin()) {
                    startActivity(PopularizeRewardActivity.class);
                } else {
                    toLogin();
                }
                break;
            case SZ:
                startActivity(SettingActivity.class);
                break;
            case HD:
                if (AppConfig.isLogin()) {
                    startActivity(NineNineQRCodeActivity.class);
                } else {
                    toLogin();
                }
                break;
        }
    }

    /**
     * The shop verify status selects the target. An empty status opens the shop application
     * screen. "0" only shows a toast. "1" opens the shared shop by its id. "2" shows a toast and
     * then reopens the application screen. Any other value does nothing.
     */
    private void goToWdFx() {
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getVerify())) {//verify--店铺审核状态0：待审核；1：已审核；2：被拒绝
            startActivity(ShopAddActivity.class);

        } else {
            String verify = userInfo.getVerify();
            if (verify.equals("0")) {
                toast(R.string.tip_string_104);

            } else if (verify.equals("1")) {
                Intent intent = new Intent(activity, NearShopDetailActivity.class);
                intent.putExtra("id", userInfo.getShareShopId());
                activity.startActivity(intent);

            } else if (verify.equals("2")) {
                toast(R.string.tip_string_105);
                startActivity(ShopAddActivity.class);
            }
        }
    }

    /**
     * Checks login before the cache, so a logged-out user is sent to log in. A logged-in user
     * whose profile has not loaded yet gets no response.
     */
    public void goPerson() {
        if (!AppConfig.isLogin()) {
            toLogin();
            return;
        }
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, PersonalActivity.class);
        // The whole cached response goes to PersonalActivity as the "bean" extra.
        intent.putExtra("bean", userInfo);
        activity.startActivity(intent);
    }

    /**
     * Opens a fixed download address in whichever app handles ACTION_VIEW for it.
     */
    public void onDownLoadClick() {
        Uri uri = Uri.parse("https://download.example/apk/app-shop.apk");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Does nothing without a UID, so no request is made while logged out. Pass isrefresh as true
     * to also post BalanceRefresh after the data is stored. The stream is bound to the fragment
     * lifecycle and ends on FragmentEvent.DESTROY.
     */
    public void getUserInfo(final boolean isrefresh) {

        if (TextUtils.isEmpty(AppConfig.UID)) {
            return;
        }

        BaseReq bs = new BaseReq();
        bs.setCmd("getUserInfo");
        bs.setUid(AppConfig.UID);

        String json = new Gson().toJson(bs, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(RxProgress.<BaseResultBean>compose(activity))
                .compose(provider_fragment.<BaseResultBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The cache and the global AppConfig fields are filled before the view is
                        // updated, so anything the view triggers sees the new values.
                        userInfo = bean;
                        AppConfig.User_Balance = userInfo.getBalance();
                        AppConfig.User_Md_Balance = userInfo.getMdbalance();
                        AppConfig.rate = AppUtil.parseDouble(bean.getRate());
                        AppConfig.User_Code = userInfo.getPron();
                        AppConfig.User_IsFirstOrder = userInfo.getIsFirstOrder();
                        AppConfig.User_Phone = userInfo.getPhone();

                        // An empty or null virtual balance is stored as "0.0", so later readers
                        // always get a number string.
                        if (TextUtils.isEmpty(userInfo.getVirtualMoney()))
                            AppConfig.User_VirtualMoney = "0.0";
                        else
                            AppConfig.User_VirtualMoney = userInfo.getVirtualMoney();

                        AppConfig.sign = String.valueOf(userInfo.getSign());
                        view.get().setUserInfo(bean);
                        // The flag is only ever set to true here and is never cleared by this
                        // presenter.
                        if ("1".equals(userInfo.getVerify())) {
                            AppConfig.isResetNickName = true;
                        }

                        if (isrefresh) {
                            EventBus.getDefault().post(new BalanceRefresh());
                        }
                        //保存一些数据...
                        SharePrefUtil.saveString(activity, "phone", userInfo.getPhone());
                        // The same phone number and code that went into AppConfig are also saved
                        // to SharedPreferences.
                        SharePrefUtil.saveString(activity, AppConsts.USER_CODE, userInfo.getPron());
                        // A discount string such as "0.8" is saved as 0.8f. A missing discount is
                        // saved as 1.
                        if (!StringUtil.isEmpty(userInfo.getDiscount())) {
                            SharePrefUtil.saveFloat(activity, "discount", Float.parseFloat(userInfo.getDiscount()));
                        } else {
                            SharePrefUtil.saveFloat(activity, "discount", 1);
                        }
                        // Only "0" and "1" change the stored isvip flag; an empty or other value
                        // leaves the previous flag in place.
                        if (!StringUtil.isEmpty(userInfo.getVip())) {
                            String vip = userInfo.getVip();
                            switch (vip) {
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

    /**
     * Edits only the cached copy, and does nothing before the first successful fetch.
     */
    public void setNickName(String nickname) {
        if (userInfo != null) {
            userInfo.setNickname(nickname);
        }
    }

    public void setIcon(String icon) {
        if (userInfo != null) {
            userInfo.setIcon(icon);
        }
    }

    /**
     * Both paths use the fragment lifecycle provider, so toLogin assumes this presenter is
     * attached to a fragment.
     */
    private void toLogin() {
        if (JVerificationInterface.isInitSuccess()) {
            new LoginQuickFragmentUtil(activity, provider_fragment).loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }
}

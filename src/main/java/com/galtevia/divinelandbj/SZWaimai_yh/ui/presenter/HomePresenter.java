/*
 * Drives the home screen: it loads banner ads, then a paged list of nearby shops filtered by a
 * type, and routes taps to other screens, sending users who are not logged in to a login flow
 * first. getHomeData calls getList(true) only after the banners succeed, so a full refresh fetches
 * banners before shops; screen changes the filter and restarts paging. The fields list, page and
 * type are shared between calls, and page advances only after a page loads successfully. Shop
 * requests need both AppConfig.User_LA and User_LO; getAddress can fill AppConfig.User_City from
 * those same coordinates.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.GetShopTicketActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MessageActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RunAcitivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SearchListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.TypeListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.HomeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickFragmentUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.dorrivik.qlyigou1.ui.activity.MainActivity;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Shops gathered across pages; a refresh replaces it and each load-more appends to it, and the
     * whole list is handed to the view each time.
     */
    private ArrayList<BaseResultBean.DataListBean> list;
    /**
     * Number of the page the next request asks for; reset to 1 on refresh.
     */
    private int page = 1;//1开始
    private int pageCount = 20;//每页显示条数
    /**
     * Shop filter sent as the request type, kept as a string so screen can compare it with the new
     * int value.
     */
    private String type = "0";

    public HomePresenter(HomeView view) {
        super(view);
    }

    /**
     * Opens the shop's detail screen, passing its shopid under the "id" extra.
     */
    public void onItemClick(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("id", bean.getShopid());
        activity.startActivity(intent);
    }


    //点击分类
    public void goTypeList(String type, String title) {
        Intent intent = new Intent(activity, TypeListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    //领餐劵
    public void getTicket() {
        // Users who are not logged in are sent to login instead of the coupon screen.
        if (!AppConfig.isLogin()) {
            goLogin();
        } else {
            startActivity(GetShopTicketActivity.class);
        }

    }

    //登录
    public void goLogin() {
        // Uses the verification SDK's quick login when the SDK initialized, otherwise falls back
        // to the LoginQuickActivity screen.
        if (JVerificationInterface.isInitSuccess()) {
            new LoginQuickFragmentUtil(activity, provider_fragment).loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }

    public void goSearch() {
        startActivity(SearchListActivity.class);
    }

    public void goMessage() {
        if (!AppConfig.isLogin()) {
            goLogin();
        } else {
            startActivity(MessageActivity.class);
        }
    }

    public void goAddress() {
        startActivity(AddressActivity.class);
    }

    public void goShoppingMall() {
        // The mall reads the position from its own "lat"/"lng"; without one it keeps its defaults.
        if (!TextUtils.isEmpty(AppConfig.User_LA) && !TextUtils.isEmpty(AppConfig.User_LO)) {
            SharePrefUtil.saveString(activity, "lat", AppConfig.User_LA);
            SharePrefUtil.saveString(activity, "lng", AppConfig.User_LO);
        }
        startActivity(MainActivity.class);
    }

    public void goFlashDelivery() {
        startActivity(RunAcitivity.class);
    }

    /**
     * Requests the ad list with status "1" for the current user and city; the shop list is
     * refreshed only from onSuccess, so a failed banner load also skips the shop list.
     */
    public void getHomeData() {
        BaseReq req = new BaseReq();
        req.setCmd("getAdList");
        req.setStatus("1");
        req.setUid(AppConfig.UID);
        req.setCity(AppConfig.User_City);
        String json = new Gson().toJson(req, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().setBannerData(bean.getDatalist());
                        getList(true);
                    }

                    @Override
                    public void onFail(String message) {
                        // Passes true so the refresh indicator stops, since no shop request
                        // follows a failure here.
                        view.get().refreshorLoadMoreComplete(true);
                        toast(message);
                    }
                });
    }

    /**
     * Loads one page of shops. Example with totalPage 3: after page 1 loads, page becomes 2 and
     * load-more stays on; after page 3 loads, 3 >= 3 turns load-more off and page stays at 3.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        if (!TextUtils.isEmpty(AppConfig.User_LO) && !TextUtils.isEmpty(AppConfig.User_LA)) {
            // Saves the coordinates under "lat" and "lon" in SpUtil, which are separate from the
            // "lat"/"lng" keys written for the mall.
            SpUtil.put("lat", AppConfig.User_LA);
            SpUtil.put("lon", AppConfig.User_LO);
            BaseReq req = new BaseReq();
            req.setCmd("getShopList");
            req.setUid(AppConfig.UID);
            // Page number and page size go out as strings, e.g. "1" and "20".
            req.setNowPage(page + "");
            req.setPageCount(pageCount + "");
            req.setLongitude(AppConfig.User_LO);
            req.setLatitude(AppConfig.User_LA);
            req.setType(type);
            req.setShoptype("0");
            String json = new Gson().toJson(req, BaseReq.class);
            Observable<BaseResultBean> observableNormal = RetrofitUtil.getInstance().getFoodsApi()
                    .getData(json)
                    .compose(RxSchedulers.compose())
                    .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY));
            // Only a refresh shows the progress dialog; a load-more is handled the same way but
            // without the dialog.
            if (isRefresh) {
                observableNormal.compose(RxProgress.compose(activity))
                        .subscribe(new NetObserver<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean bean) {
                                view.get().refreshorLoadMoreComplete(isRefresh);
                                if (isRefresh) {
                                    list = new ArrayList<>();
                                }
                                // A null or empty page leaves list unchanged, but the view still
                                // receives it and the paging check still runs.
                                if (bean.getDatalist() != null && !(bean.getDatalist().size() == 0)) {
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.addAll(bean.getDatalist());
                                }
                                view.get().setListData(list);
                                // page moves on only while more pages remain, so a failed
                                // load-more asks for the same page again next time.
                                if (page >= bean.getTotalPage()) {
                                    view.get().setLoadMoreEnable(false);
                                } else {
                                    view.get().setLoadMoreEnable(true);
                                    page++;
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                view.get().refreshorLoadMoreComplete(isRefresh);
                                toast(message);
                            }
                        });
            } else {
                observableNormal.subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        if (bean.getDatalist() != null && !(bean.getDatalist().size() == 0)) {
                            // A load-more can run before any refresh has created list, so it is
                            // created here if needed.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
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
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(message);
                    }
                });
            }
        } else {
            // Without both coordinates no request is sent, and the view is asked to check
            // permission instead.
            view.get().checkPermisson();
        }
    }


    /**
     * A repeat of the current filter does nothing, e.g. screen(2) while type is "2"; any other
     * value is stored, shown in the filter view and reloaded from page 1.
     */
    public void screen(int type) {
        if (this.type.equals("" + type)) {
            return;
        }
        this.type = type + "";
        view.get().setScreenView(type);
        getList(true);
    }

    /**
     * Reverse-geocodes AppConfig.User_LA and User_LO in the device locale, asking for at most 2
     * results.
     */
    public void getAddress() {
        Observable
                .create(new ObservableOnSubscribe<List<Address>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Address>> e) throws Exception {
                        Geocoder gc = new Geocoder(activity, Locale.getDefault());
                        // getFromLocation blocks and can throw an IOException, which reaches
                        // onError and shows the failure toast.
                        List<Address> locationList = gc.getFromLocation(AppUtil.parseDouble(AppConfig.User_LA), AppUtil.parseDouble(AppConfig.User_LO), 2);
                        e.onNext(locationList);
                        e.onComplete();
                    }
                })
                .compose(RxSchedulers.compose())
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<Address>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Address> addresses) {
                        if (addresses != null && !(addresses.size() == 0)) {
                            // Only the first result's locality is used, and only when no city is
                            // set yet, so a city that is already set is kept.
                            if (TextUtils.isEmpty(AppConfig.User_City)) {
                                AppConfig.User_City = addresses.get(0).getLocality();
                                view.get().setCityInfo();
                            }
                        } else {
                            toast("定位失败");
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
     * Writes the given string to a new text file in a folder under external storage and names the
     * file with the current time in milliseconds; it creates the folder if needed and only prints
     * any exception.
     */
    public void getString2(String string) {
        String fileParentPath = Environment.getExternalStorageDirectory().getPath() + "/店铺列表";
        File fileParent = new File(fileParentPath);
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        String fileName = "/店铺数据" + System.currentTimeMillis() + ".txt";
        FileOutputStream outputStream;
        //创建空文件需要两个条件1是路径，2.是文件名称
        try {
            File file = new File(fileParentPath + fileName);
            if (!file.exists()) {
                File fileParent2 = new File(file.getParent());
                fileParent2.mkdirs();
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            try {
                // getBytes() encodes the text with the platform default charset.
                outputStream.write(string.getBytes());
            } finally {
                // The finally block closes the stream even if the write throws.
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

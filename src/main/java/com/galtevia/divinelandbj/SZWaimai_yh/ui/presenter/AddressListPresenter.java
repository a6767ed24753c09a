/*
 * Lists the user's saved addresses page by page and lets the user add, edit, delete, set a
 * default, or pick one to return to the caller. getIntent sets whether a tap selects or edits, and
 * which result format to use: code 1 returns a ResultBean address and notifies through
 * EventCenter, while any other value returns the DataListBean and posts a Refresh on EventBus.
 * getList fetches pages into a shared list, and setDefault and delete ask the view to reload after
 * they succeed.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressAddActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddressListView;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter：地址列表
 */
public class AddressListPresenter extends BasePresenter<AddressListView> {

    /**
     * When true, tapping an item returns it to the caller instead of opening the editor.
     */
    private boolean isSelect = false;
    /**
     * A value of 1 selects the ResultBean/EventCenter path; any other value, including the default
     * 0, selects the DataListBean/EventBus path.
     */
    private int code = 0;

    /**
     * The next page to request; it is reset to 1 on refresh and advanced only after a page that is
     * not the last.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Created anew on each refresh and appended to on load-more, so a load-more needs an earlier
     * refresh.
     */
    private ArrayList<BaseResultBean.DataListBean> list;

    public AddressListPresenter(AddressListView view) {
        super(view);
    }

    //添加地址
    public void goAdd() {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    //编辑地址
    public void goEdit(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 100);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            isSelect = intent.getBooleanExtra("is_select", false);
            code = intent.getIntExtra("code", 0);
        }
    }

    //获取地址列表
    public void getList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        BaseReq req = new BaseReq();
        req.setCmd("getUserAddressList");
        req.setUid(AppConfig.UID);
        req.setNowPage("" + page);
        req.setPageCount("" + pageCount);
        String s = new Gson().toJson(req, BaseReq.class);
        // This request has no progress indicator; instead, the view's refresh or load-more state
        // is ended in both onSuccess and onFail.
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                        }
                        // A missing or empty page leaves the list unchanged but still updates the
                        // view.
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                            list.addAll(bean.getDatalist());
                        }
                        view.get().setListData(list);

                        // Example: with totalPage 3, loading page 1 enables load-more and sets
                        // page to 2; loading page 3 disables it and leaves page at 3.
                        if (page >= bean.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page += 1;
                        }
                        // Sent after every successful load, not only after changes.
                        if (code ==1){
                            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DELETEADDRESS);

                        }else {
                            EventBus.getDefault().post(new Refresh());
                        }


                    }

                    @Override
                    public void onFail(String errorMsg) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(errorMsg);
                    }
                });
    }

    //设为默认
    public void setDefault(BaseResultBean.DataListBean bean) {
        BaseReq req = new BaseReq();
        req.setCmd("setAddressIsDefault");
        req.setUid(AppConfig.UID);
        req.setAddressid(bean.getAddressId());
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Reloading is left to the view instead of updating the list here.
                        view.get().refreshData();

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    public void onItemClick(BaseResultBean.DataListBean bean) {
        if (isSelect) {
            Intent intent = new Intent();
            if (code == 1) {
                ResultBean resultBean = new ResultBean();
                // ResultBean.DataListBean is an inner class, so creating it needs an enclosing
                // ResultBean instance.
                ResultBean.DataListBean b = resultBean.new DataListBean();

                b.setAddressId(bean.getAddressId());
                b.setName(bean.getName());
                b.setSex(bean.getSex());
                b.setMobile(bean.getMobile());
                b.setCity(bean.getCity());
                b.setTown(bean.getTown());
                b.setAddress(bean.getAddress());
                intent.putExtra("address", b);
                // This format uses result code 1 with an "address" extra, while the other path
                // uses 168 with a "bean" extra.
                activity.setResult(1, intent);
            } else {
                intent.putExtra("bean", bean);
                activity.setResult(168, intent);
            }
            activity.finish();
        } else {
            goEdit(bean);
        }
    }

    //删除收货地址
    public void delete(BaseResultBean.DataListBean bean) {
        BaseReq req = new BaseReq();
        req.setCmd("deleteAddress");
        req.setUid(AppConfig.UID);
        // The same type "2" is sent by addUserBank and editUserBank.
        req.setType("2");
        req.setAddressid(bean.getAddressId());
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        view.get().refreshData();
                        // Deletion notifies in the same way as getList, chosen by code.
                        if (code ==1){
                            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DELETEADDRESS);

                        }else {
                            EventBus.getDefault().post(new Refresh());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}

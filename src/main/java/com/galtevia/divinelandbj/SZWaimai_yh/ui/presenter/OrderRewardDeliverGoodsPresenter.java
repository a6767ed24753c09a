/*
 * Drives a screen that ships a reward item to the user's address. It reads the item name and count
 * from the launching Intent, loads the user's address list to pick a default, lets the user swap
 * the address through an address-list screen, and then submits the shipment. The chosen address id
 * is shared in addressid: getDefaultAddress or onAddressSelect sets it, and saveOrderReward
 * refuses to send until one of them has. A successful save posts a Refresh event, opens the reward
 * order list and closes this screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderPopularizeRewardListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderRewardDeliverGoodsView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderRewardDeliverGoodsPresenter extends BasePresenter<OrderRewardDeliverGoodsView> {

    /**
     * Id of the address the shipment goes to. It is null until the address list loads or the user
     * picks one, and it is reset to null at the start of each address-list response.
     */
    private String addressid;
    private BaseResultBean order;
    private String orderid;

    /**
     * Item name and count copied from the launching Intent. Both are sent unchanged with the save
     * request and stay null when the extras are absent.
     */
    private String goodName,goodNum;

    public OrderRewardDeliverGoodsPresenter(OrderRewardDeliverGoodsView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            goodName = intent.getStringExtra("goodName");
            goodNum = intent.getStringExtra("goodNum");
        }
        // Runs even when intent is null, so in that case the view is told to show null values.
        view.get().setGoodsInfo(goodName, goodNum);
    }

    public void getDefaultAddress() {
        BaseReq req = new BaseReq();
        req.setCmd("getUserAddressList");
        req.setUid(AppConfig.UID);
        // Asks only for page 1 with 10 entries, so an address beyond the first ten is never picked
        // as default here.
        req.setNowPage("1");
        req.setPageCount("10");
        String req1 = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(req1).compose(RxSchedulers.compose())
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                // Clears both the id and the shown address first, so an empty or null list leaves
                // no stale address from an earlier call.
                addressid = null;
                view.get().setCleanAddress();
                if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                    // The loop does not stop at the first match. If several entries have isdefault
                    // "1", each is pushed to the view in turn and the last one ends up in
                    // addressid.
                    for (int i = 0; i < bean.getDatalist().size(); i++) {
                        if (bean.getDatalist().get(i).getIsdefault().equals("1")) {
                            BaseResultBean.DataListBean dataBean = bean.getDatalist().get(i);
                            addressid = dataBean.getAddressId();
                            view.get().setDefaultAddress(dataBean);
                        }
                    }

                    // When no entry is flagged as default, the first entry is used instead. For
                    // example, three addresses all with isdefault "0" select index 0.
                    if (addressid == null && bean.getDatalist().size() >= 1) {
                        BaseResultBean.DataListBean dataBean = bean.getDatalist().get(0);
                        addressid = dataBean.getAddressId();
                        view.get().setDefaultAddress(dataBean);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }



    public void goAddress() {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("is_select", true);
        // Request code 100 identifies this pick when the result comes back, and the is_select
        // extra is set to true for the list screen.
        activity.startActivityForResult(intent, 100);
    }


    /**
     * Takes the result Intent of the address pick. It must be non-null because
     * getSerializableExtra is called on it directly; a missing bean extra leaves the current
     * address in place.
     */
    public void onAddressSelect(Intent intent) {
        BaseResultBean.DataListBean serializableExtra = (BaseResultBean.DataListBean) intent.getSerializableExtra("bean");
        if (serializableExtra != null) {
            addressid = serializableExtra.getAddressId();
            view.get().setDefaultAddress(serializableExtra);
        }
    }

    public void goToOrder() {
        startActivity(OrderPopularizeRewardListActivity.class);
    }

    public void saveOrderReward(){
        // Nothing is sent until getDefaultAddress or onAddressSelect has set an address id.
        if (TextUtils.isEmpty(addressid)) {
            toast("请填写地址信息");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppConfig.UID);
        params.put("addressId", addressid);
        params.put("goodName", goodName);
        params.put("goodNum", goodNum);
        // Uses a plain Retrofit callback rather than the Rx chain used for the address list, so
        // this call has no progress dialog and no bindUntilEvent lifecycle binding.
        RetrofitUtil.getInstance().getFoodsApi().saveOrderReward(params).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean body = response.body();
                if (body == null) {
                    toast("请求失败");
                    return;
                }

                // The server reports success with result "0". Any other value shows its note and
                // stops before the refresh and navigation.
                if (!"0".equals(body.getResult())) {
                    toast(body.getResultNote());
                    return;
                }
                toast(body.getResultNote());
                // Posts Refresh before leaving so subscribers can reload, then opens the order
                // list and finishes this screen.
                EventBus.getDefault().post(new Refresh());
                goToOrder();
                activity.finish();
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }
}

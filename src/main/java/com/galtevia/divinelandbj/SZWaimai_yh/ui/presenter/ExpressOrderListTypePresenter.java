/*
 * Pages through the user's express orders that have one status, and routes list actions to the
 * detail, payment and comment screens. The status comes from the fragment arguments through
 * getArgments. getList(true) restarts at page 1 and replaces the list, while getList(false)
 * appends the next page. Screens are started through the fragment with request code 100, so the
 * fragment receives the results.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.type.ExpressOrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ExpressOrderDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCommentActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PayStyleChoiceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExpressOrderListTypeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpressOrderListTypePresenter extends BasePresenter<ExpressOrderListTypeView> {
    /**
     * Next page to request. It advances only after a response whose totalPage exceeds it.
     */
    private int page = 1;
    private int pageCount = 10;
    /**
     * Accumulated rows. The list is created only by a refresh response, so getList(true) is
     * expected first.
     */
    private ArrayList<BaseResultBean.DataListBean> list;
    private ExpressOrderType type;
    private Fragment fragment;

    public ExpressOrderListTypePresenter(ExpressOrderListTypeView view, Fragment fragment) {
        super(view);
        this.fragment = fragment;
    }

    public void getArgments(Bundle bundle) {
        if (bundle != null) {
            // Stays null when the bundle is null, and it is passed to TypeUtil as the status
            // filter.
            type = (ExpressOrderType) bundle.getSerializable("type");
        }
    }

    public void goDetail(BaseResultBean.DataListBean bean) {
        Intent intent = new Intent(activity, ExpressOrderDetailActivity.class);
        intent.putExtra("id", bean.getOrderid());
        fragment.startActivityForResult(intent, 100);
    }

    /**
     * Example: a refresh resets page to 1. If totalPage is 3, load-more is enabled and page
     * becomes 2, then 3. At page 3 it is disabled, and page stays 3.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        Map<String, String> param = new HashMap<>();
        param.put("userid", AppConfig.UID);
        param.put("phone", SharePrefUtil.getString(activity, "phone", ""));
        param.put("status", TypeUtil.getExpressOrderType(type));
        param.put("nowPage", String.valueOf(page));
        param.put("pageCount", String.valueOf(pageCount));

        RetrofitUtil.getInstance().getFoodsApi().queryExpressOrderList(param).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                // Runs before the body check so the refresh or load-more indicator stops even when
                // the body is null.
                view.get().refreshorLoadMoreComplete(isRefresh);
                BaseResultBean bean = response.body();
                if (bean == null) {
                    toast("请求失败");
                    return;
                }
                // The list is replaced only once a body has arrived, so a failed refresh keeps the
                // old rows on screen.
                if (isRefresh) {
                    list = new ArrayList<>();
                }

                if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                    list.addAll(bean.getDatalist());
                }
                view.get().setListData(list);
                // A totalPage of 0, for example an empty result, also satisfies page >= totalPage
                // and turns load-more off.
                if (page >= bean.getTotalPage()) {
                    view.get().setLoadMoreEnable(false);
                } else {
                    view.get().setLoadMoreEnable(true);
                    page++;
                }

            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                view.get().refreshorLoadMoreComplete(isRefresh);
                toast("连接失败");
            }
        });
    }

    /**
     * 去付款
     */
    public void goToPay(BaseResultBean.DataListBean bean) {
        // Uses the row's orderprice and mdorderprice for the two price extras.
        Intent intent = new Intent(activity, PayStyleChoiceActivity.class);
        intent.putExtra("id", bean.getOrdernum());
        intent.putExtra("price", bean.getOrderprice());
        intent.putExtra("mdprice", bean.getMdorderprice());
        intent.putExtra("isshop", true);
        fragment.startActivityForResult(intent, 100);
    }

    /**
     * 立即跳转去评价
     */
    public void goToComment(BaseResultBean.DataListBean entity) {
        // Copies the rider and shop fields of the row into a new BaseResultBean. This gives
        // OrderCommentActivity the same "id" and "bean" extras that the detail screen sends.
        if (entity == null) return;
        BaseResultBean bean = new BaseResultBean();
        bean.setRiderid(entity.getRiderid());
        bean.setRiderlogo(entity.getRiderlogo());
        bean.setRidername(entity.getRidername());
        bean.setCollecttime(entity.getCollettime());
        bean.setShoplogo(entity.getShoplogo());
        bean.setShopname(entity.getShopname());
        bean.setShopid(entity.getShopid());
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        intent.putExtra("id", entity.getOrderid());
        intent.putExtra("bean", bean);
        fragment.startActivityForResult(intent, 100);
    }
}

/*
 * Loads a paged list of cashback records for one user identity and turns each server item into a
 * MarningsBean for the view. The identity comes from the "type" entry of a Bundle through
 * getArguments; without it, getList only stops the indicator. Requests go through a Retrofit Call
 * against RetrofitUtil.BASE_URL with a fixed type of "1" and a page size of 10. The page and
 * isHaveData fields together decide whether another request is sent.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean.DataListBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MarningsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.EarningView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarningPresent extends BasePresenter<EarningView> {

    private int page = 1;
    private int pageCount = 10;
    private ArrayList<MarningsBean> list;
    private String type;
    /**
     * Cleared when a response brings fewer than 10 items or none; only a refresh sets it again.
     */
    private boolean isHaveData = true;

    public EarningPresent(EarningView view) {
        super(view);
    }

    public void getArguments(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    public void getList(final boolean isRefresh) {
        // With no identity there is no request, but the indicator is still stopped so the view
        // does not stay loading.
        if (TextUtils.isEmpty(type)) {
            view.get().refreshorLoadMoreComplete(isRefresh);
            return;
        }
        // A refresh restarts at page 1 and allows loading again. Once isHaveData is false,
        // load-more calls stop the indicator and return before sending any request.
        if (isRefresh) {
            page = 1;
            isHaveData = true;
        }
        if (!isHaveData) {
            view.get().refreshorLoadMoreComplete(isRefresh);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppConfig.UID);
        // The type parameter is always "1"; the presenter's own type field is sent as
        // userIdentity.
        map.put("type", "1");
        map.put("userIdentity", type);//用户身份
        map.put("index", String.valueOf(page));//页码
        map.put("pageSize", String.valueOf(pageCount));//一页展示多少数据
        RetrofitUtil.getInstance().getFoodsApi(RetrofitUtil.BASE_URL).queryReturnMoney(map)
                .enqueue(new Callback<BaseResultBean>() {
                    @Override
                    public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                        // On a refresh the list is reset before the body is checked. A refresh
                        // with an empty body therefore holds an empty list that is not passed to
                        // the view.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh)
                            list = new ArrayList<>();
                        BaseResultBean bean = response.body();
                        if (bean == null) {
                            toast(R.string.error_net_data);
                            return;
                        }
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                            ArrayList<DataListBean> datalist = bean.getDatalist();
                            for (int i = 0; i < datalist.size(); i++) {
                                DataListBean item = datalist.get(i);
                                // Bounty scale is turned into text with String.valueOf; the other
                                // fields are passed on as returned.
                                list.add(new MarningsBean(item.getUserUrl(), item.getUserPhone(), item.getUserIdentity(),
                                        item.getConsumption(), item.getCashbackAmoun(), item.getYetCashBackAmount(),
                                        item.getNotCashBackAmount(), item.getBountyRatio(), String.valueOf(item.getBountyScale())));
                            }
                        }

                        view.get().setListData(list);
                        // This reads isHaveData as the previous response left it, because the
                        // update below runs afterwards. Example: a last page of 4 items still
                        // enables load-more and moves page up. isHaveData then turns false, and
                        // the next load-more call returns at the guard without sending a request.
                        if (!isHaveData) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                        // The threshold of 10 matches pageCount. A full page of 10 keeps paging
                        // going, so a total that is an exact multiple of 10 takes one more request
                        // before this flag clears.
                        if (bean.getDatalist() == null || bean.getDatalist().size() < 10)
                            isHaveData = false;
                    }

                    @Override
                    public void onFailure(Call<BaseResultBean> call, Throwable t) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        // On a network failure the toast shows the Throwable's message.
                        toast(t.getMessage());
                    }
                });
    }
}

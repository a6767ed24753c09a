/*
 * Loads the current user's promotion reward orders page by page, using a plain Retrofit callback
 * rather than the Rx chain the other presenters use. queryRewardOrder sends uid, curPage and
 * pageSize and ends the view's loading state on every outcome. When the result is "0" it hands the
 * whole response to the view.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderPopularizeRewardListView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPopularizeRewardListPresenter extends BasePresenter<OrderPopularizeRewardListView> {

    private int page = 1;
    private int pageSize = 10;

    public OrderPopularizeRewardListPresenter(OrderPopularizeRewardListView view) {
        super(view);
    }

    public void queryRewardOrder(boolean refresh){
        if (refresh){
            page=1;
        }
        Map<String,String> map = new HashMap<>();
        map.put("uid", AppConfig.UID);
        map.put("curPage",String.valueOf(page));
        map.put("pageSize",String.valueOf(pageSize));
        RetrofitUtil.getInstance().getFoodsApi().queryRewardOrder(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                view.get().refreshorLoadMoreComplete(refresh);
                BaseResultBean resp = response.body();
                if (resp == null){
                    toast("请求失败");
                }else{
                    // A result other than "0" shows resultNote, and a null body or a network
                    // failure shows a fixed message; page stays unchanged in all three cases.
                    if ("0".equals(resp.getResult())){
                        if (resp.getDatalist() != null && resp.getDatalist().size() > 0){
                            // Any non-empty page moves page on and keeps load-more enabled; only
                            // an empty page turns it off. With 25 rows and pageSize 10, pages 1 to
                            // 3 load and page 4 comes back empty.
                            page++;
                            view.get().setLoadMoreEnable(true);
                        }else{
                            view.get().setLoadMoreEnable(false);
                        }
                        view.get().setDataView(resp);
                    }else{
                        toast(resp.getResultNote());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                view.get().refreshorLoadMoreComplete(refresh);
                toast("连接失败");
            }
        });
    }
}

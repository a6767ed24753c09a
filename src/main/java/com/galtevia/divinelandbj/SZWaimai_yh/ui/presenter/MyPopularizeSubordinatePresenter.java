/*
 * Fetches the user's subordinate details for the promotion screen. It sends the stored user phone
 * to queryMySubordinateDetail through a plain Retrofit Call with enqueue, not through the Rx chain
 * the other presenters use. When the result code is "0", the whole result bean goes to the view's
 * setData. Any other outcome shows a toast.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyPopularizeSubordinateView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 全民推广-下线
 * */
public class MyPopularizeSubordinatePresenter extends BasePresenter<MyPopularizeSubordinateView> {
    private int page=1;
    private int pageSize=10;
    private Context context;
    public MyPopularizeSubordinatePresenter(MyPopularizeSubordinateView view, Context context) {
        super(view);
        this.context= context;
    }

    /**
     * 下线详情查询
     */
    public void queryMySubordinateDetail(boolean isRefresh){
        if (isRefresh)  page=1;
        Map<String,String> map=new HashMap<>();
        map.put("userPhone", AppConfig.User_Phone);
        // The map's only entry is the user phone; no paging values are added to it.
        Call<BaseResultBean> call=RetrofitUtil.getInstance().getFoodsApi().queryMySubordinateDetail(map);
        call.enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                    // The refresh indicator stops on every response before the body is checked.
                    view.get().refreshorLoadMoreComplete(isRefresh);
                BaseResultBean bean = response.body();
                // Retrofit leaves the body null for non-success HTTP statuses, so that case gets a
                // fixed message.
                if (bean==null)
                    toast("\u8bf7\u6c42\u5931\u8d25");
                else if (!"0".equals(bean.getResult())){
                    toast(bean.getResultNote());
                }else{
                    view.get().setData(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                // Network or conversion failures come here; the indicator still stops before the
                // fixed message.
                view.get().refreshorLoadMoreComplete(isRefresh);
                toast("\u8fde\u63a5\u5931\u8d25");
            }
        });
    }

}

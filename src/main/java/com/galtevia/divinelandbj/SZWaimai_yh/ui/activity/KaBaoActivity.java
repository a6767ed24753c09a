/*
 * Shows a paged list of cards fetched with getVipCardList, and opens a detail screen when one is
 * tapped. loadingData is the only fetch path: it advances nowPage, sends userId, nowPage and
 * pageCount through RetrofitUtil, and on reply appends that page to dataListBeans and refreshes
 * the adapter. A pull-down resets nowPage and clears the list before fetching page 1. Reaching the
 * end fetches the next page until nowPage*pageCount reaches totalCount. A failed request moves
 * nowPage back, so the next attempt asks for the same page.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.VipListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.KabaoPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.KabaoView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KaBaoActivity extends BaseActivity<KabaoPresenter>implements KabaoView {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    XRecyclerView xRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    VipListAdapter adapter;
    /**
     * Last page requested; 0 means nothing has been requested yet, so the next loadingData asks
     * for page 1.
     */
    private int nowPage = 0;

    /**
     * Item total from the latest non-empty reply; stays 0 until the first one arrives.
     */
    private int totalCount;
    /**
     * Page size sent with every request and used in the end-of-data check.
     */
    private int pageCount=10;

    /**
     * Given to VipListAdapter at construction; replies append to this list and then call
     * notifyDataSetChanged.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    @Override
    protected KabaoPresenter getPresenter() {
        return new KabaoPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar,"卡包");

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        // Sends the first request before the adapter exists. Retrofit delivers the reply on the
        // main thread after initViews has returned, by which time adapter is assigned below.
        loadingData();
        adapter=new VipListAdapter(dataListBeans);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes loadingData take its first branch and request page 1
                // whatever totalCount holds.
                nowPage=0;
                dataListBeans.clear();
                loadingData();
                // Redraws the emptied list at once, before the new page arrives.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                loadingData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean itemData) {
                startActivity(itemData);
            }
        });

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ka_bao;
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void loadingData(){
        // Worked example with totalCount 25 and pageCount 10: pages 1, 2 and 3 are requested
        // (10<25, 20<25). Then 30<25 fails, and the end-of-data toast shows instead of a request.
        if (nowPage==0||nowPage*pageCount<totalCount){
            nowPage++;
        }else{
            // Duration 1 equals Toast.LENGTH_LONG. The footer spinner is stopped here because no
            // request will do it.
            Toast.makeText(this,"没有更多数据了",1).show();
            xRecyclerView.loadMoreComplete();
            return;
        }
        Map<String, String> numMap = new HashMap<String, String>();
        numMap.put("userId", AppConfig.UID);
        numMap.put("nowPage",String.valueOf(nowPage));
        numMap.put("pageCount",String.valueOf(pageCount));
        // Kept so the failure handler can tell whether nowPage still refers to this request's
        // page.
        final int requestedPage = nowPage;
        RetrofitUtil.getInstance().getFoodsApi().getVipCardList(numMap).enqueue(new Callback<BaseResultBean>() {

            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                // The spinners stop only once the reply is in, so no second request starts.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (response.body()==null){
                    ToastMessage("没有可查看的信息");
                    return;
                }
                BaseResultBean baseResultBean=response.body();
                // An empty page leaves totalCount and the list unchanged, while nowPage stays
                // advanced.
                if(baseResultBean.getDatalist()==null||response.body().getDatalist().size()==0){
                    ToastMessage("没有可查看的信息");
                }else{
                    // Updated from every non-empty reply, so the end check follows the latest
                    // total.
                    totalCount=baseResultBean.getTotalCount();
                    dataListBeans.addAll(response.body().getDatalist());
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Rolls back only if nowPage has not moved since this request. Example: page 2 is
                // requested, then a refresh resets and requests page 1; the late failure for page
                // 2 then leaves nowPage at 1.
                if (nowPage == requestedPage) {
                    nowPage--;
                }
                ToastMessage("连接失败");
            }
        });
    }
    /**
     * Overload taking a list bean: puts it in the Intent under the key "DataListBean" and opens
     * VipCardDetailsActivity.
     */
    public void  startActivity(BaseResultBean.DataListBean dataListBean){
        Intent intent=new Intent(this,VipCardDetailsActivity.class);
        intent.putExtra("DataListBean",dataListBean);
        startActivity(intent);
    }
}

/*
 * Shows one membership card passed in the intent, plus a paged list of its transaction records
 * fetched from the foods API. setTextByIntent fills the header from the card and sets shopId,
 * which every page request then sends together with AppConfig.UID. loadingData advances nowPage,
 * requests that page with pageCount rows and appends the reply to dataListBeans, the list the
 * adapter was built on. Pull-to-refresh resets nowPage and empties that list before reloading,
 * while load-more just calls loadingData again. The totalCount from the latest non-empty reply
 * decides when paging stops.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.VipTransactionRecordAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.VipCardDetailsPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.VipCardDetailsView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipCardDetailsActivity extends BaseActivity<VipCardDetailsPresenter> implements VipCardDetailsView{
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.vip_name)
    TextView vip_name;
    @BindView(R.id.vip_number)
    TextView vip_number;
    @BindView(R.id.vip_balance)
    TextView vip_balance;
    @BindView(R.id.vip_icon)
    CircleImageView vip_icon;
    @BindView(R.id.vip_cover)
    ImageView vip_cover;
    @BindView(R.id.recycler_view)
    XRecyclerView xRecyclerView;
    BaseResultBean.DataListBean dataListBean;
    VipTransactionRecordAdapter adapter;
    private String shopId;
    private int totalCount;

    @Override
    protected VipCardDetailsPresenter getPresenter() {
        return new VipCardDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipcard_details;
    }
    protected void setTextByIntent() {
        // Without an intent or a serialized "DataListBean" extra, the header stays blank and
        // shopId stays null.
        if(getIntent() == null)
            return;

        dataListBean=(BaseResultBean.DataListBean) (getIntent().getSerializableExtra("DataListBean"));
        if(dataListBean == null)
            return;
        vip_name.setText(dataListBean.getName());
        vip_number.setText("卡号："+dataListBean.getCardNum());
        vip_balance.setText("余额："+dataListBean.getBalance());
        shopId = dataListBean.getShopId();

        if(dataListBean.getShopLogo() != null && !"".equals(dataListBean.getShopLogo())){
            String url = dataListBean.getShopLogo();
            if(url == null || "".equals(url))
                return;
            // A logo value containing "http" is loaded as a full URL; anything else is treated as
            // a path and prefixed with the leading part of the fixed host string.
            if(url.contains("http"))
                Picasso.get().load(url).into(vip_icon);
            else{
                String sub = "https://img.shophost.example/";
                Picasso.get().load(sub.substring(0,28)+url).into(vip_icon);
            }

        }

    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar, "卡片详情");
        setTextByIntent();
       layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // 刷新动画
        xRecyclerView.setRefreshProgressStyle(9);
        // 加载更多动画
        xRecyclerView.setLoadingMoreProgressStyle(9);
          // The first page is requested here. With nowPage still 0 the end-of-data check is
          // skipped, so this request always goes out even though totalCount is not yet known.
          loadingData();
        // The adapter wraps dataListBeans itself, so replies that append to that list only need
        // notifyDataSetChanged to show up.
        adapter = new VipTransactionRecordAdapter(dataListBeans);
        xRecyclerView.setAdapter(adapter);
        //下拉和下拉加载事件
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                loadingData();
            }

            @Override
            public void onRefresh() {
                //刷新
                nowPage = 0;
                // Resetting nowPage to 0 and clearing the rows before loadingData makes it fetch
                // page 1 again and replace the old records rather than add to them.
                dataListBeans.clear();
                loadingData();
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void ToastMessage(String message) {
         toast(message);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(VipCardDetailsActivity.this,
                ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    private LinearLayoutManager layoutManager;
    /**
     * Counts the pages already requested, starting at 1 for the first request; 0 means nothing has
     * been requested yet.
     */
    private int nowPage = 0; //当前页
    private int pageCount = 10;//每页显示个数
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();



    //加载下一页会员卡记录
    public void loadingData() {
        // Stops once the pages requested so far cover totalCount. With totalCount 25 and pageCount
        // 10, page 3 is still fetched after page 2 (20 < 25), but after page 3 (30 >= 25) only the
        // toast is shown.
        if (nowPage != 0 && (nowPage * pageCount) >= totalCount) {
            //没有更多数据了
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_LONG).show();
            xRecyclerView.loadMoreComplete();
            return;
        }
        nowPage += 1;
        // Captured so the failure callback can tell whether nowPage has moved on since this
        // request was made.
        final int requestedPage = nowPage;


        BaseReq req = new BaseReq();
        req.setShopid(shopId);

        req.setUserid(AppConfig.UID);
        new Gson().toJson(req, BaseReq.class);


            Map<String, String> params = new HashMap<>();
            params.put("userId", AppConfig.UID);
            params.put("shopId", shopId);
            params.put("nowPage", String.valueOf(nowPage));
            params.put("pageCount", String.valueOf(pageCount));
            RetrofitUtil.getInstance().getFoodsApi().getVipCardDetails(params).enqueue(new Callback<BaseResultBean>() {
                @Override
                public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                    // The spinners stop only once the reply is in, so no second request starts.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    BaseResultBean bean = response.body();
                    // An empty or missing reply only shows a message; totalCount and the rows keep
                    // their earlier values, and nowPage stays advanced.
                    if(bean == null || bean.getDatalist() == null || bean.getDatalist().size() == 0)
                    {
                        ToastMessage("没有可查看的信息");
                        return;
                    }

                    totalCount = bean.getTotalCount();
                    dataListBeans.addAll(bean.getDatalist());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<BaseResultBean> call, Throwable throwable) {
                    // Steps nowPage back by one only if no newer request has moved it, so the next
                    // load-more asks for the failed page again; a failed page 2 leaves nowPage at
                    // 1.
                    if (nowPage == requestedPage)
                        nowPage = requestedPage - 1;
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    ToastMessage("连接失败");
                }
            });


    }
}

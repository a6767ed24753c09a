/*
 * Shows a two-column grid of products for one category, loaded page by page from the server with
 * the getProductByCategory command. The category comes from the "data" argument; a dropdown of its
 * subcategories and two sort toggles change categoryId or type, reset page to 1 and reload.
 * getProductByCategory reads page, type and categoryId at the moment of the call. Its callback
 * replaces listBeans on page 1 or appends to it on later pages; the grid's adapter displays that
 * same list. Pull-to-refresh and load-more drive page within the bound of totalPage, which each
 * response updates.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.GoodsClassifyAdapter;
import com.dorrivik.qlyigou1.adapter.recyclerview.ComGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.main.CachableFrg;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Also serves as the click listener for the three header bars, which are registered in initView().
 */
public class HomeGoodsListFra extends CachableFrg implements View.OnClickListener{
    @BindView(R.id.iv_zh)
    ImageView ivZh;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.ll_zh)
    LinearLayout llZh;
    @BindView(R.id.iv_xl)
    ImageView ivXl;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.ll_xl)
    LinearLayout llXl;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * One-based index of the page to request next. It is rolled back when a load fails.
     */
    private int page=1;
    /**
     * Starts at 1, so load-more is disabled at once until a response reports more pages.
     */
    private int totalPage=1;
    private List<ResultBean.DataListBean> listBeans;
    private ComGoodsAdapter adapter;
    private ResultBean.DataListBean dataListBean;
    private PopupWindow mPopupWindow;
    private List<ResultBean.DataListBean.ChildrenListBean> childrenListBeans;
    private String categoryId;
    /**
     * Sort mode sent as "type": "0" until a toggle is tapped, then "1" for ll_zh or "2" for ll_xl.
     */
    private String type="0";

    @Override
    protected int rootLayout() {
        return R.layout.fra_goods_list_home;
    }

    @Override
    protected void initView() {
        // Requires the fragment to have an arguments Bundle. Without a "data" entry, categoryId
        // stays null and childrenListBeans is never built, so the subcategory popup cannot open.
        dataListBean= (ResultBean.DataListBean) getArguments().getSerializable("data");
        if (dataListBean!=null){
            categoryId=dataListBean.getCategoryId();

            childrenListBeans=new ArrayList<>();
            // Builds a leading "全部" entry whose id is the parent categoryId, so choosing index 0
            // in the popup returns to the whole category. The real subcategories follow it from
            // index 1.
            ResultBean.DataListBean.ChildrenListBean dataListBean=new ResultBean().new DataListBean().new ChildrenListBean();
            dataListBean.setChildCategoryName("全部");
            dataListBean.setChildCategoryId(categoryId);
            childrenListBeans.add(dataListBean);
            childrenListBeans.addAll(this.dataListBean.getChildrenList());

            getProductByCategory();
        }

        listBeans=new ArrayList<>();
        adapter=new ComGoodsAdapter(getContext(),listBeans);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 and turns load-more back on, because onLoadMore
                // switches it off once the last page is reached.
                page = 1;
                getProductByCategory();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, pulls from pages 1 and 2 request 2 and 3; a pull on page 3
                // only disables further loading.
                if (page>=totalPage){
                    mRecyclerView.setLoadingMoreEnabled(false);
                }else {
                    page=page+1;
                    getProductByCategory();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ComGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                // The position indexes listBeans, the same list the adapter shows. The product id
                // is handed to the detail fragment under the key "id".
                bundle.putString("id",listBeans.get(position).getProductId());
                ActivitySwitcher.startFragment(getContext(), ComGoodsDetailFra.class, bundle);
            }
        });

        llAll.setOnClickListener(this);
        llXl.setOnClickListener(this);
        llZh.setOnClickListener(this);

        getProductByCategory();
    }

    //品类商品
    private void getProductByCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getProductByCategory");
        params.put("type", type);
        params.put("categoryId", categoryId);
        // The page number goes out as a decimal string, as do the other values.
        params.put("page", page+"");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is kept from the last response when this one leaves it empty; a
                // non-numeric value would make parseInt throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Both indicators are stopped because the callback cannot tell whether a refresh
                // or a load-more started the request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Page 1 replaces the list, so a new sort or subcategory never mixes with the old
                // results; later pages append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment made in onLoadMore so the failed page is asked for again.
                // For example, if page 3 fails, page returns to 2 and the next load-more requests
                // 3. Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new sort or subcategory resets to page 1, so it loads from its first page.
        switch (v.getId()){
            case R.id.ll_all:
                if(!ListUtil.isEmpty(childrenListBeans)){
                    showPopupWindow(childrenListBeans);
                }
                break;

            case R.id.ll_zh:
                // Tapping the sort that is already active returns early, keeping the current list
                // and page. Otherwise the two labels and icons swap highlight so only the chosen
                // one is colored.
                if (type.equals("1")){
                    return;
                }
                tvXl.setTextColor(getResources().getColor(R.color.txt_lv4));
                tvZh.setTextColor(getResources().getColor(R.color.main_color));
                ivZh.setImageResource(R.mipmap.ic_zh_s);
                ivXl.setImageResource(R.mipmap.ic_xl);
                type="1";
                page=1;
                getProductByCategory();
                break;

            case R.id.ll_xl:
                if (type.equals("2")){
                    return;
                }
                tvXl.setTextColor(getResources().getColor(R.color.main_color));
                tvZh.setTextColor(getResources().getColor(R.color.txt_lv4));
                ivZh.setImageResource(R.mipmap.ic_zh);
                ivXl.setImageResource(R.mipmap.ic_xl_s);
                type="2";
                page=1;
                getProductByCategory();
                break;

        }
    }

    /**
     * Inflated without a parent; the popup supplies the window it is shown in.
     */
    private View getPopupWindowContentView() {
        LayoutInflater minflater = LayoutInflater.from(getContext());
        return minflater.inflate(R.layout.popup_content_layout, null);
    }

    private void showPopupWindow(List<ResultBean.DataListBean.ChildrenListBean> childrenListBeans){
        View contentView = getPopupWindowContentView();       //获取需要在其中显示的布局
        ListView lvClassify=contentView.findViewById(R.id.lv_classify);
        ViewGroup.LayoutParams layoutParams = lvClassify.getLayoutParams();
        // The category list is one third of the screen wide, e.g. 360 px on a 1080 px screen.
        layoutParams.width = ScreenUtil.getScreenWidth(getContext())/3;
        lvClassify.setLayoutParams(layoutParams);
        lvClassify.setAdapter(new GoodsClassifyAdapter(getContext(),childrenListBeans));

        lvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                // Reads the field list rather than the parameter; they are the same list, because
                // the popup is only opened with the field. Position 0 is the "all" entry and
                // restores the parent category.
                categoryId=HomeGoodsListFra.this.childrenListBeans.get(position).getChildCategoryId();
                tvAll.setText(HomeGoodsListFra.this.childrenListBeans.get(position).getChildCategoryName());
                page=1;
                getProductByCategory();
            }
        });
        // Focusable, so the popup takes input focus while it is open; mPopupWindow is kept so the
        // item listener can dismiss it.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //获取需要在其中显示的布局的宽高值
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        // Centers the popup under llAll: a 300 px bar and a 200 px popup give 150 - 100 = 50 px
        // offset to the right.
        int off=llAll.getWidth()/2-width/2;
        mPopupWindow.showAsDropDown(llAll, off, 0);  //在llAll下方显示一个窗口
    }
}

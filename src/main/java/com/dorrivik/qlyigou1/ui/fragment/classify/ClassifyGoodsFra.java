/*
 * Shows the products of one child category in a two-column pull-to-refresh grid, loaded from the
 * server one page at a time. The "category" and "data" arguments give the starting child category
 * and its parent; the parent's children fill a popup picker for switching categories.
 * getProductByCategory sends the shared page, type and categoryId fields, and its callback records
 * totalPage, which onLoadMore checks. The callback replaces the list when page is 1 and appends
 * otherwise. Tapping a product opens its detail fragment by product id.
 */
package com.dorrivik.qlyigou1.ui.fragment.classify;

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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.GoodsClassifyAdapter;
import com.dorrivik.qlyigou1.adapter.recyclerview.ComGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 一个商品分类展示页
 */
public class ClassifyGoodsFra extends TitleFragment implements View.OnClickListener {
    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    Unbinder unbinder;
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
     * Rebuilt on every showPopupWindow call; held in a field so the list's item click can dismiss
     * it.
     */
    private PopupWindow mPopupWindow;
    /**
     * 接收的数据
     */
    private ResultBean.DataListBean.ChildrenListBean childrenListBean;
    /**
     * Parent of the shown child category; its children list feeds the popup picker.
     */
    private ResultBean.DataListBean dataListBean;
    /**
     * The same instance is handed to the adapter, so it is only cleared or appended to and never
     * replaced.
     */
    private List<ResultBean.DataListBean> listBeans;//商品列表
    private ComGoodsAdapter adapter;
    private List<ResultBean.DataListBean.ChildrenListBean> childrenListBeans;//分类列表选择
    /**
     * One-based page sent with the next request; onError steps it back after a failed later page.
     */
    private int page = 1;
    /**
     * Taken from the last response that carried it. It starts at 1, so before any response
     * load-more stops at once (1 >= 1).
     */
    private int totalPage = 1;
    /**
     * Starts as "0", which matches neither sort button, so the first tap on either one always
     * reloads.
     */
    private String type = "0"; // string 排序方式，1：综合排序，2：销量最高
    /**
     * Null until set from the argument or from the popup; sent with every request.
     */
    private String categoryId;//一个分类id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_list_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Both arguments are read from getArguments(), so this fragment must be started with an
        // arguments bundle.
        childrenListBean = (ResultBean.DataListBean.ChildrenListBean) getArguments().getSerializable("category");
        dataListBean = (ResultBean.DataListBean) getArguments().getSerializable("data");
        // The title and starting category come from the given child category when one was passed.
        if (childrenListBean != null) {
            act.titleTv.setText(childrenListBean.getChildCategoryName());
            categoryId = childrenListBean.getChildCategoryId();
            getProductByCategory();
        }
        // Without "data", childrenListBeans stays null and the all-categories button shows no
        // popup.
        if (dataListBean != null) {
            childrenListBeans = dataListBean.getChildrenList();
        }
        listBeans = new ArrayList<>();
        // The adapter wraps listBeans itself, so later clear or addAll calls followed by
        // notifyDataSetChanged redraw the grid.
        adapter = new ComGoodsAdapter(getContext(), listBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the callback replace the list. Load-more is turned
                // back on because onLoadMore may have turned it off at the last page.
                page = 1;
                getProductByCategory();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, page 3 turns load-more off and sends nothing, while
                // page 2 becomes 3 and loads.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getProductByCategory();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ComGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Bundle bundle = new Bundle();
                // Position i indexes listBeans directly; the detail fragment gets the product id
                // under "id".
                bundle.putString("id", listBeans.get(i).getProductId());
                ActivitySwitcher.startFragment(getContext(), ComGoodsDetailFra.class, bundle);
            }
        });
        llAll.setOnClickListener(this);
        llXl.setOnClickListener(this);
        llZh.setOnClickListener(this);

        getProductByCategory();

    }

    /**
     * 获取列表商品推荐
     */
    private void getProductByCategory() {
        // Request body: the command name, the sort type, the category id and the page as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getProductByCategory");//接口命令字
        map.put("type", type);
        map.put("categoryId", categoryId);
        map.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                // The bindings are null after onDestroyView, so a late response stops here, though
                // totalPage has already been stored.
                if (mRecyclerView == null) {
                    return;
                }
                // Both spinners are stopped because either a refresh or a load-more may have
                // started this request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Page 1 means a fresh load from refresh, sort or category change, so the old
                // items are dropped first.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The spinners are stopped and a failed later page is asked again on the next
                // load-more. The list is left as it was.
                if (page > 1) {
                    page--;
                }
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the mRecyclerView null checks in the request callbacks rely
        // on this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Fixed title; initView replaces the shown title with the child category name when one was
        // passed.
        return "一级分类名称";
    }

    @Override
    public void onClick(View view) {
        // Paging restarts only when a reload is sent, so the reload triggered by a sort or category
        // change replaces the list instead of appending to it.
        switch (view.getId()) {
            case R.id.ll_all:
                // The picker opens only when the parent category's children were passed in.
                if (childrenListBeans != null) {
                    showPopupWindow(childrenListBeans);
                }
                break;

            case R.id.ll_zh:
                // Tapping the sort that is already active does nothing, so it sends no duplicate
                // reload.
                if (type.equals("1")) {
                    return;
                }
                // Highlights the chosen sort's label and icon and greys out the other.
                tvXl.setTextColor(getResources().getColor(R.color.txt_lv4));
                tvZh.setTextColor(getResources().getColor(R.color.main_color));
                ivZh.setImageResource(R.mipmap.ic_zh_s);
                ivXl.setImageResource(R.mipmap.ic_xl);
                type = "1";
                page = 1;
                getProductByCategory();
                break;

            case R.id.ll_xl:
                if (type.equals("2")) {
                    return;
                }
                tvXl.setTextColor(getResources().getColor(R.color.main_color));
                tvZh.setTextColor(getResources().getColor(R.color.txt_lv4));
                ivZh.setImageResource(R.mipmap.ic_zh);
                ivXl.setImageResource(R.mipmap.ic_xl_s);
                type = "2";
                page = 1;
                getProductByCategory();
                break;
        }
    }

    //获取PopupWindow弹出窗口
    private View getPopupWindowContentView() {
        // Inflated with no parent, so a fresh content view is built each time the popup opens.
        return LayoutInflater.from(getContext()).inflate(R.layout.popup_content_layout, null);
    }

    //弹出popupWindow
    private void showPopupWindow(final List<ResultBean.DataListBean.ChildrenListBean> childrenListBeans) {
        View contentView = getPopupWindowContentView();
        ListView listView = contentView.findViewById(R.id.lv_classify);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list is a third of the screen wide, for example 360 px on a 1080 px screen.
        params.width = ScreenUtil.getScreenWidth(getContext()) / 3;
        listView.setLayoutParams(params);
        listView.setAdapter(new GoodsClassifyAdapter(getContext(), childrenListBeans));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                // The category is read from the field rather than the parameter. Both refer to the
                // list passed from onClick. The reload restarts from page 1.
                page = 1;
                categoryId = ClassifyGoodsFra.this.childrenListBeans.get(position).getChildCategoryId();
                act.titleTv.setText(ClassifyGoodsFra.this.childrenListBeans.get(position).getChildCategoryName());
                getProductByCategory();
            }
        });
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 获取控件的位置，测量显示的宽高
        contentView.measure(0, 0);
        // The measure call before this line uses unspecified specs so that getMeasuredWidth is
        // valid before showing. The x offset centres the popup under llAll: with a 300 px button
        // and a 360 px popup, 150 - 180 = -30, shifting it 30 px left.
        int windowPos = (llAll.getWidth() / 2) - (contentView.getMeasuredWidth() / 2);
        mPopupWindow.showAsDropDown(llAll, windowPos, 0);
    }

}

/*
 * Shows one nearby shop: an image banner, a header with name, rating, hours, prices, address and
 * description, and a paged list below it. initViews has the presenter read the intent, sets up the
 * XRecyclerView with load-more only, attaches the header and then asks for the first page. The
 * presenter reports back through setShopDetail, setListData, setLoadMoreEnable and
 * refreshorLoadMoreComplete. Taps on navigate, share and comment go to the presenter, a matching
 * activity result reloads the list from the first page, and image taps in list rows open the
 * gallery at the tapped position.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.NearShopDetailAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnImageClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.NearShopDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NearShopDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 周边店铺详情 页面
 */
public class NearShopDetailActivity extends BaseActivity<NearShopDetailPresenter> implements NearShopDetailView, View.OnClickListener {

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    private View headerView;

    private TextView tv_shop_name;
    private TextView tv_rating;
    private MaterialRatingBar rating_bar;
    private TextView tv_shop_time;
    private TextView tv_price;
    private TextView tv_min_price;
    private TextView tv_address;
    private TextView tv_shop_content;
    private ImageView iv_nav;

    private NearShopDetailAdapter adapter;

    @Override
    protected NearShopDetailPresenter getPresenter() {
        return new NearShopDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_shop_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The intent is read first, well before the getList(true) call at the end of this method.
        presenter.getIntent(getIntent());
        adapter = new NearShopDetailAdapter(this);
        // Pull-to-refresh is off, so onRefresh stays empty and only the load-more path is used.
        recycler_view.setPullRefreshEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // false asks for the next page, unlike the true passed for the first load and the
                // reload.
                presenter.getList(false);
            }
        });
        adapter.setListener(new OnImageClickListener() {
            @Override
            public void OnImageClick(int postion, ArrayList<String> list) {
                ImageGalleryActivity.goGalleryView(NearShopDetailActivity.this, list, postion);
            }
        });
        recycler_view.setAdapter(adapter);
        tv_comment.setOnClickListener(this);
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Banner items are filled only for String URLs. Any other model type leaves the
                // item view as it is.
                if (model instanceof String) {
                    String url = (String) model;
                    ImgLoad.load(NearShopDetailActivity.this, (ImageView) itemView, url);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_share.setOnClickListener(this);
        // This must run before any setShopDetail callback, since the header fields stay null until
        // the header is inflated here.
        addHeaderView();
        presenter.getList(true);
    }

    private void addHeaderView() {
        // Inflates against the content frame only to get layout params, without attaching.
        // addHeaderView below then puts it into the list.
        headerView = getLayoutInflater().inflate(R.layout.layout_near_detail_header, (ViewGroup) findViewById(android.R.id.content), false);

        rating_bar = headerView.findViewById(R.id.rating_bar);
        tv_shop_name = headerView.findViewById(R.id.tv_shop_name);
        tv_rating = headerView.findViewById(R.id.tv_rating);
        tv_shop_time = headerView.findViewById(R.id.tv_shop_time);
        tv_price = headerView.findViewById(R.id.tv_price);
        tv_min_price = headerView.findViewById(R.id.tv_min_price);
        tv_address = headerView.findViewById(R.id.tv_address);
        tv_shop_content = headerView.findViewById(R.id.tv_shop_content);
        iv_nav = headerView.findViewById(R.id.iv_nav);
        // The navigation icon belongs to the header, not the bound layout, so its listener is set
        // here and handled in the iv_nav case of onClick.
        iv_nav.setOnClickListener(this);
        recycler_view.addHeaderView(headerView);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav:
                presenter.navShop();
                break;
            case R.id.iv_share:
                // Passes two string resources, app_name and tip_string_47, to the presenter's
                // share.
                presenter.share(getResources().getString(R.string.app_name), getResources().getString(R.string.tip_string_47));
                break;
            case R.id.tv_comment:
                presenter.comment();
                break;
        }
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean isable) {
        // When false, XRecyclerView stops offering load-more, so onLoadMore no longer calls
        // getList(false).
        recycler_view.setLoadingMoreEnabled(isable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isrefresh) {
        // Must match the request that finished: true ends the refresh indicator and false ends the
        // load-more footer. Otherwise the matching indicator stays on screen.
        if (isrefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void setShopDetail(BaseResultBean bean) {
        tv_shop_name.setText(bean.getShopname());
        // shoplevel arrives as a string. AppUtil.parseFloat converts it for the bar, while the raw
        // string is shown as text next to it.
        float rating = AppUtil.parseFloat(bean.getShoplevel());
        rating_bar.setRating(rating);
        tv_rating.setText(bean.getShoplevel());
        // Hours read as the TypeUtil prefix, then start, a dash, then end, for example prefix +
        // "09:00" + "-" + "21:00".
        tv_shop_time.setText(TypeUtil.getYYSJ() + bean.getStarttime() + "-" + bean.getEndtime());
        tv_price.setText(bean.getMdminimumconsumption() + "￥");
        tv_min_price.setText("¥ " + bean.getMinimumconsumption() + TypeUtil.getQ());
        tv_address.setText(bean.getProvince() + bean.getAddress());
        tv_shop_content.setText(bean.getShopdesc());
        // The banner is set only when the image list is non-null and non-empty. Otherwise it keeps
        // what it had.
        if (bean.getImageList() != null && bean.getImageList().size() != 0) {
            banner.setData(bean.getImageList(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page only when the request code is 100 and the result code is
        // 168. All other results are ignored.
        if (requestCode == 100 && resultCode == 168) {
            presenter.getList(true);
        }
    }
}

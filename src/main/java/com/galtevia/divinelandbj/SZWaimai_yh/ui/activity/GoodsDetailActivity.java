/*
 * Shows one goods item and its comments, with cart controls, through GoodsDetailPresenter.
 * initViews wires every control to onClick, sets up the comment list, gives the intent to the
 * presenter, asks it for the stored cart with queryDb and starts the first page. The presenter
 * answers through setGoodsDetail, setGoodsCount, setShopCartPrice, setPeiSongPrice and the list
 * callbacks, and calls onShopNoWorking to lock the cart controls. goods holds the last delivered
 * item and stays null until the first answer, so share and the picture tap do nothing before then.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.GoodsDetailAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.GoodsDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.GoodsDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * One goods of a shop: picture, name, price, add/remove to the cart, share, its paged comments and
 * the shop's cart total with checkout. Started by ShopDetailPresenter and StorePresenter with
 * "goodsid", "id" (shop) and the shop's fee extras that GoodsDetailPresenter.getIntent reads.
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.iv_goods_img)
    ImageView iv_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.iv_jian)
    ImageView iv_jian;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_send_price)
    TextView tv_send_price;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private GoodsDetailAdapter adapter;
    /**
     * Last item passed to setGoodsDetail; null until then.
     */
    private BaseResultBean goods;

    @Override
    protected GoodsDetailPresenter getPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_goods_detail);
        iv_jian.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        iv_goods_img.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        adapter = new GoodsDetailAdapter(this);
        // Comment pictures open in the gallery with the row's url list and the tapped index.
        adapter.setListener((position, urls) -> ImageGalleryActivity.goGalleryView(this, urls, position));
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });

        // The extras go to the presenter before queryDb and the first refresh run.
        presenter.getIntent(getIntent());
        presenter.queryDb();
        // The first page also brings the goods itself (setGoodsDetail).
        recycler_view.refresh();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Each add or remove is followed by queryDb, so the cart is read again after every
                // change.
                presenter.addGoods();
                presenter.queryDb();
                break;
            case R.id.iv_jian:
                presenter.jianGoods();
                presenter.queryDb();
                break;
            case R.id.tv_share:
                // Ignored until setGoodsDetail has run.
                if (goods != null) {
                    // The share text is the price formatted with the same string as the price
                    // label.
                    presenter.share(goods.getGoodsname(), getString(R.string.lbl_cart_price, goods.getGoodsprice()));
                }
                break;
            case R.id.iv_goods_img:
                // Guards against null and empty image lists; the gallery gets its own copy and
                // starts at the first picture.
                if (goods != null && goods.getGoodsimages() != null && !goods.getGoodsimages().isEmpty()) {
                    ImageGalleryActivity.goGalleryView(this, new ArrayList<>(goods.getGoodsimages()), 0);
                }
                break;
            case R.id.tv_submit:
                presenter.submit();
                break;
        }
    }

    @Override
    public void setGoodsDetail(BaseResultBean dataListBean) {
        goods = dataListBean;
        // Uses the first picture, or an empty string when there is none.
        String img = dataListBean.getGoodsimages() == null || dataListBean.getGoodsimages().isEmpty()
                ? "" : dataListBean.getGoodsimages().get(0);
        ImgLoad.load(this, iv_goods_img, img);
        tv_goods_name.setText(dataListBean.getGoodsname());
        tv_goods_price.setText(getString(R.string.lbl_cart_price, dataListBean.getGoodsprice()));
    }

    /**
     * price is the shop's cart total with the lunch-box fees (the second currency's total is not
     * shown).
     */
    @Override
    public void setShopCartPrice(String price, String sendPrice) {
        tv_price.setText(getString(R.string.lbl_cart_price, price));
    }

    /**
     * The presenter passes the shop's delivery fee and the same fee in the second currency.
     */
    @Override
    public void setPeiSongPrice(String hour, String min) {
        // A null fee is shown as an empty string in the label; min is not used.
        tv_send_price.setText(getString(R.string.lbl_send_price, hour == null ? "" : hour));
    }

    @Override
    public void onShopNoWorking() {
        // Nothing on this screen enables these controls again.
        iv_add.setEnabled(false);
        iv_jian.setEnabled(false);
        tv_submit.setEnabled(false);
        tv_submit.setText(R.string.tip_string_155);
    }

    @Override
    public void setGoodsCount(int count) {
        // The count is shown as is, including 0.
        tv_num.setText(String.valueOf(count));
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // Ends the spinner that matches the request kind.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}

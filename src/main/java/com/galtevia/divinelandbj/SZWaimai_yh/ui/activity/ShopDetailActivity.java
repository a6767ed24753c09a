package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.google.android.material.tabs.TabLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsProvider;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.pager.MyTicketAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShopDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.GoodsCartDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A shop of the delivery app: header (logo, rating, minimum order, favourite, coupons, share), the
 * tabs goods / comments / shop info (GoodsListFragment, ShopCommentFragment, ShopDetailFragment)
 * and the cart bar. Started with the shop id as "id" (optionally "goodsid" and "shareUid" from a
 * shared link); a favourite change answers 168 to a caller that waits for a result.
 * The cart lives in GoodsProvider, so any change to it (goods list, cart sheet, goods detail)
 * repaints the cart bar and the goods counts.
 */
public class ShopDetailActivity extends BaseActivity<ShopDetailPresenter> implements ShopDetailView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.iv_shop_logo)
    ImageView iv_shop_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_info)
    TextView tv_shop_info;
    @BindView(R.id.tv_shop_desc)
    TextView tv_shop_desc;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_shop_state)
    TextView tv_shop_state;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.iv_shop_cart)
    BGABadgeImageView iv_shop_cart;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_send_price)
    TextView tv_send_price;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private BaseResultBean shop;
    /** The tab pages; index 0 is the goods list. */
    private ArrayList<Fragment> fragments;
    private final ContentObserver cartObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onCartChange();
        }
    };

    @Override
    protected ShopDetailPresenter getPresenter() {
        return new ShopDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_shop_detail);
        iv_collect.setOnClickListener(this);
        tv_ticket.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        iv_shop_cart.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        getContentResolver().registerContentObserver(GoodsProvider.URI, true, cartObserver);
        presenter.getIntent(getIntent());
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collect:
                presenter.collection();
                break;
            case R.id.tv_ticket:
                presenter.getTicket();
                break;
            case R.id.tv_share:
                if (shop != null) {
                    presenter.share(shop.getShopname(), shop.getShopdesc());
                }
                break;
            case R.id.iv_shop_cart:
                presenter.showShopCart(0);
                break;
            case R.id.tv_submit:
                presenter.submit(0);
                break;
        }
    }

    /**
     * The cart changed: new totals, and the goods list shows the new counts once it exists.
     */
    private void onCartChange() {
        presenter.queryDb();
        if (fragments != null && !fragments.isEmpty() && fragments.get(0).getView() != null) {
            presenter.onDialogGoodsDataChange();
        }
    }

    @Override
    public void showTabs(String[] tabTitles, ArrayList<Fragment> tabFragments) {
        fragments = tabFragments;
        view_pager.setAdapter(new MyTicketAdapter(getSupportFragmentManager(), tabFragments, new ArrayList<>(Arrays.asList(tabTitles))));
        // All three pages stay alive, so the goods list can follow cart changes made elsewhere.
        view_pager.setOffscreenPageLimit(tabFragments.size());
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    public void setShopDetail(BaseResultBean data) {
        shop = data;
        TextView title = tool_bar.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(data.getShopname());
        }
        ImgLoad.load(this, iv_shop_logo, data.getShoplogo());
        tv_shop_name.setText(data.getShopname());
        tv_shop_info.setText(getString(R.string.lbl_shop_info, nonNull(data.getShoplevel()), nonNull(data.getStartsend()), nonNull(data.getDistance())));
        tv_shop_desc.setText(data.getShopdesc());
        tv_send_price.setText(getString(R.string.lbl_send_price, nonNull(data.getSendmoney())));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void setissave(boolean issave) {
        iv_collect.setImageResource(issave ? R.mipmap.ic_collected : R.mipmap.ic_collect);
    }

    /**
     * carts is the number of goods in this shop's cart; sendPrice the total with the lunch-box
     * fees (the second currency's total is not shown).
     */
    @Override
    public void setShopCartCount(int carts, String sendPrice, String price) {
        if (carts > 0) {
            iv_shop_cart.showTextBadge("" + carts);
        } else {
            iv_shop_cart.hiddenBadge();
        }
        tv_price.setText(getString(R.string.lbl_cart_price, sendPrice));
    }

    @Override
    public void showShopCartDialog(String orderType, String shopFreightPrice, String sp_qsf, String shopFee, String distName) {
        GoodsCartDialog dialog = new GoodsCartDialog(this, orderType, shopFreightPrice, sp_qsf, shopFee, distName);
        dialog.setListener(new GoodsCartDialog.OnShopCartSubmitListener() {
            @Override
            public void onSubmit() {
                presenter.submit(0);
            }

            @Override
            public void onChange() {
                onCartChange();
            }
        });
        dialog.show();
    }

    @Override
    public void onShopNoWorking() {
        tv_shop_state.setVisibility(View.VISIBLE);
        tv_submit.setEnabled(false);
        tv_submit.setText(R.string.tip_string_155);
    }

    /**
     * Called by FoodsListPresenter when the goods list has the shop's fees.
     */
    public void setShopPriceData(String lunchboxmoney, String mdlunchboxmoney, String rate, String foodtax) {
        presenter.setShopPriceData(lunchboxmoney, mdlunchboxmoney, rate, foodtax);
    }

    /**
     * Called by FoodsListPresenter for a tap on a goods row.
     */
    public void gotoGoodsDetail(String goodsid) {
        presenter.goToGoodsDetail(goodsid);
    }

    /**
     * Called by GoodsListAdapter after a goods was added: buyImg flies from startXY (window
     * coordinates of the add button) to the cart.
     */
    public void setAnim(final ImageView buyImg, int[] startXY) {
        flyToCart(this, buyImg, startXY, iv_shop_cart);
    }

    /**
     * Shared with StoreActivity: shows buyImg over the window at startXY and moves it onto cart,
     * then removes it.
     */
    static void flyToCart(BaseActivity<?> activity, final ImageView buyImg, int[] startXY, View cart) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int size = AppUtil.dp2px(activity, 20);
        root.addView(buyImg, new ViewGroup.LayoutParams(size, size));
        buyImg.setX(startXY[0]);
        buyImg.setY(startXY[1]);
        int[] endXY = new int[2];
        cart.getLocationInWindow(endXY);
        TranslateAnimation animation = new TranslateAnimation(0, endXY[0] - startXY[0], 0, endXY[1] - startXY[1]);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                root.post(() -> root.removeView(buyImg));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        buyImg.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(cartObserver);
        super.onDestroy();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}

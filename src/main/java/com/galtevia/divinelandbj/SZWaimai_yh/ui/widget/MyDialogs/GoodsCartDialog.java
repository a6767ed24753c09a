/*
 * Bottom-sheet cart for one shop: it reads that shop's selected goods and totals from DbUtil by
 * shopid, lists them through PopGoodsAdapter and shows the item count as a badge on the cart icon.
 * It also shows the goods total plus per-item lunch-box fees, the lunch-box fees alone and the
 * delivery fee text. When the adapter reports a change, the data is read again and
 * OnShopCartSubmitListener.onChange is called; the submit label calls onSubmit and then closes,
 * and the cart icon only closes. Fee strings are parsed once in the constructor, so changed fees
 * need a new dialog.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsCart;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsResult;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.PopGoodsAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodsCartDialog extends BottomSheetDialog implements View.OnClickListener {
    private PopGoodsAdapter adapter;
    private OnShopCartSubmitListener listener;//提交
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_canhe_price)
    TextView tv_canhe_price;
    /**
     * 配送费
     */
    @BindView(R.id.tv_peisong_price)
    TextView tv_peisong_price;
    /**
     * Not bound by annotation; init looks it up with findViewById after the content view is set.
     */
    BGABadgeImageView iv_shop_cart;
    private String shopid;
    /**
     * Per-item lunch-box fee, multiplied by the item count on every refresh.
     */
    private double lunchboxmoney;
    private double mdlunchboxmoney;
    private String peisongfei;
    private String mdpeisongfei;

    public GoodsCartDialog(Context context, String _shopid, String _mdlunchboxmoney, String _lunchboxmoney,
                           String _peisongfei, String _mdpeisongfei) {
        super(context);
        shopid = _shopid;
        // The constructor takes _mdlunchboxmoney before _lunchboxmoney, the reverse of the field
        // order, so callers must pass them in parameter order.
        lunchboxmoney = AppUtil.parseDouble(_lunchboxmoney);
        mdlunchboxmoney = AppUtil.parseDouble(_mdlunchboxmoney);
        peisongfei = _peisongfei;
        mdpeisongfei = _mdpeisongfei;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_goods_list, null);
        setContentView(view);
        // setContentView runs before both the binding and findViewById, so both lookups see the
        // inflated layout.
        ButterKnife.bind(this, view);
        iv_shop_cart = findViewById(R.id.iv_shop_cart);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置dialog的尺寸
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        tv_submit.setOnClickListener(this);
        iv_shop_cart.setOnClickListener(this);
        adapter = new PopGoodsAdapter(getContext());
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setListener(new PopGoodsAdapter.onDataChangeListener() {
            @Override
            public void onDataChange() {
                // Adapter-driven changes pass true so the listener hears about them; the initial
                // load in init passes false.
                getGoodsData(true);
            }
        });
        // The mdpeisongfei text is placed directly before the yuan sign and peisongfei, e.g. "3"
        // and "5" give "3¥ 5".
        tv_peisong_price.setText(mdpeisongfei + "¥ " + peisongfei);
        getGoodsData(false);
    }

    /**
     * 已选购商品数据
     */
    private void getGoodsData(boolean isNotify) {
        // Both the cart rows and the totals are read fresh from the database on each call.
        ArrayList<GoodsCart> shoplist = DbUtil.getGoodsByShopId(shopid);
        GoodsResult goodsResult = DbUtil.getGoodsResultByShopId(shopid);
        adapter.refresh(shoplist);
        // The badge shows the item count only when it is above zero; otherwise it is hidden.
        if (goodsResult.getCount() > 0) {
            iv_shop_cart.showTextBadge("" + goodsResult.getCount());
        } else {
            iv_shop_cart.hiddenBadge();
        }
        // new BigDecimal(double) keeps the exact binary value, so rounding to 2 places HALF_UP
        // keeps the display at cents. Example: count 3 and a fee of 1.5 give 4.50, and with a
        // goods price of 20 the total is 24.50.
        BigDecimal lunch = new BigDecimal(goodsResult.getCount()).multiply(new BigDecimal(lunchboxmoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal lunch2 = new BigDecimal(goodsResult.getCount()).multiply(new BigDecimal(mdlunchboxmoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal zongjia = lunch.add(goodsResult.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
        lunch2.add(goodsResult.getMdprice()).setScale(2, BigDecimal.ROUND_HALF_UP);
        tv_price.setText("¥ " + zongjia.toString());
        tv_canhe_price.setText("¥ " + lunch);
        // Only refreshes that come from the adapter notify the listener, never the first load.
        if (isNotify) {
            if (null != listener) {
                listener.onChange();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_cart:
                closeDialog();
                break;
            // onSubmit runs before the sheet is closed.
            case R.id.tv_submit://提交
                if (null != listener) {
                    listener.onSubmit();
                }
                closeDialog();
                break;
        }
    }

    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setListener(OnShopCartSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnShopCartSubmitListener {
        void onSubmit();

        void onChange();
    }
}

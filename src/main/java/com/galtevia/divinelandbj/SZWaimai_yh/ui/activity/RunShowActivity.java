/*
 * Builds and places an errand order. initViews reads the two addresses from the intent and fetches
 * goods types priced for the saved address and weight. Each dialog (goods, weight, tip, coupon,
 * time, remark) updates one field, and most then call showMoney to redraw the total. The
 * activity's fields hold the order state shared by all these steps. The total, the price details
 * and submit each wait until a goods type is chosen. Changing the weight refetches prices and
 * rebinds the chosen goods to its fresh entry, while the map view only has its lifecycle calls
 * forwarded.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.RunXFAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.FlashCouponAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.RunShowPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShowRunView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.PriceDetailsDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 跑腿下单: the two addresses chosen in RunAcitivity (already saved, extra "addressId"), then the
 * goods type and weight (priced by the server), tip, flash coupon, pickup time and remark; pay
 * places the order and opens PayStyleChoiceActivity as an express order.
 */
public class RunShowActivity extends BaseActivity<RunShowPresenter> implements ShowRunView {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.run_title)
    TextView runTitle;
    @BindView(R.id.run_name)
    TextView runName;
    @BindView(R.id.run_shou_title)
    TextView runShouTitle;
    @BindView(R.id.run_shou_name)
    TextView runShouName;
    /**
     * Shows the total drawn by showMoney, or nothing while no goods type is chosen.
     */
    @BindView(R.id.textView2)
    TextView showrunMoney;
    @BindView(R.id.show_run_good)
    TextView showRunGood;
    @BindView(R.id.show_run_good_hint)
    TextView showRunGoodHint;
    @BindView(R.id.showrun_xf)
    TextView showrunXf;
    @BindView(R.id.showrun_yhq)
    TextView showrunYhq;
    @BindView(R.id.showrun_sj)
    TextView showrunSj;
    @BindView(R.id.showrun_bz)
    TextView showrunBz;
    @BindView(R.id.showrun_fk)
    TextView showrunFk;
    @BindView(R.id.tv_price_details)
    TextView tv_price_details;
    @BindView(R.id.btn_switch)
    SwitchButton btn_switch;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;

    /** Tip choices in yuan. */
    private final List<String> tips = Arrays.asList("0", "2", "5", "10");

    /**
     * Saved address pair from the previous screen; it is sent with both the price request and the
     * order.
     */
    private String addressId;
    /**
     * Used only beside the distance charge in the price details dialog.
     */
    private String distance;
    /**
     * Passed on unchanged as the order's expresstype.
     */
    private String page;
    /** Goods types with their prices for the current weight, as the server last answered. */
    private ArrayList<BaseResultBean.DataListBean> goodsTypes = new ArrayList<>();
    /**
     * Chosen goods type, null until the user picks one; after each refetch getPrices swaps it for
     * the entry with the same id, so its price follows the weight.
     */
    private BaseResultBean.DataListBean goods;
    /**
     * Kept as the typed text so it is sent and shown as entered; starts at 1.
     */
    private String weight = "1";
    /**
     * Index into tips, so 0 means no tip.
     */
    private int tipItem = 0;
    /**
     * Chosen coupon, null for none; its price is the order threshold and its amount the discount,
     * and showMoney drops it once the order falls below that threshold.
     */
    private BaseResultBean.DataListBean coupon;
    /**
     * Immediate pickup sends the immediate label with an empty time; a scheduled one sends the
     * today label with an HH:mm time.
     */
    private String pickupTimeType;
    private String pickupTime = "";
    private String remark = "";
    /**
     * Built on first use and then reused, with fresh figures set before each show.
     */
    private PriceDetailsDialog priceDetailsDialog;

    @Override
    protected RunShowPresenter getPresenter() {
        return new RunShowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_show;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar, R.string.errands_title_run_show);
        // The map view needs its lifecycle forwarded, starting here and continued in onResume,
        // onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        runTitle.setText(intent.getStringExtra("runTitile"));
        runName.setText(intent.getStringExtra("runMessage"));
        runShouTitle.setText(intent.getStringExtra("runTitileSong"));
        runShouName.setText(intent.getStringExtra("runMessageSong"));
        addressId = intent.getStringExtra("addressId");
        distance = intent.getStringExtra("distance");
        page = intent.getStringExtra("page");
        // Defaults to immediate pickup until chooseTime changes it.
        pickupTimeType = getString(R.string.title_immediate_elivery);
        showRunGoodHint.setText(getString(R.string.errands_weight, weight));
        // Fetches prices at once so the goods dialog has entries on the first tap.
        getPrices();
    }

    @OnClick({R.id.show_run_good, R.id.show_run_good_hint, R.id.showrun_xf, R.id.showrun_yhq, R.id.showrun_sj,
            R.id.showrun_bz, R.id.showrun_fk, R.id.tv_price_details})
    public void onViewClicked(View view) {
        // Each row opens its own dialog; only showrun_fk sends an order, through submit.
        switch (view.getId()) {
            case R.id.show_run_good:
                chooseGoods();
                break;
            case R.id.show_run_good_hint:
                inputWeight();
                break;
            case R.id.showrun_xf:
                chooseTip();
                break;
            case R.id.showrun_yhq:
                chooseCoupon();
                break;
            case R.id.showrun_sj:
                chooseTime();
                break;
            case R.id.showrun_bz:
                inputRemark();
                break;
            case R.id.tv_price_details:
                showPriceDetails();
                break;
            case R.id.showrun_fk:
                submit();
                break;
        }
    }

    /** The goods types priced for this errand's distance and the current weight. */
    private void getPrices() {
        Map<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("goodweight", weight);
        RetrofitUtil.getInstance().getFoodsApi().getPriceByGoods(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean body = response.body();
                // Result "0" marks success; a null body, such as from an HTTP error, toasts a
                // generic message instead of the server's note.
                if (body == null || !"0".equals(body.getResult())) {
                    toast(body == null ? "请求失败" : body.getResultNote());
                    return;
                }
                // A missing list becomes empty, which makes chooseGoods refetch rather than show
                // an empty dialog.
                goodsTypes = body.getDatalist() == null ? new ArrayList<BaseResultBean.DataListBean>() : body.getDatalist();
                // Rebinds the chosen goods to its repriced entry; if its id is absent from the new
                // list, the old entry and price stay.
                if (goods != null) {
                    for (BaseResultBean.DataListBean type : goodsTypes) {
                        if (type.getId().equals(goods.getId())) {
                            goods = type;
                        }
                    }
                }
                // Redraws, since the goods price may have changed with the weight.
                showMoney();
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

    private void chooseGoods() {
        // Nothing loaded yet, because the first fetch failed or is still running: fetch again and
        // let the user tap once more.
        if (goodsTypes.isEmpty()) {
            getPrices();
            return;
        }
        String[] names = new String[goodsTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = goodsTypes.get(i).getGoodName();
        }
        // The dialog index matches the goodsTypes index, since names were filled in the same
        // order.
        new AlertDialog.Builder(this).setTitle(R.string.lbl_goods_info).setItems(names, (dialog, which) -> {
            goods = goodsTypes.get(which);
            showRunGood.setText(String.format(getString(R.string.set_goods_weight), goods.getGoodName(), weight));
            showMoney();
        }).show();
    }

    private void inputWeight() {
        final EditText et = new EditText(this);
        // Decimal keyboard, but the text is still checked below.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setText(weight);
        new AlertDialog.Builder(this).setTitle(R.string.errands_goods_weight_hint).setView(et)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = et.getText().toString().trim();
                    // parse gives 0 for empty text and -1 for unreadable text, so both are refused
                    // along with zero or negative weights; for example "2.5" passes and "abc" does
                    // not.
                    if (parse(text) <= 0) {
                        toast(getString(R.string.errands_weight_wrong));
                        return;
                    }
                    weight = text;
                    showRunGoodHint.setText(getString(R.string.errands_weight, weight));
                    if (goods != null) {
                        showRunGood.setText(String.format(getString(R.string.set_goods_weight), goods.getGoodName(), weight));
                    }
                    // The server prices goods by weight, so a new weight needs a refetch, after
                    // which getPrices reprices the chosen goods.
                    getPrices();
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    private void chooseTip() {
        RecyclerView recyclerView = new RecyclerView(this);
        // One column per tip puts every choice in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, tips.size()));
        final RunXFAdapter adapter = new RunXFAdapter(this, tips);
        // Highlights the current tip.
        adapter.setDefItem(tipItem);
        recyclerView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.lbl_gratuity).setView(recyclerView).show();
        adapter.setOnClick(position -> {
            tipItem = position;
            adapter.setDefItem(position);
            showrunXf.setText(getString(R.string.lbl_gratuity) + " " + getString(R.string.errands_tip_money, tips.get(position)));
            // A new tip can cross a coupon's threshold, which showMoney checks.
            showMoney();
            dialog.dismiss();
        });
    }

    /** The user's flash coupons; one is taken only when the order reaches its threshold. */
    private void chooseCoupon() {
        // Coupons belong to a user, so a guest is sent to log in instead.
        if (!AppConfig.isLogin()) {
            presenter.toLogin();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", AppConfig.UID);
        RetrofitUtil.getInstance().getFoodsApi().getFlashCoupon(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean body = response.body();
                if (body == null || !"0".equals(body.getResult())) {
                    toast(body == null ? "请求失败" : body.getResultNote());
                    return;
                }
                // An absent list shows an empty dialog, where the no-coupon button still works.
                showCoupons(body.getDatalist() == null ? new ArrayList<BaseResultBean.DataListBean>() : body.getDatalist());
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

    private void showCoupons(List<BaseResultBean.DataListBean> coupons) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FlashCouponAdapter adapter = new FlashCouponAdapter(coupons, this);
        recyclerView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.lbl_choose_ticket).setView(recyclerView)
                .setNegativeButton(R.string.errands_no_coupon, (d, which) -> {
                    coupon = null;
                    showrunYhq.setText(R.string.lbl_ticket);
                    showMoney();
                }).show();
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean data) {
                // The coupon's price is its threshold: goods 8 plus tip 2 gives 10, so a coupon
                // priced 15 is refused and one priced 10 is taken. Without goods there is no
                // subtotal, so nothing is taken.
                if (goods == null || parse(goods.getPrice()) + parse(tips.get(tipItem)) < parse(data.getPrice())) {
                    toast(getString(R.string.tip_string_16));
                    return;
                }
                coupon = data;
                showrunYhq.setText(getString(R.string.lbl_ticket) + " " + getString(R.string.errands_coupon_money, data.getAmount()));
                showMoney();
                dialog.dismiss();
            }
        });
    }

    private void chooseTime() {
        final String[] times = {getString(R.string.title_immediate_elivery), "08:00", "10:00", "12:00", "14:00", "16:00", "18:00", "20:00"};
        new AlertDialog.Builder(this).setTitle(R.string.lbl_pickup_time).setItems(times, (dialog, which) -> {
            // Index 0 is immediate pickup with no clock time; the rest mean today at that hour, so
            // index 3 gives today 12:00.
            if (which == 0) {
                pickupTimeType = times[0];
                pickupTime = "";
            } else {
                pickupTimeType = getString(R.string.errands_today);
                pickupTime = times[which];
            }
            showrunSj.setText(pickupTimeType + " " + pickupTime);
        }).show();
    }

    private void inputRemark() {
        final EditText et = new EditText(this);
        et.setText(remark);
        new AlertDialog.Builder(this).setTitle(R.string.lbl_remarks).setView(et)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    remark = et.getText().toString().trim();
                    // An empty remark brings back the row's label.
                    showrunBz.setText(TextUtils.isEmpty(remark) ? getString(R.string.lbl_remarks) : remark);
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** The goods' price plus the tip, less the coupon. */
    private String total() {
        // For example, price 12.5 plus tip 5 less a coupon of 3 gives "14.50", and a coupon of 20
        // clamps it to "0.00"; Locale.US keeps a dot as the decimal separator on any device
        // locale.
        double total = parse(goods.getPrice()) + parse(tips.get(tipItem));
        if (coupon != null) {
            total = Math.max(0, total - parse(coupon.getAmount()));
        }
        return String.format(Locale.US, "%.2f", total);
    }

    private void showMoney() {
        if (goods == null) {
            showrunMoney.setText("");
            return;
        }
        // Re-checks the threshold, since goods, weight or tip may have lowered the subtotal below
        // it; the coupon is then dropped before the total is drawn.
        if (coupon != null && parse(goods.getPrice()) + parse(tips.get(tipItem)) < parse(coupon.getPrice())) {
            coupon = null;
            showrunYhq.setText(R.string.lbl_ticket);
        }
        showrunMoney.setText(String.format(getString(R.string.title_price_company), total()));
    }

    private void showPriceDetails() {
        if (goods == null) {
            toast(getString(R.string.errands_choose_goods));
            return;
        }
        // Built once, with its link to the price explanation page.
        if (priceDetailsDialog == null) {
            priceDetailsDialog = new PriceDetailsDialog(this);
            priceDetailsDialog.setBottomListItemClickListener(new PriceDetailsDialog.onBottomListItemClickListener() {
                @Override
                public void onItemClick() {
                    WebActivity.goWeb(RunShowActivity.this, getString(R.string.title_price_explain), WebUrl.EXPRESS_PRICE_DETAIL);
                }
            });
        }
        priceDetailsDialog.setPayDistance(goods.getDistanceMoney(), distance);
        priceDetailsDialog.setPayWeight(goods.getWeightMoney(), weight);
        priceDetailsDialog.setPayCoupon(coupon == null ? null : coupon.getAmount());
        // A zero tip is passed as null, the same as no coupon.
        priceDetailsDialog.setPayGratuity("0".equals(tips.get(tipItem)) ? null : tips.get(tipItem));
        priceDetailsDialog.setPayPrice(total());
        priceDetailsDialog.show();
    }

    /** Places the order; the server prices it again, and the pay screen takes it as an express order. */
    private void submit() {
        if (!AppConfig.isLogin()) {
            presenter.toLogin();
            return;
        }
        if (goods == null) {
            toast(getString(R.string.errands_choose_goods));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", AppConfig.UID);
        map.put("addressId", addressId);
        map.put("goodTypeId", goods.getId());
        map.put("goodweight", weight);
        map.put("tipmoney", tips.get(tipItem));
        // An empty string means no coupon.
        map.put("couponId", coupon == null ? "" : coupon.getId());
        map.put("remark", remark);
        map.put("pickuptimetype", pickupTimeType);
        map.put("pickuptime", pickupTime);
        map.put("expresstype", page);
        RetrofitUtil.getInstance().getFoodsApi().submitOrderFlash(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean body = response.body();
                // Besides result "0", the order object is required, because its number and amount
                // go to the pay screen.
                if (body == null || body.getObject() == null || !"0".equals(body.getResult())) {
                    toast(body == null ? "请求失败" : body.getResultNote());
                    return;
                }
                Intent intent = new Intent(RunShowActivity.this, PayStyleChoiceActivity.class);
                intent.putExtra("id", body.getObject().getOrderNum());
                intent.putExtra("price", body.getObject().getOrderMoney());
                // The server's amount, not total(), goes to the pay screen, under both price
                // extras.
                intent.putExtra("mdprice", body.getObject().getOrderMoney());
                intent.putExtra("isshop", true);
                intent.putExtra("order", body.getOrderid());
                intent.putExtra("vipCardPay", false);
                intent.putExtra("IsExpress", true);
                startActivity(intent);
                // Finishing means going back from payment does not reopen this form for the same
                // order.
                finish();
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

    /**
     * Empty or null text counts as 0 and unreadable text as -1, so callers testing for a value
     * above 0 reject both.
     */
    private static double parse(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded to the map view, as in each lifecycle method below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}

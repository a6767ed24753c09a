/*
 * Order confirmation screen: it shows the cart goods, delivery address, shop, fees, coupon, red
 * packet and total, and lets the user pick an order way, an arrival time and a remark before
 * submitting. The presenter does the data work and calls back into the view methods here to fill
 * each area. Two values are kept on the activity: mOrderWayType, which the presenter can read
 * through getOrderWayType, and peisongfei, the last delivery fee shown. The activity registers
 * with EventBus in initViews and unregisters in onDestroy, and a Refresh event reloads the default
 * address. Address and coupon pickers report back through onActivityResult using request codes 100
 * and 101 with result code 168.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsCart;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderCheckPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCheckView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCheckActivity extends BaseActivity<OrderCheckPresenter> implements OrderCheckView, View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_other)
    TextView tv_address_other;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.tv_canhe_price)
    TextView tv_canhe_price;
    @BindView(R.id.tv_peisong_price)
    TextView tv_peisong_price;
    @BindView(R.id.ll_ticket)
    LinearLayout ll_ticket;
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;
    @BindView(R.id.ll_red_packets)
    LinearLayout ll_red_packets;
    @BindView(R.id.tv_red_packets)
    TextView tv_red_packets;
    @BindView(R.id.et_mark)
    EditText et_mark;
    @BindView(R.id.switch_cys)
    Switch switch_cys;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.order_ll)
    LinearLayout orderLl;
    @BindView(R.id.canhe_ll)
    LinearLayout canheLl;
    @BindView(R.id._peisong_kuang_titile)
    TextView PeisongKuangTitile;
    @BindView(R.id.peisong_title)
    TextView peisongTitle;
    @BindView(R.id.cys_ll)
    LinearLayout cysLl;

    @BindView(R.id.rg_order_type)
    RadioGroup rg_order_type;
    @BindView(R.id.rb_waimai)
    RadioButton rb_waimai;
    @BindView(R.id.rb_go_to_shop)
    RadioButton rb_go_to_shop;
    @BindView(R.id.rb_at_shop_eat)
    RadioButton rb_at_shop_eat;
    /**
     * Order way code set by the radio group: "0" for takeaway delivery, "1" for picking up at the
     * shop, "2" for eating at the shop. It starts at "0" to match the button checked in initViews.
     */
    private String mOrderWayType = "0";
    /**
     * Delivery fee text from the last setOrderDetail call, used again when the user switches back
     * to delivery.
     */
    private String peisongfei = "0";

    @Override
    protected OrderCheckPresenter getPresenter() {
        return new OrderCheckPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_check;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, "提交订单");
        EventBus.getDefault().register(this);
        // The intent goes to the presenter before any other presenter call in this method.
        presenter.getIntent(getIntent());
        String type = getIntent().getStringExtra("type");
        // Only the exact extra "1" hides orderLl and canheLl and sets both fee labels to 配送费; a
        // missing extra or any other value keeps the layout as it is.
        if (type != null) {
            if (type.equals("1")) {
                orderLl.setVisibility(View.GONE);
                canheLl.setVisibility(View.GONE);
                peisongTitle.setText("配送费");
                PeisongKuangTitile.setText("配送费");
            }
        }
        tv_address.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_ticket.setOnClickListener(this);
        // The takeaway button is checked before the group listener is set, so no change callback
        // runs here; that is why its accent color is applied by hand on the next line.
        rb_waimai.setChecked(true);
        rb_waimai.setTextColor(Color.parseColor("#06C1AE"));
        rg_order_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //选择外卖模式
                if (R.id.rb_waimai == checkedId) {
                    rb_waimai.setTextColor(Color.parseColor("#06C1AE"));
                    setOrderWayType("0");
                    // Shows the cached fee again, because the other two modes overwrite this text
                    // with zero.
                    tv_peisong_price.setText("¥ " + peisongfei);
                } else {
                    rb_waimai.setTextColor(Color.parseColor("#999999"));
                }
                //选择到店取模式
                if (R.id.rb_go_to_shop == checkedId) {
                    setOrderWayType("1");
                    tv_peisong_price.setText("¥ 0.0");
                    rb_go_to_shop.setTextColor(Color.parseColor("#06C1AE"));
                } else {
                    rb_go_to_shop.setTextColor(Color.parseColor("#999999"));
                }
                //选择到店吃模式
                if (R.id.rb_at_shop_eat == checkedId) {
                    setOrderWayType("2");
                    tv_peisong_price.setText("¥ 0.0");
                    rb_at_shop_eat.setTextColor(Color.parseColor("#06C1AE"));
                } else {
                    rb_at_shop_eat.setTextColor(Color.parseColor("#999999"));
                }
                // Runs after the new code is stored, so a getOrderWayType call during the
                // recalculation returns the new mode.
                presenter.updataPriceByOrderWayType();
            }
        });
        switch_cys.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Passes the new on/off state of the switch straight to the presenter.
                presenter.onCanYinShuiCheck(b);
            }
        });
        // Loads the address last, after all listeners are in place.
        presenter.getDefaultAddress();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                presenter.goAddress();
                break;
            case R.id.tv_end_time:
                presenter.setEndTime();
                break;
            case R.id.tv_submit:
                // The remark is trimmed before it is submitted, so a remark of only spaces is sent
                // as an empty string.
                presenter.submit(et_mark.getText().toString().trim());
                break;
            case R.id.ll_ticket:
                presenter.choiceTicket();
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void showEmptyGoodsCart() {
        // A message-only dialog with no buttons, so it is dismissed by touching outside it or
        // pressing back.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("暂无选购商品").create();
        dialog.show();
    }

    @Override
    public void setCartGoods(ArrayList<GoodsCart> goods) {
        // Removes earlier rows so that a repeated call replaces the goods list instead of adding
        // to it.
        if (ll_goods.getChildCount() > 0) {
            ll_goods.removeAllViews();
        }
        for (GoodsCart goodsCart : goods) {
            // A new row is inflated for each cart entry and added in list order. An empty list
            // leaves the container empty.
            View view = getLayoutInflater().inflate(R.layout.item_order_foods, null);
            ImageView iv_img = view.findViewById(R.id.iv_img);
            TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
            TextView tv_count = view.findViewById(R.id.tv_count);
            TextView tv_price = view.findViewById(R.id.tv_price);

            ImgLoad.load(this, iv_img, goodsCart.getGoodsimg());
            tv_goods_name.setText(goodsCart.getGoodsname());
            // Count is prefixed with "x"; a buy count of 3 shows as "x3".
            tv_count.setText("x" + goodsCart.getBuycount());
            tv_price.setText("¥ " + goodsCart.getGoodsprice());

            ll_goods.addView(view);
        }
    }

    @Override
    public void setCleanAddress() {
        tv_address.setText("请选择配送地址");
        tv_address_other.setText("");
    }

    @Override
    public void setDefaultAddress(BaseResultBean.DataListBean data) {
        // City, town and street are joined with no separator between them.
        tv_address.setText(data.getCity() + data.getTown() + data.getAddress());
        // Name is followed by the text TypeUtil gives for the sex code, then two tabs and the
        // mobile number.
        tv_address_other.setText(data.getName() + TypeUtil.getSex(data.getSex()) + "\t\t" + data.getMobile());
    }

    @Override
    public void setOrderDetail(String shoppingamount, String youhui, String freight, String sign, String mobile, String storeaddress, String storetitle) {
        tv_canhe_price.setText("¥ " + shoppingamount);//肯定是餐盒费
        // Stores the fee so the takeaway branch of the radio listener can show it again later.
        peisongfei = freight;
        tv_peisong_price.setText("¥ " + freight);
        tv_shop_name.setText(storetitle);
    }

    @Override
    public void shoTimePicker(int hourOfDay, int minute) {
        // Opens a 24-hour picker at the given hour and minute.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // 设置时分
                        Date date = new Date();
                        date.setHours(hourOfDay);
                        date.setMinutes(minute);
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        String time = format.format(date);
                        tv_end_time.setText(time);
                        Date date2 = new Date(System.currentTimeMillis());
                        date2.setHours(hourOfDay);
                        date2.setMinutes(minute);
                        // Same time with today's date in front, e.g. "yyyy-MM-dd 09:05"; the
                        // presenter receives the hour, the minute and this string.
                        String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date2);

                        presenter.setTime(hourOfDay, minute, formatDate);
                    }
                }, hourOfDay, minute, true);
        timePickerDialog.show();
    }

    @Override
    public void setTicketPrice(String money) {
        tv_ticket.setText(money);
    }

    @Override
    public void updateOrderPrice(String price, String deliveryFee) {
        // A non-empty price is parsed and rounded to two places, so "12.5" shows as "¥ 12.50".
        // Non-numeric text makes parseDouble throw.
        if (!TextUtils.isEmpty(price)) {
            double v = Double.parseDouble(price);
            tv_total_price.setText("¥ " + String.format("%.2f", v));
        } else {
            // An empty price is shown as it is, without formatting.
            tv_total_price.setText("¥ " + price);
        }
    }

    @Override
    public void setIsVipShow(String isVip, String userIsVip) {
        // The row is shown only when both flags are exactly "1"; calling equals on the literal
        // keeps a null flag from throwing.
        if ("1".equals(isVip) && "1".equals(userIsVip)) {
            cysLl.setVisibility(View.VISIBLE);
        } else {
            cysLl.setVisibility(View.GONE);
        }
    }

    @Override
    public String getOrderWayType() {
        return this.mOrderWayType;
    }

    @Override
    public void setOrderWayType(String orderWayType) {
        this.mOrderWayType = orderWayType;
    }

    @Override
    public void setRedPackets(Double price) {
        // The row is shown when the price is zero or more and the user's virtual money parses to
        // at least 2. It always shows a fixed deduction of 2; for example, price 0.0 with virtual
        // money "5" shows "-¥ 2".
        if (price >= 0.00 && Double.parseDouble(AppConfig.User_VirtualMoney) >= 2) {
            ll_red_packets.setVisibility(View.VISIBLE);
            tv_red_packets.setText("-¥ " + 2);
        } else {
            ll_red_packets.setVisibility(View.GONE);
            tv_red_packets.setText("¥ 0");
        }
    }


    /**
     * Delivered on the main thread, so the address views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(Refresh refresh) {
        presenter.getDefaultAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration before unregistering, so onDestroy works even if registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored, whatever its codes are.
        if (data == null) return;
        // Both results need code 168; request 100 comes from the address picker and 101 from the
        // coupon picker, and any other pair is ignored.
        if (requestCode == 100 && resultCode == 168) {
            presenter.onAddressSelect(data);
        } else if (requestCode == 101 && resultCode == 168) {
            presenter.onTicketSelect(data);
        }
    }
}

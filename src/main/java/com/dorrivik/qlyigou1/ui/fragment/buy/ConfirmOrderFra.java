/*
 * Builds an order confirmation screen from the arguments Bundle. It shows the item, its price and
 * a delivery address, and posts the order to the server when the pay button is tapped. initView
 * reads the item details and flags, chooses which discount rows to show, and then sends requests
 * for the address list and the coupons, plus the freight when productType is "6". Prices are held
 * in shared fields: originalTotalPrice is the undiscounted total, goodsTotalPrice is that total
 * after the member discount, and payPrice is goodsTotalPrice less any coupon. amount is the
 * formatted string sent to the server and passed on to PayFra. doChooseVip and onActivityResult
 * recompute these fields whenever the user changes the member discount or the coupon.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.AmountUtil;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 确认订单
 */
public class ConfirmOrderFra extends TitleFragment implements View.OnClickListener, EventCenter.EventListener {

    private double discountPrice;
    //抵扣后总金额
    private double payPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_goPay)
    TextView tvGoPay;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields hold views only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Id of the delivery address in use; null until getAddressList or an address pick sets it, and
     * goPay refuses to submit while it is null.
     */
    private String addressId;
    @BindView(R.id.et_message)
    EditText etMessage;
    private String goodsImg;
    private String goodsName;
    private String goodsPrice;
    private String shopName;
    /**
     * Starts at 1 and is only read from the arguments when tag is null, so group orders keep 1;
     * Bundle.getInt gives 0 if the key is absent.
     */
    private int count = 1;
    /**
     * A non-null value marks a group order: the coupon row is hidden, goodsPrice is taken as the
     * whole total, and goPay sends a group command instead of productBuy.
     */
    private String tag;
    private String skuId;
    private String shopId;
    /**
     * Final price as a string formatted by AmountUtil.get2Double; goPay sends it and PayFra
     * receives it.
     */
    private String amount;
    @BindView(R.id.tv_num_goods)
    TextView tvNumGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goodName)
    TextView tvGoodName;
    @BindView(R.id.tv_goodPrice)
    TextView tvGoodPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.ll_yhq)
    LinearLayout llYhq;
    @BindView(R.id.tv_zkyh)
    TextView tvZkyh;
    @BindView(R.id.iv_zk)
    ImageView ivZk;
    @BindView(R.id.ll_hyzk)
    LinearLayout llHyzk;
    @BindView(R.id.tv_hj)
    TextView tvHj;
    private String productType;
    //是否可以使用普通代金券
    private boolean isCommon = false;
    //是否是会员
    private boolean isVip = false;
    //是否选择会员折扣
    private boolean isChooseVip = true;
    /**
     * Set when productType is "6".
     */
    private boolean isHot = false;
    private String productId;
    /**
     * Id of the coupon picked on the ticket screen; null means no coupon, and goPay then leaves it
     * out of the request.
     */
    private String couponId;
    /**
     * Only read from the arguments when productId is absent; a non-empty value makes goPay join an
     * existing group instead of starting one.
     */
    private String grouponId;
    /**
     * Member price multiplier read from preferences, default 1.0, so 1 - discount is the share
     * taken off; for example 0.9 on 100 leaves 90 to pay and 10 off.
     */
    private float discount = 1.0f;
    /**
     * Replaced from the arguments in initView; isCommon needs it to equal "0", and goPay sends it
     * unchanged.
     */
    private String type = "0";
    @BindView(R.id.tv_sku)
    TextView tvSku;
    //运费
    double sendPrice;
    //分享人id
    private String shareUid = null;
    private String remark;
    private String goodsSku;
    //优惠价钱（使用优惠券价钱）
    private double couponPrice;
    //折扣后商品总价
    private double goodsTotalPrice;
    //商品原总价
    private double originalTotalPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_confirm_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView writes to the bound views at once, so it must run after ButterKnife.bind.
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "确认订单";
    }

    private void initView() {
        // Removed again in onDestroy; onEvent handles both event types.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DELETEADDRESS);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
        // Membership and the discount rate come from shared preferences, not from the arguments.
        isVip = SharePrefUtil.getBoolean(mContext, "isvip", false);
        discount = SharePrefUtil.getFloat(mContext, "discount", 1.0f);
        // The fragment must be started with an arguments Bundle, because every item field below is
        // read from it.
        Bundle bundle = getArguments();
        tag = bundle.getString("tag");
        productId = bundle.getString("productId");
        if (productId == null) {
            grouponId = bundle.getString("grouponId");
        }
        // With no tag this is a direct purchase, so the sku and quantity are read; with a tag the
        // coupon row is hidden straight away.
        if (tag == null) {
            skuId = bundle.getString("skuId");
            count = bundle.getInt("count");
        } else {
            llYhq.setVisibility(View.GONE);
        }
        goodsImg = bundle.getString("goodsImg");
        goodsName = bundle.getString("goodsName");
        goodsPrice = bundle.getString("goodsPrice");
        shopName = bundle.getString("shopName");
        shopId = bundle.getString("shopId");
        productType = bundle.getString("productType");
        goodsSku = bundle.getString("goodsSku");
        if (!StringUtil.isEmpty(goodsSku)) {
            tvSku.setText(goodsSku);
        }
        type = bundle.getString("type");
        shareUid = bundle.getString("shareUid");
        // Plain vouchers and the member discount apply only when productType and type are both
        // "0"; for example productType "0" with type "1" leaves isCommon false and hides both
        // rows.
        if (productType != null && productType.equals("0") && type.equals("0")) {
            isCommon = true;
        }

        if (isCommon) {
            llYhq.setVisibility(View.VISIBLE);
            llHyzk.setVisibility(View.VISIBLE);
        } else {
            llHyzk.setVisibility(View.GONE);
            llYhq.setVisibility(View.GONE);
        }
        // The member-discount row needs membership as well as isCommon, so this overrides the
        // visibility set just above.
        if (isVip && isCommon) {
            llHyzk.setVisibility(View.VISIBLE);
        } else {
            llHyzk.setVisibility(View.GONE);
        }
        if (shopName != null) {
            tvName.setText(shopName);
        }
        tvGoodName.setText(goodsName);
        PicassoUtil.setImag(mContext, goodsImg, ivImg);
        tvNum.setText("x" + count);
        tvNumGoods.setText("共计" + count + "件商品");
        if (goodsPrice != null) {
            // For a group order goodsPrice is already the total. Otherwise it is a unit price
            // multiplied by count, so count 3 at "12.5" gives 37.5 before formatting.
            if (tag != null) {
                tvGoodPrice.setText("¥" + goodsPrice);
                tvPriceTotal.setText("¥" + goodsPrice);
                tvPrice.setText("¥" + goodsPrice);
                amount = goodsPrice;
                goodsTotalPrice = Double.parseDouble(amount);
                payPrice = goodsTotalPrice;
            } else {
                tvGoodPrice.setText("¥" + goodsPrice);
                tvPriceTotal.setText("¥" + AmountUtil.get2Double(count * Double.parseDouble(goodsPrice)));
                tvPrice.setText("¥" + AmountUtil.get2Double(count * Double.parseDouble(goodsPrice)));
                amount = AmountUtil.get2Double(count * Double.parseDouble(goodsPrice));
                goodsTotalPrice = Double.parseDouble(amount);
                payPrice = goodsTotalPrice;
            }
        }
        // The undiscounted total is kept so the member discount can be switched on and off
        // repeatedly without stacking.
        originalTotalPrice = goodsTotalPrice;
        // isChooseVip starts true, so a member who qualifies sees the discount applied from the
        // start.
        doChooseVip();
        // productType "6" hides both discount rows and shows a zero item price; getFreight then
        // makes the freight the whole amount.
        if (productType != null && productType.equals("6")) {
            isHot = true;
            llHyzk.setVisibility(View.GONE);
            llYhq.setVisibility(View.GONE);
            tvGoodPrice.setText("¥" + 0 + ".00");
            tvPriceTotal.setText("¥" + 0 + ".00");
            tvPrice.setText("¥" + 0 + ".00");
            getFreight();
        }
        rlAddress.setOnClickListener(this);
        llYhq.setOnClickListener(this);
        llHyzk.setOnClickListener(this);
        // Both requests are asynchronous, and their callbacks update the views whenever they
        // return.
        getAddressList();
        //获取优惠券
        getCouponList();
    }

    /**
     * Loads the first page of up to ten addresses and shows the default one, falling back to the
     * first entry.
     */
    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getUserAddressList");
        map.put("uid", userId);
        map.put("nowPage", "1");
        map.put("pageCount", "10");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Reset first so a reload after a deletion does not keep an old id; the
                // placeholder text stays when the list is null or empty.
                addressId = null;
                tvInfo.setText("您还没有收货地址哦~");
                tvAdd.setText("快去添加吧......");
                if (o.getDataList() != null) {
                    List<ResultBean.DataListBean> dataList = o.getDataList();
                    // The loop does not stop at a match, so if several entries are marked default
                    // the last one wins.
                    for (int i = 0; i < dataList.size(); i++) {
                        //设置默认地址
                        if (dataList.get(i).getIsdefault().equals("1")) {
                            addressId = dataList.get(i).getAddressId();
                            tvInfo.setText(dataList.get(i).getName() + getSex(dataList.get(i).getSex()) + "\t\t" + dataList.get(i).getMobile());
                            tvAdd.setText(dataList.get(i).getCity() + dataList.get(i).getTown() + dataList.get(i).getAddress());
                        }
                    }
                    //若果没有设置默认地址选第一个
                    if (addressId == null && dataList.size() >= 1) {
                        addressId = dataList.get(0).getAddressId();
                        //地址相关
                        tvInfo.setText(dataList.get(0).getName() + getSex(dataList.get(0).getSex()) + "\t\t" + dataList.get(0).getMobile());
                        tvAdd.setText(dataList.get(0).getCity() + dataList.get(0).getTown() + dataList.get(0).getAddress());
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取运费
    private void getFreight() {
        // The freight request carries only the command and no user or item fields.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getFreight");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // If the server sends no price, sendPrice keeps its previous value, which is 0 at
                // the start.
                if (o.getPrice() != null) {
                    sendPrice = Double.parseDouble(o.getPrice());
                }
                // amount is replaced by the freight alone, so a productType "6" order is charged
                // only freight, and the tvHj label changes to match.
                amount = AmountUtil.get2Double(sendPrice);
                tvPriceTotal.setText("¥" + amount);
                tvHj.setText("运费：");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取优惠券
    private void getCouponList() {
        // Only decides whether the coupon row reports that none are usable; the actual coupon
        // choice happens on SelectTicketFra.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getCouponList");
        map.put("uid", userId);
        map.put("shopId", shopId);
        map.put("type", "0");
        map.put("page", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // A coupon counts as usable only if its price is strictly below payPrice at
                // callback time; for example a coupon of 20 on a 20 order does not count.
                boolean isHave = false;
                if (o.getDataList() != null) {
                    for (int i = 0; i < o.getDataList().size(); i++) {
                        if (o.getDataList().get(i).getCouponPrice() != null) {
                            if (Double.parseDouble(o.getDataList().get(i).getCouponPrice()) < payPrice) {
                                isHave = true;
                            }
                        }
                    }
                    if(!isHave){
                        tvYh.setText("无可使用优惠券");
                    }
                } else {
                    tvYh.setText("无可使用优惠券");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //获取性别
    public static String getSex(String sex) {
        // "1" maps to the male suffix; any other value, including null, maps to the female one,
        // and calling "1".equals avoids a null check.
        String strSex;
        if ("1".equals(sex)) {
            strSex = "(先生)";
        } else {
            strSex = "(女士)";
        }
        return strSex;
    }

    @OnClick(R.id.tv_goPay)
    void goPay() {
        // Submission is blocked until an address is known.
        if (addressId == null) {
            ToastUtil.show("请选择收货地址！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Group orders send joinGroupon when a grouponId exists and addGroupon otherwise, and they
        // carry no count, skuId, coupon or amount.
        if (tag != null) {
            //拼单参与
            if (!StringUtil.isEmpty(grouponId)) {
                map.put("cmd", "joinGroupon");
            } else {
                map.put("cmd", "addGroupon");
            }
        } else {
            //直接购买
            map.put("cmd", "productBuy");
            map.put("count", count);
            if (couponId != null) {
                map.put("couponId", couponId);
            }
            map.put("skuId", skuId);
            // amount already includes the member discount and any coupon.
            map.put("amount", amount);
        }
        // The fields below are sent on both paths.
        map.put("uid", userId);
        if (!StringUtil.isEmpty(grouponId)) {
            map.put("grouponId", grouponId);
        }
        if (!StringUtil.isEmpty(productId)) {
            map.put("productId", productId);
        }
        map.put("addressId", addressId);
        map.put("type", type);
        if (!StringUtil.isEmpty(shareUid)) {
            map.put("shareUid", shareUid);
        }
        //留言
        if (!StringUtil.isEmpty(etMessage.getText().toString())) {
            map.put("remark", etMessage.getText().toString());
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // The flow moves on only when the response carries an orderId; PayFra receives the
                // order id, amount and tag, and this screen closes.
                if (o.getOrderId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", o.getOrderId());
                    bundle.putString("amount", amount);
                    bundle.putString("tag", tag);
                    ActivitySwitcher.startFragment(act, PayFra.class, bundle);
                    act.finishSelf();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle is built on every click.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_address:
                bundle.putString("tag", "choose");
                // The address screen opens in choose mode; onActivityResult reads a picked address
                // under request code 0 and result code 1.
                ActivitySwitcher.startAddressListActivity(getActivity(), true);
                break;
            case R.id.ll_yhq:
                bundle.putString("shopId", shopId);
                bundle.putDouble("price",payPrice);
                // Request code 2 matches the ticket branch in onActivityResult; the current
                // payPrice and shopId are passed along.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectTicketFra.class, bundle, 2);
                break;
            case R.id.ll_hyzk:
                // Each tap flips the flag and recomputes every price from originalTotalPrice.
                isChooseVip = !isChooseVip;
                doChooseVip();
                break;
        }
    }

    private void doChooseVip() {
        // When the member discount is on, any coupon reduction is dropped and the price becomes
        // originalTotalPrice times discount; for example 100 at 0.9 shows - ¥10 and pays 90.
        if (isChooseVip && isVip && isCommon) {
            ivZk.setImageResource(R.mipmap.ic_xuanze);
            tvZkyh.setText("- ¥" + AmountUtil.get2Double(originalTotalPrice * (1 - discount)));
            tvYh.setText("¥0.0");
            couponPrice = 0;
            goodsTotalPrice = originalTotalPrice * discount;
            payPrice = goodsTotalPrice;
            amount = AmountUtil.get2Double(payPrice);
            tvPrice.setText("¥" + amount);
            tvPriceTotal.setText("¥" + amount);
        } else {
            // When it is off, the prices go back to originalTotalPrice and no coupon is
            // subtracted.
            ivZk.setImageResource(R.mipmap.ic_weixuan);
            tvZkyh.setText("折扣0.0");
            goodsTotalPrice = originalTotalPrice;
            payPrice = goodsTotalPrice;
            amount = AmountUtil.get2Double(payPrice);
            tvPrice.setText("¥" + amount);
            tvPriceTotal.setText("¥" + amount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择收货地址
        if (requestCode == 0 && resultCode == 1 && data != null) {
            // Address picked: the screen shows it and goPay will send its id.
            ResultBean.DataListBean dataBean = (ResultBean.DataListBean) data.getSerializableExtra("address");
            addressId = dataBean.getAddressId();
            tvInfo.setText(dataBean.getName() + getSex(dataBean.getSex()) + "\t\t" + dataBean.getMobile());
            tvAdd.setText(dataBean.getCity() + dataBean.getTown() + dataBean.getAddress());
        }
        if (requestCode == 2 && resultCode == 1 && data != null) {
            // A chosen ticket replaces any earlier coupon and is subtracted from goodsTotalPrice,
            // with a floor of 0; for example 37.5 with a coupon of 50 pays 0.
            ResultBean.DataListBean ticket = (ResultBean.DataListBean) data.getSerializableExtra("ticket");
            if (ticket != null) {
                //选择了优惠券
                couponId = ticket.getCoupondId();
                if (ticket.getCouponAmount() != null) {
                    tvYh.setText("- ¥" + ticket.getCouponAmount());
                    couponPrice = Double.parseDouble(ticket.getCouponAmount());
                    payPrice = goodsTotalPrice - couponPrice;
                    if (payPrice  < 0){
                        payPrice = 0;
                    }
                    amount = AmountUtil.get2Double(payPrice);
                    tvPrice.setText("¥" + amount);
                    tvPriceTotal.setText("¥" + amount);
                }
            } else {
                //没有选择优惠券
                if (couponId != null) {
                    // A null ticket clears a previously chosen coupon; if none was chosen, nothing
                    // changes.
                    couponId = null;
                    tvYh.setText("- ¥0.0");
                    couponPrice = 0;
                    payPrice = goodsTotalPrice - couponPrice;
                    amount = AmountUtil.get2Double(payPrice);
                    tvPrice.setText("¥" + amount);
                    tvPriceTotal.setText("¥" + amount);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two registrations made in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DELETEADDRESS);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            // A payment success closes this screen, and a deleted address triggers a reload so
            // addressId does not keep pointing at it.
            case EVT_PAYSUCCESS:
                act.finishSelf();
                break;
            case EVT_DELETEADDRESS:
                getAddressList();
                break;

        }
    }
}

/*
 * Computes and submits a takeaway order for one shop from the cart stored on the device. getIntent
 * reads shop and fee extras, then queryDb loads the cart, and initPrice(list) accumulates item,
 * lunchbox and tax totals into fields. The no-argument initPrice derives the displayed payable
 * amounts from those fields plus coupon, delivery fee and red packet. It is re-run whenever the
 * coupon, the member-card checkbox or the order way changes. submit repeats the same arithmetic
 * into a request, and on success clears the shop's cart, lowers the cached red-packet balance and
 * opens payment choice. Every step runs two parallel price tracks, the plain one and the "md" one.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsCart;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ChoiceTicketActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.PayStyleChoiceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCheckView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderCheckPresenter extends BasePresenter<OrderCheckView> {
    /**
     * An empty or null ticketid means no coupon is applied; submit and initPrice both test it with
     * TextUtils.isEmpty before subtracting ticket_price and ticket_md_price.
     */
    private String ticketid, type, shareUid;
    private String isVip; //商家是否支持会员卡
    private String userIsVip;  //使用者是否是会员
    private boolean isCheck = false;  //是否使用会员卡支付
    private double ticket_price = 0;
    private double ticket_md_price = 0;
    private double total_price = 0;//总价
    private double total_md_price = 0;
    private double peisongfei, canhefei, canyinshui;
    private double mdpeisongfei, mdcanhefei, mdcanyinshui;
    private double canhe_price = 0;//总餐盒价
    private double md_canhe_price = 0;
    private String time_end;
    private String shopid, shopname, addressid;
    private ArrayList<GoodsCart> goodsCarts;
    /**
     * red_packets is the threshold the payable total must reach, and red_packets_price is the
     * amount taken off once it is reached; submit always sends and deducts the literal 2 rather
     * than this field.
     */
    private double red_packets = 20;
    private double red_packets_price = 2;
    private double foodtakes;
    private String rate;
    /**
     * These only preselect the time picker; the chosen time string itself lives in time_end, which
     * stays null until setTime runs, and then no end time is validated.
     */
    private int time_end_hour = 0;
    private int time_end_minute = 0;
    /**
     * Set by both price calculations; the submit success callback reduces the local balance only
     * when that submit requested a red packet.
     */
    private Double virtualMoney;   //总价减去红包门槛后的差额

    public OrderCheckPresenter(OrderCheckView view) {
        super(view);
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour field (0–23); this only seeds the time picker.
        time_end_hour = c.get(Calendar.HOUR_OF_DAY);
        time_end_minute = c.get(Calendar.MINUTE);
    }

    /**
     * The shop id read here gates everything after it: queryDb still runs when the intent is null,
     * but it returns at once while shopid is empty.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            shopid = intent.getStringExtra("id");
            shopname = intent.getStringExtra("name");
            shareUid = intent.getStringExtra("shareUid");
            canhefei = AppUtil.parseDouble(intent.getStringExtra("goods_chf"));
            mdcanhefei = AppUtil.parseDouble(intent.getStringExtra("goods_mdchf"));
            rate = intent.getStringExtra("goods_hl");
            foodtakes = AppUtil.parseDouble(intent.getStringExtra("goods_cys"));
            peisongfei = AppUtil.parseDouble(intent.getStringExtra("goods_psf"));
            mdpeisongfei = AppUtil.parseDouble(intent.getStringExtra("goods_mdpsf"));
            type = intent.getStringExtra("type");
            isVip = intent.getStringExtra("isVip");
            userIsVip = intent.getStringExtra("userIsVip");
            // Both vip flags go to the view together so it can decide whether the member-card
            // option is shown.
            view.get().setIsVipShow(isVip, userIsVip);
        }
        queryDb();
    }

    /**
     * An empty cart shows the empty state and skips pricing, so total_price stays 0 and
     * choiceTicket later refuses to open.
     */
    public void queryDb() {
        if (TextUtils.isEmpty(shopid))
            return;
        goodsCarts = DbUtil.getGoodsByShopId(shopid);
        if (goodsCarts == null || goodsCarts.size() == 0) {
            view.get().showEmptyGoodsCart();
            return;
        }
        view.get().setCartGoods(goodsCarts);
        initPrice(goodsCarts);
    }

    /**
     * Sums unit price times count for both price tracks, and adds one lunchbox fee per unit
     * bought; e.g. price "10" with count 3 and canhefei 1 gives total_price 30 and canhe_price 3.
     */
    private void initPrice(ArrayList<GoodsCart> goodsCarts) {
        for (GoodsCart goodsCart : goodsCarts) {
            if (goodsCart.getBuycount() <= 0)
                return;
            if (!TextUtils.isEmpty(goodsCart.getGoodsprice())) {
                double goodsprice = AppUtil.parseDouble(goodsCart.getGoodsprice());
                total_price = total_price + goodsprice * goodsCart.getBuycount();
            }
            if (!TextUtils.isEmpty(goodsCart.getGoodsmdprice())) {
                double mdgoodsprice = AppUtil.parseDouble(goodsCart.getGoodsmdprice());
                total_md_price = total_md_price + mdgoodsprice * goodsCart.getBuycount();
            }
            canhe_price += canhefei * goodsCart.getBuycount();
            md_canhe_price += mdcanhefei * goodsCart.getBuycount();
        }
        // Tax is taken on goods only, before the lunchbox fees are folded in below; in the
        // example, 30 × foodtakes, after which total_price becomes 33.
        canyinshui = AppUtil.getDoubleRmb(total_price * foodtakes);
        mdcanyinshui = AppUtil.getDoubleRmb(total_md_price * foodtakes);
        total_price += canhe_price;
        total_md_price += md_canhe_price;
        // Now that the base totals exist, compute the payable amount (coupon, delivery and red
        // packet) and push it to the view.
        initPrice();
        view.get().setOrderDetail(canhe_price + "", md_canhe_price + "", peisongfei + "", mdpeisongfei + "",
                canyinshui + "", mdcanyinshui + "", shopname);
    }

    /****************************获取默认收货地址******************************/
    public void getDefaultAddress() {
        // Fetches the first page of up to 10 addresses and picks the default one.
        BaseReq req = new BaseReq();
        req.setCmd("getUserAddressList");
        req.setUid(AppConfig.UID);
        req.setNowPage("1");
        req.setPageCount("10");
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s).compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        // Cleared first so a previously chosen address never survives a refresh
                        // whose list is empty.
                        addressid = null;
                        view.get().setCleanAddress();
                        if (response.getDatalist() == null || response.getDatalist().size() == 0)
                            return;
                        // Every entry flagged "1" is applied in turn, so if several are flagged
                        // the last one ends up selected.
                        for (int i = 0; i < response.getDatalist().size(); i++) {
                            if (response.getDatalist().get(i).getIsdefault().equals("1")) {
                                BaseResultBean.DataListBean defaultAddress = response.getDatalist().get(i);
                                addressid = defaultAddress.getAddressId();
                                view.get().setDefaultAddress(defaultAddress);
                            }
                        }
                        // With no entry flagged as default, the first address in the list is used
                        // instead.
                        if (addressid == null && response.getDatalist().size() >= 1) {
                            BaseResultBean.DataListBean defaultAddress = response.getDatalist().get(0);
                            addressid = defaultAddress.getAddressId();
                            view.get().setDefaultAddress(defaultAddress);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Request code 100 separates the address result from the coupon result, which uses 101.
     */
    public void goAddress() {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("is_select", true);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Expects a non-null result intent; a missing "bean" extra leaves the current address
     * unchanged.
     */
    public void onAddressSelect(Intent data) {
        BaseResultBean.DataListBean bean = (BaseResultBean.DataListBean) data.getSerializableExtra("bean");
        if (bean != null) {
            addressid = bean.getAddressId();
            view.get().setDefaultAddress(bean);
        }
    }

    /****************************提交订单******************************/
    public void submit(String mark) {
        // An address is required; order type "1" gets a fixed prompt and other types get a string
        // resource.
        if (TextUtils.isEmpty(addressid)) {
            if ("1".equals(type)) {
                toast("请选择收货地址");
            } else {
                toast(R.string.tip_string_51);
            }
            return;
        }
        // time_end must parse as "yyyy-MM-dd HH:mm" and lie strictly after now; a parse failure is
        // only printed, and submission continues.
        if (!TextUtils.isEmpty(time_end)) {
            try {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date1 = format.parse(time_end);
                if (!date1.after(date)) {
                    toast(R.string.tip_string_52);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        BaseReq req = new BaseReq();
        req.setCmd("saveShopOrder");
        req.setShopid(shopid);
        req.setUserid(AppConfig.UID);
        req.setUid(AppConfig.UID);
        req.setAddressid(addressid);
        req.setEndtime(time_end);
        req.setLunchboxmoneys("" + canhe_price);
        req.setMdlunchboxmoneys("" + md_canhe_price);
        // Delivery fees are charged only for order way "0"; any other way sends zero freight on
        // both tracks.
        if ("0".equals(view.get().getOrderWayType())) {
            req.setFreight("" + peisongfei);
        } else {
            req.setFreight("0");
        }
        if ("0".equals(view.get().getOrderWayType())) {
            req.setMdfreight("" + mdpeisongfei);
        } else {
            req.setMdfreight("0");
        }
        req.setUsercouponid(ticketid);
        req.setMessage(mark);
        req.setGoodsmoney("" + total_price);//商品总价
        req.setMdgoodsmoney("" + total_md_price);
        // Repeats initPrice's arithmetic so the submitted price matches what is shown; e.g. goods
        // 33, coupon 5, delivery 4 gives 32.
        double total = total_price;
        double total_md = total_md_price;
        if (!TextUtils.isEmpty(ticketid)) {
            total = total - ticket_price;
            total_md = total_md - ticket_md_price;
            if (total < 0)
                total = 0;
            if (total_md < 0)
                total_md = 0;
        }
        //计算商家配送费
        if ("0".equals(view.get().getOrderWayType())) {
            total  = total + peisongfei;
            total_md = total_md + mdpeisongfei;
        }
        if (isCheck){
            req.setIsVip("1");  //申请使用会员卡
        }else {
            req.setIsVip("0");  //不使用会员
        }
        //计算红包
        virtualMoney = total - red_packets;
        // Captured as final so the success callback deducts the balance only when this request
        // actually asked for the red packet.
        final boolean redPacketUsed = virtualMoney >= 0 && Double.parseDouble(AppConfig.User_VirtualMoney) >= 2;
        if (redPacketUsed) {
            req.setVirtualMoney("2");
            //部分钱够，计算减免过的钱数
            total = total - red_packets_price;
            total_md = total_md - red_packets_price;
        } else {
            req.setVirtualMoney("0");
        }
        // A total below zero resets both tracks to zero.
        if (total < 0) {
            total_md = 0;
            total = 0;
        }

        req.setOrderWayType(view.get().getOrderWayType());
        req.setOderprice(total + "");
        req.setMdoderprice(total_md + "");
        ArrayList<BaseReq.DataListBean> list = new ArrayList<>();
        // Only goods id and count are sent per cart line; prices go as the totals above.
        for (GoodsCart goodsCart : goodsCarts) {
            BaseReq.DataListBean bean = new BaseReq.DataListBean();
            bean.setGoodsid(goodsCart.getGoodsid());
            bean.setGoodsnum("" + goodsCart.getBuycount());
            list.add(bean);
        }
        req.setDataList(list);
        //添加分享的邀请好友的UID
        if (!TextUtils.isEmpty(shareUid))
            req.setShareUid(shareUid);
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s).compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        // The local cart for this shop is cleared only after the server accepts
                        // the order.
                        DbUtil.deleteByShopId(shopid);
                        toast(response.getResultNote());
                        //减去红包
                        if (redPacketUsed) {
                            String user_virtualMoney = AppConfig.User_VirtualMoney;
                            double virtual = Double.parseDouble(user_virtualMoney);
                            // Keeps the cached balance in step with the 2 sent in the request, so
                            // the next price calculation sees the reduced balance.
                            AppConfig.User_VirtualMoney = String.valueOf(virtual - 2);
                        }
                        // The payment screen receives the amounts returned by the server, not the
                        // locally computed ones.
                        Intent intent = new Intent(activity, PayStyleChoiceActivity.class);
                        intent.putExtra("id", response.getOrdernum());
                        intent.putExtra("price", response.getOderprice());
                        intent.putExtra("mdprice", response.getMdoderprice());
                        intent.putExtra("isshop", true);
                        intent.putExtra("order", response.getOrderid());
                        intent.putExtra("vipCardPay",isCheck);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Opens the picker at the last chosen time, or at the constructor's current time on first use.
     */
    public void setEndTime() {
        view.get().shoTimePicker(time_end_hour, time_end_minute);
    }

    /**
     * The time string must use the "yyyy-MM-dd HH:mm" layout, because submit parses it with
     * exactly that pattern.
     */
    public void setTime(int hour_time, int minute_time, String time) {
        time_end_hour = hour_time;
        time_end_minute = minute_time;
        time_end = time;
    }

    /**
     * Stores the chosen coupon's id and both discount amounts, then recomputes the payable totals
     * before showing the coupon name.
     */
    public void onTicketSelect(Intent intent) {
        if (intent != null) {
            ticketid = intent.getStringExtra("id");
            String ticket_name = intent.getStringExtra("name");
            ticket_price = AppUtil.parseDouble(intent.getStringExtra("price"));
            ticket_md_price = AppUtil.parseDouble(intent.getStringExtra("mdprice"));
            initPrice();
            view.get().setTicketPrice(ticket_name);
        }
    }

    /**
     * Clears the coupon and its label without recomputing; callers run initPrice afterwards, as
     * onCanYinShuiCheck does.
     */
    public void reset() {
        ticketid = "";
        ticket_price = 0;
        ticket_md_price = 0;
        view.get().setTicketPrice("");
    }

    /**
     * Example: goods 15, no coupon, order way "1": total 15, virtualMoney −5, so no deduction is
     * made and −5 is passed to setRedPackets.
     */
    private void initPrice() {
        double total = total_price;
        double total_md = total_md_price;
        if (!TextUtils.isEmpty(ticketid)) {
            total = total - ticket_price;
            total_md = total_md - ticket_md_price;
            if (total < 0)
                total = 0;
            if (total_md < 0)
                total_md = 0;
        }

        //计算商家配送费
        if ("0".equals(view.get().getOrderWayType())) {
            total = total + peisongfei;
            total_md = total_md + mdpeisongfei;
        }
        //计算红包
        virtualMoney = total - red_packets;
        view.get().setRedPackets(virtualMoney);
        if (virtualMoney >= 0 && Double.parseDouble(AppConfig.User_VirtualMoney) >= 2) {
            //部分钱够，计算减免过的钱数
            total = total - red_packets_price;
            total_md = total_md - red_packets_price;
        }

        if (total < 0) {
            total_md = 0;
            total = 0;
        }
        Log.e("User_VirtualMoney>>>>> ", AppConfig.User_VirtualMoney);
        view.get().updateOrderPrice(total + "", total_md + "");
    }

    /**
     * Passes the goods total, lunchbox fees included, so the coupon screen can judge eligibility;
     * the member card and coupons are mutually exclusive, so this is blocked while the card is
     * checked.
     */
    public void choiceTicket() {
        if (total_price <= 0)
            return;
        if (TextUtils.isEmpty(shopid))
            return;
        double total = total_price;
        if (isCheck){
            toast("会员卡支付不能与有优惠卷同时使用");
            return;
        }
        Intent intent = new Intent(activity, ChoiceTicketActivity.class);
        intent.putExtra("price", total);
        intent.putExtra("id", shopid);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Turning the member card on or off drops any selected coupon, since the two cannot be
     * combined, and then reprices.
     */
    public void onCanYinShuiCheck(boolean isCheck) {
        this.isCheck = isCheck;
        reset();
        initPrice();
    }

    /**
     * Must be called when the order way changes, because whether delivery fees are included
     * depends on it.
     */
    public void updataPriceByOrderWayType() {
        initPrice();
    }
}

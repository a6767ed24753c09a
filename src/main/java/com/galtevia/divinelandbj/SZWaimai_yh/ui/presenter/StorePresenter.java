/*
 * Drives a shop's menu screen. getShopDetail loads the shop record, and its success handler calls
 * getList. getList turns the category tree into one flat goods list and applies buy counts from
 * the local cart database. It also stores the fee strings that queryDb uses for cart totals. The
 * shop fields and fees are then copied into the intents for goods detail and checkout, and submit
 * checks login, cart contents and the minimum order amount before opening checkout.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsTypeBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsCart;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsResult;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.GoodsDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.StoreActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.StoreView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class StorePresenter extends BasePresenter<StoreView> {
    /**
     * Shop id sent with every request and used for every cart database lookup and intent; this
     * class never reassigns it.
     */
    private String shopId="3f3a004e173740329d11925a46faf201";
    /**
     * Shop record from getShopDetail; null until that response arrives, and goToGoodsDetail,
     * submit, showShopCart and initGoodsList all return early while it is null.
     */
    private BaseResultBean shop_detail;
    private ArrayList<Fragment> fragments;
    /**
     * Goods from every category, flattened in category order; onTypeClick relies on this order to
     * find where a category starts.
     */
    private ArrayList<GoodsBean> goods_list;//商品列表
    private ArrayList<GoodsTypeBean> goodsTypeBeans;//品类
    private BaseResultBean goodsBean;
    //商品参数
    private String lunchboxmoney;//餐盒费
    /**
     * These four fee strings, with lunchboxmoney above, are set together only by setShopPriceData,
     * so they stay null until getList succeeds.
     */
    private String mdlunchboxmoney;//美东区餐盒费
    private String rate;//汇率
    private String foodtakes;//餐具费

    public StorePresenter(StoreView view) {
        super(view);
    }

    public void onGoodsClick(GoodsBean bean) {
        // Ignored when the host is not a StoreActivity.
        if (activity instanceof StoreActivity) {
            ((StoreActivity) activity).gotoGoodsDetail(bean.getGoodsid());
        }
    }

    public void getShopDetail() {
        BaseReq req = new BaseReq();
        req.setCmd("getShopById");
        req.setShopid(shopId);
        req.setUserid(AppConfig.UID);
        req.setLatitude(AppConfig.User_LA);
        req.setLongitude(AppConfig.User_LO);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Stored before getList starts, so when getList's response reaches
                        // initGoodsList the shop status check there has a record to read.
                        StorePresenter.this.shop_detail = bean;
                        getList();
                        view.get().setShopDetail(shop_detail);
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    public void onTypeClick(GoodsTypeBean bean) {//点击左侧栏
        // With no goods loaded there is nothing to scroll to.
        if (goods_list == null || goods_list.size() == 0) return;
        int size = goods_list.size();
        for (int i = 0; i < size; i++) {
            if (bean.getTypeId().equals(goods_list.get(i).getTypeId())) {
                // The first goods of the matching type decides the position: a match at index 0
                // scrolls to 0, while a match at index 3 scrolls to 4.
                if (i == 0) {
                    view.get().scrollGoodsList(i);
                } else if (i > 0) {
                    view.get().scrollGoodsList(i + 1);
                }
                break;
            }
        }
    }

    public void getList() {
        BaseReq req = new BaseReq();
        req.setCmd("getShopGoodsListByshopId");
        req.setShopid(shopId);
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        StorePresenter.this.goodsBean = bean;
                        // Builds the list first, then setShopPriceData stores the fees and calls
                        // queryDb, so the cart bar is refreshed once the fees are known.
                        initGoodsList(bean.getGoodsTypeList());
                        setShopPriceData(bean.getLunchboxmoney(),
                                bean.getMdlunchboxmoney(),
                                bean.getRate(),
                                bean.getFoodtax());
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }


    public void goToGoodsDetail(String id) {
        if (TextUtils.isEmpty(id)) return;
        // Without the shop record the shop's delivery, minimum order and status extras could not
        // be filled.
        if (shop_detail == null) return;
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsid", id);
        intent.putExtra("id", shopId);
        intent.putExtra("goods_chf", lunchboxmoney);
        intent.putExtra("goods_mdchf", mdlunchboxmoney);
        intent.putExtra("goods_cys", foodtakes);
        intent.putExtra("goods_hl", rate);
        intent.putExtra("goods_psf", shop_detail.getSendmoney());
        intent.putExtra("goods_mdpsf", shop_detail.getMdsendmoney());
        intent.putExtra("name", shop_detail.getShopname());
        intent.putExtra("start_send_money", shop_detail.getStartsend());
        intent.putExtra("shop_state", shop_detail.getShopstatus());
        // Computed from the shop's distance string at the moment of the click.
        intent.putExtra("distance_enable",isDistanceOk(shop_detail.getDistance()));

        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
    // 以 km 表示的距离超过 5 公里时不可下单
private boolean isDistanceOk(String distance){
    // Empty distance counts as too far. "5km" parses to 5.0 and is allowed, "5.3km" is refused,
    // and a value without "km" such as "800m" is always allowed.
    if(TextUtils.isEmpty(distance))return false;
    if(distance.contains("km")){
        double dis = AppUtil.parseDouble(distance.replace("km",""));
        return !(dis > 5.0);
    }else {
        return true;
    }
}


    public void setShopPriceData(String lunchboxmoney,
                                 String mdlunchboxmoney,
                                 String rate,
                                 String foodtakes) {
        this.lunchboxmoney = lunchboxmoney;
        this.mdlunchboxmoney = mdlunchboxmoney;
        this.rate = rate;
        this.foodtakes = foodtakes;
        // Recomputes the cart totals now that the per-item fees are available.
        queryDb();
    }

    public void onDialogGoodsDataChange() {
        if (activity instanceof StoreActivity) {
            ((StoreActivity) activity).onGoodsDataChange();
        }
    }

    public void onGoodsDataChange() {
        // Needs a loaded list; the cart rows are matched against it by goodsid.
        if (goods_list == null || goods_list.size() == 0) return;
        ArrayList<GoodsCart> data = DbUtil.getGoodsByShopId(shopId);
        int size = goods_list.size();
        for (int i = 0; i < size; i++) {
            GoodsBean bean = goods_list.get(i);
            // Reset first so goods that were removed from the cart drop back to 0; if several cart
            // rows share a goodsid, the last one's count wins.
            goods_list.get(i).setBuyCount(0);
            if (data != null && data.size() != 0) {
                for (GoodsCart cart : data) {
                    if (cart.getGoodsid().equals(bean.getGoodsid())) {
                        goods_list.get(i).setBuyCount(cart.getBuycount());
                    }
                }
            }

        }
        view.get().refreshList(goods_list);
    }

    public void submit(int goods_flag) {//仅 goods_flag 为 0 时提交
        // Any non-zero flag makes the call a no-op.
        if (goods_flag != 0) return;
        //判断是不是登录状态
        if (!AppConfig.isLogin()) {
            // Not logged in: start login instead and stop; the user must tap submit again
            // afterwards.
            goLogin();
            return;
        }
        if (shop_detail == null) return;
        GoodsResult ru = DbUtil.getGoodsResultByShopId(shopId);
        // An empty cart shows a tip instead of going to checkout.
        if (ru.getCount() <= 0) {
            toast(R.string.tip_string_35);
            return;
        }
        // Fees not loaded yet: returns silently without a message.
        if (TextUtils.isEmpty(lunchboxmoney) || TextUtils.isEmpty(mdlunchboxmoney)
                || TextUtils.isEmpty(rate) || TextUtils.isEmpty(foodtakes))
            return;
        // Minimum order amount and cart total are both rounded HALF_UP to two decimals. Example:
        // goods price 18.00 plus a lunch box fee of 1 for each of 2 items gives 20.00.
        BigDecimal startsend = new BigDecimal(AppUtil.parseDouble(shop_detail.getStartsend()))
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal price = ru.getPrice().add(
                new BigDecimal(AppUtil.parseDouble(lunchboxmoney))
                        .multiply(new BigDecimal(ru.getCount()))
        ).setScale(2, RoundingMode.HALF_UP);

        // With a minimum of 25.00 and a total of 20.00 the order is blocked, and the toast shows
        // the 5.00 still missing.
        if (startsend.doubleValue() > price.doubleValue()) {
            //不能提交订单，差价
            BigDecimal diff = startsend.subtract(price);
            toast("还差" + diff.setScale(2, RoundingMode.HALF_UP) + "¥ " + TypeUtil.getQS());
            return;
        }
        Intent intent = new Intent(activity, OrderCheckActivity.class);
        intent.putExtra("id", shopId);
        intent.putExtra("goods_chf", lunchboxmoney);
        intent.putExtra("goods_mdchf", mdlunchboxmoney);
        intent.putExtra("goods_cys", foodtakes);
        intent.putExtra("goods_hl", rate);
        intent.putExtra("goods_psf", shop_detail.getSendmoney());
        intent.putExtra("goods_mdpsf", shop_detail.getMdsendmoney());
        intent.putExtra("name", shop_detail.getShopname());
        // Here the type extra is the string "1", while goToGoodsDetail puts the int 1.
        intent.putExtra("type", "1");
        activity.startActivity(intent);

    }

    public void showShopCart() {
        GoodsResult rs = DbUtil.getGoodsResultByShopId(shopId);
        // Checks the cart count before the shop record, so an empty cart always shows the tip even
        // before the shop has loaded.
        if (rs.getCount() <= 0) {
            toast(R.string.tip_string_96);
            return;
        }
        if (shop_detail == null) return;
        if (TextUtils.isEmpty(lunchboxmoney)) return;
        view.get().showShopCartDialog(shopId, mdlunchboxmoney, lunchboxmoney, shop_detail.getSendmoney(), shop_detail.getMdsendmoney());
    }

    public void queryDb() {
        // Skips until setShopPriceData has stored the fees.
        if (TextUtils.isEmpty(lunchboxmoney)) return;
        GoodsResult rs = DbUtil.getGoodsResultByShopId(shopId);
        // Each total is count × per-item fee plus the goods price, and the md total uses the md
        // fee and md price. Example: 3 items, fee 1.5 and price 30 give 34.50.
        BigDecimal _rmbFoodtakesPrice = new BigDecimal(rs.getCount())
                .multiply(new BigDecimal(AppUtil.parseDouble(lunchboxmoney)))
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal _mdFoodtakesPrice = new BigDecimal(rs.getCount())
                .multiply(new BigDecimal(AppUtil.parseDouble(mdlunchboxmoney)))
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal rmbGoodsPrice = _rmbFoodtakesPrice.add(rs.getPrice()).setScale(2, RoundingMode.HALF_UP);
        BigDecimal mdGoodsPrice = _mdFoodtakesPrice.add(rs.getMdprice()).setScale(2, RoundingMode.HALF_UP);
        view.get().setShopCartCount(rs.getCount(), rmbGoodsPrice.toString(), mdGoodsPrice.toString());
    }

    private void initGoodsList(ArrayList<BaseResultBean.DataListBean> list) {
        if (shop_detail == null) return;
        // Goods can be added to the cart only when the shop status is anything but "0".
        boolean isState = !shop_detail.getShopstatus().equals("0");
        // An empty or null response leaves any earlier goods_list and view data untouched.
        if (list == null || list.size() == 0) return;
        goods_list = new ArrayList<>();
        goodsTypeBeans = new ArrayList<>();
        for (BaseResultBean.DataListBean bean : list) {
            ArrayList<BaseResultBean.DataListBean.GoodsBean> listbean = bean.getDataList();
            // Categories with no goods are left out of both the category list and the goods list.
            if (listbean == null || listbean.size() == 0) continue;
            GoodsTypeBean typeBean = new GoodsTypeBean();
            typeBean.setTypeId(bean.getTypeid());
            typeBean.setTypeName(bean.getName());
            goodsTypeBeans.add(typeBean);
            for (BaseResultBean.DataListBean.GoodsBean bean01 : listbean) {
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setTypeId(bean.getTypeid());
                goodsBean.setTypeName(bean.getName());
                goodsBean.setGoodsid(bean01.getGoodsid());
                goodsBean.setGoodsimage(bean01.getGoodsimage());
                goodsBean.setGoodsname(bean01.getGoodsname());
                goodsBean.setCount(bean01.getCount());
                goodsBean.setGoodsdesc(bean01.getGoodsdesc());
                goodsBean.setPrice(bean01.getPrice());
                goodsBean.setMdprice(bean01.getMdprice());
                goodsBean.setShopid(shopId);
                goodsBean.setCanAdd(isState);
                goods_list.add(goodsBean);
            }

        }
        // Every category was empty, so the view is not updated.
        if (goods_list == null || goods_list.size() == 0) return;
        ArrayList<GoodsCart> data = DbUtil.getGoodsByShopId(shopId);
        if (data != null && data.size() != 0) {
            int size = goods_list.size();
            for (int i = 0; i < size; i++) {
                GoodsBean bean = goods_list.get(i);
                for (GoodsCart cart : data) {
                    if (cart.getGoodsid().equals(bean.getGoodsid())) {
                        goods_list.get(i).setBuyCount(cart.getBuycount());
                    }
                }
            }
        }
        // The goods list with cart counts applied and the category list go to the view together.
        view.get().setGoodsData(goods_list, goodsTypeBeans);
    }

    private void goLogin() {//购物车中去结算，跳转登录
        //统一一键登录
        if (JVerificationInterface.isInitSuccess()) {
            LoginQuickActivityUtil util = new LoginQuickActivityUtil(activity, provider_activity);
            util.loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }
}

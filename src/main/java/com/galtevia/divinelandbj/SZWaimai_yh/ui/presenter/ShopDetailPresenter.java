/*
 * Runs the shop page. getIntent reads the shop id, an optional goods id and an optional share uid.
 * getShopDetail then fetches the shop using the user's coordinates, caches the result in
 * shop_detail, pushes it to the view, builds three tab fragments and, for a shared link, opens the
 * linked goods detail. setShopPriceData supplies four price strings, and queryDb combines them
 * with the local cart stored per shop id. Checkout, the cart dialog and goods detail return
 * silently until shop_detail and those strings are set, and actions that need a login go through
 * goLogin first.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsResult;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.GetShopTicketActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.GoodsDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.shop.GoodsListFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.shop.ShopCommentFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.shop.ShopDetailFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShopDetailPresenter extends BasePresenter<ShopDetailView> {
    public ShopDetailPresenter(ShopDetailView view) {
        super(view);
    }

    /**
     * Last successful getShopById response; null until getShopDetail succeeds, so every reader
     * checks it or runs after that success.
     */
    private BaseResultBean shop_detail;
    /**
     * shopId and goodsId come from the intent, the other four from setShopPriceData; an empty
     * value means the shop's price data has not arrived, and callers return early on it.
     */
    private String shopId,foodtakes,rate,goodsId,lunchboxmoney,mdlunchboxmoney;
    /**
     * Tab titles and fragments are paired by position; getTabs builds both, and
     * onDialogGoodsDataChange expects exactly three fragments with the goods list at index 0.
     */
    private String[] tabs;
    private ArrayList<Fragment> fragments;

    /**
     * Non-empty only when the launch intent carried it; it triggers externalCall's jump and is
     * forwarded to checkout and goods detail.
     */
    private String shareUid;
    /**
     * Only i == 0 acts. Checks run in this order: login, loaded shop, distance, non-empty cart,
     * all four price strings present, minimum order met; the first failure stops with a toast or
     * silently.
     */
    public void submit(int i) {
        switch (i){
            case 0:
                if (!AppConfig.isLogin()){
                    goLogin();
                    return;
                }
                if(shop_detail==null){
                    return;
                }
                boolean b = isDistanceOk(shop_detail.getDistance());
                if (!b){
                    toast(R.string.tip_string_161);
                    return;
                }
                // Cart row kept in the local database for this shop; count is the number of items
                // and price their summed price.
                GoodsResult goodsResultByShopId = DbUtil.getGoodsResultByShopId(shopId);
                if (goodsResultByShopId.getCount()<=0){
                    toast(R.string.tip_string_35);
                    return;
                }
                //对比可配送价格
                if (TextUtils.isEmpty(lunchboxmoney)){
                    return;
                }
                if (TextUtils.isEmpty(mdlunchboxmoney)){
                    return;
                }
                if (TextUtils.isEmpty(rate)){
                    return;
                }
                if (TextUtils.isEmpty(foodtakes)){
                    return;
                }
                // Minimum order amount, parsed from the shop's string and rounded half-up to two
                // decimals.
                BigDecimal start_send_money=new BigDecimal(AppUtil.parseDouble(shop_detail.getStartsend()));
                start_send_money=start_send_money.setScale(2,BigDecimal.ROUND_HALF_UP);
                // Subtotal = cart price + lunchboxmoney × item count, e.g. price 18.00, charge 1
                // and 3 items gives 21.00; mdlunchboxmoney plays no part in this check.
                BigDecimal add = goodsResultByShopId.getPrice().add(new BigDecimal(AppUtil.parseDouble(lunchboxmoney)).multiply(new BigDecimal(goodsResultByShopId.getCount())));
                add=add.setScale(2,BigDecimal.ROUND_HALF_UP);
                // When the subtotal is below the minimum, the toast shows the shortfall, e.g.
                // minimum 25.00 − 21.00 shows 4.00, and checkout does not open.
                if (start_send_money.doubleValue()>add.doubleValue()){
                    BigDecimal subtract = start_send_money.subtract(add);
                    subtract=subtract.setScale(2,BigDecimal.ROUND_HALF_UP);
                    toast("还差"+subtract+"¥"+" "+TypeUtil.getQS());
                    return;
                }


                // OrderCheckActivity receives the shop id, the four price strings and both
                // delivery fees under these short keys, so both sides must use the same key names.
                Intent intent=new Intent(activity, OrderCheckActivity.class);
                intent.putExtra("id",shopId);
                intent.putExtra("goods_chf",lunchboxmoney);
                intent.putExtra("goods_mdchf",mdlunchboxmoney);
                intent.putExtra("goods_cys",foodtakes);
                intent.putExtra("goods_hl",rate);
                intent.putExtra("goods_psf",shop_detail.getSendmoney());
                intent.putExtra("goods_mdpsf",shop_detail.getMdsendmoney());
                intent.putExtra("name",shop_detail.getShopname());
                intent.putExtra("isVip",shop_detail.getIsVip());
                intent.putExtra("userIsVip",shop_detail.getUserIsVip());
                if (!TextUtils.isEmpty(shareUid)){
                    intent.putExtra("shareUid",shareUid);
                }
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * 去领券
     */
    public void getTicket() {
        // Login comes first; without a shop id nothing opens.
        if (!AppConfig.isLogin()){
            goLogin();
            return;
        }
        if (TextUtils.isEmpty(shopId)){
            return;
        }
        Intent intent=new Intent(activity, GetShopTicketActivity.class);
        intent.putExtra("id",shopId);
        activity.startActivity(intent);
    }

    /**
     * Always triggers the fetch; with a null intent the ids keep their previous values, which on
     * first use means getShopDetail only shows the missing-id toast.
     */
    public void getIntent(Intent intent) {
        if (intent!=null){
            shopId=intent.getStringExtra("id");
            goodsId=intent.getStringExtra("goodsid");
            shareUid= intent.getStringExtra("shareUid");
        }
        getShopDetail();
    }

    /**
     * Called after every successful shop fetch, but only acts for a shared link; goToGoodsDetail
     * then also needs goodsId and shop_detail.
     */
    public void externalCall(){
        if (TextUtils.isEmpty(shareUid)){
            return;
        }
        goToGoodsDetail(goodsId);
    }

    /**
     * Needs a shop id and both user coordinates, toasting when either is missing; the coordinates
     * let the server return the shop's distance, which isDistanceOk reads later.
     */
    public void getShopDetail() {
        if (TextUtils.isEmpty(shopId)) {
            toast(R.string.tip_string_95);
            return;
        }
        if(TextUtils.isEmpty(AppConfig.User_LA)||TextUtils.isEmpty(AppConfig.User_LO)){
            ToastUtils.showShort(getStr(R.string.tip_string1_83));
            return;
        }
        BaseReq req=new BaseReq();
        req.setCmd("getShopById");
        req.setShopid(shopId);
        req.setUserid(AppConfig.UID);
        req.setLatitude(AppConfig.User_LA);
        req.setLongitude(AppConfig.User_LO);
        Gson gson=new Gson();
        String json = gson.toJson(req, BaseReq.class);
        // Binding to the activity DESTROY event disposes the request with the screen, so the
        // callbacks below do not run after the activity is gone.
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {

                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        shop_detail =bean;
                        view.get().setShopDetail(shop_detail);
                        // The favourite flag is true only when issave is exactly "1"; any other
                        // value clears it.
                        if(bean.getIssave().equals("1")){
                            view.get().setissave(true);
                        }else{
                            view.get().setissave(false);
                        }

                        // Shop status "0" additionally tells the view the shop is not working.
                        if("0".equals(shop_detail.getShopstatus())){
                            view.get().onShopNoWorking();
                        }

                        // Tabs are rebuilt on every successful fetch, replacing the previous
                        // fragment list.
                        getTabs();

                        //外部调用
                        externalCall();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }


    /**
     * Requires shop_detail to be set. Builds the goods list, the comments tab (given the parsed
     * shop level and shop id) and the shop info tab, in that order.
     */
    public void getTabs() {
        Float shoplevel = AppUtil.parseFloat(shop_detail.getShoplevel());
        tabs=activity.getResources().getStringArray(R.array.shop_detail_tab);
        fragments=new ArrayList<>();
        fragments.add(GoodsListFragment.newInstance(shop_detail));
        fragments.add(ShopCommentFragment.newInstance(shoplevel,shop_detail.getShopid()));
        fragments.add(ShopDetailFragment.newInstance(shop_detail));
        view.get().showTabs(tabs,fragments);
    }

    /**
     * Recomputes both cart totals: count × lunchboxmoney + price and count × mdlunchboxmoney +
     * mdprice, each rounded half-up to two decimals; e.g. 2 items, charge 1.5 and price 20 give
     * 23.00. Does nothing until lunchboxmoney is set.
     */
    public void queryDb(){
        if (TextUtils.isEmpty(lunchboxmoney)){
            return;
        }
        GoodsResult goodsResultByShopId = DbUtil.getGoodsResultByShopId(shopId);
        BigDecimal merge_dinner=new BigDecimal(goodsResultByShopId.getCount()).multiply(new BigDecimal(AppUtil.parseDouble(lunchboxmoney)));
        merge_dinner=merge_dinner.setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal mdmerge_dinner=new BigDecimal(goodsResultByShopId.getCount()).multiply(new BigDecimal(AppUtil.parseDouble(mdlunchboxmoney)));
        mdmerge_dinner=mdmerge_dinner.setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal price=merge_dinner.add(goodsResultByShopId.getPrice());
        price=price.setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal mdprice=mdmerge_dinner.add(goodsResultByShopId.getMdprice());
        mdprice=mdprice.setScale(2,BigDecimal.ROUND_HALF_UP);
        view.get().setShopCartCount(goodsResultByShopId.getCount(),price.toString(),mdprice.toString());
    }


    /**
     * Sends saveShop for this shop after login, then copies the returned issave into the cached
     * shop_detail and the view so later reads agree.
     */
    public void collection() {
        if (!AppConfig.isLogin()){
            goLogin();
            return;
        }
        BaseReq req=new BaseReq();
        req.setCmd("saveShop");
        req.setShopid(shopId);
        req.setUserid(AppConfig.UID);
        Gson gson=new Gson();
        String json = gson.toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {

                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Result code 168 is set for whichever activity started this one for a
                        // result.
                        activity.setResult(168);
                        if (shop_detail !=null){
                            shop_detail.setIssave(bean.getIssave());
                        }
                        if(bean.getIssave().equals("1")){
                            view.get().setissave(true);
                        }else{
                            view.get().setissave(false);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }


    /**
     * Stores the four price strings used by checkout, the cart dialog and goods detail, then
     * refreshes the cart totals at once.
     */
    public void setShopPriceData(String lunchboxmoney, String mdlunchboxmoney, String rate, String foodtakes) {
        this.lunchboxmoney=lunchboxmoney;
        this.mdlunchboxmoney=mdlunchboxmoney;
        this.rate=rate;
        this.foodtakes=foodtakes;
        queryDb();
    }

    /**
     * 显示商家购物车
     * @param i
     */
    public void showShopCart(int i) {
        // Only i == 0 acts: an empty cart toasts first, while a missing shop or missing box charge
        // returns silently.
        switch (i){
            case 0:
                GoodsResult goodsResultByShopId = DbUtil.getGoodsResultByShopId(shopId);
                if (goodsResultByShopId.getCount()<=0){
                    toast(R.string.tip_string_96);
                    return;
                }
                if (shop_detail ==null){
                    return;
                }
                if (TextUtils.isEmpty(lunchboxmoney)){
                    return;
                }

                view.get().showShopCartDialog(shopId,mdlunchboxmoney,lunchboxmoney,shop_detail.getSendmoney(),shop_detail.getMdsendmoney());
                break;
            default:
                break;
        }
    }

    /**
     * Forwards cart edits made in the dialog to the goods list tab; ignored until getTabs has
     * built all three fragments.
     */
    public void onDialogGoodsDataChange(){
        if (fragments==null||fragments.size()!=3){
            return;
        }
        Fragment fragment = fragments.get(0);
        if (fragment instanceof GoodsListFragment){
            ((GoodsListFragment)fragments.get(0)).onGoodsDataChange();
        }
    }

    /**
     * 跳转商品详情
     * @param goodsid
     */
    public void goToGoodsDetail(String goodsid) {
        // Needs a goods id and a loaded shop.
        if (TextUtils.isEmpty(goodsid)){
            return;
        }
        if (shop_detail ==null){
            return;
        }
        Intent intent=new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsid",goodsid);
        if (!TextUtils.isEmpty(shareUid)){
            intent.putExtra("shareUid",shareUid);
        }
        intent.putExtra("id", shopId);
        intent.putExtra("goods_chf", lunchboxmoney);
        intent.putExtra("goods_mdchf", mdlunchboxmoney);
        intent.putExtra("goods_cys", foodtakes);
        intent.putExtra("goods_hl", rate);
        intent.putExtra("goods_psf", shop_detail.getSendmoney());
        intent.putExtra("goods_mdpsf", shop_detail.getMdsendmoney());
        intent.putExtra("name",shop_detail.getShopname());
        // Minimum order, shop status and the distance flag go along so the goods page can apply
        // the same ordering rules as submit.
        intent.putExtra("start_send_money",shop_detail.getStartsend());
        intent.putExtra("shop_state",shop_detail.getShopstatus());
        intent.putExtra("distance_enable",isDistanceOk(shop_detail.getDistance()));
        activity.startActivity(intent);
    }

    private void goLogin() {
        // Uses the quick-login helper when JVerificationInterface reports a successful init;
        // otherwise opens LoginQuickActivity directly.
        if (JVerificationInterface.isInitSuccess()) {
            LoginQuickActivityUtil loginQuickActivityUtil=new LoginQuickActivityUtil(activity,provider_activity);
            loginQuickActivityUtil.loginAuth();
        }else{
            startActivity(LoginQuickActivity.class);
        }
    }

    /**
     * 距离是否在超出限制
     * false 超出限制不可跳转
     * @param distance
     * @return
     */
    private boolean isDistanceOk(String distance){
        // An empty distance counts as out of range. Only values containing "km" are compared:
        // "6.2km" gives 6.2 > 5, so false, while "5km" passes; values without "km" are always
        // accepted.
        if (TextUtils.isEmpty(distance)){
            return false;
        }
        if (distance.contains("km")){
            double aDouble = AppUtil.parseDouble(distance.replace("km", ""));
            if (aDouble>5){
                return false;
            }
        }

        return true;
    }

    public void share(String shop,String shop_tip){
        // Shares the shop text and tip with WebUrl.share_url; every listener callback is empty, so
        // the outcome is not reported back.
        ShareUtil.getInstance().share(activity, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        },shop,shop_tip, WebUrl.share_url);
    }
}

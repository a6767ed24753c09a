/*
 * Drives a goods detail screen. It reads the shop and pricing values passed in the intent, loads
 * the goods details and their paged reviews, adds or removes the item in the local cart database,
 * shows cart totals and sends the user to checkout. getIntent must run first, since getList,
 * queryDb and submit all use the ids and fees it stores. The first successful refresh in getList
 * also stores the goods bean that addGoods and jianGoods need, and it sets the link that share
 * uses. submit checks login, shop state, delivery distance, cart count and the minimum order
 * amount before opening checkout.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsChange;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsResult;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.GoodsDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情p
 */

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {
    /**
     * These values are copied from the launching intent in getIntent. The money fields stay
     * strings and are parsed with AppUtil.parseDouble where they are used.
     */
    private String shopid;
    private String goodsid;
    private String lunchboxmoney;
    private String mdlunchboxmoney;
    private String mdsendmoney;
    private String foodtakes;
    private String rate;
    private String shopname;
    private double startsendmoney;
    private String shop_state;
    private String sendmoney;
    /**
     * Stays 2 only if getIntent receives a null intent.
     */
    private int type = 2;
    private boolean distance_enable;
    private String shareUid;

    public GoodsDetailPresenter(GoodsDetailView view) {
        super(view);
    }

    public void submit() {
        // A user who is not logged in is sent to login, and none of the later checks run.
        if(!AppConfig.isLogin()){
            goLogin();
            return;
        }

        if ("0".equals(shop_state)) {
            toast(R.string.tip_string_160);
            return;
        }
        // Only type 1 skips the distance check; every other type needs distance_enable from the
        // intent.
        if (type != 1 && !distance_enable) {
            toast(R.string.tip_string_161);
            return;
        }
        GoodsResult goodsResult = DbUtil.getGoodsResultByShopId(shopid);
        if (goodsResult.getCount() <= 0) {
            toast(R.string.tip_string_35);
            return;
        }

        // The cart total adds the lunch box fee once per item. With a cart price of 18.50, a fee
        // of 1 and 2 items, allPrice is 20.50.
        BigDecimal alldetele = new BigDecimal(AppUtil.parseDouble(lunchboxmoney)).multiply(new BigDecimal(goodsResult.getCount()));
        BigDecimal allPrice = goodsResult.getPrice().add(alldetele);

        // With a minimum of 25 and an allPrice of 20.50, the toast shows the 4.50 still missing,
        // rounded half up to two places.
        if (startsendmoney > allPrice.doubleValue()) {
            BigDecimal subtract = new BigDecimal(startsendmoney).subtract(allPrice);
            toast("还差" + subtract.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "¥ " + TypeUtil.getQS());
            return;
        }
        // Checkout gets the same keys this presenter read in getIntent, except that type is sent
        // as a string and shareUid is added only when one is present.
        Intent intent = new Intent(activity, OrderCheckActivity.class);
        intent.putExtra("id", shopid);
        intent.putExtra("goods_chf", lunchboxmoney);
        intent.putExtra("goods_mdchf", mdlunchboxmoney);
        intent.putExtra("goods_cys", foodtakes);
        intent.putExtra("goods_hl", rate);
        intent.putExtra("goods_psf", sendmoney);
        intent.putExtra("goods_mdpsf", mdsendmoney);
        intent.putExtra("name", shopname);
        intent.putExtra("type", String.valueOf(type));
        if (!TextUtils.isEmpty(shareUid)) {
            intent.putExtra("shareUid", shareUid);
        }
        activity.startActivity(intent);
    }

    private void goLogin() {
        // When the verification SDK has initialized, LoginQuickActivityUtil starts that login
        // flow; otherwise LoginQuickActivity is opened directly.
        if (JVerificationInterface.isInitSuccess()) {
            LoginQuickActivityUtil loginQuickActivityUtil = new LoginQuickActivityUtil(activity, provider_activity);
            loginQuickActivityUtil.loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            shopid = intent.getStringExtra("id");
            goodsid = intent.getStringExtra("goodsid");
            lunchboxmoney = intent.getStringExtra("goods_chf");
            mdlunchboxmoney = intent.getStringExtra("goods_mdchf");
            foodtakes = intent.getStringExtra("goods_cys");
            rate = intent.getStringExtra("goods_hl");
            sendmoney = intent.getStringExtra("goods_psf");
            mdsendmoney = intent.getStringExtra("goods_mdpsf");
            shopname = intent.getStringExtra("name");
            startsendmoney = AppUtil.parseDouble(intent.getStringExtra("start_send_money"));
            shop_state = intent.getStringExtra("shop_state");
            // A missing "type" extra gives 0, which submit treats like any type other than 1, so
            // distance_enable is then required.
            type = intent.getIntExtra("type", 0);
            distance_enable = intent.getBooleanExtra("distance_enable", false);
            shareUid = intent.getStringExtra("shareUid");
        }
        // This runs even when the intent is null; in that case shop_state and both delivery fees
        // are still null when they are passed to the view.
        if ("0".equals(shop_state)) {
            view.get().onShopNoWorking();
        }
        view.get().setPeiSongPrice(sendmoney, mdsendmoney);
    }

    private int page = 1;
    private int pageCount = 10;
    private ArrayList<BaseResultBean.DataListBean> list;


    public void getList(final boolean isRefresh) {
        // Without a goods id no request is made, so the view gets no detail, no list and no
        // completion callback.
        if (TextUtils.isEmpty(goodsid)) return;
        if (isRefresh) {
            page = 1;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getShopGoodsEvaluateListByGoodsId");
        baseReq.setGoodsid(goodsid);
        baseReq.setNowPage(page + "");
        baseReq.setPageCount(pageCount + "");
        baseReq.setShopid(shopid);

        String s = new Gson().toJson(baseReq, BaseReq.class);
        Observable<BaseResultBean> data = RetrofitUtil.getInstance().getFoodsApi().getData(s);
        Observable<BaseResultBean> observable = data.compose(RxSchedulers.<BaseResultBean>compose())
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY));
        // progress dialog only on refresh
        if (isRefresh) {
            observable = observable.compose(RxProgress.<BaseResultBean>compose(activity));
        }
        observable.subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh) {
                            list = new ArrayList<>();
                            // Only the refresh response is kept as goodsBean. It is stamped with
                            // this screen's shop and goods ids before addGoods and jianGoods pass
                            // it to DbUtil; load-more pages only add reviews.
                            baseResultBean.setShopid(shopid);
                            baseResultBean.setGoodsid(goodsid);
                            goodsBean = baseResultBean;
                            view.get().setGoodsDetail(goodsBean);
                        }
                        if (baseResultBean.getDatalist() != null && baseResultBean.getDatalist().size() != 0) {
                            list.addAll(baseResultBean.getDatalist());

                        }
                        if (!TextUtils.isEmpty(baseResultBean.getShareUrl())) {

                            shareUrl = baseResultBean.getShareUrl();
                            // The user's id and code are appended with "&", so the server's share
                            // URL is expected to carry a query string already. Without a logged-in
                            // user the URL is used as it is.
                            if (!TextUtils.isEmpty(AppConfig.UID)) {
                                shareUrl += ("&shareUid=" + AppConfig.UID + "&pron=" + AppConfig.User_Code);
                            }

                        } else {
                            // This branch runs for load-more responses too, so the latest response
                            // decides the link. A response without a share URL falls back to
                            // WebUrl.share_url.
                            shareUrl = WebUrl.share_url;
                        }
                        view.get().setListData(list);
                        if (page >= baseResultBean.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page++;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(msg);
                    }
                });
    }

    /**
     * Null until the first successful refresh; the add and remove methods do nothing until then.
     */
    private BaseResultBean goodsBean;

    public void addGoods() {
        if (goodsBean == null) {
            return;
        }
        // A closed shop, with shop_state "0", blocks cart changes without showing a message.
        if ("0".equals(shop_state)) {
            return;
        }
        DbUtil.addGood(goodsBean);
    }

    public void jianGoods() {
        if (goodsBean == null) {
            return;
        }
        if ("0".equals(shop_state)) {
            return;
        }
        DbUtil.jianGood(goodsBean);
    }


    public void queryDb() {
        if (TextUtils.isEmpty(goodsid)) {
            return;
        }
        // Posts a GoodsChange event on every call, then reads this item's count and the shop's
        // cart totals from the database.
        EventBus.getDefault().post(new GoodsChange());
        int goodsCount = DbUtil.getGoodsCountByGoodsId(goodsid);
        view.get().setGoodsCount(goodsCount);

        GoodsResult goodsResult = DbUtil.getGoodsResultByShopId(shopid);
        // Each total is rounded half up to two places. With 3 items, a box fee of 2 and a cart
        // price of 30.00, price is 6.00 + 30.00 = 36.00. The md total uses mdlunchboxmoney and
        // getMdprice in the same way.
        BigDecimal detele = new BigDecimal(goodsResult.getCount()).multiply(new BigDecimal(AppUtil.parseDouble(lunchboxmoney))).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal deleteMdPrice = new BigDecimal(goodsResult.getCount()).multiply(new BigDecimal(AppUtil.parseDouble(mdlunchboxmoney))).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal price = detele.add(goodsResult.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal mdPrice = deleteMdPrice.add(goodsResult.getMdprice()).setScale(2, BigDecimal.ROUND_HALF_UP);
        view.get().setShopCartPrice(price.toString(), mdPrice.toString());
    }

    /**
     * Set by each successful getList response, and still null if share is called before one
     * arrives.
     */
    private String shareUrl;

    public void share(String title, String body) {
        // All four share callbacks are empty, so the result of sharing is not reported back to the
        // view.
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
        }, title, body, shareUrl);
    }
}

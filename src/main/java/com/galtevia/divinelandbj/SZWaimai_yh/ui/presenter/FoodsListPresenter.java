/*
 * Loads a shop's menu from the server and turns it into two parallel lists for the view: a list of
 * categories and a flat list of dishes, with each dish tagged with its category. getArgments must
 * run first, because it sets shop_detail and shopId. getList then sends the request, and on
 * success initGoodsList builds goods_list and goodsTypeBeans, copies the cart quantities stored
 * through DbUtil onto the dishes, and the price fields go to ShopDetailActivity. onGoodsDataChange
 * and onTypeClick work on the goods_list kept from that load, and do nothing until it holds a
 * dish.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsTypeBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsCart;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.FoodsListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.ArrayList;

public class FoodsListPresenter extends BasePresenter<FoodsListView> {
    /**
     * Set only by getArgments; while it is null, initGoodsList returns at once and the view never
     * receives goods.
     */
    private BaseResultBean shop_detail;//商家详情

    private String shopId;//商家id

    /**
     * Null until a response with at least one non-empty category has been loaded; each such load
     * replaces it with a new list.
     */
    private ArrayList<GoodsBean> goods_list;//美食列表

    private ArrayList<GoodsTypeBean> goodsTypeBeans;//分类列表

    public FoodsListPresenter(FoodsListView view) {
        super(view);
    }

    /**
     * Reads the serialized shop under key "bean". With null arguments or no entry, shop_detail and
     * shopId keep their earlier values, and getList sends whatever shopId holds.
     */
    public void getArgments(Bundle arguments) {
        if (arguments != null) {
            shop_detail = (BaseResultBean) arguments.getSerializable("bean");
            if (shop_detail != null) {
                shopId = shop_detail.getShopid();
            }
        }
    }

    /**
     * 菜品点击
     *
     * @param bean
     */
    public void onGoodsClick(GoodsBean bean) {
        // Only a ShopDetailActivity host can open the dish detail; under any other host the click
        // is ignored.
        if (activity instanceof ShopDetailActivity) {
            ((ShopDetailActivity) activity).gotoGoodsDetail(bean.getGoodsid());
        }
    }

    /**
     * 获取菜品列表
     */
    public void getList() {
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("getShopGoodsListByshopId");
        baseReq.setShopid(shopId);

        Gson gson = new Gson();
        String json = gson.toJson(baseReq, BaseReq.class);
        Observable<BaseResultBean> observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose());
        observable.compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        // initGoodsList may return early without updating the view, but the price
                        // data below is still passed on.
                        initGoodsList(baseResultBean.getGoodsTypeList());//数据处理

                        //设置店铺价格数据（餐盒费、费率、税）
                        if (activity instanceof ShopDetailActivity) {
                            ((ShopDetailActivity) activity).setShopPriceData(
                                    baseResultBean.getLunchboxmoney(),
                                    baseResultBean.getMdlunchboxmoney(),
                                    baseResultBean.getRate(),
                                    baseResultBean.getFoodtax()
                            );
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 获取菜品数据处理
     *
     * @param typeList
     */
    private void initGoodsList(ArrayList<BaseResultBean.DataListBean> typeList) {
        if (shop_detail == null)
            return;

        // A shop status of "0" makes every dish not addable; any other status makes every dish
        // addable.
        boolean canadd;
        //判断大的店铺状态：是否打烊
        if (shop_detail.getShopstatus().equals("0")) {
            canadd = false;
        } else {
            canadd = true;//营业状态
        }

        // With no categories the method returns here and leaves lists from an earlier load
        // untouched.
        if (typeList == null || typeList.size() == 0)
            return;

        goods_list = new ArrayList<>();
        goodsTypeBeans = new ArrayList<>();

        // Categories without dishes are skipped, so each entry in goodsTypeBeans has at least one
        // dish. Example: A with 2 dishes, B with none and C with 1 give goodsTypeBeans [A, C] and
        // goods_list [A1, A2, C1].
        for (BaseResultBean.DataListBean bean : typeList) {
            ArrayList<BaseResultBean.DataListBean.GoodsBean> goods = bean.getDataList();
            if (goods == null || goods.size() == 0)
                continue;

            GoodsTypeBean goodsTypeBean = new GoodsTypeBean();
            goodsTypeBean.setTypeId(bean.getTypeid());
            goodsTypeBean.setTypeName(bean.getName());
            goodsTypeBeans.add(goodsTypeBean);

            for (BaseResultBean.DataListBean.GoodsBean goodsBean : goods) {
                GoodsBean goodsBean1 = new GoodsBean();
                goodsBean1.setTypeId(bean.getTypeid());
                goodsBean1.setTypeName(bean.getName());

                goodsBean1.setGoodsid(goodsBean.getGoodsid());
                goodsBean1.setGoodsimage(goodsBean.getGoodsimage());
                goodsBean1.setGoodsname(goodsBean.getGoodsname());
                goodsBean1.setCount(goodsBean.getCount());
                goodsBean1.setGoodsdesc(goodsBean.getGoodsdesc());
                goodsBean1.setPrice(goodsBean.getPrice());
                goodsBean1.setMdprice(goodsBean.getMdprice());

                goodsBean1.setShopid(shopId);
                goodsBean1.setCanAdd(canadd);
                goods_list.add(goodsBean1);
            }

        }

        if (goods_list == null || goods_list.size() == 0)
            return;

        //用数据库中已加入购物车的菜品设置购买数量
        ArrayList<GoodsCart> goodsCartList = DbUtil.getGoodsByShopId(shopId);//得到当前shopid下所有的goods数据
        // Cart rows are matched by goodsid; if several rows share one goodsid, the last row sets
        // the count.
        if (goodsCartList != null && goodsCartList.size() != 0) {
            int size = goods_list.size();
            for (int i = 0; i < size; i++) {
                GoodsBean goodsBean = goods_list.get(i);
                for (GoodsCart goodsCart : goodsCartList) {
                    if (goodsCart.getGoodsid().equals(goodsBean.getGoodsid())) {//判断是否重复 数量改变
                        goods_list.get(i).setBuyCount(goodsCart.getBuycount());
                    }
                }
            }
        }

        view.get().setGoodsData(goods_list, goodsTypeBeans);
    }

    /**
     * 菜品改变（购物车加减，清空购物车等）
     */
    public void onGoodsDataChange() {
        if (goods_list == null || goods_list.size() == 0)
            return;

        //用数据库中已加入购物车的菜品重新设置购买数量
        ArrayList<GoodsCart> goodsCartList = DbUtil.getGoodsByShopId(shopId);//获取数据
        int size = goods_list.size();
        for (int i = 0; i < size; i++) {
            GoodsBean goodsBean = goods_list.get(i);
            // Resetting to 0 before matching means a dish removed from the cart, or every dish
            // after the cart is cleared, shows 0 instead of its old count.
            goods_list.get(i).setBuyCount(0);

            if (goodsCartList != null && goodsCartList.size() != 0) {
                for (GoodsCart goodsCart : goodsCartList) {
                    if (goodsCart.getGoodsid().equals(goodsBean.getGoodsid())) {//判断是否重复 数量改变
                        goods_list.get(i).setBuyCount(goodsCart.getBuycount());
                    }
                }
            }
        }

        view.get().refreshList(goods_list);
    }

    /**
     * 菜品分类点击
     *
     * @param goodsTypeBean
     */
    public void onTypeClick(GoodsTypeBean goodsTypeBean) {
        if (goods_list == null || goods_list.size() == 0)
            return;

        int size = goods_list.size();
        // Finds the first dish of the clicked category. A match at index 0 scrolls to 0, and a
        // match at a later index i scrolls to i + 1. Example: with [A1, A2, C1], clicking C
        // matches at 2 and scrolls to 3. If nothing matches, nothing scrolls.
        for (int i = 0; i < size; i++) {
            if (goodsTypeBean.getTypeId().equals(goods_list.get(i).getTypeId())) {
                if (i == 0) {
                    view.get().scrollGoodsList(i);
                } else {
                    view.get().scrollGoodsList(i + 1);
                }

                break;
            }
        }
    }
}

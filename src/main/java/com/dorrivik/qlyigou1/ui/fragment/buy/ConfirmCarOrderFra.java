/*
 * Shows an order confirmation screen for cart goods grouped into one or more groups, works out
 * each group's price and the order total, picks a delivery address and submits the order. initView
 * reads the groups from the arguments and the member discount from shared preferences, binds the
 * adapter, then fetches addresses and calls setPriceTotal. setPriceTotal rebuilds every group's
 * price, count and pay price (coupon deduction first, then member discount) and writes amount and
 * countTotal. Address and coupon choices come back through onActivityResult, which updates the
 * clicked group and recomputes the totals. goPay posts amount, countTotal and the groups; on
 * success it opens PayFra, closes this screen and broadcasts a cart refresh.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.listen.OnItemClickListener;
import com.dorrivik.qlyigou1.adapter.recyclerview.ConfirmCarOrderAdapter;
import com.dorrivik.qlyigou1.bean.RequestBean;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.AmountUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 确认订单
 */

public class ConfirmCarOrderFra extends TitleFragment implements View.OnClickListener, OnItemClickListener<ResultBean.DataListBean>, ConfirmCarOrderAdapter.ConfirmCarOrderAdapterListen {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.recycler_view_group)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_goPay)
    TextView tvGoPay;
    Unbinder unbinder;

    private ConfirmCarOrderAdapter adapter;

    /**
     * Holds the groups passed as "dataList"; each group carries its own cartList, and
     * setPriceTotal writes each group's goods price, count and pay price back onto these objects.
     */
    private List<ResultBean.DataListBean> mListGoods_select = new ArrayList<>();
    private ResultBean.DataListBean dataListBean;

    /**
     * Filled in initView from the first group's cart items only.
     */
    private List<String> cartId;
    private String goodsName;
    private String goodsImg;
    private String goodsPrice;//商品单价
    /**
     * Two-decimal string from AmountUtil.get2Double; setPriceTotal runs last in each
     * recalculation, so the value goPay sends is the sum of the group pay prices.
     */
    private String amount;  //实际金额（商品价格总价-优惠券，活动减免等所有的总价）
    private double payPrice;                   //支付实际金额
    private String type;                       //下单类型
    private String addressId;                  //收货地址id
    private String shopId;
    private String shopName;//店铺名称

    private String remark;
    private String couponId;            //优惠券Id
    private double goodsTotalPrice;         //商品总价
    private double couponPrice;             //优惠券价格
    private String productId;               //商品Id
    /**
     * Set only by setPriceTotal and sent as "countTotal" in goPay.
     */
    private String countTotal;               //商品总件数
    private int count;                      //商品件数
    private boolean isVip = false;      //判断是不是会员
    /**
     * 1.0 leaves prices unchanged; otherwise read from the "discount" preference.
     */
    private float discount = 1.0f;     //会员折扣
    /**
     * Only ever cleared to false (in setPriceTotal), so once any item is a non-plain product the
     * member discount stays off for this screen.
     */
    private boolean isCommon = true;    //判断购物车商品中是否是普通商品
    /**
     * Toggled by each click on the ll_hyzk item in the adapter.
     */
    private boolean isChooseVip = true;//选择会员折扣

    /**
     * Index of the last clicked group; onActivityResult applies a returned coupon to this group.
     */
    private int position;//点击位置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_confirm_car_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DELETEADDRESS);

        // The "dataList" argument must be a non-empty list, or get(0) throws.
        mListGoods_select = (List<ResultBean.DataListBean>) getArguments().getSerializable("dataList");
        dataListBean = mListGoods_select.get(0);
        // Membership flag and discount come from shared preferences, not from the server.
        isVip = SharePrefUtil.getBoolean(mContext, "isvip", false);
        discount = SharePrefUtil.getFloat(mContext, "discount", 1.0f);
        type = getArguments().getString("type");

        cartId = new ArrayList<>();

        if (dataListBean != null) {
            shopId = dataListBean.getShopId();

            adapter = new ConfirmCarOrderAdapter(mContext, mListGoods_select,discount,isVip);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.setConfirmCarOrderAdapterListen(this);
            // Sums only the first group, e.g. items ("12.50", count "2") and ("3.00", count "1")
            // give count 3 and goodsTotalPrice 12.50*2+3.00*1 = 28.0.
            for (int i = 0; i < dataListBean.getCartList().size(); i++) {
                count = count + Integer.parseInt(dataListBean.getCartList().get(i).getCount());
                cartId.add(dataListBean.getCartList().get(i).getCartId());
                goodsTotalPrice = goodsTotalPrice + Double.parseDouble(dataListBean.getCartList().get(i).getPrice()) * Integer.parseInt(dataListBean.getCartList().get(i).getCount());
            }
            tvPriceTotal.setText("¥" + AmountUtil.get2Double(goodsTotalPrice));
            // Baseline pay price; setPriceTotal below then overwrites amount with the total over
            // all groups.
            payPrice= goodsTotalPrice;
            amount = AmountUtil.get2Double(payPrice);
        }

        rlAddress.setOnClickListener(this);
        // The address request is asynchronous, so setPriceTotal runs before its result arrives.
        getAddressList();
        setPriceTotal();
    }

    //获取地址列表
    private void getAddressList() {
        Map<String, Object> params = new HashMap<>();

        params.put("cmd", "getUserAddressList");
        params.put("uid", userId);
        params.put("nowPage", "1");
        params.put("pageCount", "10");

        // Requests the first page of up to ten addresses.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Resets the address first so an empty or missing list shows the "no address"
                // prompt instead of an earlier choice.
                addressId = null;
                tvInfo.setText("您还没有收货地址哦~");
                tvAdd.setText("快去添加吧......");
                if (resultBean.getDataList() != null) {
                    List<ResultBean.DataListBean> list = resultBean.getDataList();
                    // Every entry whose isdefault is "1" overwrites the previous one, so if
                    // several are marked the last one is shown; isdefault must not be null.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getIsdefault().equals("1")) {
                            addressId = list.get(j).getAddressId();
                            tvInfo.setText(list.get(j).getName() + getSex(list.get(j).getSex()) + "\t\t" + list.get(j).getMobile());
                            tvAdd.setText(list.get(j).getCity() + list.get(j).getTown() + list.get(j).getAddress());
                        }
                    }

                    // 没有默认地址时取第一个
                    if (addressId == null && list.size() >= 1) {
                        addressId = list.get(0).getAddressId();
                        tvInfo.setText(list.get(0).getName() + getSex(list.get(0).getSex()) + "\t\t" + list.get(0).getMobile());
                        tvAdd.setText(list.get(0).getCity() + list.get(0).getTown() + list.get(0).getAddress());
                    }
                }
            }

            // Failures are ignored and the address area keeps the prompt text.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取优惠券列表
    private void getCouponList() {
        Map<String, Object> params = new HashMap<>();

        params.put("cmd", "getCouponList");
        params.put("uid", userId);
        params.put("shopId", shopId);//商家ID
        params.put("type", "0");
        params.put("page", "1");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.getDataList() != null) {
                    for (int i = 0; i < resultBean.getDataList().size(); i++) {
                        if (resultBean.getDataList().get(i).getCouponPrice() != null) {
                            double couponPrice = Double.parseDouble(resultBean.getDataList().get(i).getCouponPrice());

                            if (couponPrice < payPrice) {

                            } else if (couponPrice == payPrice) {

                            } else {

                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //结算下单
    @OnClick(R.id.tv_goPay)
    void goPay() {
        // goPay sends whatever addressId holds, which can be null if no address was found or
        // chosen.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addCartOrder");
        params.put("uid", userId);
        params.put("addressId", addressId);
        params.put("type", type);
        params.put("amount", amount);
        params.put("countTotal",countTotal);
        List<RequestBean.DataListBean> mList;
        List<RequestBean.CartListBean> cartIds =new ArrayList<>(); //cartId集合
        mList = new ArrayList<>();
        // The TypeToken keeps the generic element type; the Gson round trip copies each ResultBean
        // group into a RequestBean group by matching JSON field names.
        Type listType=new TypeToken<ArrayList<com.dorrivik.qlyigou1.bean.RequestBean.DataListBean>>(){}.getType();
        mList = new Gson().fromJson(new Gson().toJson(mListGoods_select),listType);
        params.put("dataList", mList);

        // For each group, builds a CartListBean carrying that group's pay price, coupon id and
        // cart ids.
        for(int i=0;i<mList.size();i++){
            RequestBean.DataListBean bean= mList.get(i);
            // CartListBean is an inner class, so it needs an enclosing RequestBean instance.
            RequestBean.CartListBean cart = new RequestBean().new CartListBean();
            cart.setAmount(bean.getPayPrice());
            cart.setCouponId(bean.getCouponId());
            List<String> cart1 =new ArrayList<>();
            for(int j=0;j<bean.getCartList().size();j++){
                cart1.add(bean.getCartList().get(j).getCartId());
            }
            cart.setCartId(cart1);

            cartIds.add(cart);
            // "cartId" is overwritten on every pass and ends with the last group's ids; "couponId"
            // and "remark" are overwritten only when set, so they hold the last group that had
            // one.
            params.put("cartId", cart1);
            if(bean.getCouponId()!=null){
                params.put("couponId", bean.getCouponId());
            }

            if (!StringUtil.isEmpty(bean.getRemark())) {
                params.put("remark", bean.getRemark());
            }
        }
        params.put("cartIds",cartIds);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Proceeds only when the server returns an orderId; otherwise, and on error, the
                // screen stays as it is.
                if (resultBean.getOrderId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", resultBean.getOrderId());
                    bundle.putString("amount", amount);
                    // PayFra receives the same amount string that was sent to the server.
                    ActivitySwitcher.startFragment(act, PayFra.class, bundle);
                    act.finishSelf();
                    eventCenter.sendType(EventCenter.EventType.EVT_REFRESHCAR);    //刷新购物车
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "确认订单";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering matches the registration in initView so address events no longer reach
        // this fragment once its views are unbound.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DELETEADDRESS);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_address:
                bundle.putString("tag", "choose");
                // The chosen address is handled in onActivityResult under request code 0 with an
                // "address" extra.
                ActivitySwitcher.startAddressListActivity(getActivity(), true);
                break;

            default:
                break;
        }
    }

    //折扣计算处理
    private void doChooseVip() {
        // Only a member who chose the discount, with every item plain, gets payPrice =
        // goodsTotalPrice * discount, e.g. 28.0 * 0.9 = 25.2; every other case uses the
        // undiscounted first-group total.
        if (isChooseVip) {//选择了会员折扣
            if(isVip){//判断是否是会员
                if(isCommon){//判断购物车商品都是普通，没有活动其他打折商品
                    couponPrice = 0;
                    payPrice = goodsTotalPrice * discount;
                    amount = AmountUtil.get2Double(payPrice);
                    tvPriceTotal.setText("¥" + amount);
                }else{//购物车商品中包含团购商品，活动商品等
                    payPrice = goodsTotalPrice;
                    amount = AmountUtil.get2Double(payPrice);
                    tvPriceTotal.setText("¥" + amount);
                }
            }else{//不是会员
                payPrice = goodsTotalPrice;
                amount = AmountUtil.get2Double(payPrice);
                tvPriceTotal.setText("¥" + amount);
            }
        } else {//不选择会员折扣
            payPrice = goodsTotalPrice;
            amount = AmountUtil.get2Double(payPrice);
            tvPriceTotal.setText("¥" + amount);
        }
        // setPriceTotal then replaces amount and the displayed total with the sum over all groups.
        setPriceTotal();
    }

    /**
     * "1" maps to the male honorific; any other value, including null, maps to the female one.
     */
    public static String getSex(String sex) {
        String sexString;
        if ("1".equals(sex)) {
            sexString = "(先生)";
        } else {
            sexString = "(女士)";
        }
        return sexString;
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {

            case EVT_DELETEADDRESS:
                // Reloads addresses so a deleted address is no longer shown as the selection.
                getAddressList();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the address list screen: request code 0, result code 1 and an "address" extra.
        if (requestCode == 0 && resultCode == 1 && data != null) {
            ResultBean.DataListBean address = (ResultBean.DataListBean) data.getSerializableExtra("address");
            addressId = address.getAddressId();
            tvInfo.setText(address.getName() + getSex(address.getSex()) + "\t\t" + address.getMobile());
            tvAdd.setText(address.getCity() + address.getTown() + address.getAddress());
        }

        // Result of SelectTicketFra, started with request code 2 from onItemClick.
        if (requestCode == 2 && resultCode == 1 && data != null) {
            ResultBean.DataListBean ticket = (ResultBean.DataListBean) data.getSerializableExtra("ticket");
            if (ticket != null) {
                couponId = ticket.getCoupondId();
                if (ticket.getCouponAmount() != null) {
                    couponPrice = Double.parseDouble(ticket.getCouponAmount());
                    // Clamped at zero, e.g. a 30.0 coupon on a 28.0 total gives -2.0, which
                    // becomes 0.
                    payPrice = goodsTotalPrice - couponPrice;
                    if (payPrice < 0) {
                        payPrice = 0;
                    }
                    amount = AmountUtil.get2Double(payPrice);
                    tvPriceTotal.setText("\u00a5" + amount);

                    // The coupon is stored on the clicked group; setPriceTotal reads its coupon
                    // amount through ticketCalculation.
                    mListGoods_select.get(position).setCouponId(ticket.getCouponId());
                    mListGoods_select.get(position).setCouponAmount(ticket.getCouponAmount());
                    mListGoods_select.get(position).setCouponPrice(ticket.getCouponPrice());
                    mListGoods_select.get(position).setCouponDate(ticket.getCouponDate());
                    adapter.notifyDataSetChanged();

                    setPriceTotal();
                }
            } else if (mListGoods_select.get(position).getCouponId() != null) {// 置空优惠券，恢复原价
                couponId = null;
                couponPrice = 0;
                payPrice = goodsTotalPrice - couponPrice;
                amount = AmountUtil.get2Double(payPrice);
                tvPriceTotal.setText("\u00a5" + amount);

                mListGoods_select.get(position).setCouponId(null);
                mListGoods_select.get(position).setCouponAmount(null);
                mListGoods_select.get(position).setCouponPrice(null);
                adapter.notifyDataSetChanged();

                setPriceTotal();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, ResultBean.DataListBean dataListBean) {
        this.position = position;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_yhq:
                bundle.putString("shopId", dataListBean.getShopId());
                // getGoodsGroupPrice holds the group total that setPriceTotal stored with
                // String.valueOf, so it parses as a double.
                bundle.putDouble("price", Double.parseDouble(dataListBean.getGoodsGroupPrice()));
                ActivitySwitcher.startFrgForResult(getActivity(), SelectTicketFra.class, bundle, 2);
                break;
            case R.id.ll_hyzk:
                isChooseVip = !isChooseVip;
                doChooseVip();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //会员计算
    public void vipCalculation(int position){
        // Multiplies this group's pay price by discount only when all three flags hold; it runs
        // after ticketCalculation, so the discount applies to the coupon-reduced price, e.g. 28.00
        // minus a 5.00 coupon is 23.00, then 23.00*0.9 = 20.7.
        ResultBean.DataListBean dataListBean=mListGoods_select.get(position);
        if(isChooseVip){//选择了会员折扣
            if(isVip){//判断是否是会员
                if(isCommon){//判断购物车商品都是普通，没有活动其他打折商品
                    // This local shadows the payPrice field, so the field is not changed here.
                    Double payPrice=Double.parseDouble(dataListBean.getPayPrice());
                    payPrice=payPrice*discount;
                    dataListBean.setPayPrice(AmountUtil.get2Double(payPrice));
                }
            }
        }
    }

    //优惠券计算
    public void ticketCalculation(int position){
        // Deducts the group's coupon amount from its pay price and clamps at zero; groups without
        // a coupon amount are left unchanged.
        ResultBean.DataListBean dataListBean=mListGoods_select.get(position);
        if(dataListBean.getCouponAmount()!=null){
            double couponPrice = Double.parseDouble(dataListBean.getCouponAmount());
            double payPrice=Double.parseDouble(dataListBean.getPayPrice());
            payPrice=payPrice-couponPrice;
            if(payPrice<0){
                payPrice=0;
            }
            dataListBean.setPayPrice(AmountUtil.get2Double(payPrice));
        }

    }

    @Override
    public void setPriceTotal() {
        // First pass only sets isCommon, so vipCalculation sees the flag for all groups even while
        // processing the earliest group.
        double totalPayPrice=0;
        int totalCount=0;
        for(ResultBean.DataListBean group : mListGoods_select){
            for(int j=0;j<group.getCartList().size();j++){
                String productType=group.getCartList().get(j).getProductType();
                if(productType!=null&&!productType.equals("0")){//有团购，活动商品
                    isCommon=false;
                }
            }
        }
        for(int i=0;i<mListGoods_select.size();i++){
            double countTotalPrice=0;
            int groupCount=0;
            ResultBean.DataListBean dataListBean = mListGoods_select.get(i);
            for(int j=0;j<dataListBean.getCartList().size();j++){
                String productType=dataListBean.getCartList().get(j).getProductType();
                if(productType!=null&&!productType.equals("0")){//有团购，活动商品
                    isCommon=false;
                }
                groupCount = groupCount + Integer.parseInt(dataListBean.getCartList().get(j).getCount());
                countTotalPrice=countTotalPrice + Double.parseDouble(dataListBean.getCartList().get(j).getPrice()) * Integer.parseInt(dataListBean.getCartList().get(j).getCount());
            }
            // Pay price is rebuilt from raw item prices on every call, so repeated recalculations
            // don't stack coupons or discounts.
            dataListBean.setGoodsGroupPrice(String.valueOf(countTotalPrice));//商品总价
            dataListBean.setCount(String.valueOf(groupCount));//商品总数量
            dataListBean.setPayPrice(AmountUtil.get2Double(countTotalPrice));//商品实付款
            //优惠券计算
            ticketCalculation(i);
            //会员计算
            vipCalculation(i);
            // Reads back the count and pay price just stored on the group, so they already include
            // the coupon and discount.
            totalCount = totalCount + Integer.parseInt(mListGoods_select.get(i).getCount());
            totalPayPrice = totalPayPrice + Double.parseDouble(mListGoods_select.get(i).getPayPrice());//总实付款

        }
        amount = AmountUtil.get2Double(totalPayPrice);
        countTotal = String.valueOf(totalCount);
        tv_count.setText("(总共"+totalCount+"件商品)");

        tvPriceTotal.setText("¥" + amount);
    }

    @Override
    public void onEditTextChanged(int position, String remark) {
            // A null remark is stored as "", which goPay's isEmpty check skips.
            if(remark!=null){
                mListGoods_select.get(position).setRemark(remark);
            }else{
                mListGoods_select.get(position).setRemark("");
            }
    }


}

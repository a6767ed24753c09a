/*
 * Shows one order's details, with its prices, goods, rider, refund, timeline and actions, and lets
 * the user pay, comment, cancel, ask for a refund or phone the shop or rider. OrderDetailPresenter
 * does the loading and decides what to show. initViews hands it the launching Intent and asks for
 * the detail. It then calls this activity's view methods: initOrderDetaiView hides every optional
 * section, and each setter makes its own section visible and fills it. When the rider is tracked,
 * setRiderInfos opens the map and asks the presenter for positions, which come back through
 * updateRiderInMap. MapView lifecycle callbacks are passed on from the activity's own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.PhoneUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.TextCloseDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LocationUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.LanguageChoiceDialog;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView,
        View.OnClickListener {

    /**
     * The toolbar gets the title in initViews and is also the anchor from which the top-right view
     * stub is taken.
     */
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    /**
     * Not bound by ButterKnife: it is assigned only by inflating the view stub in initViews, so
     * the top-right methods check it for null before use.
     */
    TextView tv_top_right;

    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;

    @BindView(R.id.iv_hdfk)
    ImageView iv_hdfk;

    @BindView(R.id.map)
    MapView mapView;
    /**
     * Assigned only in setRiderInfos; getLocation and updateRiderInMap draw on it, so they depend
     * on that call having happened.
     */
    private AMap mMap;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * 订单状态信息
     */
    @BindView(R.id.re_order_state)
    RelativeLayout re_order_state;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_order_state_time)
    TextView tv_order_state_time;

    /**
     * 骑手信息
     */
    @BindView(R.id.ll_rider)
    LinearLayout ll_rider;
    @BindView(R.id.iv_rider_header)
    CircleImageView iv_rider_header;
    @BindView(R.id.tv_rider_name)
    TextView tv_rider_name;
    @BindView(R.id.tv_rider_state)
    TextView tv_rider_state;
    @BindView(R.id.tv_contact_rider)
    TextView tv_contact_rider;

    @BindView(R.id.re_map)
    RelativeLayout re_map;

    @BindView(R.id.tv_mark)
    TextView tv_mark;//订单备注


    /**
     * 骑手配送信息
     */
    @BindView(R.id.ll_peisong_info)
    LinearLayout ll_peisong_info;
    @BindView(R.id.tv_order_rider_name)
    TextView tv_order_rider_name;
    @BindView(R.id.tv_order_rider_start_time)
    TextView tv_order_rider_start_time;

    @BindView(R.id.ll_order_rider_end_time)
    LinearLayout ll_order_rider_end_time;
    @BindView(R.id.tv_order_rider_end_time)
    TextView tv_order_rider_end_time;
    /**
     * 退款信息
     */
    @BindView(R.id.ll_refund_info)
    LinearLayout ll_refund_info;
    @BindView(R.id.tv_order_refund_create_time)
    TextView tv_order_refund_create_time;
    @BindView(R.id.tv_order_refund_reason)
    TextView tv_order_refund_reason;

    /**
     * 红包
     */
    @BindView(R.id.ll_red_packets)
    LinearLayout ll_red_packets;
    @BindView(R.id.tv_red_packets)
    TextView tv_red_packets;
    /**
     * 费用明细
     */
    @BindView(R.id.ll_order_pay_style)
    LinearLayout ll_order_pay_style;
    @BindView(R.id.tv_order_pay_style)
    TextView tv_order_pay_style;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_contact_shop)
    TextView tv_contact_shop;
    @BindView(R.id.view_line_1)
    View view_line_1;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_canhe_price)
    TextView tv_canhe_price;
    @BindView(R.id.tv_peisong_price)
    TextView tv_peisong_price;
    @BindView(R.id.tv_canyishui_price)
    TextView tv_canyishui_price;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_address)
    TextView tv_order_address;
    @BindView(R.id.tv_order_way_type)
    TextView tv_order_way_type;//外卖配送  到店自取

    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;
    @BindView(R.id.ll_order_shop_confirm_time)
    LinearLayout ll_order_shop_confirm_time;
    @BindView(R.id.tv_order_shop_confirm_time)
    TextView tv_order_shop_confirm_time;
    @BindView(R.id.tv_order_shop_confirm_time_lable)
    TextView tvOrderShopConfirmTimeLable;
    @BindView(R.id.ll_order_cancel_time)
    LinearLayout ll_order_cancel_time;
    @BindView(R.id.tv_order_cancel_time)
    TextView tv_order_cancel_time;
    @BindView(R.id.tv_order_cancel_time_lable)
    TextView tvOrderCancelTimeLable;

    //支付和评价
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_my_comment)
    TextView tv_my_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    /**
     * Asks for confirmation first; presenter.cancelOrder runs only from the dialog's submit
     * callback, so dismissing the dialog leaves the order alone.
     */
    private void showCancelDialog() {
        TextCloseDialog textDialog = new TextCloseDialog(this, getResources().getString(R.string.cancle_order_dialog_1),
                getResources().getString(R.string.cancle_order_dialog_2));
        textDialog.setSubmitClickListener(new TextCloseDialog.OnTextSubmitClickListener() {
            @Override
            public void onSubmit( ) {
                presenter.cancelOrder();
            }
        });
        textDialog.show();
    }

    /**
     * Uses the network location provider's fix; if none is available the camera stays where it is,
     * otherwise it centres on the device at zoom level 15.
     */
    private void getLocation() {
        Location location = LocationUtils.getNetWorkLocation(this);

        if (location != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 15));
        }
    }

    /**
     * Renders a view into a standalone bitmap, for views that may never have been laid out on
     * screen.
     */
    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        // Measuring with UNSPECIFIED and size 0 puts no limit on the view, so getMeasuredWidth and
        // getMeasuredHeight report its natural size for the layout call below.
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        // Layout at the origin with the measured size gives the drawing cache real dimensions;
        // without it the cache would have no size to draw into.
        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // The result is built from the drawing cache rather than being the cache bitmap itself.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;
    }

    /**
     * Margins are in pixels; if the view's layout params do not support margins, the call does
     * nothing.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout; until this runs those fields are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.order_detail_title);

        // The stub inflates header_right_apply_refund; the one TextView it yields serves as both
        // the refund and the cancel action, depending on which setter runs.
        ViewStub view = getViewStub(tool_bar);
        view.setLayoutResource(R.layout.header_right_apply_refund);
        tv_top_right = (TextView) view.inflate();

        tv_pay.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_my_comment.setOnClickListener(this);

        // The Intent is handed over before the detail request, so the presenter has the launch
        // extras when it loads.
        presenter.getIntent(getIntent());
        presenter.getOrderDetail();

        // MapView needs the activity lifecycle passed to it, starting with onCreate and the saved
        // state; the overrides below pass on the later events.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void ToastMessage(String s) {
        toast(s);
    }

    @Override
    public void initMapView() {
    }

    @Override
    protected void setStatusBar( ) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    protected int getLayoutId( ) {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OrderDetailPresenter getPresenter( ) {
        return new OrderDetailPresenter(this);
    }

    /**
     * Only the pay, my-comment and comment buttons register this listener; each hands off to the
     * presenter, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                presenter.goPay();
                break;
            case R.id.tv_my_comment:
                presenter.goMyComment();
                break;

            case R.id.tv_comment:
                presenter.goComment();
                break;
        }
    }

    /**
     * Resets the screen to its base state: every optional section, the top-right action and the
     * map are hidden, so later setters reveal only what applies to this order.
     */
    @Override
    public void initOrderDetaiView() {
        re_order_state.setVisibility(View.GONE);
        tv_order_state_time.setVisibility(View.GONE);
        iv_hdfk.setVisibility(View.GONE);
        ll_rider.setVisibility(View.GONE);
        ll_refund_info.setVisibility(View.GONE);
        ll_peisong_info.setVisibility(View.GONE);
        ll_refund_info.setVisibility(View.GONE);
        if (null != tv_top_right) {
            tv_top_right.setVisibility(View.GONE);
        }
        tv_comment.setVisibility(View.GONE);
        tv_pay.setVisibility(View.GONE);
        ll_order_pay_style.setVisibility(View.GONE);
        tv_contact_shop.setVisibility(View.GONE);
        view_line_1.setVisibility(View.GONE);
        ll_order_cancel_time.setVisibility(View.GONE);
        ll_order_shop_confirm_time.setVisibility(View.GONE);

        tv_my_comment.setVisibility(View.GONE);
        re_map.setVisibility(View.GONE);

        // The top margin is 10dp here with the map hidden; setRiderInfos raises it to 210dp so the
        // content sits below the visible map.
        setMargins(ll_root, AppUtil.dp2px(this, 10), AppUtil.dp2px(this, 10), AppUtil.dp2px(this, 10), 0);
    }

    @Override
    public void setOrderState(String title, int color) {
        re_order_state.setVisibility(View.VISIBLE);
        tv_order_state.setText(title);
        tv_order_state.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setOrderStateTime(String time) {
        // Accent colour marks a state time; setRefundReason writes into the same view in black_3,
        // so whichever runs last decides the text and colour.
        tv_order_state_time.setVisibility(View.VISIBLE);
        tv_order_state_time.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        tv_order_state_time.setText(time);
    }

    @Override
    public void setRiderInfos(final BaseResultBean info, String time) {
        ll_rider.setVisibility(View.VISIBLE);
        tv_rider_name.setText(TypeUtil.getQISHOU() + info.getRidername());
        ImgLoad.loadHeader(this, iv_rider_header, info.getRiderlogo());
        tv_rider_state.setText(time);
        tv_contact_rider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is final and captured, so a tap dials the phone number held in this
                // bean, not a later one.
                PhoneUtils.dial(info.getRiderphone());
            }
        });
        iv_rider_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goRiderDetail(info.getRiderid());
            }
        });

        re_map.setVisibility(View.VISIBLE);
        // mMap is set only from here, before the presenter is asked for the rider location that
        // updateRiderInMap will draw.
        mMap = mapView.getMap();
        // For example, on a 3x-density screen 210dp becomes 630 px of top margin, leaving the map
        // area in view above the scroll content.
        setMargins(ll_root, AppUtil.dp2px(this, 10), AppUtil.dp2px(this, 210), AppUtil.dp2px(this, 10), 0);
        presenter.getRiderLocation();
        getLocation();
    }

    @Override
    public void setRiderInfo(final BaseResultBean info, String time) {
        ll_rider.setVisibility(View.VISIBLE);
        tv_rider_name.setText(TypeUtil.getQISHOU() + info.getRidername());
        ImgLoad.loadHeader(this, iv_rider_header, info.getRiderlogo());
        tv_rider_state.setText(time);
        tv_contact_rider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial(info.getRiderphone());
            }
        });
        iv_rider_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goRiderDetail(info.getRiderid());
            }
        });

    }

    @Override
    public void setGoodsList(ArrayList<BaseResultBean.DataListBean> list) {
        if (ll_goods.getChildCount() > 0) {
            ll_goods.removeAllViews();
        }
        if (list == null || list.size() == 0) {
            return;
        }
        for (BaseResultBean.DataListBean model : list) {
            // Each row is inflated with no parent and then added to ll_goods.
            View view = getLayoutInflater().inflate(R.layout.item_order_foods, null);
            ImageView iv_img = view.findViewById(R.id.iv_img);
            TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
            TextView tv_count = view.findViewById(R.id.tv_count);
            TextView tv_price = view.findViewById(R.id.tv_price);

            // Only the first image is shown; a product with no images keeps the layout's default
            // picture.
            if (null != model.getGoodsimages() && model.getGoodsimages().size() != 0) {
                ImgLoad.load(this, iv_img, model.getGoodsimages().get(0));
            }
            tv_goods_name.setText(model.getGoodsname());
            // For example, goodsnum 2 and price 12.5 give the labels "x2" and "¥ 12.5".
            tv_count.setText("x" + model.getGoodsnum());
            tv_price.setText("¥ " + model.getPrice());
            ll_goods.addView(view);
        }
    }

    /**
     * Maps the order-way code to its label and sets the rider card to match: "1" is pick up in
     * store and "2" is dine in, both hiding the card; any other value, null included, means
     * delivery and shows it.
     */
    public String setOrderWayType(String orderWayType) {
        if ("1".equals(orderWayType)) {
            ll_rider.setVisibility(View.GONE);
            return "到店自取";
        } else if ("2".equals(orderWayType)) {
            ll_rider.setVisibility(View.GONE);
            return "店内就餐";
        } else {
            ll_rider.setVisibility(View.VISIBLE);
            return "外卖配送";
        }
    }

    /**
     * Fills the price breakdown and the order facts from one detail bean; apart from the
     * red-packet row and the rider card, section visibility is left to the other setters.
     */
    @Override
    public void setOrderDetail(final BaseResultBean detail) {
        //*价格信息
        tv_shop_name.setText(detail.getShopname());
        tv_canhe_price.setText("¥ " + detail.getLunchboxmoney());
        tv_peisong_price.setText("¥ " + detail.getFreight());
        tv_canyishui_price.setText("¥ " + detail.getFoodtax());

        //*优惠券
        if (!TextUtils.isEmpty(detail.getMdamount()) && !TextUtils.isEmpty(detail.getAmount())) {
            tv_ticket_price.setText("-¥ " + detail.getAmount());
        } else {
            tv_ticket_price.setText("0￥\t\t¥ 0");
        }

        //*虚拟货币（余额）
        if (TextUtils.isEmpty(detail.getVirtualMoney()) || Float.parseFloat(detail.getVirtualMoney()) <= 0) {
            ll_red_packets.setVisibility(View.GONE);
            tv_red_packets.setText("¥ 0");
        } else {
            ll_red_packets.setVisibility(View.VISIBLE);
            tv_red_packets.setText("-¥ " + detail.getVirtualMoney());
        }


        // The listener is set every time, but the button stays hidden until showContactShop makes
        // it visible.
        tv_contact_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial(detail.getMobile());
            }
        });

        tv_order_price.setText("¥ " + detail.getMdpaymoney());

        //* 订单信息
        tv_order_num.setText(detail.getOrdernum());
        tv_order_address.setText(detail.getAddress());
        tv_order_create_time.setText(detail.getAddtime());
        // setOrderWayType also sets the rider card's visibility, so this line decides it after any
        // earlier rider setter.
        tv_order_way_type.setText(setOrderWayType(detail.getOrderWayType()));
        tv_order_shop_confirm_time.setText(detail.getShopgetordertime());
        tv_mark.setText(detail.getMessage());
    }

    @Override
    public void setPerisongInfo(BaseResultBean bean) {
        ll_peisong_info.setVisibility(View.VISIBLE);
        tv_rider_name.setText(TypeUtil.getQISHOU() + bean.getRidername());
        tv_order_rider_name.setText(bean.getRidername());
        tv_order_rider_start_time.setText(bean.getRidergetordertime());
        if (TextUtils.isEmpty(bean.getCollecttime())) {
            ll_order_rider_end_time.setVisibility(View.GONE);
        } else {
            ll_order_rider_end_time.setVisibility(View.VISIBLE);
            tv_order_rider_end_time.setText(bean.getCollecttime());
        }
    }

    @Override
    public void setRefundInfo(BaseResultBean bean) {
        ll_refund_info.setVisibility(View.VISIBLE);
        tv_order_refund_create_time.setText(bean.getRefundtime());
        tv_order_refund_reason.setText(bean.getRefundreason());
    }

    @Override
    public void setMyComment( ) {
        tv_my_comment.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPayBtn(boolean b) {
        if (b){
            tv_pay.setVisibility(View.VISIBLE);
        }else {
            tv_pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCommentBtn(boolean b) {
        if (b) {
            tv_comment.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setVisibility(View.GONE);
        }
    }

    @Override
    public void setApplyRefundTopRight( ) {
        if (null == tv_top_right) {
            return;
        }
        tv_top_right.setVisibility(View.VISIBLE);
        tv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.ApplyRefund();
            }
        });
    }

    @Override
    public void setOrderCaneclTopRight( ) {

        if (null == tv_top_right) {
            return;
        }

        tv_top_right.setText(R.string.cancel_order);
        tv_top_right.setVisibility(View.VISIBLE);
        tv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });
    }

    @Override
    public void setPayStyle(String orderpaystyle) {
        ll_order_pay_style.setVisibility(View.VISIBLE);
        tv_order_pay_style.setText(orderpaystyle);
    }

    @Override
    public void showContactShop( ) {
        tv_contact_shop.setVisibility(View.VISIBLE);
    }

    @Override
    public void setShopConfimTime(String time) {
        view_line_1.setVisibility(View.VISIBLE);
        ll_order_shop_confirm_time.setVisibility(View.VISIBLE);
        tv_order_shop_confirm_time.setText(time);
    }

    @Override
    public void setCancelTime(String time) {
        view_line_1.setVisibility(View.VISIBLE);
        ll_order_cancel_time.setVisibility(View.VISIBLE);
        tv_order_cancel_time.setText(time);
    }

    @Override
    public void updateRiderInMap(BaseResultBean bean) {
        if (bean == null) {
            return;
        }
        // Clearing first removes the markers of the previous update, so repeated calls do not pile
        // up pins.
        mMap.clear();
        double riderLatitude = AppUtil.parseDouble(bean.getRiderlatitude());
        double riderLongtitude = AppUtil.parseDouble(bean.getRiderlongitude());
        double userLatitude = AppUtil.parseDouble(bean.getUserlatitude());
        double userLongtitude = AppUtil.parseDouble(bean.getUserlongitude());
        LatLng RiderLatLng = new LatLng(riderLatitude, riderLongtitude);
        LatLng userLatLng = new LatLng(userLatitude, userLongtitude);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(RiderLatLng);
        markerOptions.title(bean.getDistance());
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.xiaoge));

        // The info window is opened at once, so the distance title shows without a tap.
        mMap.addMarker(markerOptions).showInfoWindow();

        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.position(userLatLng);
        markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_dingwei_accent));
        mMap.addMarker(markerOptions1);
    }

    @Override
    public void setRefundReason(String message) {
        tv_order_state_time.setVisibility(View.VISIBLE);
        tv_order_state_time.setText(message);
        tv_order_state_time.setTextColor(ContextCompat.getColor(this, R.color.black_3));
    }

    @Override
    public void setHDFKIcon( ) {
        iv_hdfk.setVisibility(View.VISIBLE);
        if ((int) SpUtil.get("language", LanguageChoiceDialog.LANGUAGE_CHINESE) == LanguageChoiceDialog.LANGUAGE_CHINESE) {
            iv_hdfk.setImageResource(R.mipmap.ic_hdfk);
        }
        else {
            iv_hdfk.setImageResource(R.mipmap.ic_hdfk_md);
        }
    }

    @Override
    protected void onResume( ) {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause( ) {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy( ) {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 168) {
            setResult(168);
            presenter.getOrderDetail();
        }
    }
}

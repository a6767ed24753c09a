/*
 * Shows one express delivery order and lets the user pay, cancel it or ask for a refund, depending
 * on the order's state code. initViews gives the launching intent to ExpressOrderDetailPresenter
 * and asks it for the order. The presenter answers through initOrderData, which stores the price
 * fields, fills the text views and picks the visible actions from takeOrderType. Cancel and refund
 * both go through a confirmation dialog that calls presenter.cancelOrder with "1" or "5". Many
 * ExpressOrderDetailView callbacks have empty bodies here, so only those with code change the
 * screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ExpressOrderDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExpressOrderDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.PriceDetailsDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.TextCloseDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ExpressOrderDetailActivity extends BaseActivity<ExpressOrderDetailPresenter>
        implements ExpressOrderDetailView, View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.run_title)
    TextView run_title;
    @BindView(R.id.run_name)
    TextView run_name;
    @BindView(R.id.run_shou_title)
    TextView run_shou_title;
    @BindView(R.id.run_shou_name)
    TextView run_shou_name;
    @BindView(R.id.iv_rider_header)
    CircleImageView iv_rider_header;
    @BindView(R.id.tv_rider_name)
    TextView tv_rider_name;
    @BindView(R.id.tv_rider_phone)
    TextView tv_rider_phone;
    @BindView(R.id.cv_rider_info)
    CardView cv_rider_info;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_goods_weight)
    TextView tv_goods_weight;
    @BindView(R.id.img_call_iphone)
    ImageView img_call_iphone;

    @BindView(R.id.tv_price_details)
    TextView tv_price_details;

    /**
     * Not bound by ButterKnife: it is inflated from a ViewStub in initViews, which is why the
     * setters that use it check for null.
     */
    TextView tv_top_right;
    /**
     * Created on the first showPriceDetailsDialog call and reused after that, so its footer
     * listener is set only once.
     */
    private PriceDetailsDialog mPriceDetailsDialog;
    private String orderid;
    private String ordernum;
    private String goodTypeId;
    /**
     * mGoodsWeight, weightMoney, distanceMoney, distance, gratuity and money are copied from each
     * loaded order in initOrderData and read by showPriceDetailsDialog; they stay null until an
     * order has loaded.
     */
    private String mGoodsWeight;
    private String remarks;
    private String mGoods;
    private String gratuity;
    private String money;
    private String coupon;
    private String couponId;
    private String weightMoney;
    private String distanceMoney;
    private String distance;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.order_detail_title);
        //申请退款按钮
        ViewStub viewStub = getViewStub(tool_bar);
        // A ViewStub can be inflated only once, because inflate replaces it in its parent, so this
        // must not run a second time on the same toolbar.
        viewStub.setLayoutResource(R.layout.header_right_apply_refund);
        tv_top_right = (TextView) viewStub.inflate();

        iv_back.setOnClickListener(this);
        tv_price_details.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        // The presenter reads the intent first, so the fetch on the next line has the order it is
        // meant to load.
        presenter.getIntent(getIntent());

        presenter.getOrderDetail();
    }

    @Override
    protected ExpressOrderDetailPresenter getPresenter() {
        return new ExpressOrderDetailPresenter(this);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(ExpressOrderDetailActivity.this,
                ContextCompat.getColor(ExpressOrderDetailActivity.this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        // One listener serves several views and picks the action by the id of the clicked view.
        switch (v.getId()) {

            case R.id.iv_back:

                finish();

                break;
            case R.id.title_right:

                showCancelDialog();

                break;

            case R.id.tv_pay:

                presenter.goPay();

                break;

            case R.id.tv_price_details:

                showPriceDetailsDialog();

                break;

            default:
                break;

        }
    }

    public void showPriceDetailsDialog() {

        if (null == mPriceDetailsDialog) {

            mPriceDetailsDialog = new PriceDetailsDialog(ExpressOrderDetailActivity.this);

            mPriceDetailsDialog.setBottomListItemClickListener(new PriceDetailsDialog.onBottomListItemClickListener() {
                @Override
                public void onItemClick() {
                    WebActivity.goWeb(ExpressOrderDetailActivity.this, getResources().getString(R.string.title_price_explain), "https://agreements.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=6");
                }
            });

        }

        // The values are pushed again on every open, so after a reload the dialog shows the latest
        // order's figures rather than those from when it was first built.
        mPriceDetailsDialog.setPayDistance(distanceMoney, distance);

        mPriceDetailsDialog.setPayWeight(weightMoney, mGoodsWeight);

        mPriceDetailsDialog.setPayCoupon(coupon);

        mPriceDetailsDialog.setPayGratuity(gratuity);

        mPriceDetailsDialog.setPayPrice(money);

        mPriceDetailsDialog.show();
    }

    @Override
    public void setOrderState(String state, int time_stamp) {
    }

    @Override
    public void setOrderStateTime(String state) {
    }

    @Override
    public void setGoodsList(ArrayList<BaseResultBean.DataListBean> listData) {
    }

    @Override
    public void setOrderDetail(BaseResultBean result) {
    }

    /**
     * Hides the pay button, the top-right action and the rider card; initOrderData later shows
     * again only those that the order's state allows.
     */
    @Override
    public void initOrderDetaiView() {

        tv_pay.setVisibility(View.GONE);

        if (tv_top_right != null) {
            tv_top_right.setVisibility(View.GONE);
        }

        cv_rider_info.setVisibility(View.GONE);
    }

    @Override
    public void initOrderData(BaseResultBean.DataListBean result) {

        // On a null order a failure toast appears, and the views and stored price fields keep
        // whatever they held before.
        if (result == null) {
            toast("获取失败");
            return;
        }

        mGoodsWeight = result.getGoodweight();
        weightMoney = result.getWeightMoney();
        distanceMoney = result.getDistanceMoney();
        distance = result.getDistance();
        gratuity = result.getTipmoney();
        money = result.getOrdermoney();


        // Every literal "null" substring is removed from both address texts before they are shown.
        run_title.setText(result.getConsigneeaddress().replace("null", ""));
        run_name.setText(result.getConsigneename() + " " + result.getConsigneephone());
        run_shou_title.setText(result.getPickupaddress().replace("null", ""));
        run_shou_name.setText(result.getPickupname() + " " + result.getPickupphone());

        tv_date.setText(result.getPickuptimetype() + " " + result.getPickuptime());

        tv_goods_weight.setText(String.format(getResources().getString(R.string.set_goods_weight), result.getGoodname(), result.getGoodweight()));

        tv_order_id.setText(result.getOrdernum());
        tv_remarks.setText(result.getRemark());

        // The amount fills the app's price template; the same order money is also kept in money
        // for the details dialog.
        tv_price.setText(String.format(getResources().getString(R.string.title_price_company), result.getOrdermoney()));

        tv_order_status.setText(TypeUtil.getExpressOrderState(result.getTakeOrderType()));

        // Maps the state code to actions and color. "0" shows pay and cancel, "1" shows refund,
        // "0" to "3" are blue, "4" and "5" grey. For example, "1" turns the top-right text into
        // the refund action and leaves the pay button as it was. Any other code keeps the previous
        // text color.
        String state = result.getTakeOrderType();
        if ("0".equals(state)) {
            tv_pay.setVisibility(View.VISIBLE);
            setOrderCaneclTopRight();
            tv_order_status.setTextColor(getResources().getColor(R.color.blue2));
        } else if ("1".equals(state)) {
            setApplyRefundTopRight();
            tv_order_status.setTextColor(getResources().getColor(R.color.blue2));
        } else if ("2".equals(state)) {
            tv_order_status.setTextColor(getResources().getColor(R.color.blue2));
        } else if ("3".equals(state)) {
            tv_order_status.setTextColor(getResources().getColor(R.color.blue2));
        } else if ("4".equals(state)) {
            tv_order_status.setTextColor(getResources().getColor(R.color.grey));
        } else if ("5".equals(state)) {
            tv_order_status.setTextColor(getResources().getColor(R.color.grey));
        }

        // Calls the DataListBean overload below, not the interface method with the BaseResultBean
        // parameter.
        setRiderInfo(result, result.getTakeOrderType());
    }

    @Override
    public void setRefundInfo(BaseResultBean result) {
    }

    @Override
    public void setRefundReason(String reason) {
    }

    @Override
    public void setPayBtn(boolean isShow) {
        if (isShow) {
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPayStyle(String styleStr) {
    }

    @Override
    public void setHDFKIcon() {
    }

    @Override
    public void setShopConfimTime(String time) {
    }

    @Override
    public void setCancelTime(String time) {
    }


    /**
     * The rider card appears only for states "2", "3" and "4", filled with the rider's name, phone
     * and avatar; every other state hides it. Each call sets a new dial listener, so the call
     * button always uses the phone of the most recently loaded order.
     */
    public void setRiderInfo(BaseResultBean.DataListBean result, String state) {

        if ("4".equals(state) || "2".equals(state) || "3".equals(state)) {
            cv_rider_info.setVisibility(View.VISIBLE);
            tv_rider_name.setText(String.format(getString(R.string.order_rider_name), result.getRiderName()));
            tv_rider_phone.setText(String.format(getString(R.string.order_rider_phone), result.getRiderPhone()));
            ImgLoad.loadHeader(ExpressOrderDetailActivity.this, iv_rider_header, result.getRiderUrl());
            img_call_iphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PhoneUtils.dial opens the dialer with the number filled in and does not
                    // place the call by itself.
                    PhoneUtils.dial(result.getRiderPhone());
                }
            });

        } else {
            cv_rider_info.setVisibility(View.GONE);
        }

    }

    @Override
    public void setRiderInfo(BaseResultBean result, String state) {
    }

    @Override
    public void setCommentBtn(boolean isShow) {
    }

    /**
     * This and setOrderCaneclTopRight share one view; whichever runs last decides its text and
     * click action.
     */
    @Override
    public void setApplyRefundTopRight() {
        if (tv_top_right == null) return;
        tv_top_right.setText(R.string.tip_string_13);
        tv_top_right.setVisibility(View.VISIBLE);
        tv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundDialog();
            }
        });
    }

    @Override
    public void setOrderCaneclTopRight() {
        if (tv_top_right == null) return;
        tv_top_right.setText(R.string.cancel_order);
        tv_top_right.setVisibility(View.VISIBLE);
        tv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
    }

    @Override
    public void setMyComment() {
    }

    @Override
    public void setPerisongInfo(BaseResultBean result) {
    }

    @Override
    public void setRiderInfos(BaseResultBean result, String state) {
    }

    @Override
    public void initMapView() {

    }

    @Override
    public void showContactShop() {
    }


    @Override
    public void updateRiderInMap(BaseResultBean result) {
    }

    private void getLocation() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair counts: the activity reports 168 back to its own
        // caller and then reloads the order, so the screen reflects the change.
        if (requestCode == 100 && resultCode == 168) {
            setResult(168);

            presenter.getOrderDetail();
        }
    }

    private void showCancelDialog() {
        final TextCloseDialog dialog = new TextCloseDialog(ExpressOrderDetailActivity.this,
                getResources().getString(R.string.cancle_order_dialog_1),
                getResources().getString(R.string.cancle_order_dialog_2));
        dialog.setSubmitClickListener(new TextCloseDialog.OnTextSubmitClickListener() {
            @Override
            public void onSubmit() {
                // The presenter receives "1" for a cancel and "5" for a refund request; the same
                // TextCloseDialog class is used for both, with different texts.
                presenter.cancelOrder("1");
            }
        });
        dialog.show();
    }

    private void showRefundDialog() {
        final TextCloseDialog dialog = new TextCloseDialog(ExpressOrderDetailActivity.this,
                getResources().getString(R.string.cancle_order_dialog_3),
                getResources().getString(R.string.cancle_order_dialog_4));
        dialog.setSubmitClickListener(new TextCloseDialog.OnTextSubmitClickListener() {
            @Override
            public void onSubmit() {
                presenter.cancelOrder("5");
            }
        });
        dialog.show();
    }


    /**
     * Measuring with UNSPECIFIED lets the view take its natural size, even if it is not attached.
     * It is then laid out at 0,0, so its drawing cache covers the whole view. createBitmap returns
     * an immutable bitmap from that cache.
     */
    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;
    }


    /**
     * Margins are in pixels and are applied only when the view's layout params support margins;
     * otherwise the call does nothing. requestLayout makes the new margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}

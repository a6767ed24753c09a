/*
 * Shows the detail of a refund order. A result state is chosen from the type argument, and goods,
 * amount, dates, reason and photos are loaded by one getOrderDetail request for the orderId
 * argument. initView sets the state views and attaches the goods adapter to an empty list before
 * the request; the callback fills that list in place and writes the text views. Views for fields
 * the response leaves empty keep their layout text.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.UserOrderGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.view.MyListView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 退款订单详情
 */
public class TuiKuanOrderDetailFra extends TitleFragment {
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_endState)
    TextView tvEndState;
    @BindView(R.id.lv_goods)
    MyListView lvGoods;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sqsjTime)
    TextView tvSqsjTime;
    @BindView(R.id.tv_shzTime)
    TextView tvShzTime;
    @BindView(R.id.tv_shcgTime)
    TextView tvShcgTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tksj)
    TextView tvTksj;
    @BindView(R.id.tv_shsj)
    TextView tvShsj;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_tkyy)
    TextView tvTkyy;
    @BindView(R.id.tv_tkpz)
    TextView tvTkpz;
    @BindView(R.id.gv_pz)
    NineGridView gvPz;
    Unbinder unbinder;

    /**
     * Backs the goods adapter; the detail response fills it in place.
     */
    private List<ResultBean.DataListBean.OrderItem> list;
    private UserOrderGoodsAdapter adapter;

    private String orderId;
    private String type;//状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_tk, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");
        if (type != null) {
            // "8" shows the success icon, "7" keeps the layout as it is, and any other value shows
            // the refusal text with the error icon; a null type changes nothing.
            switch (type) {
                case "8":
                    ivSuccess.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    break;
                default:
                    tvEndState.setText("拒绝退款");
                    ivSuccess.setVisibility(View.VISIBLE);
                    ivSuccess.setImageResource(R.mipmap.error);
                    break;
            }
        }
        list = new ArrayList<>();
        adapter = new UserOrderGoodsAdapter(mContext, list);
        lvGoods.setAdapter(adapter);
        // Called after the adapter is attached, so the callback only needs to fill the list.
        getOrderDetail();
    }

    /**
     * 订单详情
     */
    private void getOrderDetail() {
        Map<String, Object> param = new HashMap();
        param.put("cmd", "getOrderDetail");
        param.put("uid", userId);
        param.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Appends to the empty list made in initView, so the goods appear once for each
                // view creation.
                list.addAll(resultBean.getOrderItem());
                adapter.notifyDataSetChanged();
                // The amount shown is the refund amount, prefixed with the yuan sign.
                tvMoney.setText("¥" + resultBean.getRefundAmount());
                // One created date fills the application, in-review, refund and review time
                // labels; all four are skipped when it is empty.
                if (!StringUtil.isEmpty(resultBean.getRefundCreatedDate())) {
                    tvSqsjTime.setText(resultBean.getRefundCreatedDate());
                    tvShzTime.setText(resultBean.getRefundCreatedDate());
                    tvTksj.setText("退款时间：" + resultBean.getRefundCreatedDate());
                    tvShsj.setText("审核时间：" + resultBean.getRefundCreatedDate());
                }
                if (!StringUtil.isEmpty(resultBean.getRefundEndDate())) {
                    // The end date is shown as the completion time only when present.
                    tvShcgTime.setText(resultBean.getRefundEndDate());
                }
                // The order number comes from the argument, not from the response.
                tvOrderNum.setText("订单号：" + orderId);
                if (!StringUtil.isEmpty(resultBean.getRefundReason())) {
                    tvTkyy.setText("退款原因：" + resultBean.getRefundReason());
                }

                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                // The photo grid gets an adapter only when the response lists images; each URL
                // serves as both the thumbnail and the enlarged image.
                if (!ListUtil.isEmpty(resultBean.getRefundImages())) {
                    for (String url : resultBean.getRefundImages()) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(url);
                        info.setBigImageUrl(url);
                        imageInfo.add(info);
                    }
                    gvPz.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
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
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }
}

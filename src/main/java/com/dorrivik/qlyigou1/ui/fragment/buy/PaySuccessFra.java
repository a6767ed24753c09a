/*
 * Shows the payment result for one order, reading orderId, a serialized ResultBean and an optional
 * tag from the fragment arguments in initView. When the bean's prize is anything other than "0",
 * it opens ChoujiangDialog and passes this fragment as its click handler, so onClick chooses
 * between dismissing the dialog and opening ChouJiangFra. It then asks the server through
 * checkOrderIsHot whether the order won a cash red packet. The see-detail link opens
 * ComOrderDetailFra and closes this screen.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.ChouJiangFra;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.order.ComOrderDetailFra;
import com.dorrivik.qlyigou1.view.ChoujiangDialog;
import com.dorrivik.qlyigou1.view.HintDialog;
import com.dorrivik.qlyigou1.view.HongBaoDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Description:支付成功
 */
public class PaySuccessFra extends TitleFragment implements View.OnClickListener {


    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_seeDetail)
    TextView tvSeeDetail;
    private String orderId;

    ChoujiangDialog choujiangDialog;
    private ResultBean data;
    private String tag;
    /**
     * Set only when the prize dialog is shown and null otherwise, in which case onClick skips
     * opening ChouJiangFra.
     */
    private String shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_paysuccess, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run after bind, because it uses tvSeeDetail, which stays null until
        // ButterKnife.bind fills it.
        initView();
        return rootView;
    }


    @Override
    public String getTitleName() {
        return "支付";
    }

    private void initView() {
        orderId = getArguments().getString("orderId");
        data = (ResultBean) getArguments().getSerializable("data");
        tag = getArguments().getString("tag");

        // The prize dialog appears only when a bean was passed and its prize is not "0".
        if (data != null && !data.getPrize().equals("0")) {
            shopId = data.getShopId();
            choujiangDialog = new ChoujiangDialog(mContext, data, PaySuccessFra.this);
            choujiangDialog.show();
        }

        tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // The detail type is "4" when a tag argument was given and "2" otherwise; the tag
                // itself is forwarded too and may be null.
                if (tag != null) {
                    bundle.putString("type", "4");
                } else {
                    bundle.putString("type", "2");
                }
                bundle.putString("tag", tag);
                ActivitySwitcher.startFragment(act, ComOrderDetailFra.class, bundle);
                // The hosting activity is finished after the detail screen starts, so going back
                // does not return to this result page.
                act.finishSelf();
            }
        });

        // The win check runs on every view creation, independently of the prize dialog, so both
        // dialogs can appear together.
        checkOrderIsHot();
    }

    // 查询订单是否中奖以及返回中奖现金
    private void getHotAmount() {
        // Uses the same request shape as checkOrderIsHot but with cmd getHotAmount; a win ("1")
        // shows a HintDialog that prints the amount as text instead of a HongBaoDialog.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getHotAmount");
        map.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {

                if (bean.getIsHot() != null && bean.getIsHot().equals("1")) {
                    new HintDialog(mContext, "恭喜您", "获得现金红包" + bean.getAmount(), "我知道了").show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    // 检测订单是否中奖
    private void checkOrderIsHot() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "checkOrderIsHot");
        map.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Only an isHot of exactly "1" opens the red-packet dialog; a null or different
                // value shows nothing, and because onError is empty, a failed request shows
                // nothing as well.
                if (bean.getIsHot() != null && bean.getIsHot().equals("1")) {
                    HongBaoDialog hongBaoDialog = new HongBaoDialog(mContext, bean.getAmount(), orderId);
                    hongBaoDialog.show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // No view in this class registers this listener; clicks reach it through ChoujiangDialog,
        // which was given this fragment. tv_fq only dismisses the dialog, while tv_qcj opens
        // ChouJiangFra when shopId is set and finishes the activity in either case.
        switch (v.getId()) {
            case R.id.tv_fq:
                choujiangDialog.dismiss();
                break;
            case R.id.tv_qcj:
                if (shopId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    ActivitySwitcher.startFragment(act, ChouJiangFra.class, bundle);
                }
                act.finishSelf();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvSeeDetail; calling unbind a second time throws IllegalStateException from the
        // binding class.
        unbinder.unbind();
    }
}

/*
 * Shows one referral reward order: delivery address, recipient, order number, goods, count,
 * creation time and, once shipped, the courier and tracking number. initViews passes the launching
 * Intent to the presenter and then starts the query. The result comes back through setDataView,
 * which reads only the first list entry. A non-empty logistics number switches the state badge to
 * shipped and reveals the express card.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.PopularizeRewardOrderDetailsPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PopularizeRewardOrderDetailsView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TimerUtil;

public class PopularizeRewardOrderDetailsActivity extends BaseActivity<PopularizeRewardOrderDetailsPresenter> implements PopularizeRewardOrderDetailsView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_goods_state)
    TextView tv_goods_state;
    @BindView(R.id.btn_see_express_detail)
    Button btn_see_express_detail;
    @BindView(R.id.tv_express_name)
    TextView tv_express_name;
    @BindView(R.id.tv_express_num)
    TextView tv_express_num;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.cv_express)
    CardView cv_express;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularize_order_details;
    }

    @Override
    protected PopularizeRewardOrderDetailsPresenter getPresenter() {
        return new PopularizeRewardOrderDetailsPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets the toolbar title to the order-detail string resource.
        initToolbar(tool_bar, R.string.order_detail_title);
        btn_see_express_detail.setOnClickListener(this);
        // The Intent is handed over before the query, so the presenter has whatever it reads from
        // the Intent by the time queryRewardOrder runs.
        presenter.getIntent(getIntent());
        presenter.queryRewardOrder();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setDataView(BaseResultBean resultBean) {
        // A null or empty list leaves every view as laid out. When several entries arrive, only
        // index 0 is shown.
        if (resultBean.getDatalist() != null && resultBean.getDatalist().size() != 0) {
            BaseResultBean.DataListBean objectBean = resultBean.getDatalist().get(0);
            // Address reads as city, a space, then street address; the next line joins name and
            // phone the same way. The address bean is expected to be non-null.
            tv_address.setText(objectBean.getAddressBean().getCity() + " " + objectBean.getAddressBean().getAddress());
            tv_user_info.setText(objectBean.getAddressBean().getUsername() + " " + objectBean.getAddressBean().getUserphone());
            tv_order_num.setText(String.format(getResources().getString(R.string.popularize_order_num), objectBean.getOrderNum()));
            // Tracking number present means shipped: green badge, accent text, and the express
            // card made visible with courier name and number.
            if (!TextUtils.isEmpty(objectBean.getLogisticsNum())) {
                tv_goods_state.setText(getResources().getString(R.string.popularize_order_send));
                tv_goods_state.setBackgroundResource(R.drawable.shape_bg_state_green);
                tv_goods_state.setTextColor(getResources().getColor(R.color.colorAccent));
                cv_express.setVisibility(View.VISIBLE);
                tv_express_name.setText(objectBean.getLogisticsName());
                tv_express_num.setText(objectBean.getLogisticsNum());
            } else {
                // No tracking number means not shipped: grey badge and text, and the express card
                // set to GONE so it takes no space.
                tv_goods_state.setText(getResources().getString(R.string.popularize_order_no_send));
                tv_goods_state.setBackgroundResource(R.drawable.shape_bg_state_grey);
                tv_goods_state.setTextColor(getResources().getColor(R.color.grey));
                cv_express.setVisibility(View.GONE);
            }
            tv_goods_name.setText(objectBean.getGoodName());
            tv_goods_num.setText(String.format(getResources().getString(R.string.popularize_reward_num), objectBean.getGoodNum()));
            // createTime is formatted by TimerUtil.formatTimeyyMMddHHmmss before it goes into the
            // start-time string.
            tv_order_time.setText(String.format(getResources().getString(R.string.popularize_order_start_time), TimerUtil.formatTimeyyMMddHHmmss(objectBean.getCreateTime())));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_see_express_detail:
                // 查看物流
                break;
        }
    }
}

/*
 * Draws the reward-delivery state and hands the user's actions to
 * OrderRewardDeliverGoodsPresenter. The presenter reads the extras and fetches the default
 * address. It draws the screen through setGoodsInfo, setDefaultAddress and setCleanAddress. A
 * picked address comes back through onActivityResult and goes straight to the presenter. Submit
 * passes the order on with no checks made here.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderRewardDeliverGoodsPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderRewardDeliverGoodsView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

/**
 * Ships the user's popularize reward goods (extras "goodName", "goodNum") to a delivery address:
 * the default address is preselected, tapping the address picks another (request 100, result 168
 * with "bean"), and submit places the reward order.
 */
public class OrderRewardDeliverGoodsActivity extends BaseActivity<OrderRewardDeliverGoodsPresenter>
        implements OrderRewardDeliverGoodsView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_other)
    TextView tv_address_other;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected OrderRewardDeliverGoodsPresenter getPresenter() {
        return new OrderRewardDeliverGoodsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_reward_deliver_goods;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_send_out_goods);
        // Both address lines open the same picker.
        tv_address.setOnClickListener(this);
        tv_address_other.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // The extras are read before the default address is requested.
        presenter.getIntent(getIntent());
        presenter.getDefaultAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
            case R.id.tv_address_other:
                presenter.goAddress();
                break;
            case R.id.tv_submit:
                presenter.saveOrderReward();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pick from request 100 that returns 168 with data counts; backing out of the
        // picker keeps the current address.
        if (requestCode == 100 && resultCode == 168 && data != null) {
            presenter.onAddressSelect(data);
        }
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
    public void setDefaultAddress(BaseResultBean.DataListBean data) {
        // The parts are joined with no separator: city "X", town "Y" and address "Z" show as
        // "XYZ". A null part adds nothing.
        tv_address.setText(text(data.getCity()) + text(data.getTown()) + text(data.getAddress()));
        // Shows the name, then the text TypeUtil.getSex gives for the sex code, then two tabs,
        // then the mobile number.
        tv_address_other.setText(text(data.getName()) + TypeUtil.getSex(data.getSex()) + "\t\t" + text(data.getMobile()));
    }

    @Override
    public void setCleanAddress() {
        // Shows the choose-an-address prompt and blanks the contact line, for when there is no
        // address to show.
        tv_address.setText(R.string.lbl_choose_address);
        tv_address_other.setText("");
    }

    @Override
    public void setGoodsInfo(String goodName, String goodNum) {
        tv_goods_name.setText(text(goodName));
        // The count fills the format argument of popularize_reward_num; a null count gives an
        // empty argument.
        tv_goods_num.setText(getString(R.string.popularize_reward_num, text(goodNum)));
    }

    /** An absent part of an address shows as nothing rather than "null". */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}

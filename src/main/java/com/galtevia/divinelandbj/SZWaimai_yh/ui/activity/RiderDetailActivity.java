/*
 * Shows one rider's profile. getPresenter builds the presenter with this activity as its
 * RiderDetailView, and initViews passes it the launching intent and asks it for the details.
 * setRiderInfo, part of that view contract, fills the bound views from a result bean. The view
 * fields are assigned by RiderDetailActivity_ViewBinding from the layout returned by getLayoutId,
 * so every id bound there must exist in that layout.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.RiderDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RiderDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class RiderDetailActivity extends BaseActivity<RiderDetailPresenter> implements RiderDetailView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.iv_header_img)
    CircleImageView iv_header_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_rider_name)
    TextView tv_rider_name;
    @BindView(R.id.tv_rider_sex)
    TextView tv_rider_sex;
    @BindView(R.id.tv_rider_phone)
    TextView tv_rider_phone;
    @BindView(R.id.tv_lable1)
    TextView tv_lable1;
    @BindView(R.id.tv_lable2)
    TextView tv_lable2;
    @BindView(R.id.tv_lable3)
    TextView tv_lable3;


    @Override
    protected RiderDetailPresenter getPresenter() {
        // Passes this activity as the view the presenter reports back to.
        return new RiderDetailPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.rider_info);
        // The intent is handed to the presenter before getDetail is called; keep this order when
        // changing the start-up.
        presenter.getInent(getIntent());
        presenter.getDetail();
    }

    @Override
    public void ToastMessage(String msg) {
        // Forwards presenter messages to the inherited toast helper.
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setRiderInfo(BaseResultBean entity) {
        ImgLoad.loadHeader(this, iv_header_img, entity.getRiderlogo());
        tv_name.setText(entity.getName());
        tv_rider_name.setText(getResources().getString(R.string.rider_info_lable_2) + entity.getName());
        tv_rider_sex.setText(getResources().getString(R.string.rider_info_lable_3) + TypeUtil.getRiderSex(entity.getSex()));
        tv_rider_phone.setText(getResources().getString(R.string.rider_info_lable_4) + entity.getMobile());
        tv_lable1.setText(getResources().getString(R.string.rider_info_lable_5) + entity.getPunctuality());
        tv_lable2.setText(getResources().getString(R.string.rider_info_lable_6) + entity.getPraiserate());
        tv_lable3.setText(getResources().getString(R.string.rider_info_lable_7) + entity.getTodayarrive());
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that RiderDetailActivity_ViewBinding looks up, or
        // binding throws.
        return R.layout.activity_rider_detail;
    }
}

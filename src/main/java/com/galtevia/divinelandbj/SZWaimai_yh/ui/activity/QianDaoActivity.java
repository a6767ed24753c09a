/*
 * Shows a seven-day sign-in strip and lets the user sign in. initViews fills the Signin widget
 * with seven day labels and marks progress from AppConfig.sign. The button asks the presenter to
 * sign in, and the presenter reports back through ToastMessage, which advances the widget only on
 * the exact success text.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.QiandaoPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QiandaoView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.Signin;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class QianDaoActivity extends BaseActivity<QiandaoPresenter> implements QiandaoView, View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.sigin)
    Signin sigin;
    @BindView(R.id.qiandao_add)
    Button qiandaoAdd;
    /**
     * Day labels handed to the Signin widget, one per day.
     */
    private List<String> signInData = new ArrayList<>();


    @Override
    protected QiandaoPresenter getPresenter() {
        return new QiandaoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qian_dao;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar, "签到");
        qiandaoAdd.setOnClickListener(this);
        signInData.add("第一天");
        signInData.add("第二天");
        signInData.add("第三天");
        signInData.add("第四天");
        signInData.add("第五天");
        signInData.add("第六天");
        signInData.add("第七天");
        sigin.setSignInData(signInData);
        // AppConfig.sign is parsed as an integer, so a non-numeric value throws
        // NumberFormatException; "3" marks index 2, and null skips the marking.
        if(AppConfig.sign != null){
            sigin.setSignInEvent(Integer.valueOf(AppConfig.sign) -1);
        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
        // Only this exact text moves the widget, to index AppConfig.sign without the minus one
        // used in initViews, so "3" gives 3; any other message only shows the toast.
        if (msg.equals("签到成功，优惠券已奖励")){
            sigin.setSignInEvent(Integer.valueOf(AppConfig.sign));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.qiandao_add:
                presenter.toqiandao();
                break;
        }

    }
}

/*
 * Shows the withdraw-to-WeChat screen and hands the entered amount and remark to its presenter.
 * The base activity takes the layout, presenter and toolbar setup from the overrides here. The
 * only user action is the submit tap, which forwards both trimmed fields; the presenter reports
 * back through ToastMessage.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.WeiXinWithdrawalPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.WeiXinWithdrawalView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * 提现到微信
 */
public class WeixinWithdrawalActivity extends BaseActivity<WeiXinWithdrawalPresenter> implements WeiXinWithdrawalView, View.OnClickListener{

    /**
     * Filled by the generated binding class; null until binding runs and again after unbind.
     */
    @BindView(R.id.tool_bar) Toolbar tool_bar;
    @BindView(R.id.et_price) EditText et_price;
    @BindView(R.id.et_mark) EditText et_mark;
    @BindView(R.id.tv_submit) TextView tv_submit;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_weixin;
    }

    @Override
    protected WeiXinWithdrawalPresenter getPresenter() {
        // Passes this activity as the view so the presenter can call ToastMessage back.
        return new WeiXinWithdrawalPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.extract_weixin);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void ToastMessage(String info) {
        toast(info);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Both inputs are trimmed, so an input of only spaces reaches the presenter as an
                // empty string.
                presenter.submit(et_price.getText().toString().trim(), et_mark.getText().toString().trim());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Withdraws money to a bank card. initViews starts loading the cards through the presenter, and
 * the view answers through showAddBankCard, which puts an add-card prompt on the card line, or
 * showChoiceBankCard, which shows a card's bank name and number. Tapping the card line hands over
 * to the presenter's goChoice, and a pick coming back from that screen reaches the presenter
 * through onActivityResult and onDataChoice. Submit passes the trimmed amount and remark to the
 * presenter, and no checks are made here.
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
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ExtractPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExtractView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * 提现到银行卡: the card the money goes to (the user's first card, or the one chosen in the card
 * list, which also adds cards), the amount and a remark.
 */
public class ExtractActivity extends BaseActivity<ExtractPresenter> implements ExtractView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_mark)
    EditText et_mark;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected ExtractPresenter getPresenter() {
        return new ExtractPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_withdraw_bank_card);
        tv_card.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Until the presenter answers, tv_card shows whatever text the layout gives it.
        presenter.getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card:
                presenter.goChoice();
                break;
            case R.id.tv_submit:
                // Both values are trimmed strings and may be empty; any parsing or range checks
                // are left to presenter.submit.
                presenter.submit(et_price.getText().toString().trim(), et_mark.getText().toString().trim());
                break;
        }
    }

    /**
     * The card list answers request 100 with result 168 when a card was tapped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any other result code) or missing data is ignored, so the card line
        // keeps its current card.
        if (requestCode == 100 && resultCode == 168 && data != null) {
            presenter.onDataChoice(data);
        }
    }

    @Override
    public void showAddBankCard() {
        tv_card.setText(R.string.wallet_extract_add_card);
    }

    @Override
    public void showChoiceBankCard(BaseResultBean.DataListBean dataListBean) {
        // The format string takes the bank name and then the card number as its two arguments.
        tv_card.setText(getString(R.string.wallet_extract_card_value, dataListBean.getBankname(), dataListBean.getBanknumber()));
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}

/*
 * First transfer screen, a thin view over TransferInputPresenter. initViews runs after
 * BaseActivity has bound the toolbar, account field and next button. It sets the title and listens
 * for next. The click hands the trimmed account text to presenter.onNext, and messages come back
 * through ToastMessage.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.TransferInputPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TransferInputView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * First step of a transfer from the wallet: the user types the receiver's account (phone or
 * account name); "next" looks it up and opens the transfer confirmation.
 */
public class TransferInputActivity extends BaseActivity<TransferInputPresenter> implements TransferInputView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected TransferInputPresenter getPresenter() {
        return new TransferInputPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_input;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_menu_transfer);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Only surrounding whitespace is removed. An empty field goes on as an empty string,
            // because nothing is checked here.
            presenter.onNext(et_account.getText().toString().trim());
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        // Uses colorAccent instead of the base colour, colorPrimary.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}

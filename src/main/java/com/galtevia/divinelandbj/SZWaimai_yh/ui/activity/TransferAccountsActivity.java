/*
 * Second transfer screen, a thin view over TransferAccountsPresenter. BaseActivity.onCreate binds
 * the fields below and makes the presenter, then calls initViews. initViews shows the balance,
 * listens for submit and hands the launching intent to the presenter. setUserInfo is the callback
 * that shows the receiver. A submit click passes the trimmed amount text to presenter.submit, and
 * messages come back through ToastMessage.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.TransferAccountsPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TransferAccountsView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Second step of a transfer: shows the receiver found by TransferInputActivity (extras "bean",
 * the looked-up user, and "name", the typed account) and the user's balance; the user types the
 * amount and confirms. On success the presenter returns to the wallet.
 */
public class TransferAccountsActivity extends BaseActivity<TransferAccountsPresenter> implements TransferAccountsView, View.OnClickListener {

    /**
     * These are assigned by TransferAccountsActivity_ViewBinding during onCreate, before initViews
     * runs, so they are non-null from initViews on.
     */
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.iv_header_img)
    CircleImageView iv_header_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Called once by BaseActivity.onCreate after view binding; the presenter gets this screen as
     * its view.
     */
    @Override
    protected TransferAccountsPresenter getPresenter() {
        return new TransferAccountsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_accounts;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.wallet_account_3);
        // The amount is checked against this balance.
        tv_balance.setText(getString(R.string.mine_balance_value, AppConfig.User_Balance));
        tv_submit.setOnClickListener(this);
        // Runs last, so every view is ready before the presenter answers with the receiver's
        // details.
        presenter.getIntent(getIntent());
    }

    /**
     * The avatar and nickname come from data; account is shown as passed in, not read from data.
     */
    @Override
    public void setUserInfo(BaseResultBean data, String account) {
        ImgLoad.loadHeader(this, iv_header_img, data.getIcon());
        tv_name.setText(data.getNickname());
        tv_account.setText(account);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // The text is only trimmed. An empty field reaches presenter.submit as an empty
            // string, because no check is made here.
            presenter.submit(et_price.getText().toString().trim());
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
}

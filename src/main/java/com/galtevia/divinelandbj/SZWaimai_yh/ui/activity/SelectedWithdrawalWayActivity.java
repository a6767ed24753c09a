/*
 * Lets the user pick a withdrawal method from a radio group and hands each choice straight to the
 * presenter, which decides what happens next. BaseActivity builds the presenter through
 * getPresenter and inflates getLayoutId, and initViews sets up the group listener and a loading
 * dialog. The presenter reports back through ToastMessage, showLoading and disLoading.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.SelectedWithdrawalWayPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SelectedWithdrawalWayView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

public class SelectedWithdrawalWayActivity extends BaseActivity<SelectedWithdrawalWayPresenter> implements SelectedWithdrawalWayView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;

    /**
     * Keys passed to the presenter to tell the two wallet options apart; the presenter receives
     * these exact strings, so anything matching on them must use the same spelling.
     */
    public static final String WeiXin = "winxin";
    public static final String AliPay = "alipay";

    private String toastMsg;
    private ProgressDialog loadingDialog;

    @Override

    protected SelectedWithdrawalWayPresenter getPresenter() {
        return new SelectedWithdrawalWayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_withdrawal_way;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_68);

        // Fires only when the checked id changes. The clearCheck in onResume also calls it with
        // -1, which matches no branch and so starts nothing.
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wechat) {
                    presenter.goToWX(WeiXin);
                } else if (checkedId == R.id.rb_alipay) {
                    presenter.goToAli(AliPay);
                } else if (checkedId == R.id.rb_bank_card) {
                    presenter.goToBankCard();
                }
            }
        });


        // Created once here and reused by showLoading and disLoading. Because it is cancelable,
        // the user can close it with back while the presenter is still working.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the next screen: uncheck so the same method can be picked again.
        rg_pay.clearCheck();
    }

    @Override
    public void onClick(View v) {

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
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void disLoading() {
        loadingDialog.dismiss();
    }
}

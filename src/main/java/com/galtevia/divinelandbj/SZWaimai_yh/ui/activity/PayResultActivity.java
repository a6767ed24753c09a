/*
 * A payment result screen that passes its launching Intent to PayResultPresenter and forwards the
 * order-detail tap and the back press to it. PayResultActivity also offers showDownloadDialog,
 * which displays a red packets dialog over the screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.PayResultPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PayResultView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.RedPacketsDialog;

public class PayResultActivity extends BaseActivity<PayResultPresenter> implements PayResultView, View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;

    @Override
    protected PayResultPresenter getPresenter() {
        return new PayResultPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.pay_result_title);
        // This runs before the click listener is set, so the presenter has already received the
        // Intent before any detail tap can reach onDetailClick.
        presenter.getIntent(getIntent());
        tv_order_detail.setOnClickListener(this);

        if ("0".equals(AppConfig.User_IsFirstOrder)) {
        }

    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and normally finishes the activity. The presenter is only
        // notified after that.
        presenter.OnBackPress();
    }

    @Override
    public void onClick(View v) {
        // Only the order-detail view is registered with this listener, so any other id falls
        // through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_order_detail:
                presenter.onDetailClick();
                break;
        }

    }

    /**
     * The dialog can only be closed by its own controls, because touches outside it are ignored.
     * Its window background is transparent, so only the dialog's own layout is drawn.
     */
    public void showDownloadDialog() {
        RedPacketsDialog dialog = new RedPacketsDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}

/*
 * Refund request screen: the starting intent goes to ApplyRefundPresenter, the order's state text
 * is shown through setOrderState, and the submit button sends the typed reason to the presenter,
 * whose messages arrive through ToastMessage.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ApplyRefundPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ApplyRefundView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * 申请退款 for one order, started by OrderDetailPresenter for result 100 with "id" (order id) and
 * "name" (the order state text). A sent request returns 168 to the order detail.
 */
public class ApplyRefundActivity extends BaseActivity<ApplyRefundPresenter> implements ApplyRefundView, View.OnClickListener {

    /**
     * Package-private so ApplyRefundActivity_ViewBinding can assign them.
     */
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected ApplyRefundPresenter getPresenter() {
        return new ApplyRefundPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_13);
        tv_submit.setOnClickListener(this);
        // Runs after the views are bound and the button is wired, so any view call the presenter
        // makes from the intent finds them ready.
        presenter.getIntent(getIntent());
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    /**
     * Shows the order's state text (the "name" extra).
     */
    @Override
    public void setOrderState(String state) {
        tv_order_state.setText(state == null ? "" : state);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // The reason is trimmed first, so one made only of spaces reaches the presenter as an
            // empty string.
            presenter.submit(et_reason.getText().toString().trim());
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}

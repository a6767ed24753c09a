/*
 * Shows a static confirmation with one action. initViews sets the toolbar and listens on the done
 * button, and onClick returns to MyBalanceActivity. The presenter is created but not called here;
 * it reaches the screen only through ToastMessage.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ExtractResultPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExtractResultView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * Shown after a withdrawal request was accepted: says it is submitted and under review. "Done"
 * goes back to the wallet, closing the withdrawal screens above it.
 */
public class ExtractResultActivity extends BaseActivity<ExtractResultPresenter> implements ExtractResultView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @Override
    protected ExtractResultPresenter getPresenter() {
        return new ExtractResultPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_extract_result);
        tv_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            // The wallet reloads the balance in onStart.
            Intent intent = new Intent(this, MyBalanceActivity.class);
            // CLEAR_TOP finishes every activity above an existing MyBalanceActivity in the task,
            // and SINGLE_TOP hands that instance the intent through onNewIntent instead of
            // recreating it. If no wallet is in the task, a new one is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Needed when the wallet was not below this screen, since CLEAR_TOP alone would then
            // leave this screen in the stack.
            finish();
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

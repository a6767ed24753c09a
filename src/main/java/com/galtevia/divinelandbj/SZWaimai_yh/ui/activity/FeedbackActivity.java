/*
 * Collects one free-text feedback message and hands it to the presenter, which reports back
 * through onFeedBackSuccess or ToastMessage. initViews only sets the toolbar and the submit
 * listener, so nothing is loaded when the screen opens.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.FeedbackPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.FeedbackView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * 意见反馈, opened from the settings. No extras.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected FeedbackPresenter getPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_feed_back);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // The text is only trimmed, so an empty entry still reaches presenter.submit and is
            // not blocked here.
            presenter.submit(et_content.getText().toString().trim());
        }
    }

    @Override
    public void onFeedBackSuccess() {
        // finish follows the toast and returns the user to the screen below once the submit
        // succeeds.
        toast(getString(R.string.tip_feedback_success));
        finish();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}

/*
 * Shows the current nickname for editing and passes the trimmed entry to RestUserNamePresenter on
 * submit. The presenter reads the extras in initViews and fills the field through setOldStr.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.RestUserNamePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RestUserNameView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * Changes the nickname, started by PersonalPresenter with the current one as "name". On success
 * the presenter posts the new name and closes the screen.
 */
public class RestUserNameActivity extends BaseActivity<RestUserNamePresenter> implements RestUserNameView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected RestUserNamePresenter getPresenter() {
        return new RestUserNamePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_user_name;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_reset_user_name);
        tv_submit.setOnClickListener(this);
        presenter.getIntent(getIntent());
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setOldStr(String oldName) {
        et_name.setText(oldName);
        // Moves the cursor to the end so typing appends; after a six-letter name it sits at
        // position 6.
        et_name.setSelection(et_name.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Spaces at either end are dropped; any further check is left to the presenter.
            presenter.submit(et_name.getText().toString().trim());
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}

/*
 * Screen where the user types an amount and taps next; the trimmed text goes to
 * RechargePresenter.onNext, which handles whatever follows. The presenter is built around this
 * activity as its RechargeView and reports back through ToastMessage. A TextWatcher on the input
 * recomputes a converted figure after each edit and skips empty text.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.RechargePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RechargeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView, View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_input_text)
    EditText et_input_text;

    @Override
    protected RechargePresenter getPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Sets the toolbar title and attaches both listeners, so no click or edit is handled before
     * initViews runs.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.wallet_account_1);
        tv_next.setOnClickListener(RechargeActivity.this);
        et_input_text.addTextChangedListener(watcher);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The text is trimmed first, so an entry like " 50 " reaches the presenter as
                // "50". Checking for empty or non-numeric values is left to the presenter.
                presenter.onNext(et_input_text.getText().toString().trim());
                break;
        }
    }

    /**
     * Only afterTextChanged does any work; the interface requires the other two callbacks, which
     * are left empty.
     */
    private TextWatcher watcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable et) {
            // Reads the field rather than the et argument; this watcher is attached only to
            // et_input_text, so both hold the same text.
            String s = et_input_text.getText().toString();
            // Empty text returns early, so clearing the field never reaches parseDouble.
            if (TextUtils.isEmpty(s)){
                return;
            }
            // The parsed amount is multiplied by AppConfig.rate and passed through
            // AppUtil.getDoubleRmb before being turned into a string.
            double price = AppUtil.parseDouble(s);
            String strRmb = String.valueOf(AppUtil.getDoubleRmb(price * AppConfig.rate));
        }
    };
}

/*
 * Shows customer service contact details. initViews sets up the toolbar and asks the presenter for
 * the data, and the answer arrives through setKefuData, which fills the phone and email texts. The
 * phone row starts hidden, and once it is shown, a tap on it goes to the presenter's contactKefu.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.KefuPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.KefuView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

public class KefuActivity extends BaseActivity<KefuPresenter> implements KefuView, View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_kefu_phone)
    TextView tv_kefu_phone;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.ll_kefu_phone)
    LinearLayout ll_kefu_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected KefuPresenter getPresenter() {
        // Passes this activity to the presenter as its view, which is how setKefuData and
        // ToastMessage get called back.
        return new KefuPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.kefu_title);
        presenter.getKefuData();
        // GONE hides the row, and it takes no clicks until something makes it visible again; the
        // listener is attached anyway so it works once the row is shown.
        ll_kefu_phone.setVisibility(View.GONE);
        ll_kefu_phone.setOnClickListener(this);
    }

    @Override
    public void ToastMessage(@NonNull String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setKefuData(BaseResultBean data) {
        // A null data object throws here; a null phone or email just leaves that text empty.
        tv_kefu_phone.setText(data.getPhone());
        tv_email.setText(data.getEmail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_kefu_phone:
                  presenter.contactKefu();
                break;
        }
    }
}

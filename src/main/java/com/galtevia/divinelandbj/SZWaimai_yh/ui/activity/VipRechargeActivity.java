/*
 * Shows the recharge options received through the Intent in a three-column grid, tracks which
 * option the user tapped, and passes the typed text and that option to the presenter when the next
 * button is pressed. initViews reads the Intent extras before it builds the adapter, so the
 * adapter wraps the list from the Intent. The first option is preselected in two places: in the
 * dataListBean field and in the adapter's highlight position. The item click listener and the
 * button handler share the dataListBean field.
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
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.VipRechargeAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.VipRechargePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.VipRechargeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * Function:会员充值活动
 *
 */

public class VipRechargeActivity extends BaseActivity<VipRechargePresenter> implements VipRechargeView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_input_text)
    EditText et_input_text;
    /**
     * The option that is currently selected. It stays null until the Intent supplies a non-empty
     * list or the user taps an item, and onClick will not continue while it is null.
     */
    BaseResultBean.DataListBean dataListBean;
    VipRechargeAdapter adapter;
    /**
     * Starts as an empty list, but setDatabyIntent overwrites it with whatever the "dataListBeans"
     * extra holds.
     */
    ArrayList<BaseResultBean.DataListBean> dataListBeans=new ArrayList<>();

    @Override
    protected VipRechargePresenter getPresenter() {
        return new VipRechargePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @SuppressWarnings("unchecked")
    protected void setDatabyIntent() {
        if (getIntent() != null) {
            // The cast is unchecked because getSerializableExtra returns a plain Serializable,
            // which is why the method suppresses the warning.
            ArrayList<BaseResultBean.DataListBean> arrayList = (ArrayList<BaseResultBean.DataListBean>) getIntent().getSerializableExtra("dataListBeans");
            dataListBeans=arrayList;
            // A missing or empty list leaves dataListBean null, so pressing next shows the "choose
            // an amount" prompt.
            if(dataListBeans!=null&&dataListBeans.size()!=0)
            {
                dataListBean = dataListBeans.get(0);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.wallet_account_1);
        tv_next.setOnClickListener(this);
        et_input_text.addTextChangedListener(watcher);
        // This must run before the adapter is created below, so that the adapter receives the list
        // taken from the Intent.
        setDatabyIntent();
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The option list is fixed, so pull-to-refresh and load-more are both turned off.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        adapter = new VipRechargeAdapter(dataListBeans);
        xRecyclerView.setAdapter(adapter);
        // Highlights item 0, which matches the dataListBean preselected from index 0 in
        // setDatabyIntent.
        adapter.setmPosition(0);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean dataListBean) {
                // Stores the tapped item in the shared selection. The full notifyDataSetChanged
                // then redraws every cell, which removes the highlight from the previously
                // selected item.
                VipRechargeActivity.this.dataListBean = dataListBean;
                adapter.setmPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String t = et_input_text.getText().toString();
            // Returns early on empty text, so no parse is attempted after the field is cleared.
            if (TextUtils.isEmpty(t)) return;
            AppUtil.getDoubleRmb(AppUtil.parseDouble(t) * AppConfig.rate);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if(dataListBean==null){
                    ToastMessage("请选择充值金额");
                    return;
                }
                // The input is trimmed before the presenter receives it together with the selected
                // option.
                presenter.onNext(et_input_text.getText().toString().trim(), dataListBean);
                break;
        }
    }
}

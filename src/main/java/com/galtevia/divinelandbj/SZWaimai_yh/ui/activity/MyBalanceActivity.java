/*
 * Wallet screen showing the user's balance and red-packet amount, with five menu entries, a rules
 * dialog and a title-bar button. It registers with EventBus in initViews, posts a Refresh event
 * and unregisters in onDestroy. Each onStart asks the presenter for user info. The amounts are
 * read from the static AppConfig fields, either when the presenter calls Banance or when a
 * BalanceRefresh event arrives, and both paths format them the same way. One onClick maps view ids
 * to presenter calls or the rules dialog.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BalanceRefresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MyBalancePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyBalanceView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.RedPacketsRuleDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBalanceActivity extends BaseActivity<MyBalancePresenter> implements MyBalanceView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.tv_menu_1)
    TextView tv_menu_1;
    @BindView(R.id.tv_menu_2)
    TextView tv_menu_2;
    @BindView(R.id.tv_menu_3)
    TextView tv_menu_3;
    @BindView(R.id.tv_menu_4)
    TextView tv_menu_4;
    @BindView(R.id.tv_menu_5)
    TextView tv_menu_5;

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.img_rule)
    ImageView img_rule;

    @BindView(R.id.tv_red_packets)
    TextView tv_red_packets;

    @BindView(R.id.title_right)
    TextView kabao;

    @Override
    protected MyBalancePresenter getPresenter() {
        return new MyBalancePresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Paired with the unregister in onDestroy so that events stop reaching this instance once
        // it is destroyed.
        EventBus.getDefault().register(this); // 订阅

        initToolbar(tool_bar,R.string.wallet_title);
        tv_menu_1.setOnClickListener(this);
        tv_menu_2.setOnClickListener(this);
        tv_menu_3.setOnClickListener(this);
        tv_menu_4.setOnClickListener(this);
        tv_menu_5.setOnClickListener(this);

        tv_rule.setOnClickListener(this);
        img_rule.setOnClickListener(this);

        kabao.setOnClickListener(this);

        // Goes to whatever subscribes to Refresh; this class itself only subscribes to
        // BalanceRefresh.
        EventBus.getDefault().post(new Refresh());
        // The title_right view, bound as kabao, is only shown on this screen; its click goes to
        // presenter.goKaBao.
        kabao.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity returns to the foreground, not only on creation, so the
        // figures are fetched again after leaving and coming back.
        presenter.getUserInfo(true);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_menu_1:
                presenter.menu1();
                break;
            case R.id.tv_menu_2:
                presenter.menu2();
                break;
            case R.id.tv_menu_3:
                presenter.menu3();
                break;
            case R.id.tv_menu_4:
                presenter.menu4();
                break;
            case R.id.tv_menu_5:
                presenter.menu5();
                break;
            case R.id.tv_rule:
            // Both rule views share one case and open the same dialog.
            case R.id.img_rule:
                showDownloadDialog();
                break;
            case R.id.title_right:
                presenter.goKaBao();
                break;
        }
    }

    public void showDownloadDialog() {
        RedPacketsRuleDialog dialog = new RedPacketsRuleDialog(this);
        // A transparent window background means only the dialog's own layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check avoids calling unregister on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it writes to TextViews; the event object itself is
     * unused and the values come from AppConfig.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnDataChange(BalanceRefresh refresh) {
        tv_balance.setText("¥ "+AppConfig.User_Balance);
        // TextUtils.isEmpty covers both null and "", so a null User_VirtualMoney shows "¥ 0.0"
        // instead of "¥ null".
        if(!TextUtils.isEmpty(AppConfig.User_VirtualMoney)){
            tv_red_packets.setText("¥ "+ AppConfig.User_VirtualMoney);
        }else{
            tv_red_packets.setText("¥ "+ 0.0);
        }
    }

    @Override
    public void Banance() {
        // Same formatting as OnDataChange but reached through the presenter instead of EventBus; a
        // change to one should be made in both.
        tv_balance.setText("¥ "+AppConfig.User_Balance);
        if(!TextUtils.isEmpty(AppConfig.User_VirtualMoney)){
            tv_red_packets.setText("¥ "+ AppConfig.User_VirtualMoney);
        }else{
            tv_red_packets.setText("¥ "+ 0.0);
        }
    }
}

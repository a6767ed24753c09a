/*
 * Settings screen that routes each row tap to the presenter or handles it locally. It hides the
 * logout and cancel-account rows while AppConfig.UID is empty. initViews registers with EventBus
 * and attaches listeners. A Refresh event re-reads UID and toggles the two rows, so a login state
 * change made elsewhere shows without recreating the screen; onDestroy unregisters. Clearing the
 * cache runs directly here, while cancel-account first asks for confirmation in a dialog.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.SettingPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SettingView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.dorrivik.qlyigou1.utils.DataCleanManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView, View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_safe_set)
    TextView tv_safe_set;
    @BindView(R.id.tv_service_contract)
    TextView tv_service_contract;
    @BindView(R.id.tv_us_qa)
    TextView tv_us_qa;
    @BindView(R.id.tv_feed_back)
    TextView tv_feed_back;
    @BindView(R.id.tv_clear_cache)
    TextView tv_clear_cache;

    @BindView(R.id.tv_login_out)
    TextView tv_login_out;

    @BindView(R.id.tv_cancel_account)
    TextView tv_cancel_account;

    @BindView(R.id.tv_user_contract)
    TextView tv_user_contract;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;


    @Override
    protected SettingPresenter getPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.setting_title);
        // Pairs with the unregister in onDestroy; without this registration RefreshData never
        // receives Refresh events.
        EventBus.getDefault().register(this);

        // Sets the initial visibility, and RefreshData repeats the same test later.
        // TextUtils.isEmpty treats both null and "" as empty, so either counts as logged out.
        if (TextUtils.isEmpty(AppConfig.UID)) {
            tv_login_out.setVisibility(View.GONE);
            tv_cancel_account.setVisibility(View.GONE);
        }


        tv_safe_set.setOnClickListener(this);
        tv_us_qa.setOnClickListener(this);
        tv_feed_back.setOnClickListener(this);
        tv_login_out.setOnClickListener(this);
        tv_cancel_account.setOnClickListener(this);
        tv_service_contract.setOnClickListener(this);
        tv_clear_cache.setOnClickListener(this);

        tv_user_contract.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_safe_set:
                presenter.goSet();
                break;
            case R.id.tv_us_qa:
                presenter.goUsQA();
                break;
            case R.id.tv_feed_back:
                presenter.goFeedBack();
                break;
            case R.id.tv_service_contract:
                presenter.goContract();
                break;
            case R.id.tv_user_contract:
                // Uses an overload of the contract method with an explicit page address and title.
                // The two agreement rows differ only in their platformType and agreementClass
                // query values and their title strings.
                presenter.goContract("https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1", getString(R.string.register_contract2));

                break;
            case R.id.tv_privacy_policy:
                presenter.goContract("https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7", getString(R.string.register_contract3));
                break;
            case R.id.tv_clear_cache:
                // Runs on the main thread. The success toast is shown as soon as the call returns,
                // since it returns nothing to check.
                DataCleanManager.clearAllCache(this);
                toast("清除缓存成功");
                break;
            case R.id.tv_cancel_account:
                showCancelAccountDialog();
                break;
            case R.id.tv_login_out:
                // Logout goes straight to the presenter with no confirmation step, unlike
                // cancel-account.
                presenter.goLoginOut();
                break;

        }
    }

    private void showCancelAccountDialog() {

        // The negative button carries the confirm label and calls cancelAccount, and the positive
        // button carries the cancel label and only closes the dialog. setCancelable(false) stops
        // back or an outside tap from dismissing it, so the user must press one of the two
        // buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("注销")
                .setMessage("确定注销账号吗？")
                .setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.cancelAccount();
                    }
                })
                .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .create();
        alertDialog.show();

    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it can change views even if the Refresh
     * event was posted from a background thread. The event's contents are ignored; only
     * AppConfig.UID at delivery time decides the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(Refresh eventCenter) {

        // The logout and cancel-account rows both follow the UID here.
        if (TextUtils.isEmpty(AppConfig.UID)) {
            tv_login_out.setVisibility(View.GONE);
            tv_cancel_account.setVisibility(View.GONE);
        } else {
            tv_login_out.setVisibility(View.VISIBLE);
            tv_cancel_account.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking first keeps unregister from being called on an instance that never got as far
        // as registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

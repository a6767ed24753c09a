/*
 * Collects a contact name, phone number, shop name and remark on one sign-up screen and hands them
 * to the presenter when submit is tapped. The presenter reports back through ToastMessage for
 * short messages and through showDialog for a result that must be confirmed. Confirming that
 * dialog closes the whole screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShopSignUpPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopSignUpView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

public class ShopSignUpActivity extends BaseActivity<ShopSignUpPresenter> implements ShopSignUpView,View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_phone)
    TextView et_phone;
    @BindView(R.id.et_shop_name)
    TextView et_shop_name;
    @BindView(R.id.et_shop_remark)
    TextView et_shop_remark;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * This is built on the first showDialog call and then reused, so later calls show the first
     * title and message again rather than the new ones.
     */
    private AlertDialog alertDialog;

    @Override
    protected ShopSignUpPresenter getPresenter() {
        return new ShopSignUpPresenter(this,this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar,getString(R.string.shop_sign_up_activity));
        // Only the submit button is registered with this listener, so onClick needs just the one
        // case.
        btn_submit.setOnClickListener(this);

    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_sign_up;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent),0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                // Each value is trimmed, so input of only spaces reaches the presenter as an empty
                // string. No emptiness check is made here before the call.
                presenter.submitShopInfo(et_name.getText().toString().trim(),
                        et_phone.getText().toString().trim(),
                        et_shop_name.getText().toString().trim(),
                        et_shop_remark.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showDialog(String title, String message) {
        // The builder runs only while no dialog exists. Once the dialog is created, the title and
        // message passed to this method are ignored.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ShopSignUpActivity.this);
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This checks that the dialog still exists and is showing before it is
                            // dismissed and the activity is finished.
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                                finish();
                            }
                        }
                    });
            alertDialog = builder.create();
            // With both touch-outside and back-key cancelling turned off, the positive button is
            // the only way to close the dialog, and pressing it always ends the activity.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }
}

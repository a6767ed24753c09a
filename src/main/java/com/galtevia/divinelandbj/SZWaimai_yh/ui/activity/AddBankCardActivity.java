/*
 * Form screen for a bank card: card number, holder name, address and phone, plus a bank chosen
 * from a dialog. The launching Intent goes to the presenter, which can call setEditBankInfo to
 * prefill the fields. Tapping the bank field asks the presenter to open the picker, and the
 * presenter answers through showBankChoiceDialog. A pick updates both the label and the
 * presenter's bank name. Submit sends only the four trimmed texts, because the presenter already
 * holds the bank name.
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
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.AddBankCardPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddBankCardView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.BankListChoiceDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardView, View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_choice_card)
    TextView tv_choice_card;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_bank_card_num)
    EditText et_bank_card_num;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected AddBankCardPresenter getPresenter() {
        return new AddBankCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.add_bank_card_title);
        tv_choice_card.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Runs after both click listeners are set and the views are bound, so a prefill from the
        // presenter can write into them.
        presenter.getIntent(getIntent());
    }

    @Override
    public void ToastMessage(String s) {
        toast(s);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initViews reach this handler. Any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.tv_choice_card:
                presenter.showChoiceDialog();
                break;
            case R.id.tv_submit:
                // Each value is trimmed before it goes out, so " 6222 " becomes "6222". No other
                // checks are made here.
                presenter.submit(et_bank_card_num.getText().toString().trim(),
                        et_user_name.getText().toString().trim(),
                        et_address.getText().toString().trim(),
                        et_phone.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setEditBankInfo(BaseResultBean.DataListBean data) {
        // Copies each stored field of the card record into its view, so the user edits the
        // existing values.
        tv_choice_card.setText(data.getBankname());
        et_bank_card_num.setText(data.getBanknumber());
        et_user_name.setText(data.getName());
        et_address.setText(data.getAddress());
        et_phone.setText(data.getMobile());
    }

    @Override
    public void showBankChoiceDialog(String bankName) {
        // Copies the resource array into an ArrayList because the dialog takes a list. bankName is
        // passed to the dialog along with the list.
        String[] banks = getResources().getStringArray(R.array.banks);
        ArrayList<String> mBanks = new ArrayList<>();
        for (String mBank : banks) {
            mBanks.add(mBank);
        }
        BankListChoiceDialog bankListChoiceDialog = new BankListChoiceDialog(this, mBanks, bankName);
        bankListChoiceDialog.setBottomListItemClickListener(new BankListChoiceDialog.onBottomListItemClickListener() {
            @Override
            public void onItemClick(int position, String bank) {
                tv_choice_card.setText(bank);
                presenter.setBankName(bank);
            }
        });
        bankListChoiceDialog.show();
    }
}

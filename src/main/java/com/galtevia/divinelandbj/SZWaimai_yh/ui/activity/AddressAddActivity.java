/*
 * Shows a form for a delivery address (name, phone, location, detail and the contact's sex) and
 * passes clicks to AddressAddPresenter. The presenter updates the form through setSexSelect,
 * setEditData and setLocationSelect. On every resume the launching intent goes to the presenter
 * again, and non-empty "title" and "snippet" values from preferences fill the two address fields.
 * The location field starts read-only. It becomes editable, along with the detail field, only
 * after a result with request code 100 and result code 168.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.AddressAddPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddressAddView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

public class AddressAddActivity extends BaseActivity<AddressAddPresenter> implements
        AddressAddView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_woman)
    TextView tv_woman;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    private boolean isFirst0 = false;
    private boolean isFirst1 = false;

    public AddressAddActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected AddressAddPresenter getPresenter() {
        return new AddressAddPresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_6);
        tv_save.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_man.setOnClickListener(this);
        tv_woman.setOnClickListener(this);
        et_address.setOnClickListener(this);

        // Locks et_address so it cannot take focus or be typed in until a map result unlocks it.
        editTextable(et_address, false);

    }

    @Override
    public void ToastMessage(String msg) {
        // Shows presenter messages directly as toasts.
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The city comes from the "city_add" preference, not from the form. The text
                // fields are trimmed and passed to save in the order phone, location, name,
                // detail, city.
                String cityName = SharedPrefrenceUtils.getString(this, "city_add");
                String phone = et_phone.getText().toString().trim();
                String location = et_address.getText().toString().trim();
                String name = et_name.getText().toString().trim();
                String address_Datail = et_address_detail.getText().toString().trim();
                presenter.save(phone, location, name, address_Datail, cityName);
                break;
            case R.id.tv_man:
                // true means man and false means woman, matching setSexSelect.
                presenter.setSex(true);
                break;
            case R.id.tv_woman:
                presenter.setSex(false);
                break;
            case R.id.tv_location:
                presenter.goToMaps();
                break;
        }
    }

    @Override
    public void setSexSelect(boolean isMan) {
        // Keeps exactly one of the two sex buttons selected.
        if (isMan) {
            tv_man.setSelected(true);
            tv_woman.setSelected(false);
        } else {
            tv_man.setSelected(false);
            tv_woman.setSelected(true);
        }
    }

    @Override
    public void setEditData(BaseResultBean.DataListBean dataListBean) {
        // The province string fills the location field and the street address fills the detail
        // field.
        et_name.setText(dataListBean.getName());
        et_phone.setText(dataListBean.getMobile());
        et_address.setText(dataListBean.getProvince());
        et_address_detail.setText(dataListBean.getAddress());
        // Only "1" selects man. Any other value selects woman.
        if ("1".equals(dataListBean.getSex())) {
            setSexSelect(true);
        } else {
            setSexSelect(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Runs on every resume, not only the first, so returning from another screen reads the
        // same intent again.
        presenter.getIntent(intent);
        String title = SharedPrefrenceUtils.getString(this, "title");
        String snippet = SharedPrefrenceUtils.getString(this, "snippet");
        // Non-empty saved title and snippet overwrite the address fields; empty values leave
        // whatever text is already there.
        if(!TextUtils.isEmpty(title)){
            et_address.setText(title);
        }
        if(!TextUtils.isEmpty(snippet)){
            et_address_detail.setText(snippet);
        }
    }

    @Override
    public void setLocationSelect(MapSecletBean bean) {
        // The bean is not used; only a fixed tip toast is shown.
        ToastUtils.showShort(getString(R.string.tip_string1_87));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both a non-null data intent and exactly request code 100 with result code 168. Any
        // other result leaves the address fields as they are.
        if (data != null)
            if (requestCode == 100 && resultCode == 168) {
                presenter.getAddressData(data);
                editTextable(et_address, true);
                editTextable(et_address_detail, true);
            }

    }

    /**
     * false removes focus and click handling so the field cannot be typed in; true restores all
     * three.
     */
    private void editTextable(EditText editText, boolean b) {
        if (!b) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }

}

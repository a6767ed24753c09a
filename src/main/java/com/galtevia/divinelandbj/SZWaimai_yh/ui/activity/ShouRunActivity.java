/*
 * Edits one address contact for either a recipient or a sender, including name, phone, sex, picked
 * address and door detail. The launching intent's action chooses the mode, and a MapPoiItemBean
 * extra may prefill the form through setData. Tapping the address or the location view opens
 * AddressActivity with request code 100, and a returned result with code 1 refills the form the
 * same way. Save checks four fields, copies the form into the bean, stores a one-entry map in
 * shared preferences, and returns the bean with result code 1.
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

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapPoiItemBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShouPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShowView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class ShouRunActivity extends BaseActivity<ShouPresenter> implements ShowView, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * This is -1 until initViews sets it to 2 for recipient or 1 for sender. It is then passed as
     * the picker's action and used as the key of the saved map.
     */
    int type=-1;
    /**
     * This holds the address being edited and is replaced by each setData call on a non-null
     * intent. Save writes into it, so a bean must have arrived by intent or by picker result
     * before save is tapped.
     */
    private MapPoiItemBean mapPoiItemBean;
    /**
     * This class creates this as an empty instance and never fills it. Save stores it in the
     * preferences map under the current type.
     */
    private BaseResultBean.DataListBean dataListBean = new BaseResultBean.DataListBean();
    /**
     * "1" means male and "0" means female. It is set by tapping a sex button or from a prefilled
     * bean, and is saved as empty otherwise.
     */
    private String sex = "";

    @Override
    protected ShouPresenter getPresenter() {
        return new ShouPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shou_run;
    }

    @Override
    public void ToastMessage(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the picker request carrying result code 1 refills the form. This is the
        // same code this screen sends back after its own save.
        if (requestCode == 100&&resultCode==1) {
            setData(data);

        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();


        // The launching intent must carry an action. "2" selects recipient mode, and any other
        // value selects sender mode.
        if (intent.getAction().equals("2")) {
            //收件信息
            type=2;
            initToolbar(toolBar,"收件信息");

        } else {
            //发件信息
            type=1;
            initToolbar(toolBar,"发件信息");

        }
        setData(intent);
        tvLocation.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        etAddress.setOnClickListener(this);
        tvMan.setOnClickListener(this);
        tvWoman.setOnClickListener(this);
        etAddress.setOnClickListener(this);
        // Keyboard entry is turned off for the address field, so its text only comes from a
        // prefilled or returned bean.
        editTextable(etAddress,false);


    }

    private void setData(Intent intent) {
        if (intent != null) {
            // When the extra is absent, this sets the bean to null and the form keeps its current
            // text. A null intent instead leaves the previous bean in place.
            mapPoiItemBean = (MapPoiItemBean) intent.getSerializableExtra(MapPoiItemBean.ADDRESS);
        }
        if (mapPoiItemBean != null) {
            // An empty name or phone leaves the field's current text unchanged, but title and
            // snippet always overwrite their fields.
            if (!TextUtils.isEmpty(mapPoiItemBean.getUserName())) {
                etName.setText(mapPoiItemBean.getUserName());
            }
            if (!TextUtils.isEmpty(mapPoiItemBean.getUserPhone())) {
                etPhone.setText(mapPoiItemBean.getUserPhone());
            }
            etAddress.setText(mapPoiItemBean.getTitle());
            etAddressDetail.setText(mapPoiItemBean.getSnippet());
            // Only the exact string "0" selects female. Any other value, such as "1", null or
            // empty, selects male and stores "1".
            if ("0".equals(mapPoiItemBean.getUserSex())) {
                setSexSelect(false);
                sex = "0";
            } else {
                setSexSelect(true);
                sex = "1";
            }

        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
            case R.id.et_address:
                Intent intent = new Intent(ShouRunActivity.this, AddressActivity.class);
                // The picker gets the same mode string that this screen was opened with, so "2"
                // stays "2".
                intent.setAction(String.valueOf(type));
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_save:

                // The checks run in order from name to door detail, and the first empty field
                // stops the save with its own toast. Text made only of spaces counts as empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    toast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    toast("请填写电话号码");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    toast("请填写地址");
                    return;
                }
                if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())) {
                    toast("请填写门牌号地址");
                    return;
                }
                mapPoiItemBean.setTitle(etAddress.getText().toString().trim());
                mapPoiItemBean.setSnippet(etAddressDetail.getText().toString().trim());
                // Name and phone are stored untrimmed, while address and detail are trimmed before
                // they are stored.
                mapPoiItemBean.setUserName(etName.getText().toString());
                mapPoiItemBean.setUserPhone(etPhone.getText().toString());
                mapPoiItemBean.setUserSex(sex);
                // A new map is built on each save and holds only the current type's entry, for
                // example the key 2 in recipient mode. It is stored under the key "datalistbean".
                Map<Integer,BaseResultBean.DataListBean> map = new HashMap<>();
                map.put(type,dataListBean);
                SharedPrefrenceUtils.putMap(ShouRunActivity.this, "datalistbean",map);

                Intent intent2 = new Intent();
                intent2.putExtra(MapPoiItemBean.ADDRESS, mapPoiItemBean);
                // Result code 1 is what the caller must match, as this class's own
                // onActivityResult does.
                setResult(1, intent2);
                finish();
                break;
            case R.id.tv_man:
                //男
                presenter.setSex(true);
                // The local sex code is set here, separately from the presenter call above it.
                sex = "1";
                break;
            case R.id.tv_woman:
                //女
                presenter.setSex(false);
                sex = "0";
                break;

        }
    }

    @Override
    public void setLocationSelect(MapSecletBean mapSecletBean) {

    }

    @Override
    public void setSexSelect(boolean isMan) {
        // The two options are kept exclusive, so exactly one of the two views is marked selected
        // after this call.
        if (isMan) {
            tvMan.setSelected(true);
            tvWoman.setSelected(false);
        } else {
            tvMan.setSelected(false);
            tvWoman.setSelected(true);
        }

    }

    /**
     * 设置EditText是否可以编辑
     *
     * @param et  当前EditText
     * @param can 是否可以编辑
     */
    private void editTextable(EditText et, boolean can) {


        // Focusable, focusable-in-touch-mode and clickable are always switched together to the
        // same value.
        if(!can)
        {
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
            et.setClickable(false);
        }
        else
        {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.setClickable(true);
        }
    }

    @Override
    public void setEditData(BaseResultBean.DataListBean dataListBean) {

    }


}

/*
 * Collects the password for a new account and submits the registration. The phone number and the
 * validate value come in through the fragment arguments. The screen adds a password, an optional
 * invite code and an agreement checkbox. Tapping register checks the trimmed password and then the
 * agreement flag. userRegister then posts the userRegist command with the password passed through
 * Md5.encode, and on success shows the server's note and finishes the host activity.
 */
package com.dorrivik.qlyigou1.ui.fragment.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.WebFra;
import com.dorrivik.qlyigou1.utils.Md5;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 设置密码界面
 */
public class SettingPasswordFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_yqm)
    EditText etYqm;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Mirrors cbCheck. It starts as true, so registering is allowed until the box is unchecked.
     */
    private boolean isAgree = true;

    private String phone;
    private String validate;
    @BindView(R.id.cb_check_pass)
    CheckBox cbCheckPass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    public void initView() {
        // Requires the fragment to have been started with an arguments Bundle. A missing key
        // leaves phone or validate null, and that null is sent in the request as it is.
        phone = getArguments().getString("phone");
        validate = getArguments().getString("validate");
        ivClose.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
        cbCheckPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The text length is read before the input type changes, so the cursor can be put
                // back after the last character.
                int index = etPassword.getText().length();
                // Checked shows the password as plain text; unchecked masks it again.
                etPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPassword.setSelection(index);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so nothing may touch those views after this
        // point.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register: {
                // Whitespace is trimmed first. A password of only spaces therefore counts as
                // empty, and "  abc " is sent as the encoded form of "abc".
                String password = etPassword.getText().toString().trim();
                if (StringUtil.isEmpty(password)) {
                    ToastUtil.show("密码不能为空");
                    return;
                }
                // This check runs after the password check, so an empty password is reported
                // before a missing agreement.
                if (!isAgree) {
                    ToastUtil.show("请同意注册协议");
                    return;
                }
                userRegister(phone, password, validate);
                break;
            }
            case R.id.iv_close: {
                act.finishSelf();
                break;
            }
            case R.id.tv_agree:
                // Opens the agreement page in WebFra, passing a title and the Url.REGISTER address
                // in the Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", "注册协议");
                bundle.putString("url", Url.REGISTER);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
        }
    }

    /**
     * 用户注册
     */
    private void userRegister(String phone, String password, String validate) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "userRegist");
        params.put("phone", phone);
        // The password goes into the request through Md5.encode, not as typed.
        params.put("password", Md5.encode(password));
        // The invite key is added only when the field has text. Unlike the password it is not
        // trimmed, so a field holding only spaces is still sent.
        if (!TextUtils.isEmpty(etYqm.getText())) {
            params.put("invite", etYqm.getText().toString());
        }
        params.put("validate", validate);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.getResultNote());
                // Any call to onSuccess finishes the activity, whatever the result note says.
                // onError does nothing, so the screen stays open.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public String getTitleName() {
        return "";
    }

}

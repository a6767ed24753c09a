/*
 * Lets a user change the login password. A tap on submit checks the three entered fields, then
 * sends the old password and the new one twice, each MD5-hashed, to the server. act.finishSelf is
 * called only when the request succeeds. The user id comes from the inherited userId field, and
 * the request goes through the inherited mOkHttpHelper.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.Md5;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 修改密码: the login password, changed with the old one (from the settings page).
 */
public class ChangePassWordFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.et_oldPassword)
    EditText etOldPassword;
    @BindView(R.id.et_newPassword)
    EditText etNewPassword;
    @BindView(R.id.et_confirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        btnSubmit.setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "修改密码";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // All three values are trimmed, so leading or trailing spaces typed into a password
            // are not part of what gets hashed.
            String oldPassword = etOldPassword.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString().trim();
            String confirmPassword = etConfirmPassword.getText().toString().trim();
            // StringUtil.isEmpty also rejects the text "null" in any letter case, so that word
            // cannot be sent as the old or new password.
            if (StringUtil.isEmpty(oldPassword)) {
                ToastUtil.show("请输入原密码");
                return;
            }
            if (StringUtil.isEmpty(newPassword)) {
                ToastUtil.show("请输入新密码");
                return;
            }
            // The confirmation is not checked for emptiness on its own: once the new password is
            // non-empty, an empty confirmation fails this equality check. Example: new "abc" and
            // confirm "abc " pass, because both were trimmed.
            if (!newPassword.equals(confirmPassword)) {
                ToastUtil.show("两次输入的新密码不一致");
                return;
            }
            // confirmPassword is passed too, so the server receives both copies of the new
            // password.
            editUserPassword(oldPassword, newPassword, confirmPassword);
        }
    }

    /**
     * 修改登录密码
     */
    private void editUserPassword(String oldPassword, String newPassword1, String newPassword2) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editUserPassword");
        map.put("uid", userId);
        // Each password goes into the map as 32 lower-case hex digits from Md5.encode, not as the
        // typed text.
        map.put("oldPassword", Md5.encode(oldPassword));
        map.put("newPassword1", Md5.encode(newPassword1));
        map.put("newPassword2", Md5.encode(newPassword2));

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's note is shown as the success message.
                ToastUtil.show(resultBean.getResultNote());
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}

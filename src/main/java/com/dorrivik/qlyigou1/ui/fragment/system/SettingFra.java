/*
 * Settings screen whose rows open the change-password page, log out, check for an update, clear
 * cached data or show the about page in WebFra. One click handler dispatches on the view id. When
 * the view is created, getVersion asks the server for the latest version number; if that is higher
 * than the installed version code, the download URL is kept in updateAddress and updateView is
 * made visible. Tapping the update row then requests write-storage permission through
 * MPermissions, and the result comes back through onRequestPermissionsResult.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.BaseCallback;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.WebFra;
import com.dorrivik.qlyigou1.ui.fragment.login.LoginFra;
import com.dorrivik.qlyigou1.ui.fragment.user.ChangePassWordFra;
import com.dorrivik.qlyigou1.utils.AppUtils;
import com.dorrivik.qlyigou1.utils.DataCleanManager;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SettingFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tv_changePassword)
    TextView tvChangePassword;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_clearCache)
    TextView tvClearCache;
    @BindView(R.id.tv_aboutUs)
    TextView tvAboutUs;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    Unbinder unbinder;
    /**
     * Hidden until getVersion finds a newer version.
     */
    @BindView(R.id.updateView)
    View updateView;

    /**
     * Stays null unless the server reports a newer version; the update row checks it to choose
     * between asking for permission and saying the app is up to date.
     */
    private String updateAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvChangePassword.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);

        getVersion();
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // A new Bundle is made for each click; only the logout and about cases put values in it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_changePassword:       //修改密码
                ActivitySwitcher.startFragment(act, ChangePassWordFra.class);
                break;
            case R.id.btn_logout:       //退出登录
                // Logout opens the login page tagged logout, clears the saved uid, sends
                // EVT_LOGOUT and finishes the hosting activity.
                bundle.putString("tag", "logout");
                ActivitySwitcher.startFragment(act, LoginFra.class, bundle);
                SharePrefUtil.saveString(mContext, "uid", null);
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                act.finishSelf();
                break;
            case R.id.tv_update:   //检查更新
                if (updateAddress != null)
                    checkPmsLocation();
                else
                    ToastUtil.show("当前已是最新版本");
                break;
            case R.id.tv_clearCache:   //清除缓存
                // The success toast is shown right after clearAllCache returns, with no check of
                // its outcome.
                DataCleanManager.clearAllCache(getActivity());
                ToastUtil.show("清除缓存成功");
                break;
            case R.id.tv_aboutUs:   //关于我们
                bundle.putString("title", "关于我们");
                bundle.putString("url", Url.GYWM);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
        }
    }

    private void getVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updateVersion");

        // A plain BaseCallback with empty handlers for every outcome except success.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response may arrive after the view is destroyed or the fragment is detached,
                // so it is ignored then.
                if (updateView == null || getContext() == null)
                    return;
                // Example: installed version code 5 and a server number of 6 show the update
                // marker; 6 against 6 leaves it hidden.
                if (AppUtils.getVersionCode(getContext()) < Integer.parseInt(resultBean.getNumber())) {
                    updateAddress = resultBean.getUrl();
                    updateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    /**
     * 检查文件读写权限
     */
    private void checkPmsLocation() {
        // 1003 is the request code that the permission result is matched against.
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void pmsLocationSuccess() {

    }

    public void pmsLocationError() {
        ToastUtil.show("权限被拒绝，无法使用改功能！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions so it can handle request code 1003, then runs the
        // default handling.
        MPermissions.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

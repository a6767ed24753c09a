/*
 * Screen that shows the signed-in user's avatar, nickname, points and balance, a four-column menu
 * grid, a scan button and a reward-video task. Data goes through ScanIntegralPresenter: initViews
 * asks it for the menu and, when a user is logged in, for profile and points data. The presenter
 * answers through setMineMenus, setUserInfo and setUserIntegralInfo. EventBus Refresh and
 * RefreshConvertNumber events request that data again while the activity is registered, from
 * initViews to onDestroy. The scan button passes a camera permission check before ScannerActivity
 * opens, and a second back press within two seconds closes the screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MineBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.RefreshConvertNumber;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.MineAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ScanIntegralPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ScanIntegralView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.TextCloseDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AdConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.beltetra.ad.ad.ADRewardVideoAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanIntegralActivity extends BaseActivity<ScanIntegralPresenter> implements ScanIntegralView, View.OnClickListener {
    /**
     * Bound by ButterKnife to the iv_scan view. It starts the camera permission check, which opens
     * ScannerActivity once the permission is held; no login check happens before that check.
     */
    @OnClick(R.id.iv_scan)
    void toScan() {
        checkPmsLocation();
    }
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_header_img)
    CircleImageView iv_header_img;
    /**
     * Bound to the tv_user_phone view, but setUserInfo fills it with the nickname.
     */
    @BindView(R.id.tv_user_phone)
    TextView tv_user_name;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_task_go_video)
    TextView tv_task_go_video;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint. Its start value
     * of 0 makes the first press always show the hint.
     */
    private long firstTime = 0;
    /**
     * Copied as raw strings from the first datalist entry in setUserIntegralInfo. They stay null
     * until that callback runs with a non-empty list.
     */
    String point,balance,convert;
    /**
     * Registers with EventBus here and unregisters in onDestroy, so the refresh subscribers fire
     * only while this screen exists. The menu is always requested. The profile and points requests
     * run only when AppConfig reports a logged-in user; otherwise the presenter's login flow
     * starts instead.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        recycler_view.setFocusableInTouchMode(false);
        recycler_view.requestFocus();
        iv_header_img.setOnClickListener(this);
        presenter.getMineMenu();
        iv_set.setOnClickListener(this);
        tv_task_go_video.setOnClickListener(this);
        if (!AppConfig.isLogin()) {
            presenter.toLogin();
        } else {
            presenter.getUserInfo(true);
            presenter.getIntegralInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    /**
     * Created anew in setMineMenus, so it stays null until the presenter delivers the menu.
     */
    private MineAdapter adapter;

    /**
     * Each call builds a fresh adapter and a four-column GridLayoutManager, so a repeated call
     * replaces the grid rather than adding to it. Nested scrolling is turned off so the grid does
     * not join nested scrolling with an enclosing scroll container.
     */
    @Override
    public void setMineMenus(ArrayList<MineBean> mineBeans) {
        adapter = new MineAdapter(this);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MineBean>() {
            @Override
            public void onItemClick(View v, int pos, MineBean o) {
                // Item taps go to the presenter with the tapped MineBean; the activity itself does
                // not branch on the item.
                presenter.OnItemClick(o);
            }
        });
        adapter.refresh(mineBeans);
    }

    @Override
    public void showDownloadDialog(String title, String content) {
        TextCloseDialog dialog = new TextCloseDialog(this, title, content);
        dialog.setSubmitClickListener(new TextCloseDialog.OnTextSubmitClickListener() {
            @Override
            public void onSubmit() {
            }
        });
        dialog.show();
    }

    /**
     * Login is checked before the view id, so every click routed here, the header image included,
     * starts the login flow when logged out. When logged in, iv_set opens SettingActivity, the
     * task text loads a reward video, and the header image matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {

        if (!AppConfig.isLogin()) {
            presenter.toLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_set:
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_task_go_video:

                loadVideo();

                break;
        }

    }


    @Override
    public void setUserInfo(BaseResultBean bean) {
        ImgLoad.loadHeader(this, iv_header_img, bean.getIcon());
        tv_user_name.setText(bean.getNickname());
    }

    /**
     * Only the first datalist entry is read. A null or empty list leaves the stored strings and
     * both labels unchanged. Example: an entry with point "120" and balance "3.50" shows 积分：120
     * and 余额：3.50.
     */
    @Override
    public void setUserIntegralInfo(BaseResultBean bean) {
        if (bean.getDatalist()!=null&&bean.getDatalist().size()!=0) {
            {
                convert = bean.getDatalist().get(0).getConvert();
                balance = bean.getDatalist().get(0).getBalance();
                point = bean.getDatalist().get(0).getPoint();
                tv_integral.setText("积分："+point);
                tv_yue.setText("余额："+ balance);
            }
        }
    }
    /**
     * Runs on the main thread and reloads both the profile and the points figures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(Refresh refresh){
        presenter.getUserInfo(true);
        presenter.getIntegralInfo();

    }

    /**
     * Reloads only the points figures; the profile is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(RefreshConvertNumber refresh){
//        兑换数量
        presenter.getIntegralInfo();
    }





    /**
     * The isRegistered guard skips unregister for an instance that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected ScanIntegralPresenter getPresenter() {
        return new ScanIntegralPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_integral;
    }

    @Override
    public void setBannerData(ArrayList<BaseResultBean.DataListBean> datas) {

    }

    @Override
    public void setCityInfo() {

    }


    @Override
    public void checkPermisson() {

    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }


    /* =============================================权限相关================================================= */
    private void checkPmsLocation() {

        // Runtime permissions exist only from Android 6.0 (API 23). Below that the camera
        // permission is granted at install, so the scan page opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            pmsLocationSuccess();
        }
    }

    /**
     * Collects each permission not yet granted, here only CAMERA, and requests them together under
     * code 1024, which onRequestPermissionsResult checks. With nothing missing it goes straight to
     * the scan page.
     */
    private void checkAndRequestPermission() {
        List<String> lackPermissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            lackPermissions.add(Manifest.permission.CAMERA);
        }

        if (lackPermissions.size() == 0) {
            pmsLocationSuccess();
        } else {
            String[] array = new String[lackPermissions.size()];
            lackPermissions.toArray(array);
            requestPermissions(array, 1024);
        }
    }

    public void pmsLocationSuccess() {
        jumpScanPage();
    }

    /**
     * Login is checked here because the scan button reaches this path without onClick's login
     * gate. When no user is logged in, the presenter's goLogin runs and the scanner is not opened.
     */
    private void jumpScanPage () {
        if(!AppConfig.isLogin()){
            presenter.goLogin();
            return;
        }
        Intent it = new Intent(ScanIntegralActivity.this, ScannerActivity.class);
        startActivity(it);
    }

    /**
     * Returns false on any denial. An empty array returns false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Only a result for code 1024 with every entry granted opens the scanner. Any other outcome,
     * such as a denial, an empty result array or a result for another request code, shows the hint
     * toast, opens this app's system settings page and finishes this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            pmsLocationSuccess();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    }



    /**
     * Builds a new ADRewardVideoAd on every tap and starts it with loadAD. Each listener callback
     * writes its event name to the debug log and passes its own event code to presenter.adLog.
     */
    private void loadVideo() {
        ADRewardVideoAd adRewardVideoAd = new ADRewardVideoAd(this, AdConfig.reward_viddeo_place_id,
                new ADRewardVideoAd.ADRewardListener() {
                    @Override
                    public void onAdShow() {
                        showToast("onAdShow");
                        presenter.adLog("3");
                    }

                    @Override
                    public void onVideoPlayError(String error) {
                        showToast("onVideoPlayError: " + error);
                        presenter.adLog("8");


                    }

                    @Override
                    public void onAdFailed(int reason, String error) {
                        showToast("onAdFailed: "+reason+ "  "+ error);
                        presenter.adLog("10");


                    }

                    @Override
                    public void onAdClicked() {
                        showToast("onAdClicked ");
                        presenter.adLog("1");


                    }

                    @Override
                    public void onPlayCompleted() {
                        showToast("onPlayCompleted ");
                        presenter.adLog("7");


                    }

                    @Override
                    public void onAdClose() {
                        showToast("onAdClose ");
                        presenter.adLog("5");

                    }

                    @Override
                    public void onReward() {
                        showToast("onReward ");
                        presenter.adLog("9");

                    }
                });
        adRewardVideoAd.loadAD();
    }

    /**
     * Opens the given activity class with an explicit Intent that carries no extras.
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }
    /**
     * A back press more than 2000 ms after the last hint shows the hint, records its time and
     * returns false without finishing. A press within 2000 ms clears AppConfig.User_City, finishes
     * the activity and falls through to the default handling. Example: presses at 10000 and 11500
     * ms differ by 1500, so the second one exits; at 10000 and 12500 the second only shows the
     * hint again.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.tip_string_38),Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return false;
            } else {
                AppConfig.User_City = "";
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Writes the message only to the debug log, under a tag that includes the package name;
     * nothing appears on screen.
     */
    private void showToast(String msg) {
        Log.d("AppDev:" + "ApiManager-" + getPackageName(), msg);
    }
}

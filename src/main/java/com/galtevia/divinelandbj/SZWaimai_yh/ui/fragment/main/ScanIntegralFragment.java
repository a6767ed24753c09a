/*
 * Runs the user's points page: a rounded banner, a four-column menu grid, the points, balance and
 * convert figures, a task area with reward-video and share actions, a native ad, and a scan button
 * guarded by a camera permission check. Home data needs a cached latitude, longitude and city in
 * AppConfig; when any is missing, the fragment asks for location permissions, takes one location
 * fix, stores it in AppConfig and SpUtil, and then asks the presenter for home data. onResume
 * copies the stored values back into AppConfig and refreshes the points, and EventBus Refresh and
 * RefreshConvertNumber events trigger the same refresh. The fragment registers with EventBus in
 * initViews and unregisters in onDestroy, where it also destroys the location client.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MineBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.RefreshConvertNumber;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.IntegralDetailsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.QRCodeActivityDetailWebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ScannerActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SettingActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShareActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.MineAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ScanIntegralPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ScanIntegralView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.TextCloseDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog.TipDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AdConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LocationUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LogUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.PermissionHelper;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ProgressDialogUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SPUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.beltetra.ad.ad.ADNativeExpressAd;
import com.beltetra.ad.ad.ADRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的（我）
 */
public class ScanIntegralFragment extends BaseFragment<ScanIntegralPresenter> implements ScanIntegralView, View.OnClickListener {

    /**
     * Progress dialog created lazily in initLocation and shown while locating; the location
     * listener dismisses it without a null check, so startLocation must only run after
     * initLocation has built it.
     */
    private TipDialog dialog;
    private long firstTime = 0;
    /**
     * The last point, convert and balance strings taken from setUserIntegralInfo; they stay null
     * until the first non-empty response.
     */
    String point;
    String convert;
    String balance;

    /**
     * Replaced by a new instance on every setMineMenus call.
     */
    private MineAdapter adapter;


    @BindView(R.id.img_scan)
    ImageView img_scan;

    @BindView(R.id.v_statusbar)
    TextView v_statusbar;

    @BindView(R.id.banner)
    BGABanner banner;

    /**
     * 任务广告区
     */
    @BindView(R.id.tv_task_go_video)
    TextView tv_task_go_video;
    @BindView(R.id.v_bg3)
    ConstraintLayout v_bg3;
    /**
     * A value of "0" hides the task area v_bg3 and any other value shows it. Starting at "0" keeps
     * the area hidden until setUserIntegralInfo supplies the server value.
     */
    String adStatusContent = "0";
    @BindView(R.id.tv_task_share_num)
    TextView tv_task_share_num;
    @BindView(R.id.tv_task_video_num)
    TextView tv_task_video_num;
    @BindView(R.id.tv_task_go_share)
    TextView tv_task_go_share;
    @BindView(R.id.tv_task_name1)
    TextView tv_task_name1;
    @BindView(R.id.tv_task_name2)
    TextView tv_task_name2;
    @BindView(R.id.cl_integral_button)
    ConstraintLayout cl_integral_button;

    /**
     * 积分兑换区
     */
    @BindView(R.id.tv_integral_num)
    TextView tv_integral_num;
    @BindView(R.id.tv_yue_number)
    TextView tv_yue_number;
    @BindView(R.id.tv_convert_num)
    TextView tv_convert_num;

    @BindView(R.id.cl_exchange_button)
    ConstraintLayout cl_exchange_button;


    /**
     * 头部文字
     */
    @BindView(R.id.tv_head)
    TextView tv_head;

    /**
     * Built once by getHomeData and reused for every later GPS prompt.
     */
    AlertDialog alertDialog;

    @BindView(R.id.rlgroup)
    FrameLayout rlgroup;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * banner数据填充
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            if (model instanceof BaseResultBean.DataListBean) {
                BaseResultBean.DataListBean bean = (BaseResultBean.DataListBean) model;
                ImgLoad.loadRounded(getActivity(), (ImageView) itemView, bean.getAdimage());
            }
        }
    };

    /**
     * Every click that reaches this listener first passes the login gate; a logged-out user is
     * sent to login and no target screen opens.
     */
    @Override
    public void onClick(View v) {
        if (!AppConfig.isLogin()) {
            presenter.toLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.cl_exchange_button:
                //跳转积分商城界面
                presenter.goIntegralAc();
                break;
            case R.id.iv_set:
                startActivity(SettingActivity.class);
                break;
            case R.id.cl_integral_button:
                startActivity(IntegralDetailsActivity.class);
                break;
            case R.id.tv_task_go_video:
                loadVideo();
                break;
            case R.id.tv_task_go_share:
                startActivity(ShareActivity.class);
                break;
            default:
                break;
        }
    }


    //广告接口
    private ADNativeExpressAd adexpressnativAd;


    @Override
    protected ScanIntegralPresenter getPresenter() {
        return new ScanIntegralPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_integral_new1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Gives the spacer view the height of the status bar, so the page content starts below the
        // bar.
        int statusBarHeight = getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParam = v_statusbar.getLayoutParams();
        layoutParam.height = statusBarHeight;
        v_statusbar.setLayoutParams(layoutParam);
        // Registered here before any refresh can be requested; onDestroy removes the registration.
        EventBus.getDefault().register(this);

        recycler_view.setFocusableInTouchMode(false);
        recycler_view.requestFocus();

        cl_integral_button.setOnClickListener(this);
        cl_exchange_button.setOnClickListener(this);
        tv_task_go_video.setOnClickListener(this);
        tv_task_go_share.setOnClickListener(this);

        // adStatusContent is still "0" at this point, so this hides the task area until the
        // integral info arrives.
        setAdVideoShow();
        setBanner();
        presenter.getMineMenu();
        getHomeData();
        initExpressNative();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorAccent), 0);
    }

    /**
     * 已有定位信息时直接请求首页数据，否则申请定位权限或提示打开GPS
     */
    private void getHomeData() {
        // All three cached values must be non-empty. For example, a cached latitude and longitude
        // with an empty city still leads down the location path.
        if (!TextUtils.isEmpty(AppConfig.User_LA) && !TextUtils.isEmpty(AppConfig.User_LO)
                && !TextUtils.isEmpty(AppConfig.User_City)) {
            presenter.getHomeData();
        } else if (LocationUtils.isGpsOPen(getActivity())) {
            checkPermisson();
        } else {
            // The dialog is dismissed and shown again, so repeated calls never stack several
            // copies of it.
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                        .setTitle(R.string.tip_string1_82)
                        .setMessage(R.string.tip_string1_82)
                        .setPositiveButton(R.string.tip_string1_84, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                checkPermisson();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
            }
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog.show();
        }
    }

    @Override
    public void checkPermisson() {
        // Requests the two location permissions and READ_PHONE_STATE. Only the grant callback
        // continues, into initLocation; denial does nothing here and is handled in
        // onRequestPermissionsResult.
        new PermissionHelper(getActivity()).requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                initLocation();
            }

            @Override
            public void doAfterDenied(String... permission) {
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void setCityInfo() {
        presenter.getHomeData();
    }


    public void setBanner() {
        banner.setAdapter(bannerAdapter);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                if (model instanceof BaseResultBean.DataListBean) {
                    BaseResultBean.DataListBean bean = (BaseResultBean.DataListBean) model;
                    // Routes a tap by the model type: "1" opens the shop detail with its shop id,
                    // "2" opens a plain web page, and "3" opens the QR activity page with the
                    // activity money. Any other type does nothing.
                    if ("1".equals(bean.getType())) {
                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                        intent.putExtra("id", bean.getShopid());
                        startActivity(intent);
                    } else if ("2".equals(bean.getType())) {
                        WebActivity.goWeb(getActivity(), "活动", bean.getUrl());
                    } else if ("3".equals(bean.getType())) {
                        QRCodeActivityDetailWebActivity.goWeb(getActivity(), "活动", bean.getUrl(), bean.getActivity().getMoney());
                    }
                }
            }
        });
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the corners with a 20-pixel radius; setClipToOutline below is what makes
                // the clipping take effect.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        banner.setClipToOutline(true);
    }

    /**
     * 已有定位信息时请求首页数据，否则开始定位
     */
    private void initLocation() {
        if (dialog == null) {
            dialog = ProgressDialogUtil.getDialog(getActivity(), getString(R.string.tip_string1_85));
        }
        // Makes the dialog cancelable, so the user can close it during locating; the location
        // client keeps running until its first callback.
        dialog.setCancelable(true);
        // Checked again because onResume or an earlier fix may have filled the cache since
        // getHomeData looked at it.
        if (!TextUtils.isEmpty(AppConfig.User_LA) && !TextUtils.isEmpty(AppConfig.User_LO)
                && !TextUtils.isEmpty(AppConfig.User_City)) {
            presenter.getHomeData();
        } else {
            dialog.show();
            startLocation();
        }
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the PermissionHelper request. If any result is denied and that permission no
        // longer shows a rationale, the user is sent to the settings dialog; otherwise the re-ask
        // dialog appears.
        if (Build.VERSION.SDK_INT >= 23 && requestCode == PermissionHelper.REQUEST_CODE) {
            if (!PermissionHelper.verifyPermissions(grantResults)) {
                //有权限被选择了不再询问时，引导去设置界面
                boolean neverAskAgain = false;
                // Takes the first denied permission whose rationale is suppressed. For example,
                // fine location denied with a rationale but READ_PHONE_STATE denied without one
                // leads to the settings dialog.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !shouldShowRequestPermissionRationale(permissions[i])) {
                        neverAskAgain = true;
                        break;
                    }
                }
                if (neverAskAgain) {
                    showGotoAppSetingDialog();
                } else {
                    showPermissionDialog();
                }
            } else {
                // With every permission granted, checkPermisson runs again, and its grant callback
                // then starts initLocation.
                checkPermisson();
            }
        }
        // Only the first result decides this branch. A denial shows a toast and then one of the
        // two dialogs; a grant goes straight to initLocation.
        if (requestCode == 0 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(getResources().getString(R.string.tip_string1_77));
                boolean neverAskAgain = false;
                for (String permission : permissions) {
                    // Below API 23 the rationale check is skipped by short-circuiting, so a denial
                    // there always leads to the settings dialog.
                    if (Build.VERSION.SDK_INT < 23 || !shouldShowRequestPermissionRationale(permission)) {
                        neverAskAgain = true;
                        break;
                    }
                }
                if (neverAskAgain) {
                    showGotoAppSetingDialog();
                    return;
                }
                showPermissionDialog();
                return;
            }
            initLocation();
        }
        // Code 1024 is the camera request of the scan button: once granted, the scanner opens.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // Any denied result keeps the scanner closed.
            pmsLocationSuccess();
        }
    }

    /**
     * 提示去应用设置界面开启权限
     */
    private void showGotoAppSetingDialog() {
        // Cannot be cancelled, so the user must pick a button. The settings button opens this
        // app's details page under request code 1000, and onActivityResult uses that code to check
        // the permissions again on return.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setTitle(getString(R.string.tip_string1_77))
                .setMessage(getString(R.string.tip_string1_77))
                .setNegativeButton(getString(R.string.tip_string1_78), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package",
                                getActivity().getApplicationContext().getPackageName(), null));
                        startActivityForResult(intent, 1000);
                    }
                })
                .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 提示重新申请权限
     */
    private void showPermissionDialog() {
        // The retry button requests the permissions again. Cancel still calls initLocation, which
        // either uses the cached location or starts locating.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setTitle(getString(R.string.tip_string1_79))
                .setMessage(getString(R.string.tip_string1_79))
                .setNegativeButton(getString(R.string.tip_string1_80), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        checkPermisson();
                    }
                })
                .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        initLocation();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is ignored, because only the permission state after returning from
        // settings matters.
        if (requestCode == 1000) {
            checkPermisson();
        }
    }

    @Override
    public void setBannerData(ArrayList<BaseResultBean.DataListBean> data) {
        // Replaces the banner models; no tip texts are passed.
        banner.setData(data, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Copies each stored value only when it is non-empty, so an empty stored entry never wipes
        // a value set earlier in this session. The points refresh then runs on every resume.
        if (!TextUtils.isEmpty(SpUtil.get("lat", "").toString()))
            AppConfig.User_LA = SpUtil.get("lat", "").toString();
        if (!TextUtils.isEmpty(SpUtil.get("lon", "").toString()))
            AppConfig.User_LO = SpUtil.get("lon", "").toString();
        if (!TextUtils.isEmpty(SpUtil.get("city", "").toString()))
            AppConfig.User_City = SpUtil.get("city", "").toString();

        presenter.getIntegralInfo();
    }

    @Override
    protected void lazyLoad() {
        // A logged-out user only triggers the login flow; home data and points load only after
        // login.
        if (!AppConfig.isLogin()) {
            presenter.toLogin();
        } else {
            getHomeData();
            presenter.getIntegralInfo();
        }
    }

    public static ScanIntegralFragment newInstance() {
        Bundle args = new Bundle();
        ScanIntegralFragment fragment = new ScanIntegralFragment();
        // The arguments bundle is empty; the fragment reads no arguments in the code shown.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check pairs this call with the registration made in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Destroying and nulling the client means a later initGaoDeLocation builds a fresh one.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 弹出toast提示信息
     *
     * @param msg
     */
    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void setMineMenus(ArrayList<MineBean> data) {

        // Each call builds a new adapter and a four-column grid. Nested scrolling is turned off so
        // the grid moves with the page rather than scrolling on its own, and taps are passed to
        // the presenter.
        adapter = new MineAdapter(getActivity());
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MineBean>() {
            @Override
            public void onItemClick(View view, int position, MineBean item) {
                presenter.OnItemClick(item);
            }
        });
        adapter.refresh(data);
    }

    @Override
    public void showDownloadDialog(String title, String message) {
        TextCloseDialog dialog = new TextCloseDialog(getActivity(), title, message);
        dialog.setSubmitClickListener(new TextCloseDialog.OnTextSubmitClickListener() {
            @Override
            public void onSubmit() {


            }
        });
        dialog.show();
    }


    @Override
    public void setUserIntegralInfo(BaseResultBean resultBean) {
        // A null or empty datalist leaves every field and view unchanged. Otherwise only the first
        // entry is read.
        if (resultBean.getDatalist() == null || resultBean.getDatalist().size() == 0) {
            return;
        }
        convert = resultBean.getDatalist().get(0).getConvert();
        balance = resultBean.getDatalist().get(0).getBalance();
        point = resultBean.getDatalist().get(0).getPoint();
        tv_integral_num.setText(point);
        tv_yue_number.setText(balance);
        tv_convert_num.setText(convert);

        adStatusContent = resultBean.getDatalist().get(0).getAdStatusContent();
        setAdVideoShow();

        String adCountNum = resultBean.getDatalist().get(0).getAdCountNum();
        String adNums = resultBean.getDatalist().get(0).getAdNums();
        String inviterNums = resultBean.getDatalist().get(0).getInviterNums();
        // task_ad is filled with adNums and then adCountNum, in that order; task_inviter is filled
        // with inviterNums.
        tv_task_name1.setText(String.format(getResources().getString(R.string.task_ad), adNums, adCountNum));
        tv_task_name2.setText(String.format(getResources().getString(R.string.task_inviter), inviterNums));

        ArrayList<BaseResultBean.DataListBean.TaskList> adRangeLists = resultBean.getDatalist().get(0).getTaskSets();
        // Type "0" sets the video reward and type "1" sets the share reward; a later entry of the
        // same type overwrites an earlier one. For example, [{type "0", point "10"}, {type "1",
        // point "5"}] shows "+10" and "+5".
        for (int i = 0; i < adRangeLists.size(); i++) {
            if ("0".equals(adRangeLists.get(i).getType())) {
                tv_task_video_num.setText("+" + adRangeLists.get(i).getPoint());
            }
            if ("1".equals(adRangeLists.get(i).getType())) {
                tv_task_share_num.setText("+" + adRangeLists.get(i).getPoint());
            }
        }
    }

    public void setAdVideoShow() {

        // Only the exact string "0" hides the area; any other value, such as "1", shows it.
        if (adStatusContent.equals("0")) {
            v_bg3.setVisibility(View.GONE);
        } else {
            v_bg3.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void setUserInfo(BaseResultBean resultBean) {

    }

    /**
     * Both subscriptions run on the main thread and trigger the same points refresh. EventBus
     * tells them apart by their parameter type, so the shared method name is not a problem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(Refresh event) {
        presenter.getIntegralInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(RefreshConvertNumber event) {
        presenter.getIntegralInfo();
    }


    @OnClick(R.id.img_scan)
    void toScan() {

        //6.0以上版本动态申请权限
        checkPmsLocation();
    }

    /**
     * 6.0以上先检查相机权限，否则直接打开扫码界面
     */
    private void checkPmsLocation() {
        // Below API 23 the permissions are granted at install time, so the scanner opens straight
        // away.
        if (Build.VERSION.SDK_INT >= 23) {
            //6.0版本需要权限申请
            checkAndRequestPermission();
        } else {
            pmsLocationSuccess();
        }


    }

    /**
     * 检查是否需要申请相机权限
     */
    private void checkAndRequestPermission() {
        // app所需要的权限列表
        List<String> permissionList = new ArrayList<>();
        //检测app所需要的权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // CAMERA is the only entry ever added; an empty list means it is already granted.
            permissionList.add(Manifest.permission.CAMERA);
        }

        //判断是否有权限未授予
        if (permissionList.size() == 0) {
            //未授予的权限为空，表示都授予了
            pmsLocationSuccess();
        } else {
            //请求权限，1024为权限请求码
            String[] askPermissions = new String[permissionList.size()];
            permissionList.toArray(askPermissions);//将列表转为数组
            requestPermissions(askPermissions, 1024);
        }
    }

    /**
     * 判断权限集合
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns true only when no result is PERMISSION_DENIED, which means an empty results
        // array also counts as granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 已经授权成功
     */
    public void pmsLocationSuccess() {
        // The login check happens in jumpScanPage, so a granted permission alone does not open the
        // scanner.
        jumpScanPage();
    }

    private void jumpScanPage() {
        // A logged-out user goes through presenter.goLogin instead, and the scanner does not open.
        if (!AppConfig.isLogin()) {
            presenter.goLogin();
            return;
        }
        Intent intent = new Intent(getActivity(), ScannerActivity.class);
        startActivity(intent);
    }

    private void loadVideo() {

        // Builds a new reward-video ad on every tap. Each callback writes its event to the debug
        // log and reports its own fixed code string to presenter.adLog.
        new ADRewardVideoAd(getActivity(), AdConfig.reward_viddeo_place_id, new ADRewardVideoAd.ADRewardListener() {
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
            public void onAdFailed(int errorCode, String error) {
                showToast("onAdFailed: " + errorCode + "  " + error);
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
        }).loadAD();
    }

    /**
     * Shortcut that starts an activity by class with a plain Intent and no extras.
     */
    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    private void showToast(String text) {
        // Writes to the debug log only and shows no toast. The tag includes the package name, so
        // getActivity must be non-null at this point.
        Log.d("AppDev:ApiManager-" + getActivity().getPackageName(), text);
    }

    /**
     * 获取当前定位信息
     */
    private AMapLocationListener mAMapLocationListener;        //定位监听
    /**
     * Created lazily by initGaoDeLocation and released in onDestroy.
     */
    private AMapLocationClient locationClient = null;        //定位发起端
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();    //定位参数
    /**
     * Holds the last successful fix; doWhenLocationSucess reads it.
     */
    private AMapLocation location;


    public void startLocation() {
        // The options request updates every 2000 ms, but the listener stops the client after its
        // first callback, so each startLocation gives one result.
        initGaoDeLocation();
        //启动定位
        locationClient.startLocation();
    }


    /**
     * 高德地图初始化
     */
    private void initGaoDeLocation() {
        // The client, its options and its listener are set only when the client is created. Later
        // calls reuse it unchanged until onDestroy nulls it.
        if (locationClient == null) {
            //初始化client
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            locationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            initListener();
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }

    private void initListener() {
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // The dialog is dismissed and locating stops before the result is checked, so
                // failures and null results also end the attempt. A null result leaves no message
                // and does not request home data.
                dialog.dismiss();
                stopLocation();
                if (amapLocation != null) {
                    try {
                        if (amapLocation.getErrorCode() == 0) {

                            // A successful fix is also saved as JSON under "locationInfo" through
                            // SPUtils, which is separate from the SpUtil keys that onResume reads.
                            location = amapLocation;
                            SPUtils.putString(getActivity(), "locationInfo", new Gson().toJson(location));
                            doWhenLocationSucess();
                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息
                            showToastWithErrorInfo(amapLocation.getErrorCode());
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                        }

                    } catch (Exception e) {
                        // Any exception while saving or handling the fix is only printed, so home
                        // data is not requested.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    private void doWhenLocationSucess() {
        // The coordinates are stored as decimal strings; for example, a latitude of 39.9 becomes
        // "39.9". If getCity returns an empty value, the next getHomeData check will start
        // locating again.
        AppConfig.User_LA = String.valueOf(location.getLatitude());
        AppConfig.User_LO = String.valueOf(location.getLongitude());
        AppConfig.User_City = location.getCity();

        // Saves the values under the same keys that onResume reads back into AppConfig.
        SpUtil.put("lat", AppConfig.User_LA);
        SpUtil.put("lon", AppConfig.User_LO);
        SpUtil.put("city", AppConfig.User_City);

        LogUtil.d("ctiy = " + location.getCity() + ", lat = " + location.getLatitude() + ", lon = " + location.getLongitude());

        presenter.getHomeData();
    }

    /**
     * 获取当前定位参数
     *
     * @return
     */
    private AMapLocationClientOption getDefaultOption() {
        // High accuracy mode without GPS priority, a 5000 ms network timeout, continuous updates
        // every 2000 ms, address lookup on (the city comes from it), mock locations allowed and
        // the location cache off. setLocationProtocol is static, so it applies to every client,
        // not only this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(5000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setMockEnable(true);//可选，设置是否允许模拟位置
        mOption.setNeedAddress(true);//返回当前  位置信息
        mOption.setLocationCacheEnable(false);//可选，设置是否使用缓存定位
        return mOption;
    }

    private void showToastWithErrorInfo(int errorCode) {
        String errorInfo;
        // Codes 4, 7, 12, 18 and 19 each map to a fixed hint; any other code is shown as the
        // error-code prefix followed by its number.
        switch (errorCode) {
            case 4:
                errorInfo = "请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，建议采用默认的30秒。";
                break;
            case 7:
                errorInfo = "请仔细检查key绑定的sha1值与apk签名sha1值是否对应。";
                break;
            case 12:
                errorInfo = "请在设备的设置中开启app的定位权限。";
                break;
            case 18:
                errorInfo = "建议手机关闭飞行模式，并打开WIFI开关";
                break;
            case 19:
                errorInfo = "建议手机插上sim卡，打开WIFI开关";
                break;
            default:
                errorInfo = "定位错误码：" + errorCode;
                break;
        }
        ToastMessage(errorInfo);
    }

    private void initExpressNative() {

        // The native ad is placed into rlgroup on a white background. Its listener only writes
        // events to the debug log.
        rlgroup.setBackgroundColor(getResources().getColor(R.color.km_sdk_white));
        adexpressnativAd = new ADNativeExpressAd(getActivity(), AdConfig.testnative, rlgroup, new ADNativeExpressAd.NativeExpressAdListener() {

            @Override
            public void onAdcomplete() {
                showToast("onAdcomplete");
            }

            @Override
            public void onAdShow() {
                showToast("onAdShow");
            }

            @Override
            public void onAdFailed(int errorCode, String emssage) {
                showToast("onAdFailed");
            }

            @Override
            public void onAdClicked() {
                showToast("onAdClicked");
            }

            @Override
            public void onADExposed() {
                showToast("onADExposed");
            }
        });
        adexpressnativAd.loadAD();

    }

}

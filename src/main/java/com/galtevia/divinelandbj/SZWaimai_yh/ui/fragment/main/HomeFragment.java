/*
 * Runs the home screen: an XRecyclerView list whose inflated header holds six category buttons, an
 * ad banner, four sort tabs and a ticket image. User actions go to HomePresenter, and results come
 * back through the HomeView callbacks, such as setListData, setBannerData, setScreenView and
 * setCityInfo. Coordinates are kept in static AppConfig fields. getHomeData loads data at once
 * when they are set; otherwise it checks GPS, requests location permissions and runs initLocation,
 * which starts BaiDuLocationService, reads cached coordinates and, after three seconds, shows a
 * map dialog if they are still empty. A String posted on EventBus ends the wait and reloads the
 * data.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.dialog.GoLicationMapDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.service.BaiDuLocationService;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.QRCodeActivityDetailWebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ScannerActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.HomeAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.HomePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.HomeView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog.TipDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LocationUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.PermissionHelper;
import com.galtevia.divinelandbj.SZWaimai_yh.util.PermissionUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ProgressDialogUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as both the presenter's HomeView and the single click listener for every clickable view,
 * so onClick dispatches on the view id.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, View.OnClickListener {

    /**
     * The bound fields are package-private because HomeFragment_ViewBinding assigns them directly.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.home)
    LinearLayout home;
    Unbinder unbinder;
    /**
     * Header inflated by addHeaderView; the fields below are all looked up inside it, not in the
     * fragment layout.
     */
    private View headerview;
    private TextView tv_type_1, tv_type_2, tv_type_3, tv_type_4, tv_type_5, tv_type_6;
    private ImageView iv_get_ticket;
    private BGABanner banner;
    private TextView tv_screen_1, tv_screen_2, tv_screen_3, tv_screen_4;
    private HomeAdapter adapter;
    private TipDialog dialog;
    /**
     * Only the scan button uses this array, passing it to checkPermission.
     */
    String[] perms = {Manifest.permission.CAMERA};
    /**
     * Banner items whose model is not a DataListBean are left without an image.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            if (model instanceof BaseResultBean.DataListBean) {
                BaseResultBean.DataListBean dataListBean = (BaseResultBean.DataListBean) model;
                ImgLoad.load(getActivity(), (ImageView) itemView, dataListBean.getAdimage());
            }
        }
    };

    @Override
    protected HomePresenter getPresenter() {
        // Creates a new presenter wired to this fragment as its view.
        return new HomePresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration is needed for onEvent to receive location events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        int statusBarHeight = getStatusBarHeight(getContext());
        // Top padding equal to the status bar height keeps the root layout's content below the
        // status bar.
        home.setPadding(0, statusBarHeight, 0, 0);
        presenter.getAddress();

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeAdapter(getActivity());
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean data) {
                presenter.onItemClick(data);
            }
        });
        tv_search.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        recycler_view.refreshComplete();
        // Pull-to-refresh reloads the whole home data, while scrolling to the end asks for the
        // next list page with getList(false).
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getHomeData();
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });

        // The header is built before the first data request, so the banner and tab fields exist
        // before setBannerData or setScreenView use them.
        addHeaderView();
        presenter.getHomeData();
    }

    private void addHeaderView() {
        // Passing the content view as parent while not attaching lets the header's layout params
        // resolve; the recycler view then owns the header.
        headerview = getLayoutInflater().inflate(R.layout.layout_home_header, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        recycler_view.addHeaderView(headerview);
        tv_type_1 = headerview.findViewById(R.id.tv_type_1);
        tv_type_2 = headerview.findViewById(R.id.tv_type_2);
        tv_type_3 = headerview.findViewById(R.id.tv_type_3);
        tv_type_4 = headerview.findViewById(R.id.tv_type_4);
        tv_type_5 = headerview.findViewById(R.id.tv_type_5);
        tv_type_6 = headerview.findViewById(R.id.tv_type_6);
        iv_get_ticket = headerview.findViewById(R.id.iv_get_ticket);
        banner = headerview.findViewById(R.id.banner);
        tv_screen_1 = headerview.findViewById(R.id.tv_screen_1);
        tv_screen_2 = headerview.findViewById(R.id.tv_screen_2);
        tv_screen_3 = headerview.findViewById(R.id.tv_screen_3);
        tv_screen_4 = headerview.findViewById(R.id.tv_screen_4);

        tv_type_1.setOnClickListener(this);
        tv_type_2.setOnClickListener(this);
        tv_type_3.setOnClickListener(this);
        tv_type_4.setOnClickListener(this);
        tv_type_5.setOnClickListener(this);
        tv_type_6.setOnClickListener(this);
        iv_get_ticket.setOnClickListener(this);
        tv_screen_1.setOnClickListener(this);
        tv_screen_2.setOnClickListener(this);
        tv_screen_3.setOnClickListener(this);
        tv_screen_4.setOnClickListener(this);
        // tv_city_name belongs to the fragment layout, not the header, but shares the same click
        // dispatch.
        tv_city_name.setOnClickListener(this);

        banner.setAdapter(bannerAdapter);
        // Banner clicks branch on the item type: "1" opens the shop detail with the shop id, "2"
        // opens the URL in WebActivity, and "3" opens the URL together with the activity's money.
        // Any other type does nothing.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                if (model instanceof BaseResultBean.DataListBean) {
                    BaseResultBean.DataListBean dataListBean = (BaseResultBean.DataListBean) model;
                    if ("1".equals(dataListBean.getType())) {
                        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                        intent.putExtra("id", dataListBean.getShopid());
                        startActivity(intent);
                    } else if ("2".equals(dataListBean.getType())) {
                        WebActivity.goWeb(getActivity(), "活动", dataListBean.getUrl());
                    }else if("3".equals(dataListBean.getType())){
                        QRCodeActivityDetailWebActivity.goWeb(getActivity(), "活动", dataListBean.getUrl(),dataListBean.getActivity().getMoney());
                    }
                }
            }
        });
        // Runs last because it sizes the category views found above.
        initMenuSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saved coordinates replace the AppConfig values only when both are non-empty, so a
        // half-saved pair leaves the current values untouched.
        String lo = SharedPrefrenceUtils.getString(getContext(), "lo");
        String la = SharedPrefrenceUtils.getString(getContext(), "la");
        if (!TextUtils.isEmpty(lo) && !TextUtils.isEmpty(la)) {
            AppConfig.User_LA = la;
            AppConfig.User_LO = lo;
        }
        tv_city_name.setText(AppConfig.User_City);
    }

    private void initMenuSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Each category view gets a fifth of the display width; for example, a 1080 px wide
        // display gives 216 px per view.
        width = width / 5;
        initParams(tv_type_1, width);
        initParams(tv_type_2, width);
        initParams(tv_type_3, width);
        initParams(tv_type_4, width);
        initParams(tv_type_5, width);
        initParams(tv_type_6, width);
    }

    private void initParams(TextView view, int width) {
        // Relies on the view already having layout params from inflation; it only overwrites their
        // width.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    @Override
    protected void lazyLoad() {
        // A missing permission only triggers a toast, and the data load below runs anyway.
        if (!PermissionUtil.LocationPhoneStatePermission(getActivity(), 0)) {
            toast(getString(R.string.tip_string1_77));
        }
        getHomeData();
    }

    @Override
    public void ToastMessage(String text) {
        toast(text);
    }

    private void getHomeData() {
        // With no coordinates, location is obtained first: GPS on goes straight to the permission
        // request, and GPS off shows a dialog whose positive button does the same, while cancel
        // leaves the home data unloaded.
        if (TextUtils.isEmpty(AppConfig.User_LA) || TextUtils.isEmpty(AppConfig.User_LO)) {
            if (LocationUtils.isGpsOPen(getActivity())) {
                checkPermisson();
            } else {
                new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                        .setTitle(R.string.tip_string1_82)
                        .setMessage(R.string.tip_string1_82)
                        .setPositiveButton(R.string.tip_string1_84, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                checkPermisson();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create().show();
            }
        } else {
            // With coordinates already known, the address and home data are requested directly.
            presenter.getAddress();
            presenter.getHomeData();
        }
    }

    private void initLocation() {
        // The progress dialog is created once and reused.
        if (dialog == null) {
            dialog = ProgressDialogUtil.getDialog(getActivity(), getString(R.string.tip_string1_85));
        }
        dialog.setCancelable(true);
        dialog.show();
        // The location service is started only while the coordinates are still missing.
        if (TextUtils.isEmpty(AppConfig.User_LO) || TextUtils.isEmpty(AppConfig.User_LA)) {
            Intent intent2 = new Intent(getActivity(), BaiDuLocationService.class);
            getActivity().startService(intent2);
        }
        // Cached "lat" and "lon" values from SpUtil overwrite both the temp and the user
        // coordinates; the progress dialog closes only once a longitude is found.
        if (!TextUtils.isEmpty(SpUtil.get("lat", "").toString())) {
            AppConfig.temp_LA = SpUtil.get("lat", "").toString();
            AppConfig.User_LA = SpUtil.get("lat", "").toString();
        }
        if (!TextUtils.isEmpty(SpUtil.get("lon", "").toString())) {
            AppConfig.temp_LO = SpUtil.get("lon", "").toString();
            AppConfig.User_LO = SpUtil.get("lon", "").toString();
            dialog.dismiss();
        }
        if (TextUtils.isEmpty(AppConfig.User_LO) || TextUtils.isEmpty(AppConfig.User_LA)) {
            // If the coordinates are still missing, a 3 second timer waits for the service. It is
            // bound to the DESTROY event, so a destroyed fragment never receives the callback.
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.compose())
                    .compose(provider.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object l) throws Exception {
                            // Rechecked when the timer fires, because the coordinates may have
                            // arrived in the meantime; only if they are still empty is the map
                            // dialog shown.
                            if (TextUtils.isEmpty(AppConfig.User_LO) || TextUtils.isEmpty(AppConfig.User_LA)) {
                                dialog.dismiss();
                                GoLicationMapDialog.showDialog(getActivity());
                            }
                        }
                    });

        } else {
            // Coordinates came from the cache, so data loads without waiting.
            presenter.getAddress();
            presenter.getHomeData();
        }
    }

    /**
     * Any String posted on the bus triggers this handler, and the message text is ignored; dialog
     * must already have been created by initLocation.
     */
    @Subscribe
    public void onEvent(String msg) {
        dialog.dismiss();
        presenter.getHomeData();
    }

    public static HomeFragment newInstance() {
        // The arguments bundle is empty; nothing is read from it in this class.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city_name:
                presenter.goAddress();
                break;
            // The sort tab indices 0 to 3 match the indices setScreenView uses to highlight
            // tv_screen_1 to tv_screen_4.
            case R.id.tv_screen_1:
                presenter.screen(0);
                break;
            case R.id.tv_screen_2:
                presenter.screen(1);
                break;
            case R.id.tv_screen_3:
                presenter.screen(2);
                break;
            case R.id.tv_screen_4:
                presenter.screen(3);
                break;
            // Categories 1 to 4 pass their id as a string with a localized label, while 5 and 6 go
            // to their own presenter methods.
            case R.id.tv_type_1:
                presenter.goTypeList("1", getResources().getString(R.string.main_lable_1));
                break;
            case R.id.tv_type_2:
                presenter.goTypeList("2", getResources().getString(R.string.main_lable_2));
                break;
            case R.id.tv_type_3:
                presenter.goTypeList("3", getResources().getString(R.string.main_lable_3));
                break;
            case R.id.tv_type_4:
                presenter.goTypeList("4", getResources().getString(R.string.main_lable_4));
                break;
            case R.id.tv_type_5:
                presenter.goShoppingMall();
                break;
            case R.id.tv_type_6:
                presenter.goFlashDelivery();
                break;
            case R.id.iv_get_ticket:
                presenter.getTicket();
                break;
            case R.id.img_scan:
                // From API 23 the camera permission has to be checked at run time before scanning.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPermission(perms);
                } else {
                    jumpScanPage();
                }
                break;
            case R.id.tv_search:
                presenter.goSearch();
                break;
            case R.id.iv_message:
                presenter.goMessage();
                break;
        }
    }

    private void jumpScanPage() {
        // Guests are sent to login instead of the scanner.
        if (!AppConfig.isLogin()) {
            presenter.goLogin();
            return;
        }
        Intent intent = new Intent(getActivity(), ScannerActivity.class);
        startActivity(intent);
    }

    protected void checkPermission(String[] permissions) {
        // Only CAMERA is checked, whatever array is passed. When it is granted the scanner opens;
        // otherwise the given permissions are requested with request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), permissions, 1);
        } else {
            jumpScanPage();
        }
    }


    public void changeAppLanguage(Locale locale) {
        // The app's language setup runs first; then the locale is applied to this fragment's
        // resources, using setLocale from API 17 and the public locale field on older versions.
        App.getInstance().initLanuage();
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= 17) {
            // apply locale
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);
        // 重启页面
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so no screen built under the
        // old locale is left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> datas) {
        // Replaces the adapter's contents with the given list.
        adapter.refresh(datas);
    }

    @Override
    public void setLoadMoreEnable(boolean isable) {
        recycler_view.setLoadingMoreEnabled(isable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean baseListInfo) {
        // true marks a pull-to-refresh as finished, and false a load-more.
        if (baseListInfo) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void setBannerData(ArrayList<BaseResultBean.DataListBean> banners) {
        // Banner items are set without tip texts, and each item is drawn by bannerAdapter.
        banner.setData(banners, null);
    }

    @Override
    public void setScreenView(int index) {
        // All four tabs are greyed first, then only the one at index is darkened; for example,
        // index 2 darkens tv_screen_3, and an index outside 0 to 3 leaves all of them grey.
        tv_screen_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
        tv_screen_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
        tv_screen_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
        tv_screen_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
        switch (index) {
            case 0:
                tv_screen_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_3));
                break;
            case 1:
                tv_screen_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_3));
                break;
            case 2:
                tv_screen_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_3));
                break;
            case 3:
                tv_screen_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_3));
                break;
        }
    }

    @Override
    public void setCityInfo() {
        // Shows the current city and reloads the data; the progress dialog is closed here only
        // when the city text is empty and the dialog was created.
        tv_city_name.setText(AppConfig.User_City);
        presenter.getHomeData();
        if (TextUtils.isEmpty(tv_city_name.getText().toString()) && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void checkPermisson() {
        // Requests coarse location, fine location and phone state; when granted, initLocation
        // runs, and the denied callback does nothing.
        PermissionHelper mPermissionHelper = new PermissionHelper(getActivity());
        mPermissionHelper.requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                initLocation();
            }

            @Override
            public void doAfterDenied(String... permission) {
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For the helper's request code, if any permission is denied the loop looks for one
            // that can no longer be asked. Finding one leads to the settings dialog, and otherwise
            // the rationale dialog is shown. When everything is granted the request runs again
            // through checkPermisson.
            if (requestCode == PermissionHelper.REQUEST_CODE) {
                if (!PermissionHelper.verifyPermissions(grantResults)) {
                    boolean isRefuse = false;
                    for (int i = 0; i < permissions.length; i++) {
                        // shouldShowRequestPermissionRationale returns false once the user chose
                        // not to be asked again, and also for a granted permission.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                                && !shouldShowRequestPermissionRationale(permissions[i])) {
                            isRefuse = true;
                            break;
                        }
                    }
                    if (isRefuse) {
                        showGotoAppSetingDialog();
                    } else {
                        showPermissionDialog();
                    }
                } else {
                    checkPermisson();
                }
            }
        }
        // Request code 0 is the one lazyLoad passes to PermissionUtil. Only the first result
        // decides the branch, and a grant goes straight to initLocation.
        if (requestCode == 0 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(getResources().getString(R.string.tip_string1_77));
                // true once a permission can no longer be asked for again
                boolean isCheck = false;
                for (String permission : permissions) {
                    // Before API M there is no rationale state, so the first permission ends the
                    // loop and leads to the settings dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        isCheck = !shouldShowRequestPermissionRationale(permission);
                    } else {
                        isCheck = true;
                    }
                    if (isCheck)
                        break;
                }
                if (isCheck) {
                    showGotoAppSetingDialog();
                } else {
                    showPermissionDialog();
                }
            } else {
                initLocation();
            }
        }
    }

    private void showGotoAppSetingDialog() {
        // The dialog can't be dismissed by tapping outside. The negative button opens this app's
        // details page in system settings with request code 1000, which onActivityResult handles,
        // and the positive button only closes the dialog.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setTitle(getString(R.string.tip_string1_77))
                .setMessage(getString(R.string.tip_string1_77))
                .setNegativeButton(getString(R.string.tip_string1_78), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1000);
                    }
                })
                .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    private void showPermissionDialog() {
        // The dialog can't be dismissed by tapping outside. The negative button asks for the
        // permissions again, while the positive button still runs initLocation, which falls back
        // to cached coordinates or the map dialog.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setTitle(getString(R.string.tip_string1_79))
                .setMessage(getString(R.string.tip_string1_79))
                .setNegativeButton(getString(R.string.tip_string1_80), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermisson();
                    }
                })
                .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        initLocation();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings rechecks the permissions whatever resultCode says, since the
        // user may have changed them there.
        if (requestCode == 1000) {
            checkPermisson();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus no longer delivers to a destroyed
        // fragment; the map dialog's static cleanup also runs here.
        EventBus.getDefault().unregister(this);
        GoLicationMapDialog.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this fragment.
        return R.layout.layout_fragment_home;
    }
}

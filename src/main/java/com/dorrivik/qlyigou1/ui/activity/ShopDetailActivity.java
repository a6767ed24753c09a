/*
 * Shows one shop's page: the shop id from the launching intent and the stored uid go into a
 * shopDetail request, whose reply fills the header views, caches phone, coordinates, page URL and
 * type, and only then builds the three paged tabs. Click handling reads that cached state, so the
 * follow, call and map actions work fully only after the reply arrives. Following posts a
 * collectShop request and flips a local flag on success. Calling goes through a runtime permission
 * request answered by the annotated grant and deny methods. The address opens a popup whose
 * buttons hand the coordinates to one of two map apps or to the app market.
 */
package com.dorrivik.qlyigou1.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.R2;
import com.dorrivik.qlyigou1.adapter.ShopDetailPagerAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.OkHttpHelper;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.search.HomeSearchFra;
import com.dorrivik.qlyigou1.ui.fragment.shop.ShopDetailWebFra;
import com.dorrivik.qlyigou1.ui.fragment.shop.ShopGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.shop.ShopTicketFra;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.TellUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.SelectMapPopupWindow;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 商家详情
 */

public class ShopDetailActivity extends BaseFragAct implements View.OnClickListener {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.tv_lingquan)
    TextView tvLingquan;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.iv_shopIcon)
    ImageView ivShopIcon;
    @BindView(R2.id.tv_shopName)
    TextView tvShopName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_attent)
    TextView tvAttent;
    @BindView(R2.id.tv_fans)
    TextView tvFans;
    @BindView(R2.id.iv_phone)
    ImageView ivPhone;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.ll_info)
    LinearLayout llInfo;

    /**
     * Popup is recreated on each address tap; itemsOnClick dismisses it, so it is always assigned
     * before any of its buttons can fire.
     */
    SelectMapPopupWindow menuWindow;
    /**
     * Logged-in user id read from shared preferences with a null default; null makes the follow
     * button open login instead and leaves uid out of the detail request.
     */
    private String uid;
    private String shopId;
    private Context context;
    /**
     * shopPhone, lat, lon, shopUrl and shopType stay null until the shopDetail reply arrives; the
     * call and map handlers check for null and do nothing before that.
     */
    private String shopPhone;
    private String lat;
    private String lon;
    private String shopUrl;
    private String shopType;
    /**
     * Local follow state, set from isCollect in the reply and inverted after each successful
     * collectShop call; it only decides which label tvAttent shows.
     */
    private boolean isAttend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sm_activity_shop_detail);
        context = this;
        ButterKnife.bind(this);
        // On API 19 and up the header is pushed down by the status bar height, because the
        // immersion bar below makes the status bar transparent and the content would otherwise sit
        // under it.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
            linearParams.setMargins(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
            llTop.setLayoutParams(linearParams);
        }
        uid = SharePrefUtil.getString(this, "uid", null);
        shopId = getIntent().getStringExtra("id");

        // The first init applies the color and non-dark font settings; the second sets the bar
        // alpha to zero so the bar is fully transparent.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.translucent);
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
        mImmersionBar.barAlpha(0.00f).init();

        ivBack.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvAttent.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        tvLingquan.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // Tabs are built inside the reply callback rather than here, since the fragments need
        // shopUrl and shopType from the server.
        getShopDetail();
    }

    /**
     * 商铺详情
     */
    private void getShopDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "shopDetail");
        if (uid != null) {
            map.put("uid", uid);
        }
        map.put("shopId", shopId);

        // onError is empty, so on a failed request no views are filled and no tabs are added.
        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.getShopImage())) {
                    PicassoUtil.setImag(context, resultBean.getShopImage(), ivShopIcon);
                    PicassoUtil.setImag(context, resultBean.getShopImage(), ivBg);
                }
                tvShopName.setText(resultBean.getShopName());
                tvAddress.setText(resultBean.getShopAddress());
                tvFans.setText(resultBean.getCollectCount() + "粉丝");
                shopPhone = resultBean.getShopPhone();
                lat = resultBean.getShopLat();
                lon = resultBean.getShopLon();
                // Only "0" and "1" are handled; any other value leaves isAttend false and the
                // label as the layout set it.
                switch (resultBean.getIsCollect()) {
                    case "0":
                        isAttend = false;
                        tvAttent.setText("关注");
                        break;
                    case "1":
                        isAttend = true;
                        tvAttent.setText("已关注");
                        break;
                }
                shopUrl = resultBean.getShopUrl();
                shopType = resultBean.getShopType();
                setupViewPager();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void setupViewPager() {
        // Fragment order must match tabTitle: index 0 is the web page for shopUrl, 1 is
        // ShopGoodsFra with type "1", and 2 is ShopGoodsFra with type "0", both also given the
        // shop id and shopType.
        final List<Fragment> fragments = new ArrayList<>();
        ShopDetailWebFra shopDetailWebFra = new ShopDetailWebFra();
        Bundle bundle = new Bundle();
        bundle.putString("url", shopUrl);
        shopDetailWebFra.setArguments(bundle);
        ShopGoodsFra shopGoodsFra1 = new ShopGoodsFra();
        // A new Bundle per fragment keeps their arguments separate; reusing one would let later
        // puts overwrite earlier ones.
        bundle = new Bundle();
        bundle.putString("id", shopId);
        bundle.putString("type", "1");
        bundle.putString("shopType", shopType);
        shopGoodsFra1.setArguments(bundle);
        ShopGoodsFra shopGoodsFra2 = new ShopGoodsFra();
        bundle = new Bundle();
        bundle.putString("id", shopId);
        bundle.putString("type", "0");
        bundle.putString("shopType", shopType);
        shopGoodsFra2.setArguments(bundle);
        fragments.add(shopDetailWebFra);
        fragments.add(shopGoodsFra1);
        fragments.add(shopGoodsFra2);
        final String[] tabTitle = {"首页", "新品", "全部"};
        ShopDetailPagerAdapter shopDetailPagerAdapter = new ShopDetailPagerAdapter(getSupportFragmentManager(), tabTitle, fragments);
        viewPager.setAdapter(shopDetailPagerAdapter);

        // setupWithViewPager takes the tab labels from the adapter's titles; the listener added
        // after it has empty callbacks.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The bundle is only filled by the coupon and search branches.
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_attent) {
            if (uid != null) {
                collect();
            } else {
                ActivitySwitcher.startLoginActivity(this);
            }
        } else if (id == R.id.iv_phone) {
            // Before the reply, shopPhone is null and the tap is ignored; on API 23 and up the
            // call waits for the CALL_PHONE grant with request code 1003, otherwise it dials at
            // once.
            if (shopPhone != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
                } else {
                    pmsLocationSuccess();
                }
            }
        } else if (id == R.id.tv_address) {
            menuWindow = new SelectMapPopupWindow(context, itemsOnClick);
            menuWindow.showAtLocation(llInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.tv_lingquan) {
            bundle.putString("id", shopId);
            ActivitySwitcher.startFragment(this, ShopTicketFra.class, bundle);
        } else if (id == R.id.tv_search) {
            bundle.putString("shopId", shopId);
            ActivitySwitcher.startFragment(this, HomeSearchFra.class, bundle);
        }
    }

    /**
     * 商铺收藏
     */
    private void collect() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "collectShop");
        map.put("uid", uid);
        map.put("shopId", shopId);
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.getResultNote());
                // The label follows a local toggle, not a value in the reply; the toast text is
                // the server's resultNote.
                isAttend = !isAttend;
                if (!isAttend) {
                    tvAttent.setText("关注");
                } else {
                    tvAttent.setText("已关注");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Returns true only when packageName equals the name of an installed package; a null
        // package list gives false. Each call scans every installed package.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 高德转百度
     */
    private double[] gaoDeToBaidu(double gd_lat, double gd_lon) {
        // Treats the input as a point in the plane, takes its radius and angle, adds small sine
        // and cosine terms, converts back and adds fixed offsets; index 0 comes from the cosine
        // and index 1 from the sine.
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lat, y = gd_lon;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissed first so the popup closes whichever button was tapped.
            menuWindow.dismiss();
            int id = v.getId();
            //百度
            if (id == R.id.btn_bd) {
                // Coordinates are null until the detail reply arrives, so the tap then does
                // nothing.
                if (lat == null || lon == null) return;

                if (isAvilible(ShopDetailActivity.this.context, "com.baidu.BaiduMap")) {//传入指定应用包名
                    // The strings are parsed to doubles and converted before the Baidu intent is
                    // built; the destination takes db[1] first, then db[0].
                    double[] db = gaoDeToBaidu(Double.parseDouble(lat), Double.parseDouble(lon));
                    try {
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + db[1] + "," + db[0] + "|name:" +    //终点
                                "&mode=driving&" +          //导航路线方式
                                "src=新疆和田#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        ShopDetailActivity.this.context.startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {//未安装
                    //market为路径，id为包名
                    //显示手机上所有的market商店
                    ToastUtil.show("您尚未安装百度地图");
                    // When the app is missing, a market details page for its package is opened;
                    // any exception from starting it, such as no matching handler, is caught and
                    // ignored.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        ShopDetailActivity.this.context.startActivity(it);
                    } catch (Exception e) {
                    }
                }
            //高德
            } else if (id == R.id.btn_gd) {
                if (lat == null || lon == null) return;

                if (isAvilible(ShopDetailActivity.this.context, "com.autonavi.minimap")) {//传入指定应用包名
                    try {
                        // Unlike the Baidu branch, the raw lat and lon strings go into the URI
                        // unconverted.
                        Intent intent = Intent.getIntent("androidamap://navi?poiname=&lat=" + lat + "&lon=" + lon + "&dev=0");
                        ShopDetailActivity.this.context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {//未安装
                    //market为路径，id为包名
                    //显示手机上所有的market商店
                    try {
                        ToastUtil.show("您尚未安装高德地图");
                        Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        ShopDetailActivity.this.context.startActivity(it);
                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    /**
     * Called by MPermissions when request 1003 is granted, and directly below API 23; dials
     * shopPhone.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(context, shopPhone);
    }

    /**
     * Called by MPermissions when request 1003 is denied.
     */
    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so MPermissions can invoke the method annotated with the matching
        // request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

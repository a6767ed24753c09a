/*
 * Drives a two-address errand screen: the user fills a "ji" slot (mapPoiItemBeanRun) and a "song"
 * slot (mapPoiItemBeanSong) and then submits both as one order. On start it asks for permissions,
 * takes one location fix and centres the map on it. Each camera stop that isSearchData allows is
 * reverse geocoded, and the first nearby POI fills the slot picked by page, which is the selected
 * tab. Changing tabs swaps the two slots, their coordinates and their text views. initViews must
 * call initListener before initPermission, because the location client takes mAMapLocationListener
 * when it is built. goToOrderDetails checks both slots, posts them through Retrofit and opens
 * RunShowActivity with the result.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapPoiItemBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.RunPresent;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RunView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.DataConversionUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SPUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 跑腿Activity
 */
public class RunAcitivity extends BaseActivity<RunPresent> implements RunView, View.OnClickListener {

    /**
     * These views are bound by ButterKnife; the ji_* and run_titile/run_message views show the
     * mapPoiItemBeanRun slot, and the *_song views show the mapPoiItemBeanSong slot.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView order;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.ding)
    ImageView ding;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.guideline4)
    Guideline guideline4;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.iv_center_location)
    ImageView ivCenterLocation;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * jiTv and jiLl are always switched as a pair, one VISIBLE and the other GONE, and songTv and
     * songLl are switched the same way.
     */
    @BindView(R.id.ji_tv)
    TextView jiTv;
    @BindView(R.id.run_titile)
    TextView runTitile;
    @BindView(R.id.run_message)
    TextView runMessage;
    @BindView(R.id.ji_ll)
    LinearLayout jiLl;
    @BindView(R.id.run_ji_ll)
    LinearLayout runJiLl;
    @BindView(R.id.song_tv)
    TextView songTv;
    @BindView(R.id.run_titile_song)
    TextView runTitileSong;
    @BindView(R.id.run_message_song)
    TextView runMessageSong;
    @BindView(R.id.song_ll)
    LinearLayout songLl;
    @BindView(R.id.run_song_ll)
    LinearLayout runSongLl;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Shown just before the saveAddress request and dismissed in both Retrofit callbacks; it can
     * be cancelled, so the user can close it while the request is still running.
     */
    private ProgressDialog loadingDialog;

    public Window window;

    /**
     * Matched together with RESULT_OK in onActivityResult for the result from CityPickerActivity.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;

    /**
     * A result with this code carries a PoiItem under the "searchInfo" extra.
     */
    private static final int SEARCHREQUESTCODE= 1001;
    //声明mlocationClient对象
    public AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created once in initLocation, then destroyed and set to null in onDestroy. locationOption is
     * a plain new option object, and startLocation applies it after the default options.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    private AMap aMap;
    /**
     * The last successful fix, or null until the first callback; the camera listener, the ding
     * button and the search result all read it.
     */
    private AMapLocation location;

    /**
     * Decides whether the next onCameraChangeFinish reverse geocodes the map centre. It is set to
     * false just before a camera move made by code, so that move is skipped once, and the listener
     * sets it back to true.
     */
    private boolean isSearchData  = false;
    private onPoiSearchLintener mOnPoiSearchListener;

    private AMapLocationListener mAMapLocationListener;
    private UiSettings mUiSettings;
    private PoiSearch mPoiSearch;
    private PoiSearch.Query mQuery;
    /**
     * searchAllPageNum holds the page count from the last POI result and starts at 0;
     * searchNowPageNum is the page that doSearchQuery last requested.
     */
    private int searchAllPageNum;
    private int searchNowPageNum;
    /**
     * Set from the location fix, from a reverse geocode or from a search result; when present it
     * is kept at index 0 of mList.
     */
    private PoiItem userSelectPoiItem ;//当前用户选择的位置
    private Marker mMarker;
    private Marker mLocationGpsMarker;
    private Marker mSelectByListMarker;
    /**
     * Starts at 14 and is updated from the camera after the user moves the map, so moveMapCamera
     * keeps the user's zoom level.
     */
    private float zoom = 14;


    /**
     * Holds the POI candidates from reverse geocoding and POI searches; it is created in initDatas
     * before any callback can arrive.
     */
    private List<PoiItem> mList;

    /**
     * 权限申请字段
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    private Gson gson;
    private ObjectAnimator mTransAnimator;
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;
    /**
     * These four strings are what goToOrderDetails checks. They are set from ShouRunActivity
     * results and by the tab swap, but not by setMapPoiItemBeanRun or setMapPoiItemBeanSong.
     */
    private String run_latitude;
    private String run_longitude;
    private String run_song_latitude;
    private String run_song_longitude;
    /**
     * mapPoiItemBeanRun is sent as the consignee and mapPoiItemBeanSong as the pickup; both are
     * null until a reverse geocode or a ShouRunActivity result fills them.
     */
    private MapPoiItemBean mapPoiItemBeanRun;
    private MapPoiItemBean mapPoiItemBeanSong;
    /**
     * 0 for the first tab and 1 for the second; it picks which slot a reverse geocode fills and is
     * passed to RunShowActivity as a string.
     */
    private int page;

    /**
     * Returns a new RunPresent that gets this activity as its RunView.
     */
    @Override
    protected RunPresent getPresenter() {
        return new RunPresent(this);
    }

    /**
     * Wires the click listeners, the map, the tabs, the location and geocode listeners and the
     * loading dialog. initDatas, initListener and initPermission must run in that order, because
     * location can start inside initPermission and needs the listener that initListener creates.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar, AppConfig.User_City);
        order.setText(getResources().getString(R.string.main_menu_3));
        order.setVisibility(View.VISIBLE);
        order.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ding.setOnClickListener(this);
        runJiLl.setOnClickListener(this);
        runSongLl.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        //获取地图控件引用
        mapView.onCreate(savedInstanceState);
        // aMap is null here on first creation; initDatas reads it again from the same MapView.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Both tabs are added before the selection listener is attached, so the automatic
        // selection of the first tab does not call it, and page stays 0 to match tab 0.
        tab.addTab(tab.newTab().setText("帮我送"));
        tab.addTab(tab.newTab().setText("帮我取"));
        initDatas(savedInstanceState);
        initListener();
        initPermission();
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换不同页面
                if (page != tab.getPosition()) {
                    // When the tab really changes, the two slots swap their beans, and each
                    // coordinate pair is copied from its new bean when that bean is not null.
                    MapPoiItemBean temp = mapPoiItemBeanRun;
                    mapPoiItemBeanRun = mapPoiItemBeanSong;
                    mapPoiItemBeanSong = temp;
                    if(mapPoiItemBeanRun != null) {
                        run_latitude = mapPoiItemBeanRun.getLatitude();
                        run_longitude = mapPoiItemBeanRun.getLongitude();
                    }
                    if(mapPoiItemBeanSong != null) {
                        run_song_latitude = mapPoiItemBeanSong.getLatitude();
                        run_song_longitude = mapPoiItemBeanSong.getLongitude();
                    }
                }
                if (tab.getPosition() == 0) {
                    page = 0;
                    songLl.setVisibility(View.GONE);
                    songTv.setVisibility(View.VISIBLE);
                    jiLl.setVisibility(View.VISIBLE);
                    jiTv.setVisibility(View.GONE);
                    // The two slots' texts are swapped here. For example, with runTitile "A" and
                    // runTitileSong "B", keepTitle becomes "A", runTitile becomes "B" and
                    // runTitileSong becomes "A". With runMessage "M1" and an empty runMessageSong,
                    // runMessage is cleared and runMessageSong becomes "M1".
                    String keepTitle =null,keepSupplier2 =null;
                    if (!runTitile.getText().toString().equals("")) {
                        keepTitle = runTitile.getText().toString();
                    }
                    if (!runMessage.getText().toString().equals("")) {
                        keepSupplier2 = runMessage.getText().toString();
                    }
                    if (!runTitileSong.getText().toString().equals("")) {
                        runTitile.setText(runTitileSong.getText().toString());
                        runTitileSong.setText("");
                    }
                    if (!runMessageSong.getText().toString().equals("")) {
                        runMessage.setText(runMessageSong.getText().toString());
                        runMessageSong.setText("");
                    }else {
                        runMessage.setText("");
                    }

                    if (keepTitle != null && !keepTitle.equals("")) {
                        runTitileSong.setText(keepTitle);
                        songLl.setVisibility(View.VISIBLE);
                        songTv.setVisibility(View.GONE);
                    }
                    if (keepSupplier2 != null && !keepSupplier2.equals("")) {
                        runMessageSong.setText(keepSupplier2);
                    }
                    // The centre pin shows ding_two on the first tab and ding_one on the second,
                    // so the pin marks which slot the map picks.
                    ivCenterLocation.setImageResource(R.mipmap.ding_two);
                } else {
                    // Mirrors the tab 0 branch with the roles reversed: texts move from the run_*
                    // views to the *_song views, and the old song texts move back.
                    page = 1;
                    songLl.setVisibility(View.VISIBLE);
                    songTv.setVisibility(View.GONE);
                    jiLl.setVisibility(View.GONE);
                    jiTv.setVisibility(View.VISIBLE);
                    String keepTitle =null,keepSupplier2 =null;
                    if (!runTitileSong.getText().toString().equals("")) {
                        keepTitle = runTitileSong.getText().toString();
                    }
                    if (!runMessageSong.getText().toString().equals("")) {
                        keepSupplier2 = runMessageSong.getText().toString();
                    }
                    if (!runTitile.getText().toString().equals("")) {
                        runTitileSong.setText(runTitile.getText().toString());
                        runTitile.setText("");
                    }
                    if (!runMessage.getText().toString().equals("")) {
                        runMessageSong.setText(runMessage.getText().toString());
                        runMessage.setText("");
                    }else {
                        runMessageSong.setText("");
                    }
                    if (keepTitle != null && !keepTitle.equals("")) {
                        runTitile.setText(keepTitle);
                        jiLl.setVisibility(View.VISIBLE);
                        jiTv.setVisibility(View.GONE);
                    }
                    if (keepSupplier2 != null && !keepSupplier2.equals("")) {
                        runMessage.setText(keepSupplier2);
                    }

                    ivCenterLocation.setImageResource(R.mipmap.ding_one);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Handles reverse geocode results from getAddressInfoByLatLong. Only the first POI near
        // the point is used; its title goes into the slot for the current page, and its location
        // fields go into that slot's bean.
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Results with any code other than 1000, or a null result, are ignored.
                if (i == 1000 && regeocodeResult != null) {
                    userSelectPoiItem = DataConversionUtils.changeToPoiItem(regeocodeResult);
                    // The list is rebuilt from this result; userSelectPoiItem, made from the same
                    // result, is put back at index 0 once the first POI has been read.
                    if (mList != null) mList.clear();
                    mList.addAll(regeocodeResult.getRegeocodeAddress().getPois());
                    if (!mList.isEmpty()) {
                        PoiItem item = mList.get(0);
                        if(page == 0){
                            runTitile.setText(item.getTitle());
                            setMapPoiItemBeanRun(item);
                        }else {
                            runTitileSong.setText(item.getTitle());
                            setMapPoiItemBeanSong(item);
                        }
                    }
                    if (userSelectPoiItem != null) {
                        mList.add(0, userSelectPoiItem);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        };
        // Indeterminate spinner used only while the order request is running.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
    }

    /**
     * Creates the bean on first use and then overwrites only the location fields, so a user name
     * and phone already on the bean are kept.
     */
    public void setMapPoiItemBeanRun(PoiItem item) {
        if (mapPoiItemBeanRun == null) {
            mapPoiItemBeanRun = new MapPoiItemBean();
        }
        mapPoiItemBeanRun.setAdCode(item.getAdCode());
        mapPoiItemBeanRun.setAdName(item.getAdName());
        mapPoiItemBeanRun.setCityCode(item.getCityCode());
        mapPoiItemBeanRun.setCityName(item.getCityName());
        mapPoiItemBeanRun.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
        mapPoiItemBeanRun.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
        mapPoiItemBeanRun.setPostcode(item.getPostcode());
        mapPoiItemBeanRun.setProvinceCode(item.getProvinceCode());
        mapPoiItemBeanRun.setProvinceName(item.getProvinceName());
        mapPoiItemBeanRun.setSnippet(item.getSnippet());
        mapPoiItemBeanRun.setTitle(item.getTitle());
    }

    /**
     * Same copy as setMapPoiItemBeanRun, applied to the song slot.
     */
    public void setMapPoiItemBeanSong(PoiItem item) {
        if (mapPoiItemBeanSong == null) {
            mapPoiItemBeanSong = new MapPoiItemBean();
        }
        mapPoiItemBeanSong.setAdCode(item.getAdCode());
        mapPoiItemBeanSong.setAdName(item.getAdName());
        mapPoiItemBeanSong.setCityCode(item.getCityCode());
        mapPoiItemBeanSong.setCityName(item.getCityName());
        mapPoiItemBeanSong.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
        mapPoiItemBeanSong.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
        mapPoiItemBeanSong.setPostcode(item.getPostcode());
        mapPoiItemBeanSong.setProvinceCode(item.getProvinceCode());
        mapPoiItemBeanSong.setProvinceName(item.getProvinceName());
        mapPoiItemBeanSong.setSnippet(item.getSnippet());
        mapPoiItemBeanSong.setTitle(item.getTitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_acitivity;
    }

    //重写动态权限申请方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 321 is the request code used in initPermission. Only grantResults[2], the result for
        // ACCESS_FINE_LOCATION, decides whether location starts.
        if (requestCode == 321) {
            // Below API 23 this branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //如果用户同意
                if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    //如果用户拒绝
                    Toast toast = Toast.makeText(this, "请开启权限", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
    }

    /**
     * 对动态申请权限的权限进行一一检查校验，为空则重新进行权限申请
     */
    private void initPermission() {
        // Checks the first four entries of permissions and requests all five when any of them is
        // missing. Below API 23 neither branch runs, so location is not started here.
        if (Build.VERSION.SDK_INT >= 23) {
            //对后面每个权限进行校验为空,则进行权限申请
            int checkPermission0 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]);
            int checkPermission1 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]);
            int checkPermission2 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);
            int checkPermission3 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[3]);
            //如果一个权限为空进行权限申请
            if (checkPermission0 != PackageManager.PERMISSION_GRANTED
                    || checkPermission1 != PackageManager.PERMISSION_GRANTED
                    || checkPermission2 != PackageManager.PERMISSION_GRANTED
                    || checkPermission3 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(RunAcitivity.this, permissions, 321);
            } else {
                //都满足的话进行定位初始化
                startLocation();
            }
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        //开始定位
        initLocation();
        // Runs after initLocation, so locationOption replaces the options from getDefaultOption on
        // every start.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化AmapLocationClient
     */
    private void initLocation() {
        // The client is built only once; later calls reuse it, together with the listener it got
        // at that time.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            locationClient.setLocationOption(getDefaultOption());
            //设置定位监听
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds the options first given to a new client. setLocationProtocol is a static setter,
        // so the HTTP choice applies to the location SDK as a whole, not just to mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setGpsFirst(false);
        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setHttpTimeOut(30000);
        //可选，设置定位间隔。默认为2秒
        mOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(false);
        //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);
        //可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器。默认是false
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setWifiScan(true);
        //可选，设置是否允许模拟位置
        mOption.setMockEnable(true);
        return mOption;
    }

    /**
     * Safe to call before any client exists; the location listener calls it on every callback, so
     * each startLocation gives a single fix.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 当定位成功后
     */
    private void doWhenLocationSucess() {
        // Clearing the flag stops the camera move below from triggering a second reverse geocode,
        // since getAddressInfoByLatLong is already called directly. Callers must make sure
        // location is not null.
        isSearchData= false ;
        //获取用户当前位置信息
        userSelectPoiItem = DataConversionUtils.changeToPoiItem(location);
        // An empty keyword with refresh=true resets paging and searches around the fix within the
        // fix's city.
        doSearchQuery(true, "",location.getCity(), new LatLonPoint(location.getLatitude(),location.getLongitude()));
        moveMapCamera(location.getLatitude(), location.getLongitude());
        getAddressInfoByLatLong(location.getLatitude(), location.getLongitude());
    }
    /**
     * 搜索操作//1 isReflsh ,true / false
     * 2 key,关键字
     * 3 city ,城市
     */
    protected void doSearchQuery(boolean IsReflsh,String key,String city,LatLonPoint point) {
        // Starts an asynchronous POI search with 30 items per page. Refresh calls request page 0;
        // other calls go one page further until they pass the last known page count.
        mQuery = new PoiSearch.Query(key, "", city);
        mQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        if (IsReflsh) {
            searchNowPageNum = 0 ;
        }else {
            searchNowPageNum +=1 ;
        }
        // Example: after a result with a page count of 3, non-refresh calls request pages 1, 2 and
        // 3, and the next one reaches 4 and returns without searching. Because the count starts at
        // 0, the first refresh for page 0 always runs.
        if(searchNowPageNum > searchAllPageNum){
            return;//超过总页数,返回
        }
        mQuery.setPageNum(searchNowPageNum);
        mPoiSearch = new PoiSearch(this, mQuery);
        // The single shared listener stores the refresh flag before each search; results from an
        // earlier query are dropped by the mQuery comparison in the callback.
        mOnPoiSearchListener.IsReflsh(IsReflsh);//告诉接口回调是否true为更新
        mPoiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
        if(point != null){
            // The search is limited to a 10000 m radius around the point and sorted by distance;
            // with no point, only the city limits it.
            mPoiSearch.setBound(new PoiSearch.SearchBound(point, 10000, true));
        }
        mPoiSearch.searchPOIAsyn();
    }


    /**
     * Adds POI search pages to mList. A refresh result first clears the list and puts
     * userSelectPoiItem back at its head.
     */
    class onPoiSearchLintener implements PoiSearch.OnPoiSearchListener {
        private boolean isReflsh ;

        public void IsReflsh(boolean isReflsh ) {
            this.isReflsh = isReflsh ;
        }

        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            if (i == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    // The page count is stored even for a result from an older query, and
                    // doSearchQuery uses it as its upper bound.
                    searchAllPageNum = poiResult.getPageCount();
                    // Only results for the most recent query are added to the list.
                    if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
                        if (isReflsh && mList != null) {
                            mList.clear();
                            if (userSelectPoiItem != null) {
                                mList.add(0, userSelectPoiItem);
                            }
                        }
                        mList.addAll(poiResult.getPois());
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    }

    /**
     * Sets up the map controls and hides the built-in location button and icon. It also creates
     * mList and the Gson instance, which the callbacks need.
     */
    private void initDatas(Bundle savedInstanceState) {
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        mUiSettings = aMap.getUiSettings();

        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);//去掉原来的位置按钮
        mUiSettings.setScaleControlsEnabled(true);
        aMap.setMyLocationEnabled(false);//隐藏原来的位置图标
        mList = new ArrayList<>();
        gson = new Gson();
        //屏幕中心图标上下跳动动画
        mTransAnimator = ObjectAnimator.ofFloat(ivCenterLocation, "translationY", 0,-80,0);
        // Over 800 ms the centre icon moves 80 px up and then back to where it started.
        mTransAnimator.setDuration(800);
    }


    private void initListener() {
        // Only the finish of a camera move matters; changes during the move are ignored.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e("RunActivity","onCameraChangeFinish");
                if (location != null && cameraPosition != null) {
                    if (isSearchData) {
                        zoom = cameraPosition.zoom;
                        if (mSelectByListMarker != null) {
                            mSelectByListMarker.setVisible(false);
                        }
                        getAddressInfoByLatLong(cameraPosition.target.latitude, cameraPosition.target.longitude);
                        //屏幕中心图标动画
                        startTransAnimator();
                    }
                }
                if (!isSearchData) {
                    isSearchData = true;
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map re-arms reverse geocoding for the next camera stop.
                isSearchData = true ;
            }
        });

        mOnPoiSearchListener = new onPoiSearchLintener();
        // Receives fixes from the location client. On success it stores the fix and saves it as
        // JSON under "locationInfo"; on failure it shows a message that depends on the error code.
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    try {
                        // Location stops on every callback, success or failure, so each start
                        // gives at most one result.
                        stopLocation();
                        if (aMapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            location = aMapLocation;
                            SPUtils.putString(RunAcitivity.this, "locationInfo", gson.toJson(location));
                            doWhenLocationSucess();
                        } else {
                            //定位失败
                            showToastWithErrorInfo(aMapLocation.getErrorCode());
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };


    }

    /**
     * 启动屏幕中心图标动画
     */
    private void startTransAnimator(){
        // A jump that is still running is not restarted, so fast camera stops do not stack jumps.
        if(mTransAnimator != null && !mTransAnimator.isRunning()){
            mTransAnimator.start();
        }
    }

    /**
     * 移动地图相机
     * 1 lat ,纬度
     * 2 lon ,经度
     */
    private void moveMapCamera(double lat, double lon) {
            // Moves to the point at the stored zoom, which is 14 until the user has zoomed.
            if (aMap != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
            }
    }

    private void refleshMark(double lat, double lon) {
        // The marker is created on the first call with a transparent icon; later calls only move
        // it.
        if (mMarker == null) {
            mMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lon))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), android.R.color.transparent)))
                    .draggable(true));
        }
        mMarker.setPosition(new LatLng(lat, lon));
    }

    /**
     * 刷新定位点标记
     */
    private void refleshLocationMark(double lat, double lon) {
        // The marker is created once with a null icon; later calls only change its position.
        if (mLocationGpsMarker == null) {
            mLocationGpsMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lon))
                    .icon(null)
                    .draggable(true));

        }
        mLocationGpsMarker.setPosition(new LatLng(lat, lon));
    }

    private void refleshSelectByListMark(double lat, double lon) {
        // Created once with the ding_one icon; each call moves the marker and shows it again if
        // the camera listener or the ding button hid it.
        if (mSelectByListMarker == null) {
            mSelectByListMarker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lon))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ding_one)))
                    .draggable(true));

        }
        mSelectByListMarker.setPosition(new LatLng(lat, lon));
        if (!mSelectByListMarker.isVisible()) {
            mSelectByListMarker.setVisible(true);
        }

    }

    /**
     * 根据经纬度获取地址信息
     */
    private void getAddressInfoByLatLong(double lat, double lon) {

        //构造 GeocodeSearch 对象，并设置监听。
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        // Looks for an address within 3000 m of the point, with the coordinates read as AMap
        // coordinates; the result arrives later in mOnGeocodeSearchListener.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 3000f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);

    }

    /**
     * 根据定位返回值返回显示信息
     */
    private void showToastWithErrorInfo(int locationErrorCode) {

        //根据定位错误码给出提示
        String errText = "定位错误码：" + locationErrorCode;
        // Five error codes get specific advice; any other code keeps the generic text that
        // includes the number.
        switch (locationErrorCode) {
            case 4:
                errText = "请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，建议采用默认的30秒。";
                break;
            case 12:
                errText = "请在设备的设置中开启app的定位权限。";
                break;
            case 7:
                errText = "请仔细检查key绑定的sha1值与apk签名sha1值是否对应。";
                break;
            case 18:
                errText = "建议手机关闭飞行模式，并打开WIFI开关";
                break;
            case 19:
                errText = "建议手机插上sim卡，打开WIFI开关";
                break;
        }
        Toast.makeText(getApplicationContext(), errText, Toast.LENGTH_LONG).show();
    }

    /**
     * Checks the title, contact text and coordinates of both slots in order and shows the message
     * for the first that is missing. It then posts both addresses and, if an addressId comes back,
     * opens RunShowActivity.
     */
    public void goToOrderDetails() {
        if (TextUtils.isEmpty(runTitile.getText().toString())) {
            toast(getString(R.string.flash_delivery_line1));
            return;
        }
        if (TextUtils.isEmpty(runMessage.getText().toString())) {
            toast(getString(R.string.flash_delivery_line2));
            return;
        }
        if (TextUtils.isEmpty(runTitileSong.getText().toString())) {
            toast(getString(R.string.flash_delivery_line3));
            return;
        }
        if (TextUtils.isEmpty(runMessageSong.getText().toString())) {
            toast(getString(R.string.flash_delivery_line4));
            return;
        }
        // The coordinates come from the string fields, not from the beans, so a slot filled only
        // by reverse geocoding fails here.
        if (TextUtils.isEmpty(run_latitude) || TextUtils.isEmpty(run_longitude)) {
            toast(getString(R.string.flash_delivery_line5));
            return;
        }
        if (TextUtils.isEmpty(run_song_latitude) || TextUtils.isEmpty(run_song_longitude)) {
            toast(getString(R.string.flash_delivery_line6));
            return;
        }
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // The address is the title, a space, then the province, district and snippet joined
        // without separators; for title "X", province "P", district "A" and snippet "S" it is "X
        // PAS".
        map.put("consigneeAddress", mapPoiItemBeanRun.getTitle() + " " + mapPoiItemBeanRun.getProvinceName() + mapPoiItemBeanRun.getAdName() + mapPoiItemBeanRun.getSnippet());//收货地址（地址XX楼XX室）
        // Name and phone exist only on beans returned by ShouRunActivity; the setMapPoiItemBean
        // methods never set them.
        map.put("consigneeName", mapPoiItemBeanRun.getUserName());
        map.put("consigneePhone", mapPoiItemBeanRun.getUserPhone());
        map.put("consigneeLongitude", mapPoiItemBeanRun.getLongitude()); //收货地址 经度
        map.put("consigneeLatitude", mapPoiItemBeanRun.getLatitude()); //收货地址 纬度
        map.put("pickupAddress", mapPoiItemBeanSong.getTitle() + " " + mapPoiItemBeanSong.getProvinceName() + mapPoiItemBeanSong.getAdName() + mapPoiItemBeanSong.getSnippet());   //寄送地址（地址XX楼XX室）
        map.put("pickupName", mapPoiItemBeanSong.getUserName());
        map.put("pickupPhone", mapPoiItemBeanSong.getUserPhone());
        map.put("pickupLongitude", mapPoiItemBeanSong.getLongitude()); //寄送地址 经度
        map.put("pickupLatitude", mapPoiItemBeanSong.getLatitude()); //寄送地址 纬度
        // The call is queued asynchronously, and both callbacks run after the request ends and
        // dismiss the dialog first.
        RetrofitUtil.getInstance().getFoodsApi()
                .saveAddress(map)
                .enqueue(new Callback<BaseResultBean>() {
                    @Override
                    public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                        loadingDialog.dismiss();
                        BaseResultBean body = response.body();
                        // A null body, which Retrofit also returns for non-2xx responses, is
                        // reported as a failed request.
                        if (body == null) {
                            toast("请求失败");
                            return;
                        }
                        BaseResultBean.ObjectBean resultBean = body.getObject();
                        if (resultBean == null) {
                            toast("请求失败");
                            return;
                        }
                        // Navigation needs a non-empty addressId; distance and duration are passed
                        // on as the server returned them.
                        if (!TextUtils.isEmpty(resultBean.getAddressId())) {
                            Intent intents = new Intent(RunAcitivity.this, RunShowActivity.class);
                            intents.putExtra("runTitile", mapPoiItemBeanRun.getTitle());
                            intents.putExtra("runTitileSong", mapPoiItemBeanSong.getTitle());
                            intents.putExtra("runMessage", mapPoiItemBeanRun.getUserName() + " " + mapPoiItemBeanRun.getUserPhone());
                            intents.putExtra("runMessageSong", mapPoiItemBeanSong.getUserName() + " " + mapPoiItemBeanSong.getUserPhone());
                            intents.putExtra("run_latitude", mapPoiItemBeanRun.getLatitude());
                            intents.putExtra("run_longitude", mapPoiItemBeanRun.getLongitude());
                            intents.putExtra("run_song_latitude", mapPoiItemBeanSong.getLatitude());
                            intents.putExtra("run_song_longitude", mapPoiItemBeanSong.getLongitude());
                            intents.putExtra("addressId", resultBean.getAddressId());
                            intents.putExtra("distance", resultBean.getDistance());
                            intents.putExtra("duration", resultBean.getDuration());
                            intents.putExtra("durationTime", resultBean.getDurationTime());
                            intents.putExtra("page", String.valueOf(page));
                            startActivity(intents);
                        } else {
                            toast("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResultBean> call, Throwable t) {
                        // ToastMessage has an empty body in this class, so a connection failure
                        // only closes the dialog.
                        loadingDialog.dismiss();
                        ToastMessage("连接失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception in this branch, including one from reading location, is caught and
        // printed.
        if (data != null && SEARCHREQUESTCODE == requestCode) {
            try {
                userSelectPoiItem = data.getParcelableExtra("searchInfo");
                if (userSelectPoiItem != null) {
                    isSearchData = false;
                    doSearchQuery(true, "",location.getCity(), userSelectPoiItem.getLatLonPoint());
                    moveMapCamera(userSelectPoiItem.getLatLonPoint().getLatitude(), userSelectPoiItem.getLatLonPoint().getLongitude());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * 选择城市的回调
         */
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            // Only the title text changes; searches still use the city from the location fix.
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                tvTitle.setText(city);//设置当前城市
            }
        }

        // A result with code 1 from ShouRunActivity replaces the run slot, shows its contact text
        // and coordinates, and moves the map there. The flag is cleared first so that camera stop
        // does not overwrite the title by reverse geocoding.
        if(requestCode == 101 && resultCode == 1){
            mapPoiItemBeanRun = (MapPoiItemBean) data.getSerializableExtra(MapPoiItemBean.ADDRESS);
            if (mapPoiItemBeanRun != null) {
                jiLl.setVisibility(View.VISIBLE);
                jiTv.setVisibility(View.GONE);
                runMessage.setText(mapPoiItemBeanRun.getUserName() + "  " + mapPoiItemBeanRun.getUserPhone());
                runTitile.setText(mapPoiItemBeanRun.getTitle());
                run_latitude = mapPoiItemBeanRun.getLatitude();
                run_longitude = mapPoiItemBeanRun.getLongitude();
                if(!TextUtils.isEmpty(run_latitude) && !TextUtils.isEmpty(run_longitude)){
                    isSearchData = false;
                    moveMapCamera(Double.parseDouble(run_latitude), Double.parseDouble(run_longitude));
                }
            }
        }else if(requestCode == 102 && resultCode == 1){
            // Fills the song slot the same way, but does not move the map.
            mapPoiItemBeanSong = (MapPoiItemBean) data.getSerializableExtra(MapPoiItemBean.ADDRESS);
            if (mapPoiItemBeanSong != null) {
                songTv.setVisibility(View.GONE);
                songLl.setVisibility(View.VISIBLE);
                runMessageSong.setText(mapPoiItemBeanSong.getUserName() + "  " + mapPoiItemBeanSong.getUserPhone());
                runTitileSong.setText(mapPoiItemBeanSong.getTitle());
                run_song_latitude = mapPoiItemBeanSong.getLatitude();
                run_song_longitude = mapPoiItemBeanSong.getLongitude();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }
    /**
     * finish is called after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Location is stopped and the client destroyed and set to null, so a later initLocation would
     * build a new client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
        if (mPoiSearch != null) {
            mPoiSearch = null;
        }
    }

    @Override
    protected void setStatusBar() {
        // Colours the status bar with colorAccent, passing 0 as the last argument.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
    //请求回调
    @Override
    public void ToastMessage(String message) {
    }

    /**
     * Routes taps on the city title, the right title button, the locate button, the two slot rows
     * and the next button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                //选择城市
                Intent intent1 = new Intent(this, CityPickerActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_PICK_CITY);
                break;
            case R.id.title_right:
          startActivity(new Intent(this, MyFragementActivity.class));
                break;
            case R.id.ding:
                // The locate button hides the list marker. It starts a new fix if none exists;
                // otherwise it goes through the success path again to recentre on the stored fix.
                if(mSelectByListMarker != null){
                    mSelectByListMarker.setVisible(false);}
                //重新定位当前位置
                if (location == null) {
                    startLocation();//重新定位
                } else {
                    doWhenLocationSucess();//移动地图中心以及mark到当前位置
                }
                break;
            case R.id.run_ji_ll:
                // Action "1" opens ShouRunActivity for the run slot with its current bean, and the
                // result returns under code 101; action "2" with code 102 does the same for the
                // song slot.
                Intent runIntent = new Intent(this, ShouRunActivity.class);
                runIntent.setAction("1");
                runIntent.putExtra(MapPoiItemBean.ADDRESS, mapPoiItemBeanRun);
                startActivityForResult(runIntent, 101);
                break;
            case R.id.run_song_ll:
                Intent runSongIntent = new Intent(this, ShouRunActivity.class);
                runSongIntent.setAction("2");//根据什么判断是收货还是寄送类型
                runSongIntent.putExtra(MapPoiItemBean.ADDRESS, mapPoiItemBeanSong);
                startActivityForResult(runSongIntent, 102);
                break;

            case R.id.tv_next:
                goToOrderDetails();
                break;
        }
    }
}

/*
 * Lets the user pick a delivery address in three ways and hands the choice back to the caller or
 * to shared settings. The presenter loads saved addresses into addressRv. A keyword POI search,
 * limited to the city in adderssCity, fills addressMapRv. The chong_ding button starts AMap
 * positioning. Clicking a saved address or a POI packs a MapPoiItemBean into a result intent with
 * code 1 and finishes. A location fix instead writes "lo", "la" and "city" to shared preferences
 * and AppConfig.User_City, then finishes. Typing in searchText asks for input tips for the same
 * city.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapPoiItemBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.AddressAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.AddressMapAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.AddressPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddressView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AMapUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, text changes, input tips and POI search replies, so every
 * asynchronous AMap callback lands on the fields below.
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressView, View.OnClickListener, TextWatcher, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.adderss_city)
    TextView adderssCity;
    @BindView(R.id.address_fuji)
    AutoCompleteTextView searchText;
    @BindView(R.id.address_rv)
    XRecyclerView addressRv;
    @BindView(R.id.chong_ding)
    TextView chongDing;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_map_rv)
    XRecyclerView addressMapRv;
    @BindView(R.id.address_sou)
    TextView addressSou;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    private AddressAdapter adapter;
    private static final int REQUEST_CODE_PICK_CITY = 0;
    private AddressMapAdapter addressMapAdapter;
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch poiSearch;
    /**
     * Holds the query last sent by doSearchQuery; onPoiSearched compares each reply against it and
     * drops replies to older searches.
     */
    private PoiSearch.Query query;
    private String keyWord = "";// 要输入的poi搜索关键字
    /**
     * 定位服务类。
     */
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    private int type;
    /**
     * Stays 0 until the first non-empty POI reply and is 1 after it, so onPoiSearched starts the
     * automatic refresh of the result list only once.
     */
    private int page = 0;
    /**
     * Collects the POI results shown in addressMapRv; it is cleared before each new search and
     * appended to by onPoiSearched.
     */
    private List<PoiItem> poiItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected AddressPresenter getPresenter() {
        return new AddressPresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any non-empty action hides addressRl. The action "1" gives type 1 and every other value
        // gives type 2; with no action, type stays 0. action is known to be non-null here because
        // it was checked for emptiness.
        if (!TextUtils.isEmpty(intent.getAction())) {
            addressRl.setVisibility(View.GONE);
            if (action.equals("1")) {
                type = 1;
            } else {
                type = 2;
            }
        }


        initToolbar(toolBar, R.string.selected_address_title);
        // The text of adderssCity is both the city on display and the region used for tips and POI
        // searches.
        adderssCity.setText(AppConfig.User_City);
        adderssCity.setOnClickListener(this);
        addressSou.setOnClickListener(this);
        addressTv.setText(AppConfig.User_City);

        searchText.addTextChangedListener(this);
        adapter = new AddressAdapter(this);
        addressRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean data) {
                // Choosing a saved address updates the global city and the stored coordinates,
                // then returns the address with result code 1. The province string goes into title
                // and the street address into snippet.
                AppConfig.User_City = data.getCity();
                SharedPrefrenceUtils.saveString(AddressActivity.this, "lo", data.getLongitude());
                SharedPrefrenceUtils.saveString(AddressActivity.this, "la", data.getLatitude());
                MapPoiItemBean mapPoiItemBean=new MapPoiItemBean();
                mapPoiItemBean.setCityName(data.getCity());
                mapPoiItemBean.setLatitude(String.valueOf(data.getLatitude()));
                mapPoiItemBean.setLongitude(String.valueOf(data.getLongitude()));
                mapPoiItemBean.setSnippet(data.getAddress());
                mapPoiItemBean.setTitle(data.getProvince());
                mapPoiItemBean.setUserName(data.getName());
                mapPoiItemBean.setUserPhone(data.getMobile());
                mapPoiItemBean.setUserSex(data.getSex());
                Intent intent = new Intent();
                intent.putExtra(MapPoiItemBean.ADDRESS, mapPoiItemBean);
                setResult(1, intent);
                finish();
            }
        });

        // Pull-to-refresh reloads the saved list from the presenter; there is no paging, so
        // load-more only ends its spinner.
        addressRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                addressRv.loadMoreComplete();
            }
        });
        // Starting a refresh here runs the onRefresh above, so the saved list is fetched as soon
        // as the screen opens.
        addressRv.refresh();

        chongDing.setOnClickListener(this);
        // Only prepares the location client; positioning starts when chong_ding is clicked.
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 进行监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null locations are ignored without a message, and only error code 0 counts as
            // success. A success stores the coordinates and city, updates the global city and
            // closes the screen without setting a result. Because positioning repeats, the first
            // good fix is what ends the screen.
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    SharedPrefrenceUtils.saveString(AddressActivity.this, "lo", String.
                            valueOf(location.getLongitude()));
                    SharedPrefrenceUtils.saveString(AddressActivity.this, "la", String.
                            valueOf(location.getLatitude()));
                    SharedPrefrenceUtils.saveString(AddressActivity.this, "city", String.
                            valueOf(location.getCity()));
                    addressTv.setText(location.getPoiName());
                    AppConfig.User_City = location.getCity();
                    finish();
                } else {
                    toast("定位失败，loc is null");
                }
            }
        }
    };

    /**
     * Builds the positioning options: high-accuracy mode with updates every 2000 ms (2 s) that
     * keep coming, a 30000 ms (30 s) network timeout, and address data requested so getCity and
     * getPoiName are filled.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
        mOption.setGpsFirst(false);// 设置是否gps优先
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间
        mOption.setInterval(2000);// 设置定位间隔
        mOption.setNeedAddress(true);// 设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);// 设置是否单次定位
        mOption.setOnceLocationLatest(false);// 设置是否等待wifi刷新
        // This setter is static, so it applies to every location client in the process, not only
        // to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 设置网络请求的协议
        mOption.setSensorEnable(false);// 设置是否使用传感器
        mOption.setWifiScan(true); // 设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); // 设置是否使用缓存定位
        return mOption;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);

    }

    /**
     * Presenter messages are dropped here; this screen reports errors only through its direct
     * toast calls.
     */
    @Override
    public void ToastMessage(String msg) {

    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        if (isRefresh) {
            addressRv.refreshComplete();
        } else
            addressRv.loadMoreComplete();

    }

    @Override
    public void setLoadMoreEnable(boolean enable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adderss_city:
                // The picked city comes back in onActivityResult under request code 0.
                startActivityForResult(new Intent(this, CityPickerActivity.class),
                        REQUEST_CODE_PICK_CITY);
                break;
            case R.id.address_sou:
                searchButton();
                break;
            case R.id.chong_ding:
                startLocation();
                break;
            default:

                break;
        }
    }

    /**
     * Clears the previous results before the keyword is checked, so an empty keyword still leaves
     * the list empty.
     */
    private void searchButton() {
        // poiItems is non-empty only after onPoiSearched has created addressMapAdapter, so the
        // adapter is non-null on this path.
        if (poiItems.size() != 0) {
            poiItems.clear();
            addressMapAdapter.notifyDataSetChanged();
        }
        // An empty string from checkEditText shows a toast and stops before any search is sent.
        keyWord = AMapUtil.checkEditText(searchText);
        if ("".equals(keyWord)) {
            toast("请输入搜索关键字");
            return;
        } else {
            doSearchQuery();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Every search restarts at page 0 with up to 20 items per page, limited to the city now
        // shown in adderssCity. A new PoiSearch and query are built each time, and the reply
        // arrives later in onPoiSearched.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", adderssCity.getText().toString());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Applies the stored options again and starts positioning; results arrive in locationListener.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_CITY:
                // Only a successful pick that returns data updates adderssCity. addressTv keeps
                // its text, and later tips and POI searches use the new city.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String city = data.getStringExtra("picked_city");
                        adderssCity.setText(city);

                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each change that leaves non-blank trimmed text sends a new tips request for the selected
        // city. Blank text sends nothing and leaves the old suggestions in place.
        String newText = charSequence.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, adderssCity.getText().toString());
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is the success code. The tip names replace the dropdown adapter on each reply; any
        // other code is shown raw in a toast.
        if (rCode == 1000) {// 正确返回
            List<String> listString = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(
                    getApplicationContext(), R.layout.route_inputs, listString);
            searchText.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();

        } else {
            toast("" + rCode);
        }
    }

    @Override
    public void refreshData() {
        // Scrolls to the top when there are rows, then refreshes, which runs onRefresh and reloads
        // the list through the presenter.
        if (adapter.getItemCount() != 0) {
            addressRv.scrollToPosition(0);
        }
        addressRv.refresh();
    }


    /**
     * poi没有搜索到数据，返回一些推荐城市的信息
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one toast text that lists each suggested city's name, city code and ad code on
        // its own line.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

        toast(infomation);

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A reply must pass three checks: success code 1000, a non-null result with a query, and a
        // query equal to the latest one sent. Replies to replaced searches are dropped without a
        // message.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItem = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // Appends rather than replaces; poiItems is cleared before each new search so
                    // results from different searches do not mix.
                    poiItems.addAll(poiItem);
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        addressMapRv.setVisibility(View.VISIBLE);
                        // The layout manager, adapter and listeners are rebuilt on each successful
                        // reply, so the click handler always reads from the current poiItems.
                        addressMapRv.setLayoutManager(new LinearLayoutManager(this));
                        addressMapAdapter = new AddressMapAdapter(AddressActivity.this, poiItems);
                        addressMapRv.setAdapter(addressMapAdapter);
                        addressMapRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                            @Override
                            public void onRefresh() {
                                // Pull-to-refresh on the POI list clears it and runs the search
                                // again with the current text. The spinner ends at once because
                                // the search itself runs asynchronously.
                                poiItems.clear();
                                addressMapAdapter.notifyDataSetChanged();
                                keyWord = AMapUtil.checkEditText(searchText);
                                if ("".equals(keyWord)) {
                                    toast("请输入搜索关键字");
                                    addressMapRv.refreshComplete();
                                    return;
                                } else {
                                    doSearchQuery();
                                }
                                addressMapRv.refreshComplete();
                            }

                            @Override
                            public void onLoadMore() {
                                addressMapRv.loadMoreComplete();
                            }
                        });
                        addressMapAdapter.setOnClick(new AddressMapAdapter.OnClick() {
                            @Override
                            public void OnClick(int position) {
                                // Selecting a POI stores its coordinates and city in preferences
                                // and in the global city, then returns all its address fields in a
                                // MapPoiItemBean with result code 1.
                                PoiItem item = poiItems.get(position);
                                AppConfig.User_City = item.getCityName();
                                SharedPrefrenceUtils.saveString(AddressActivity.this, "lo", String.valueOf(item.getLatLonPoint().getLongitude()));
                                SharedPrefrenceUtils.saveString(AddressActivity.this, "la", String.valueOf(item.getLatLonPoint().getLatitude()));
                                SharedPrefrenceUtils.saveString(AddressActivity.this, "city", String.valueOf(item.getCityName()));
                                MapPoiItemBean mapPoiItemBean = new MapPoiItemBean();
                                mapPoiItemBean.setAdCode(item.getAdCode());
                                mapPoiItemBean.setAdName(item.getAdName());
                                mapPoiItemBean.setCityCode(item.getCityCode());
                                mapPoiItemBean.setCityName(item.getCityName());
                                mapPoiItemBean.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
                                mapPoiItemBean.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
                                mapPoiItemBean.setPostcode(item.getPostcode());
                                mapPoiItemBean.setProvinceCode(item.getProvinceCode());
                                mapPoiItemBean.setProvinceName(item.getProvinceName());
                                mapPoiItemBean.setSnippet(item.getSnippet());
                                mapPoiItemBean.setTitle(item.getTitle());
                                Intent intent = new Intent();
                                intent.putExtra(MapPoiItemBean.ADDRESS, mapPoiItemBean);
                                setResult(1, intent);
                                finish();
                            }
                        });
                        // On the first non-empty reply only, refresh() runs the onRefresh above,
                        // which clears the list and searches again. page then stays 1, so this
                        // never repeats.
                        if (page == 0) {
                            addressMapRv.refresh();
                            page++;
                        }
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        toast("对不起，没有搜索到相关数据！");
                    }

                }
            } else {
                toast("对不起，没有搜索到相关数据！");
            }
        } else {
            toast("" + rcode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a client that was never created; onDestroy releases the AMap
        // location client.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }
}

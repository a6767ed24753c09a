/*
 * Asks the location client for a single fix when the view is created. onLocationChanged centres
 * the map on that fix, drops a marker there and starts a place search in a circle around it.
 * onPoiSearched refills two parallel lists, the places and the rows the list view shows, and
 * onItemClick reads the tapped place back by the same position. This fragment's lifecycle
 * callbacks drive the map view, and both the location client and the map are released when the
 * view is destroyed.
 */
package com.dorrivik.qlyigou1.ui.fragment.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.core.LatLonPoint;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择店铺位置: locates the device, shows it on the map and lists the places around it (nearest
 * first). A tapped place goes back to the caller with result code 1 and the extras "lat", "lng"
 * and "address".
 */
public class SelectAddressFra extends TitleFragment implements AMapLocationListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    /** How far around the device places are listed, in metres. */
    private static final int RADIUS = 3000;

    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * poiItems and rows are kept index for index: row i shows place i, which onItemClick relies
     * on, so both are cleared and filled together.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_address, container, false);
        mapView = rootView.findViewById(R.id.map_select_address);
        // The map view must receive onCreate with the saved state before getMap and before the
        // other lifecycle calls below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        ListView listView = rootView.findViewById(R.id.lv_select_address);
        adapter = new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "snippet"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The client is built on the application context, which outlives this fragment's activity.
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for one fix only, with address details, so getPoiName and getCity can be used for
        // the marker and the search.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        return rootView;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or any error code other than 0 shows a toast and stops; no search is
        // made.
        if (location == null || location.getErrorCode() != 0) {
            ToastUtil.show(getString(R.string.mall_select_address_fail));
            return;
        }
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16f));
        aMap.addMarker(new MarkerOptions().position(here).title(location.getPoiName()));

        // Uses an empty keyword and type with the fix's city. The bound below limits results to
        // RADIUS metres around the fix, and its true flag sorts them by distance.
        PoiSearch.Query query = new PoiSearch.Query("", "", location.getCity());
        PoiSearch poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), RADIUS, true));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any rCode other than 1000, a null result, or isAlive() returning false leaves the list
        // as it was.
        if (rCode != 1000 || result == null || !isAlive()) {
            return;
        }
        poiItems.clear();
        rows.clear();
        for (PoiItem item : result.getPois()) {
            poiItems.add(item);
            Map<String, String> row = new HashMap<>();
            row.put("title", item.getTitle());
            row.put("snippet", item.getSnippet());
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Single-place lookups are not used here.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiItem item = poiItems.get(position);
        Intent intent = new Intent();
        intent.putExtra("lat", String.valueOf(item.getLatLonPoint().getLatitude()));
        intent.putExtra("lng", String.valueOf(item.getLatLonPoint().getLongitude()));
        // Latitude and longitude travel as strings. The address joins snippet and title with
        // nothing between them: snippet "Road 12" and title "Cafe" give "Road 12Cafe".
        intent.putExtra("address", item.getSnippet() + item.getTitle());
        // The caller reads result code 1 together with these extras.
        act.setResult(1, intent);
        act.finishSelf();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the location client along with the map view.
        locationClient.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public int getTitleId() {
        return R.string.mall_select_address_title;
    }
}

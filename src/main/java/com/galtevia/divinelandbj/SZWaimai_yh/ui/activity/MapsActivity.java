/*
 * Data runs in a loop. Each camera move that settles hands its position to MapPresenter, which
 * answers through setList or onGetDataError. Those calls fill the adapter rows that confirm reads
 * through getCheckItem. The field target holds the latest centre and is the fallback when no row
 * is checked. The AMap view needs its lifecycle calls passed on, so onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy are each forwarded to map_view.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.MapChoiceRecyclerAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MapPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MapView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LocationUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * Picks a place on the map: the point under the centre pin is looked up (MapPresenter) and its
 * nearby addresses listed; confirming answers 168 with the MapSecletBean "bean". Started for
 * result 100 by AddressAddPresenter and ShopAddPresenter, and plainly by GoLicationMapDialog when
 * the home page has no position.
 * The pick is also saved under "lo"/"la" (read by HomeFragment and the two add forms) and, for a
 * listed address, "title", "snippet" and "city_add" (read by AddressAddActivity), the shared
 * preferences of SharedPrefrenceUtils.
 */
public class MapsActivity extends BaseActivity<MapPresenter> implements MapView, View.OnClickListener {

    /** Zoom of the first camera move: street level. */
    private static final float ZOOM = 16f;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.map_view)
    com.amap.api.maps.MapView map_view;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Taken once from map_view in initViews; all camera work and listeners go through it.
     */
    private AMap aMap;
    private MapChoiceRecyclerAdapter adapter;
    /**
     * The map centre after the last camera move; confirmed as bare coordinates when no address was
     * found for it.
     */
    private LatLng target;

    @Override
    protected MapPresenter getPresenter() {
        return new MapPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maps;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_maps);
        tv_confirm.setOnClickListener(this);

        adapter = new MapChoiceRecyclerAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // A tap only moves the check; nothing is saved until confirm.
        adapter.setOnItemClickListener((view, position, address) -> adapter.setCheckposition(position, true));

        // Forwarded with any saved state before getMap, so the map view is created before it is
        // used.
        map_view.onCreate(savedInstanceState);
        aMap = map_view.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // Zoom buttons are hidden and the scale bar is shown; the other UI settings are left as
        // they are.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            // Fires when a pan or zoom settles. Every call, even one with a null position, asks
            // the presenter for nearby addresses. A null position leaves target as it was.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraPosition != null) {
                    target = cameraPosition.target;
                }
                presenter.getNearAddresInfo(cameraPosition);
            }
        });

        // With no start position the camera stays on the map's default view. target then stays
        // null until a camera change settles, so an early confirm only shows a toast.
        LatLng start = startPosition();
        if (start != null) {
            // Set at once, so confirm has coordinates even before the first address lookup comes
            // back.
            target = start;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, ZOOM));
        }
    }

    /**
     * The user's known position, else the device's network position, else none (the map's own
     * default view).
     */
    private LatLng startPosition() {
        // Both stored coordinates must be non-empty; one alone is ignored and the network position
        // is tried instead.
        if (!TextUtils.isEmpty(AppConfig.User_LA) && !TextUtils.isEmpty(AppConfig.User_LO)) {
            return new LatLng(AppUtil.parseDouble(AppConfig.User_LA), AppUtil.parseDouble(AppConfig.User_LO));
        }
        Location location = LocationUtils.getNetWorkLocation(this);
        if (location != null) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
        return null;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button uses this listener.
        if (v.getId() != R.id.tv_confirm) {
            return;
        }
        // A checked listed address takes priority over the raw centre.
        Address address = adapter.getCheckItem();
        if (address != null) {
            // Coordinates are saved as text; for example, a longitude of 114.05 becomes "114.05"
            // under "lo".
            SharedPrefrenceUtils.saveString(this, "lo", "" + address.getLongitude());
            SharedPrefrenceUtils.saveString(this, "la", "" + address.getLatitude());
            SharedPrefrenceUtils.saveString(this, "title", address.getAddressLine(0));
            SharedPrefrenceUtils.saveString(this, "snippet", address.getFeatureName());
            SharedPrefrenceUtils.saveString(this, "city_add", address.getLocality());
            presenter.onConfirmClick(address);
        } else if (target != null) {
            SharedPrefrenceUtils.saveString(this, "lo", "" + target.longitude);
            SharedPrefrenceUtils.saveString(this, "la", "" + target.latitude);
            // A bare point has no address text, so title, snippet and city are given null.
            SharedPrefrenceUtils.saveString(this, "title", null);
            SharedPrefrenceUtils.saveString(this, "snippet", null);
            SharedPrefrenceUtils.saveString(this, "city_add", null);
            // The coordinate overload takes latitude first, then longitude.
            presenter.onConfirmClick(target.latitude, target.longitude);
        } else {
            toast(getString(R.string.tip_string_10));
        }
    }

    @Override
    public void setList(ArrayList<Address> addressList) {
        // Each new result checks its first row, so confirming without a tap takes the first listed
        // address.
        adapter.setCheckposition(0, false);
        adapter.refresh(addressList);
    }

    @Override
    public void onGetDataError() {
        // Rows from an earlier centre are dropped, so they do not stay on screen for a point they
        // do not describe.
        adapter.setCheckposition(0, false);
        adapter.refresh(new ArrayList<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own destroy.
        map_view.onDestroy();
        super.onDestroy();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}

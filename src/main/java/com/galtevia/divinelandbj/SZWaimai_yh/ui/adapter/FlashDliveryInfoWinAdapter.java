/*
 * Supplies a custom info window for AMap markers. On each request, getInfoWindow copies the
 * marker's position, snippet and title into fields, then inflates a new layout whose text is the
 * snippet. Because those fields are shared, the data step must run before the view step.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * 改变高德地图的infowindow样式的类
 *
 * @see AMap.InfoWindowAdapter
 */
public class FlashDliveryInfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    private Context mContext;
    private LatLng latLng;
    private String snippet;
    private String agentName;
    private TextView tv_content;//文本内容


    public FlashDliveryInfoWinAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }

    public View getInfoWindow(Marker marker) {
        //初始化
        initData(marker);
        // initView reads snippet, so initData must run first or the previous marker's text would
        // show.
        return initView();
    }

    //获取经纬度、片段文字、名称
    private void initData(Marker marker) {
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();

    }


    private View initView() {
        // A new view is inflated on each call with no parent, so no window view is reused between
        // markers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_map_infowindow, null);
        tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(snippet);

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content:  //内容详情

                break;

        }
    }

}

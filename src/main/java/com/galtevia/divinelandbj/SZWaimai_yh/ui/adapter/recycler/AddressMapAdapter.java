/*
 * Lists map points of interest, showing a name, city and district text, and the straight-line
 * distance from the user's stored position. Taps are reported by row index through an optional
 * OnClick callback. getDistance computes distances with the haversine formula on a sphere of
 * EARTH_RADIUS metres.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import java.util.List;

public class AddressMapAdapter extends RecyclerView.Adapter<AddressMapAdapter.HolderView> {
    /**
     * Radius in metres; this is the equatorial radius of the WGS-84 ellipsoid.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    private Context context;
    /**
     * Kept as the caller's list object, so getItemCount and binding follow whatever that list
     * holds when they run.
     */
    private List<PoiItem> poiItems;

    public void setOnClick(AddressMapAdapter.OnClick onClick) {
        this.onClick = onClick;
    }

    private OnClick onClick;

    public AddressMapAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.address_maps_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HolderView holderView, final int position) {
        PoiItem poiItem = poiItems.get(position);
        holderView.mAddressItemName.setText(poiItem.toString());
        holderView.mAddressItemAddress.setText(poiItem.getCityName() + "  " + poiItem.getAdName() + poiItem.getSnippet());
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        // The stored user coordinates are converted with Double.valueOf. Each point is passed
        // longitude first, then latitude.
        double distance = getDistance(Double.valueOf(AppConfig.User_LO),Double.valueOf(AppConfig.User_LA),latLonPoint.getLongitude(),latLonPoint.getLatitude());
        // Distances above 1000 m are shown as km without further rounding, e.g. 1534.5 becomes
        // "1.5345km". Anything else is shown in metres as the raw double, e.g. "850.0m".
        if (distance > 1000){
            holderView.km.setText(distance / 1000 +"km");
        }else{
            holderView.km.setText(distance+"m");
        }
        holderView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClick != null) {
                    // Passes the position the row was bound with; nothing happens if no callback
                    // is set.
                    onClick.OnClick(position);
                }
            }
        });
    }

    //获得两个经纬度之间距离的方法
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 纬度
        double lat1 = rad(latitude1);
        // rad converts both points from degrees before the haversine terms are formed.
        double lat2 = rad(latitude2);
        // 经度
        double lon1 = rad(longitude1);
        double lon2 = rad(longitude2);
        // 纬度之差
        double a = lat1 - lat2;
        // 经度之差
        double b = lon1 - lon2;
        // 计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        // 弧长乘地球半径, 返回单位: 米
        s =s *EARTH_RADIUS;
        // Rounds to four decimal places: 1234.56789123 times 10000 rounds to 12345679, giving
        // 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * Degrees to radians; 180 gives π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        private TextView mAddressItemName;
        private TextView mAddressItemAddress;
        private TextView km;

        public HolderView(View item) {
            super(item);
            mAddressItemName = (TextView) item.findViewById(R.id.address_item_name);
            mAddressItemAddress = (TextView) item.findViewById(R.id.address_item_address);
            km = (TextView) item.findViewById(R.id.address_item_km);
        }
    }

    public interface OnClick {
        /**
         * 根据下标获取
         *
         * @param position
         */
        void OnClick(int position);
    }
}

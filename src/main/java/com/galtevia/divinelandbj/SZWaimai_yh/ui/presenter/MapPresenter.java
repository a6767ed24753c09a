/*
 * Turns a map camera position into nearby addresses for the view, and hands a picked location back
 * to the activity that opened this screen. getNearAddresInfo runs a reverse-geocoding lookup
 * inside an Observable and delivers either a list or an error to the view. Each onConfirmClick
 * overload packs the pick into a MapSecletBean and sets it as the activity result. The first pick
 * also seeds the global user coordinates in AppConfig and posts an EventBus event, and then the
 * activity finishes.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.amap.api.maps.model.CameraPosition;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MapView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the view, activity and activity lifecycle provider inherited from BasePresenter.
 */
public class MapPresenter extends BasePresenter<MapView> {
    public MapPresenter(MapView view) {
        super(view);
    }

    /**
     * Asks for at most three addresses near the camera target. On success the view always gets a
     * list through setList, which may be empty. Any exception from the lookup ends in
     * onGetDataError.
     */
    public void getNearAddresInfo(final CameraPosition position) {
        if (null == position) {
            view.get().onGetDataError();
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<Address>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Address>> e) throws Exception {
                // Geocoder blocks while it looks up the address. An IOException, or an
                // IllegalArgumentException for a latitude or longitude out of range, reaches
                // onError because Observable.create forwards exceptions thrown from subscribe.
                List<Address> data = new Geocoder(activity, Locale.getDefault()).getFromLocation(position.target.latitude, position.target.longitude, 3);
                e.onNext(data);
                e.onComplete();
            }
        }).compose(RxSchedulers.<List<Address>>compose())
                .compose(RxProgress.<List<Address>>compose(activity))
                .compose(provider_activity.<List<Address>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<List<Address>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Address> addresses) {
                        // Copying into a fresh list turns a null Geocoder result into an empty
                        // list, so setList never receives null.
                        ArrayList<Address> arrayList = new ArrayList<>();
                        if (null != addresses && addresses.size() != 0) {
                            arrayList.addAll(addresses);
                        }
                        view.get().setList(arrayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.get().onGetDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the feature name as the address text. Latitude and longitude become decimal strings
     * through concatenation, so 22.5 becomes "22.5".
     */
    public void onConfirmClick(Address address) {
        MapSecletBean bean = new MapSecletBean();
        bean.setAddress(address.getFeatureName());
        bean.setLatitude("" + address.getLatitude());
        bean.setLongitude("" + address.getLongitude());
        bean.setCountry(address.getCountryName());
        bean.setProvince(address.getAdminArea());
        bean.setCity(address.getLocality());
        bean.setArea(address.getSubLocality());

        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        // The caller reads the bean under the key "bean" when the result code is 168.
        activity.setResult(168, intent);

        //保存下经纬度---如果没有的话
        if (TextUtils.isEmpty(AppConfig.User_LA) || TextUtils.isEmpty(AppConfig.User_LO)) {
            AppConfig.User_LA = "" + address.getLatitude();
            AppConfig.User_LO = "" + address.getLongitude();
            // The event fires only when the coordinates were just set here.
            EventBus.getDefault().post("loacation");
        }

        // setResult has to come before finish, or the caller does not receive the bean.
        activity.finish();
    }

    /**
     * Overload for a pick made from bare coordinates with no geocoded address. Only latitude and
     * longitude are set; the other bean fields keep their defaults.
     */
    public void onConfirmClick(double latitude, double longitude) {
        MapSecletBean bean = new MapSecletBean();
        bean.setLatitude("" + latitude);
        bean.setLongitude("" + longitude);

        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        activity.setResult(168, intent);

        //保存下经纬度---如果没有的话
        if (TextUtils.isEmpty(AppConfig.User_LA) || TextUtils.isEmpty(AppConfig.User_LO)) {
            AppConfig.User_LA = "" + latitude;
            AppConfig.User_LO = "" + longitude;
            EventBus.getDefault().post("loacation");
        }

        activity.finish();
    }
}

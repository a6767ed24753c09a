/*
 * Collects the fields for a new shop and uploads them as one multipart request. The view's time
 * picker reports back through setTime. The map screen's coordinates arrive through getAddressData,
 * and the logo path through setShopImgPath. submit reads all of this stored state together with
 * its own arguments. It checks the inputs, adds up to four gallery images, and on success posts a
 * Refresh event and finishes the activity.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MapsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopAddView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

public class ShopAddPresenter extends BasePresenter<ShopAddView> {
    //营业开始
    private int time_start_hour = 0;
    /**
     * Each hour and minute pair starts at 0 and is handed back to the picker, so reopening it
     * shows the last choice.
     */
    private int time_start_minute = 0;
    //营业结束
    private int time_end_hour = 0;
    private int time_end_minute = 0;
    /**
     * These formatted strings are what submit actually sends. setTime is the only place that
     * changes them, so "00:00" is sent for any time the user never picked.
     */
    private String time_start = "00:00";
    private String time_end = "00:00";

    /**
     * These stay null until getAddressData finds stored coordinates, and submit stops while either
     * one is empty.
     */
    private String longitude;
    private String latitude;

    private String shopImgPath;
    /**
     * submit sets all four to null before it fills them, so parts from an earlier, larger attempt
     * are never sent again.
     */
    private MultipartBody.Part file1;
    private MultipartBody.Part file2;
    private MultipartBody.Part file3;
    private MultipartBody.Part file4;

    /**
     * This context is used only to read shared preferences in getAddressData.
     */
    private Context context;

    public ShopAddPresenter(ShopAddView view, Context context) {
        super(view);
        this.context = context;
    }

    //添加商店
    public void submit(String shopName, String mdLittleConsumption, ArrayList<String> shopImgPathList,
                       String province, String address,
                       String shopDesc) {

        // The checks run in a fixed order and return at the first empty field with its toast, so
        // the user sees one message at a time and no request goes out until every check passes.
        if (TextUtils.isEmpty(shopName)) {
            toast(R.string.tip_string_87);
            return;
        }
        if (TextUtils.isEmpty(mdLittleConsumption)) {
            toast(R.string.tip_string_88);
            return;
        }
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            toast(R.string.tip_string_10);
            return;
        }
        if (TextUtils.isEmpty(province)) {
            toast(R.string.tip_string_89);
            return;
        }
        if (TextUtils.isEmpty(province)) {
            toast(R.string.tip_string_89);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toast(R.string.tip_string_90);
            return;
        }
        if (TextUtils.isEmpty(shopImgPath)) {
            toast(R.string.tip_string_91);
            return;
        }
        if (shopImgPathList == null || shopImgPathList.size() == 0) {
            toast(R.string.tip_string_92);
            return;
        }
        if (TextUtils.isEmpty(shopDesc)) {
            toast(R.string.tip_string_93);
            return;
        }

        // The text fields travel as a string map next to the file parts. The token and uid come
        // from the global AppConfig values.
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.JpushToken);
        map.put("uid", AppConfig.UID);
        map.put("shopname", shopName);
        map.put("mdlittleconsumption", mdLittleConsumption);
        map.put("starttime", time_start);
        map.put("endtime", time_end);
        map.put("shopdesc", shopDesc);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("province", province);

        MultipartBody.Part fileLogo = RetrofitUtil.prepareFilePart("shoplogo", shopImgPath);

        // Exactly one branch below matches a size from 1 to 4. For example, a size of 3 fills
        // image1 to image3 and leaves file4 null.
        int size = shopImgPathList.size();
        file1 = file2 = file3 = file4 = null;

        if (size == 1) {
            file1 = RetrofitUtil.prepareFilePart("image1", shopImgPathList.get(0));
        }
        if (size == 2) {
            file1 = RetrofitUtil.prepareFilePart("image1", shopImgPathList.get(0));
            file2 = RetrofitUtil.prepareFilePart("image2", shopImgPathList.get(1));
        }
        if (size == 3) {
            file1 = RetrofitUtil.prepareFilePart("image1", shopImgPathList.get(0));
            file2 = RetrofitUtil.prepareFilePart("image2", shopImgPathList.get(1));
            file3 = RetrofitUtil.prepareFilePart("image3", shopImgPathList.get(2));
        }
        if (size == 4) {
            file1 = RetrofitUtil.prepareFilePart("image1", shopImgPathList.get(0));
            file2 = RetrofitUtil.prepareFilePart("image2", shopImgPathList.get(1));
            file3 = RetrofitUtil.prepareFilePart("image3", shopImgPathList.get(2));
            file4 = RetrofitUtil.prepareFilePart("image4", shopImgPathList.get(3));
        }
        // The call applies the RxSchedulers and RxProgress transformers. It is then bound to the
        // activity's DESTROY event, so its callbacks stop once the activity is destroyed.
        RetrofitUtil.getInstance().getFoodsApi().addUserShareShop(map, file1, file2, file3, file4, fileLogo)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        toast(baseResultBean.getResultNote());
                        //刷新列表
                        EventBus.getDefault().post(new Refresh());
                        activity.finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    //店铺图片
    public void setShopImgPath(String shopImgPath) {
        this.shopImgPath = shopImgPath;
        // The stored path is what submit checks and uploads as the "shoplogo" part, and the view
        // shows the same image.
        view.get().setShopImg(shopImgPath);
    }

    //设置开始时间
    public void setStartTime() {
        // true marks this as the start time, so the picked value is later routed to the start
        // fields; the current hour and minute preselect the picker.
        view.get().shoTimePicker(true, time_start_hour, time_start_minute);
    }

    //设置结束时间
    public void setEndTime() {
        view.get().shoTimePicker(false, time_end_hour, time_end_minute);
    }

    //设置时间
    public void setTime(boolean isStartTime, int hour, int minute, String time) {
        // The time string comes from the caller and is not built from hour and minute here, so the
        // caller keeps the two consistent.
        if (isStartTime) {
            time_start_hour = hour;
            time_start_minute = minute;
            time_start = time;
        } else {
            time_end_hour = hour;
            time_end_minute = minute;
            time_end = time;
        }
    }

    //跳转地图
    public void goToMaps() {
        Intent intent = new Intent(activity, MapsActivity.class);
        // The map screen returns its result to the activity under request code 100.
        activity.startActivityForResult(intent, 100);
    }

    //获取地图数据
    public void getAddressData(Intent intent) {
        // The coordinates are read from the "lo" and "la" preference keys. When "lo" is missing,
        // the earlier longitude and latitude are kept.
        if (SharedPrefrenceUtils.getString(context, "lo") != null) {
            longitude = SharedPrefrenceUtils.getString(context, "lo");
            latitude = SharedPrefrenceUtils.getString(context, "la");
        }
    }
}

/*
 * Drives the add/edit address form: it loads an address to edit or a saved location, tracks the
 * chosen sex and coordinates, validates the form, and sends either setAddress or addUserAddress.
 * getIntent should run before save, because it sets edit mode and the coordinates that save
 * checks. Coordinates come from SharedPreferences, from the edited address, or from the public
 * la/lo fields, which the caller can overwrite; getAddressData only forwards the map result to the
 * view. getString separately writes a string to a timestamped text file on external storage.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MapsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddressAddView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Presenter：添加/编辑地址
 */
public class AddressAddPresenter extends BasePresenter<AddressAddView> {

    /**
     * Set by getIntent when an address is passed in; save then calls edit instead of add.
     */
    private boolean isEdit = false;
    private Context context;
    /**
     * Holds "1" for male and "0" otherwise; it stays null until chosen or loaded, and save rejects
     * a null value.
     */
    private String sex;
    private BaseResultBean.DataListBean bean;
    /**
     * Public so the screen can set the picked location directly; save requires both la and lo to
     * be non-empty.
     */
    public String la;
    public String lo;

    public AddressAddPresenter(AddressAddView view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Location is preloaded from the saved "lo" and "la" values. Edit mode, with the bean's own
     * coordinates, is entered whenever an address is passed in.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            bean = (BaseResultBean.DataListBean) intent.getSerializableExtra("bean");
        }
        // Only lo is checked here; la is read as stored, and an empty or null la is caught later
        // in save.
        if (SharedPrefrenceUtils.getString(context, "lo") != null) {
            lo = SharedPrefrenceUtils.getString(context, "lo");
            la = SharedPrefrenceUtils.getString(context, "la");
        }
        // Runs after the saved location is loaded, so an edited address's own coordinates take
        // priority.
        if (bean != null) {
            isEdit = true;
            sex = bean.getSex();
            lo = bean.getLongitude();
            la = bean.getLatitude();
            view.get().setEditData(bean);
        }
    }

    public void setSex(boolean isMan) {
        if (isMan) {
            sex = "1";
            view.get().setSexSelect(isMan);
        } else {
            sex = "0";
            view.get().setSexSelect(isMan);
        }
    }

    /**
     * p 手机号，e 省份，s 姓名，b 地址，town 城市
     */
    public void save(String p, String e, String s, String b, String town) {
        // Checks stop at the first missing value; town is never checked and may be sent empty.
        if (TextUtils.isEmpty(s)) {
            toast(R.string.tip_string_7);
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            toast(R.string.tip_string_8);
            return;
        }
        if (TextUtils.isEmpty(p)) {
            toast(R.string.tip_string_9);
            return;
        }
        if (TextUtils.isEmpty(lo) || TextUtils.isEmpty(la)) {
            toast(R.string.tip_string_10);
            return;
        }
        if (TextUtils.isEmpty(e)) {
            toast(R.string.tip_string_11);
            return;
        }
        if (TextUtils.isEmpty(b)) {
            toast(R.string.tip_string_12);
            return;
        }
        if (isEdit) {
            edit(s, e, p, b, town);
        } else {
            add(s, e, p, b, town);
            // These keys are cleared right after the add request is sent, not when it succeeds,
            // whereas edit clears them in onSuccess.
            SharedPrefrenceUtils.saveString(context, "title", null);
            SharedPrefrenceUtils.saveString(context, "snippet", null);
        }

    }

    //编辑地址
    private void edit(String s, String e, String p, String b, String town) {
        BaseReq req = new BaseReq();
        req.setCmd("setAddress");
        // Reached only in edit mode, where bean is non-null.
        req.setAddressid(bean.getAddressId());
        req.setUid(AppConfig.UID);
        req.setSex(sex);
        req.setMobile(p);
        req.setName(s);
        req.setCity(town);
        req.setAddress(b);
        req.setLatitude(la);
        req.setLongitude(lo);
        req.setProvince(e);
        String s1 = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s1)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Both add and edit return result code 168 and close the screen.
                        activity.setResult(168);
                        activity.finish();
                        SharedPrefrenceUtils.saveString(context, "title", null);
                        SharedPrefrenceUtils.saveString(context, "snippet", null);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);

                    }
                });
    }

    //添加地址
    private void add(String s, String e, String p, String b, String town) {
        BaseReq req = new BaseReq();
        req.setCmd("addUserAddress");
        req.setUid(AppConfig.UID);
        req.setSex(sex);
        req.setMobile(p);
        req.setName(s);
        req.setAddress(b);
        req.setLatitude(la);
        req.setCity(town);
        req.setLongitude(lo);
        req.setProvince(e);
        String s1 = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s1)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        activity.setResult(168);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    //选择地址
    public void goToMaps() {
        Intent intent = new Intent(activity, MapsActivity.class);
        // AddressListPresenter uses the same request code 100 when it opens the add/edit screen.
        activity.startActivityForResult(intent, 100);
    }

    //点击位置后返回位置信息及经纬度
    public void getAddressData(Intent data) {
        if (data == null) {
            return;
        }
        // May be null if the result has no "bean" extra; the view receives it either way.
        MapSecletBean bean = (MapSecletBean) data.getSerializableExtra("bean");

        view.get().setLocationSelect(bean);
    }

    //写入手机SD
    public void getString(String string) {
        // Writes the text into a folder on external storage, creating the folder if it is absent,
        // in a file named by the current millisecond; two calls in the same millisecond write to
        // the same file, and the later one replaces it.
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        String imgPath = sdcard + "/添加地址";

        File f = new File(imgPath);
        if (!f.exists()) { //判断文件夹是否存在
            f.mkdirs();
        }
        long time = System.currentTimeMillis();
        String fileName = "/" + time + ".txt";

        String result = string;

        try {

            File file = new File(imgPath + fileName);

            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            // The finally block closes the stream even if the write fails; any error is only
            // printed.
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // getBytes uses the platform's default charset.
                stream.write(result.getBytes());
            } finally {
                stream.close();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}

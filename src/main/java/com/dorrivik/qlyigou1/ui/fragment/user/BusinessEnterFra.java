/*
 * Runs a merchant sign-up form where the user fills in shop and identity details, picks a map
 * location and a region, and supplies four photos. Each photo is chosen singly and uploaded as
 * soon as it is picked. Tapping a photo slot sets selectTag, requests storage and camera
 * permissions and opens the image selector; onActivityResult previews the image and calls
 * uploadImage, whose callback stores the returned URL for the slot selectTag names at that moment.
 * Submit first calls checkShopName, whose success runs toJoin to validate and post the
 * application; a successful post opens the payment screen, and the EVT_ENTERPAY event closes this
 * screen.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ImageItem;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.WebFra;
import com.dorrivik.qlyigou1.ui.fragment.buy.PayFra;
import com.dorrivik.qlyigou1.ui.fragment.map.SelectAddressFra;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.StringUtils;
import com.dorrivik.qlyigou1.utils.TimerUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.wheel.ProvincePopWindow;
import com.squareup.picasso.Picasso;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 *  商圈入驻
 */

public class BusinessEnterFra extends TitleFragment implements View.OnClickListener, ProvincePopWindow.PopInterface, PopupWindow.OnDismissListener {

    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieyi;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_idcard_zheng)
    ImageView ivIdcardZheng;
    @BindView(R.id.iv_idcard_fan)
    ImageView ivIdcardFan;
    @BindView(R.id.iv_idcard_shou)
    ImageView ivIdcardShou;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;

    /**
     * Photo paths from the latest pick, rebuilt on each selector result and read by uploadImage.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();

    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Which photo slot the current pick is for: 1 ID front, 2 ID back, 3 hand-held ID, 4 business
     * licence, and -1 until a slot is tapped. Both onActivityResult and the upload callback read
     * it.
     */
    private int selectTag = -1;


    @BindView(R.id.et_shopName)
    EditText etShopName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCardNum)
    EditText etIdCardNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_addressDetail)
    EditText etAddressDetail;

    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Created on the first region tap and reused afterwards.
     */
    ProvincePopWindow cityPopWindow;
    @BindView(R.id.txt)
    TextView txt;
    // 经纬度
    private String lat;
    private String lng;
    // 地址
    private String address;
    // 城市
    private String city;
    // 身份证正面照
    private String idCardZ;
    // 身份证反面照
    private String idCardF;
    // 营业执照
    private String yYZZ;
    // 身份证手持照
    private String idCardS;

    /**
     * Mirrors the agreement checkbox; it starts true and changes only when the checkbox reports a
     * change, and toJoin reads it.
     */
    private boolean isCheck = true;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_business_enter, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView needs the ButterKnife bindings, so it must run after bind.
        initView();
        return rootView;
    }

    private void initView() {
        //注册支付完成后关闭界面
        eventCenter.registEvent(this, EventCenter.EventType.EVT_ENTERPAY);

        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 here is the one onActivityResult checks for the location result.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, 0);
            }
        });

        // All four photo slots, the region picker, submit, the agreement link and the code button
        // share onClick, which dispatches by view id.
        ivIdcardFan.setOnClickListener(this);
        ivIdcardZheng.setOnClickListener(this);
        ivIdcardShou.setOnClickListener(this);
        ivYyzz.setOnClickListener(this);
        llCity.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);

        // 商圈协议
        cbXieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 定位
        if (requestCode == 0 && resultCode == 1) {
            // The picker must answer with result code 1. lat, lng and address are kept for toJoin,
            // and the address also fills the detail field, which toJoin reads back.
            if (data != null) {
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                address = data.getStringExtra("address");

                etAddressDetail.setText(address);
            }
        }

        // Image results arrive here after pmsLocationSuccess starts the selector with
        // REQUEST_IMAGE; a cancelled pick leaves the previews and URLs untouched.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                // The selector runs in single mode, so index 0 is the one picked image.
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();

                // selectTag chooses which preview shows the picked file; -1 or any other value
                // previews nothing.
                switch (selectTag) {
                    case 1:
                        Picasso.get().load(new File(mSelectPath.get(0))).into(ivIdcardZheng);
                        break;
                    case 2:
                        Picasso.get().load(new File(mSelectPath.get(0))).into(ivIdcardFan);
                        break;
                    case 3:
                        Picasso.get().load(new File(mSelectPath.get(0))).into(ivIdcardShou);
                        break;
                    case 4:
                        Picasso.get().load(new File(mSelectPath.get(0))).into(ivYyzz);
                        break;
                }
                // The list is rebuilt from this pick only, so uploadImage sends just the newest
                // image.
                imagsPath.clear();
                for (String p : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(p);
                    sb.append(p).append("\n");
                    imagsPath.add(imageItem);
                }

                // Upload starts right after picking, not at submit.
                uploadImage();
            }
        }
    }


    private void uploadImage() {
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            paths.add(imagsPath.get(i).getThumbnailPath());
        }

        // Luban compresses the files synchronously through get(). On IOException files stays empty
        // and the request is still posted, with no "image" entry.
        try {
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // All compressed files go under the single "image" key.
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("image", files);
        }

        mOkHttpHelper.post_file(mContext, Url.THE_SERVER_UPLOADIMAGE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null URL leaves the slot's previous value, or null, in place, so toJoin may
                // still treat that photo as missing.
                if (resultBean.getUrl() != null) {
                    // selectTag is read when the response arrives, so the URL goes to the slot
                    // most recently tapped at that moment.
                    switch (selectTag) {
                        case 1:
                            idCardZ = resultBean.getUrl();
                            break;
                        case 2:
                            idCardF = resultBean.getUrl();
                            break;
                        case 3:
                            idCardS = resultBean.getUrl();
                            break;
                        case 4:
                            yYZZ = resultBean.getUrl();
                            break;
                    }
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the slot's field keeps its old value, so toJoin keeps reporting the
                // photo missing until an upload succeeds.
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    //提交
    private void toJoin() {
        String shopName = etShopName.getText().toString();
        String name = etName.getText().toString();
        String idCard = etIdCardNum.getText().toString();
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        // address is overwritten with the field's text, so a hand-edited address wins over the one
        // from the picker.
        address = etAddressDetail.getText().toString();

        // Checks run in form order and stop at the first failure, showing one prompt; nothing is
        // sent until all of them pass.
        if (StringUtil.isEmpty(shopName)) {
            ToastUtil.show("请填写店铺名称");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入您的真实姓名");
            return;
        }
        if (StringUtil.isEmpty(idCard)) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入联系方式");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (StringUtil.isEmpty(address)) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        if (StringUtil.isEmpty(city)) {
            ToastUtil.show("请选择所在地");
            return;
        }
        // lat and lng are set only by the location picker result, so typing an address alone does
        // not pass this check.
        if (StringUtil.isEmpty(lat) || StringUtil.isEmpty(lng)) {
            ToastUtil.show("请进行地图定位");
            return;
        }

        // The list holds the front, back and hand-held URLs in that order, each added only after
        // its own check passes.
        List<String> idCardImages = new ArrayList<>();

        if (StringUtil.isEmpty(idCardZ)) {
            ToastUtil.show("请上传身份证正面照");
            return;
        }
        idCardImages.add(idCardZ);

        if (StringUtil.isEmpty(idCardF)) {
            ToastUtil.show("请上传身份证反面照");
            return;
        }
        idCardImages.add(idCardF);

        if (StringUtil.isEmpty(idCardS)) {
            ToastUtil.show("请上传手持身份证照");
            return;
        }
        idCardImages.add(idCardS);

        if (!isCheck) {
            ToastUtil.show("请同意商户协议");
            return;
        }


        // "cmd" selects the server action; every JSON request in this class posts to the same URL
        // with a different cmd.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "toJoin");
        params.put("uid", userId);
        // 店铺名称
        params.put("shopName", shopName);
        params.put("city", city);
        params.put("address", address);
        params.put("lon", lng);
        params.put("lat", lat);
        // 真实姓名
        params.put("realName", name);
        // 身份证号
        params.put("idCard", idCard);
        params.put("phone", phone);
        // 验证码
        params.put("validate", code);
        // 身份证照片
        params.put("cardImages", idCardImages);

        // The licence photo is optional: it is sent as licenseImage only when one was uploaded,
        // and no check above requires it.
        if (!StringUtil.isEmpty(yYZZ)) {
            params.put("licenseImage", yYZZ);
        }
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response's order id and bail amount go to the payment screen, together with
                // the tag "sqrz".
                Bundle bundle = new Bundle();
                bundle.putString("orderId", resultBean.getOrderId());
                bundle.putString("amount", resultBean.getBail());
                bundle.putString("tag", "sqrz");
                ActivitySwitcher.startFragment(act, PayFra.class, bundle);
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });

    }

    // 获取验证码验证码
    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        // Both the empty check and the mobile-format check must pass before any request is sent.
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("你输入的手机号格式不正确");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "sendSms");
        params.put("phone", phone);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Result "0" starts TimerUtil on the get-code button and confirms the send; any
                // other result shows the server's note.
                if (resultBean.getResult().equals("0")) {
                    new TimerUtil(tvGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else
                    ToastUtil.show(resultBean.getResultNote());
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    // 检测店铺名称
    private void checkShopName() {
        // Checks only that a name was typed; toJoin repeats the same check.
        String shopName = etShopName.getText().toString();
        if (StringUtil.isEmpty(shopName)) {
            ToastUtil.show("请填写店铺名称");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "checkShopName");
        params.put("shopName", shopName);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Any successful response proceeds to toJoin without reading the result, so toJoin
                // runs only after this round trip.
                toJoin();
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released and the event registration from initView is removed, balancing the
        // setup in onCreateView.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_ENTERPAY);

    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_ENTERPAY:
                // A finished payment closes the hosting activity, and with it this form.
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the agreement branch fills this bundle.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.ll_city://选择城市
                if (cityPopWindow == null) {
                    cityPopWindow = new ProvincePopWindow(getContext());
                }
                cityPopWindow.setOnCycleListener(this);
                //添加pop窗口关闭事件
                cityPopWindow.setOnDismissListener(this);
                // Showing is skipped if the popup is already open, but the background is dimmed
                // either way; onDismiss restores alpha 1.
                if (!cityPopWindow.isShowing()) {
                    cityPopWindow.showAtLocation(tvCity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                //设置Pop窗口弹出时，背景半透明
                backgroundAlpha(0.3f);

                break;
            case R.id.iv_idcard_zheng: // 身份证正面
                selectTag = 1;
                // From API 23 the permissions are requested at runtime and the selector opens from
                // the grant callback; older versions open it directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    checkPmsLocation();
                else
                    pmsLocationSuccess();
                break;
            case R.id.iv_idcard_fan: // 身份证反面
                selectTag = 2;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    checkPmsLocation();
                else
                    pmsLocationSuccess();
                break;
            case R.id.iv_idcard_shou: // 身份证手持
                selectTag = 3;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    checkPmsLocation();
                else
                    pmsLocationSuccess();
                break;
            case R.id.iv_yyzz: // 营业执照
                selectTag = 4;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    checkPmsLocation();
                else
                    pmsLocationSuccess();
                break;
            case R.id.tv_xieyi: // 商户协议
                bundle.putString("title", "商户协议");
                bundle.putString("url", Url.ENTERAGREEMENT);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);

                break;
            case R.id.btn_submit://提交
                // Submit goes through the shop-name request first, not straight to toJoin.
                checkShopName();
                break;
            case R.id.tv_getCode: // 获取验证码
                getCode();
                break;


        }
    }

    private void checkPmsLocation() {
        // Request code 1003 must match the @PermissionGrant(1003) method below, which MPermissions
        // invokes on grant.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        );
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Clearing the prior selection makes each pick start empty, so the selector returns one
        // fresh path.
        mSelectPath.clear();
        MultiImageSelector selector = MultiImageSelector.create(getContext());
        selector.showCamera(true); // show camera or not. true by default
        selector.single();  // single mode
        selector.origin(mSelectPath); // original select data set, used width #.multi()
        selector.start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to MPermissions so it can dispatch to the @PermissionGrant method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.3 while the region popup is shown, and
        // 1 after it is dismissed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //实现Pop窗口里面的事件切换
    @Override
    public void saveVycle(String province, String cityName, String district, String street) {
        // The region is stored as province, city and district joined with no separator, so "A",
        // "B", "C" gives "ABC"; street is dropped.
        city = province + cityName + district;
        tvCity.setText(city);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1);
    }

    @Override
    public String getTitleName() {
        return "提交入驻申请";
    }
}

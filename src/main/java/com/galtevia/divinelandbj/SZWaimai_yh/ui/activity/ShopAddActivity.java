/*
 * Collects the shop form and hands each step to the presenter. The time rows go to the presenter,
 * while shoTimePicker shows a picker and reports the choice through setTime. The location row goes
 * to the map and comes back through onActivityResult, and submit passes the trimmed texts with the
 * picture paths. TakePhoto supplies both the logo and the pictures, and pickLogo, set before each
 * pick and kept across recreation, decides where the result lands. The logo path goes to the
 * presenter, while pictures stay in the adapter, capped at MAX_IMAGES, with the add button hidden
 * at the cap.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.OrderCommentAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShopAddPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopAddView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 店铺入驻: the form a user sends to open a shared shop (name, minimum spend, opening hours, map
 * position and address, logo, up to 4 pictures, description). Started from the mine menu when the
 * user has no shop yet or the last one was refused; the presenter uploads it and closes the form.
 */
public class ShopAddActivity extends BaseActivity<ShopAddPresenter> implements ShopAddView, View.OnClickListener,
        TakePhoto.TakeResultListener, InvokeListener {

    /** Upper bound of shop pictures, one per upload part image1..image4. */
    private static final int MAX_IMAGES = 4;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.et_little_consumption)
    EditText et_little_consumption;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_province)
    EditText et_province;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.iv_shop_logo)
    ImageView iv_shop_logo;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.et_shop_desc)
    EditText et_shop_desc;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private OrderCommentAdapter adapter;
    /**
     * Whether the pending photo pick is for the logo (one picture) or for the shop pictures.
     */
    private boolean pickLogo;
    /**
     * Created lazily; every use goes through getTakePhoto.
     */
    private TakePhoto takePhoto;
    /**
     * Kept when a TakePhoto action waits for a permission, so onRequestPermissionsResult can
     * resume it.
     */
    private InvokeParam invokeParam;

    @Override
    protected ShopAddPresenter getPresenter() {
        return new ShopAddPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // TakePhoto restores its own pending state first, before any pick can resume.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores which target the pending pick was for, in case the activity was recreated
            // while the camera or gallery was open.
            pickLogo = savedInstanceState.getBoolean("pickLogo");
        }
        initToolbar(tool_bar, R.string.title_shop_add);
        adapter = new OrderCommentAdapter(this);
        // Removing a picture takes the count below the cap, so the add button shows again.
        adapter.setListener(position -> {
            adapter.removeItem(position);
            updateAddButton();
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(adapter);

        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        iv_shop_logo.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                presenter.setStartTime();
                break;
            case R.id.tv_end_time:
                presenter.setEndTime();
                break;
            case R.id.tv_location:
                presenter.goToMaps();
                break;
            case R.id.iv_shop_logo:
                pickLogo = true;
                // The logo is a single picture.
                showPhotoChoice(1);
                break;
            case R.id.iv_add:
                // Asks only for the free slots: with 1 picture, up to 3 more may be picked, and at
                // 4 the tap does nothing.
                if (adapter.getItemCount() < MAX_IMAGES) {
                    pickLogo = false;
                    showPhotoChoice(MAX_IMAGES - adapter.getItemCount());
                }
                break;
            case R.id.tv_submit:
                // The activity checks none of the fields; it passes the trimmed text and the
                // current picture paths to the presenter.
                presenter.submit(et_shop_name.getText().toString().trim(),
                        et_little_consumption.getText().toString().trim(),
                        adapter.getDatas(),
                        et_province.getText().toString().trim(),
                        et_address.getText().toString().trim(),
                        et_shop_desc.getText().toString().trim());
                break;
        }
    }

    /**
     * Camera (one picture) or gallery (up to count pictures), from R.array.take_photo.
     */
    private void showPhotoChoice(final int count) {
        String[] items = getResources().getStringArray(R.array.take_photo);
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            // Item 0 of take_photo opens the camera, which yields one picture; any other item
            // opens the gallery, limited to count.
            if (which == 0) {
                getTakePhoto().onPickFromCapture(AppUtil.getTakePhotoUri());
            } else {
                getTakePhoto().onPickMultiple(count);
            }
        }).create().show();
    }

    private void updateAddButton() {
        // Hidden once all 4 slots are full.
        iv_add.setVisibility(adapter.getItemCount() >= MAX_IMAGES ? View.GONE : View.VISIBLE);
    }

    @Override
    public void shoTimePicker(final boolean isStartTime, int hour, int min) {
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // Zero-padded 24-hour time, so 9:05 becomes "09:05"; Locale.ROOT keeps the digits
            // ASCII.
            String time = String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minute);
            // The presenter gets both the numbers and the text; the row shows the text.
            presenter.setTime(isStartTime, hourOfDay, minute, time);
            if (isStartTime) {
                tv_start_time.setText(time);
            } else {
                tv_end_time.setText(time);
            }
        }, hour, min, true).show();
    }

    /**
     * The map answers with a MapSecletBean; its place is read back from what MapsActivity saved.
     */
    @Override
    public void setLocationSelect(MapSecletBean data) {
        // Each saved value replaces its field only when not empty, so otherwise the user's own
        // text stays.
        String city = SharedPrefrenceUtils.getString(this, "city_add");
        String address = SharedPrefrenceUtils.getString(this, "title");
        if (!TextUtils.isEmpty(city)) {
            et_province.setText(city);
        }
        if (!TextUtils.isEmpty(address)) {
            et_address.setText(address);
        }
        // The location row's text changes once a place comes back.
        tv_location.setText(R.string.tip_string1_87);
    }

    @Override
    public void setShopImg(String url) {
        ImgLoad.load(this, iv_shop_logo, url);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // A cancelled or empty pick changes nothing.
        if (images == null || images.isEmpty()) {
            return;
        }
        if (pickLogo) {
            // Only the first picture counts for the logo.
            presenter.setShopImgPath(images.get(0).getOriginalPath());
            return;
        }
        for (TImage image : images) {
            // Pictures beyond the cap are dropped.
            if (adapter.getItemCount() < MAX_IMAGES) {
                adapter.addData(image.getOriginalPath());
            }
        }
        updateAddButton();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the pending TakePhoto method; WAIT means a request is
        // still open.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapping with the invocation handler sends each TakePhoto call through invoke for
            // its permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Photo results go to TakePhoto; the map (request 100) answers 168 with "bean".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 168 && data != null) {
            presenter.getAddressData(data);
            // The address data goes to the presenter before the form fields are filled.
            setLocationSelect((MapSecletBean) data.getSerializableExtra("bean"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves both TakePhoto state and pickLogo, so a pick survives recreation.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putBoolean("pickLogo", pickLogo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or drops the waiting TakePhoto action that invoke stored.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}

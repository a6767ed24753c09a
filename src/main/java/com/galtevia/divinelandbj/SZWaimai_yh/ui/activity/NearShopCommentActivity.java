/*
 * Collects a star rating, some text and up to max photos, and hands them to the presenter when
 * submit is tapped. Photos come from the TakePhoto library: the add icon opens a dialog offering
 * the camera or a multi-image picker, and takeSuccess appends each returned path to the horizontal
 * adapter. isHide hides the add icon once the adapter holds max items and shows it again after a
 * delete. The save-state, activity-result and permission callbacks all go to the same lazily
 * created TakePhoto instance, which is first created when initViews calls its onCreate.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.OrderCommentAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.NearShopCommentPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NearShopCommentView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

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
 * 周边订单评论 页面
 */
public class NearShopCommentActivity extends BaseActivity<NearShopCommentPresenter> implements NearShopCommentView, View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.rating_bar)
    MaterialRatingBar rating_bar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    private OrderCommentAdapter adapter;

    /**
     * Upper limit on attached photos. showBottomList and isHide both compare
     * adapter.getItemCount() against it, so changing it changes the picker count and the add-icon
     * visibility together.
     */
    private int max = 4;

    @Override
    protected NearShopCommentPresenter getPresenter() {
        return new NearShopCommentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_shop_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Restores TakePhoto's own state from the saved bundle before anything else uses it.
        // getTakePhoto creates the instance on this first call.
        getTakePhoto().onCreate(savedInstanceState);
        initToolbar(tool_bar, R.string.comment);
        adapter = new OrderCommentAdapter(this);
        // After a photo is removed, isHide checks the count again, so the add icon reappears once
        // the count is below max.
        adapter.setListener(new OrderCommentAdapter.OnDeleteListener() {
            @Override
            public void ondelete(int position) {
                adapter.removeItem(position);
                isHide();
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The presenter reads what it needs from the launching intent before any submit can reach
        // it.
        presenter.getIntent(getIntent());
        iv_add.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                showBottomList();
                break;
            case R.id.tv_submit:
                // The text is trimmed, so input of only spaces reaches the presenter as an empty
                // string. The rating is the bar's float value, and the photos are the adapter's
                // current paths.
                presenter.submit(et_content.getText().toString().trim(), rating_bar.getRating(), adapter.getDatas());
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // getImages may return null. Then nothing is added, but isHide still runs.
        ArrayList<TImage> images = result.getImages();
        if (images != null) {
            for (TImage image : images) {
                // Stores each picture's original file path.
                adapter.addData(image.getOriginalPath());
            }
        }
        isHide();
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Holds the picker call that TakePhoto put off while waiting for a permission grant, so
     * onRequestPermissionsResult can pass it back.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is stored. Any other type is returned to the library without being
        // kept.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in a proxy so each picker call first passes through invoke for a
            // permission check. This activity is both the context and the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its pending state into the same bundle that initViews later passes to
        // its onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first, which reports its own requests through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam back so the call that was put off can go ahead or be
        // reported.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private void showBottomList() {
        // Shows no dialog once the limit is reached.
        if (adapter.getItemCount() >= max) {
            return;
        }
        // Free slots. With max 4 and one photo already added, count is 3, so the gallery picker
        // allows at most 3 more.
        final int count = max - adapter.getItemCount();
        String[] strings = getResources().getStringArray(R.array.take_photo);
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 of the take_photo array opens the camera. Every other item opens the
                // multi-image picker.
                if (which == 0) {
                    getTakePhoto().onPickFromCapture(AppUtil.getTakePhotoUri());
                } else {
                    getTakePhoto().onPickMultiple(count);
                }
            }
        }).create();
        dialog.show();
    }

    public void isHide() {
        // At or above max the add icon is hidden. With max 4, it is hidden at 4 photos and shown
        // again at 3.
        if (adapter.getItemCount() >= max) {
            iv_add.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
        }
    }
}

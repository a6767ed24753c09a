/*
 * Builds a forum post from typed text plus photos taken with the camera or picked from the gallery
 * through the TakePhoto library, and hands both to the presenter on submit. The photo list lives
 * in OrderCommentAdapter, shown as a horizontal strip. takeSuccess appends picked paths and the
 * delete listener removes them, and both call isHide so the add button tracks the limit. TakePhoto
 * is created lazily behind a permission-checking proxy and must receive the activity's onCreate,
 * onSaveInstanceState and onActivityResult calls. Permission results are routed back through
 * invoke and onRequestPermissionsResult.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ForumAddPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForumAddView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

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
 * New forum post: a text and up to 4 photos (camera or gallery). Started by MyForumActivity for
 * request 100; on success the presenter answers 168 and closes the screen.
 */
public class ForumAddActivity extends BaseActivity<ForumAddPresenter> implements ForumAddView, View.OnClickListener,
        TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /** The post takes at most this many photos (forumimage1..4). */
    private final int max = 4;

    /**
     * Holds the chosen photos; the limit checks use its item count.
     */
    private OrderCommentAdapter adapter;
    /**
     * Set only when a TakePhoto call had to wait for a permission, so onRequestPermissionsResult
     * can resume it.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected ForumAddPresenter getPresenter() {
        return new ForumAddPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Runs first so TakePhoto restores any state it saved in onSaveInstanceState before a
        // result can arrive.
        getTakePhoto().onCreate(savedInstanceState);
        initToolbar(tool_bar, R.string.lbl_add_forum);
        adapter = new OrderCommentAdapter(this);
        adapter.setListener(new OrderCommentAdapter.OnDeleteListener() {
            @Override
            public void ondelete(int position) {
                // Removing a photo frees a slot, so isHide shows the add button again.
                adapter.removeItem(position);
                isHide();
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        iv_add.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                showBottomList();
                break;
            case R.id.tv_submit:
                // The content is trimmed and passed with the adapter's data unchanged; empty text
                // or no photos is not rejected here.
                presenter.submit(et_content.getText().toString().trim(), adapter.getDatas());
                break;
        }
    }

    /**
     * Camera (one photo) or gallery (up to the photos still allowed).
     */
    private void showBottomList() {
        // Guard for a full post; isHide normally hides the add button by then.
        if (adapter.getItemCount() >= max) {
            return;
        }
        // The number of slots still free: for example, 1 photo already picked leaves 3 for the
        // gallery pick.
        final int count = max - adapter.getItemCount();
        String[] items = getResources().getStringArray(R.array.take_photo);
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 of the dialog list opens the camera; any other index opens the
                // multi-picker.
                if (which == 0) {
                    getTakePhoto().onPickFromCapture(AppUtil.getTakePhotoUri());
                } else {
                    getTakePhoto().onPickMultiple(count);
                }
            }
        }).create().show();
    }

    /** The add button goes away once the post has all its photos. */
    private void isHide() {
        iv_add.setVisibility(adapter.getItemCount() >= max ? View.GONE : View.VISIBLE);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        if (images != null) {
            for (TImage image : images) {
                // The cap is checked per image, so with 3 photos present and 2 returned, only the
                // first is added.
                if (adapter.getItemCount() < max) {
                    adapter.addData(image.getOriginalPath());
                }
            }
        }
        // Runs even when nothing was added, and hides the add button once the count reaches max.
        isHide();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {
    }

    public TakePhoto getTakePhoto() {
        // Bound to this InvokeListener, so every call is checked for permissions first.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Kept so the call can be replayed once the user answers the system permission dialog.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto can handle its own capture and pick results and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the stored invokeParam to finish or drop the call that was waiting for permission.
        // It holds the last call that waited, or null if none has.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}

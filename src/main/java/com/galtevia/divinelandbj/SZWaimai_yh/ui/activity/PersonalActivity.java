/*
 * Shows and edits the user's profile: nickname, user code and avatar. Tapping the avatar opens a
 * bottom sheet that starts a camera capture or a single-image gallery pick through the TakePhoto
 * library, and the chosen file path goes to presenter.resetUserHeader. The name row goes to
 * presenter.editUseName, and the QR row opens MyQRCodeActivity. UserInfoBean events from EventBus
 * refresh the name and avatar on the main thread. TakePhoto's lifecycle, activity result and
 * permission callbacks are forwarded from the matching activity methods.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.UserInfoBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.PersonalPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PersonalView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.BottomSheetListDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements PersonalView, View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.iv_header_img)
    CircleImageView iv_header_img;

    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;

    @BindView(R.id.ll_user_qrcode)
    LinearLayout ll_user_qrcode;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_code)
    TextView tvUserCode;

    /**
     * Created lazily by getTakePhoto(); always read it through that method so that it is never
     * null.
     */
    private TakePhoto takePhoto;
    /**
     * Saved only when a permission check returns WAIT, so the pending TakePhoto call can be
     * resumed in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected PersonalPresenter getPresenter() {
        return new PersonalPresenter(this);
    }

    /**
     * TakePhoto gets onCreate first so it can restore its saved state. The EventBus registration
     * here is undone in onDestroy.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initToolbar(tool_bar, R.string.personal_title);
        ll_user_name.setOnClickListener(this);
        iv_header_img.setOnClickListener(this);
        ll_user_qrcode.setOnClickListener(this);
        presenter.getIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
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
            case R.id.iv_header_img:
                showBottomList();
                break;
            case R.id.ll_user_name:
                presenter.editUseName();
                break;
            case R.id.ll_user_qrcode:
                startActivity(new Intent(this, MyQRCodeActivity.class));
                break;
        }
    }

    @Override
    public void setUserInfo(BaseResultBean bean) {
        // The code shown under the name comes from AppConfig.User_Code, not from the bean.
        tv_user_name.setText(bean.getNickname());
        tvUserCode.setText(AppConfig.User_Code);
        ImgLoad.loadHeader(this, iv_header_img, bean.getIcon());
    }

    /**
     * Empty fields are skipped, so an event carrying only a nickname or only an icon updates just
     * that part. A new nickname is also handed to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(UserInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getNickname())) {
            tv_user_name.setText(bean.getNickname());
            presenter.setNickName(bean.getNickname());
        }
        if (!TextUtils.isEmpty(bean.getIcon())) {
            ImgLoad.load(this, iv_header_img, bean.getIcon());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters if this activity is currently registered with EventBus.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * The proxy from TakePhotoInvocationHandler has this activity as its InvokeListener, so
     * invoke() below is consulted for the permission check on each call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void showBottomList() {
        String[] datas = getResources().getStringArray(R.array.take_photo);
        BottomSheetListDialog dialog = new BottomSheetListDialog(this, datas);
        dialog.setBottomListItemClickListener(new BottomSheetListDialog.onBottomListItemClickListener() {
            @Override
            public void onItemClick(int index, String msg) {
                // Item 0 starts a camera capture. Any other index opens the picker limited to one
                // image.
                if (index == 0) {
                    //拍照
                    getTakePhoto().onPickFromCapture(AppUtil.getTakePhotoUri());
                } else {
                    //从相册选取
                    getTakePhoto().onPickMultiple(1);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the original path of the single returned image.
        presenter.resetUserHeader(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Returns the permission state to TakePhoto and keeps the request only when it must wait for
     * the user's answer.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto's state is added to the bundle before the default saving runs.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands camera and gallery results to TakePhoto, which then reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam saved in invoke() to continue or drop the pending TakePhoto call.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields only after super.onCreate has returned.
        ButterKnife.bind(this);
    }
}

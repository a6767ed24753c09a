/*
 * Collects a rider rating, a shop rating, two text comments and up to four photos for an order,
 * then hands them to the presenter to submit. initViews gives the launching intent to the
 * presenter, which calls back setCommentDetail to fill the headers and names. Photos come from the
 * TakePhoto library, whose state, activity-result and permission callbacks are all forwarded here.
 * Each picked path goes into the adapter, and the adapter's item count decides whether the add
 * button shows. On submit, any photos are compressed with Luban on an io thread before
 * presenter.submit runs on the main thread; with no photos, submit is called at once with null
 * files.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.OrderCommentAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderCommentPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCommentView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

import top.zibin.luban.Luban;

public class OrderCommentActivity extends BaseActivity<OrderCommentPresenter> implements OrderCommentView,
        View.OnClickListener,
        TakePhoto.TakeResultListener,
        InvokeListener {
    //ToolBar
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Holds the picked image paths shown as thumbnails; its item count is what showBottomList and
     * isHide compare against max.
     */
    private OrderCommentAdapter adapter;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * Created lazily by getTakePhoto; use that getter rather than this field, which stays null
     * until the first call.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call once the user responds.
     */
    private InvokeParam invokeParam;
    /**
     * Photo cap: showBottomList will not open the picker at this count and isHide hides the add
     * button at it.
     */
    private int max = 4;

    @BindView(R.id.iv_rider_header)
    CircleImageView iv_rider_header;
    @BindView(R.id.iv_shop_header)
    CircleImageView iv_shop_header;
    @BindView(R.id.tv_rider_name)
    TextView tv_rider_name;
    @BindView(R.id.tv_rider_end_time)
    TextView tv_rider_end_time;
    @BindView(R.id.rating_bar_rider)
    MaterialRatingBar rating_bar_rider;
    @BindView(R.id.et_rider)
    EditText et_rider;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.rating_bar_shop)
    MaterialRatingBar rating_bar_shop;
    @BindView(R.id.et_shop)
    EditText et_shop;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Shown only when the order way type is "0"; see setCommentDetail.
     */
    @BindView(R.id.ll_rider_info)
    LinearLayout ll_rider_info;
    @BindView(R.id.ll_rider_comment)
    LinearLayout ll_rider_comment;

    @Override
    protected OrderCommentPresenter getPresenter() {
        return new OrderCommentPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Passes the saved state to TakePhoto first, so it can restore what its
        // onSaveInstanceState stored when the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);

        initToolbar(tool_bar, R.string.comment);
        // Thumbnails are laid out in a single horizontal row.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view.setNestedScrollingEnabled(false);
        adapter = new OrderCommentAdapter(this);
        recycler_view.setAdapter(adapter);
        // After a thumbnail is removed, isHide brings the add button back once the count drops
        // below max.
        adapter.setListener(new OrderCommentAdapter.OnDeleteListener() {
            @Override
            public void ondelete(int position) {
                adapter.removeItem(position);
                isHide();
            }
        });
        iv_add.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // The presenter reads the order from the intent and later fills the views through
        // setCommentDetail.
        presenter.getIntent(getIntent());
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        // The add button opens the photo source dialog; the submit button sends ratings, trimmed
        // comments and photos.
        int id = v.getId();
        if (id == R.id.iv_add) {
            showBottomList();
        } else if (id == R.id.tv_submit) {
            //提交
            List<String> paths = adapter.getDatas();
            // A non-empty list goes through compression first; a null or empty list skips it and
            // submits with null files.
            if (paths != null && paths.size() != 0) {
                // Compression reads and writes files, so it runs on the io scheduler; the result
                // is observed on the main thread because accept reads the EditText and rating bar
                // views.
                Flowable.just(paths)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(List<String> list) throws Exception {
                                // Luban's get() compresses synchronously on the io thread and
                                // returns the compressed files as one list.
                                return Luban.with(OrderCommentActivity.this).load(paths).get();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) throws Exception {
                                // Comments are trimmed strings and ratings are the floats shown on
                                // the two rating bars.
                                presenter.submit(
                                        files,
                                        et_rider.getText().toString().trim(),
                                        et_shop.getText().toString().trim(),
                                        rating_bar_rider.getRating(),
                                        rating_bar_shop.getRating());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Compression failed, so nothing is submitted.
                                if (throwable.getMessage() != null) {
                                    // The error is toasted only when it has a message; otherwise
                                    // the failure passes with no feedback.
                                    toast(throwable.getMessage());
                                }
                            }
                        });

            } else {
                // Same call as the compressed path, but with null in place of the file list.
                presenter.submit(
                        null,
                        et_rider.getText().toString().trim(),
                        et_shop.getText().toString().trim(),
                        rating_bar_rider.getRating(),
                        rating_bar_shop.getRating());
            }
        }
    }

    private void showBottomList() {
        // No dialog at the cap. Below it, count is the free slots: with max 4 and 1 photo already
        // picked, count is 3 and the multi-picker allows at most 3.
        if (adapter.getItemCount() >= max)
            return;
        final int count = max - adapter.getItemCount();
        String[] list = getResources().getStringArray(R.array.take_photo);
        new AlertDialog.Builder(this)
                .setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 of the take_photo array captures with the camera into the uri
                        // from AppUtil; any other item opens the gallery multi-picker limited to
                        // count.
                        if (which == 0) {
                            getTakePhoto().onPickFromCapture(AppUtil.getTakePhotoUri());
                        } else {
                            getTakePhoto().onPickMultiple(count);
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The image list can be null, and isHide runs either way so the add button stays in step.
        ArrayList<TImage> images = result.getImages();
        if (images != null) {
            for (TImage image : images) {
                // The original, uncompressed path is stored; compression waits until submit.
                adapter.addData(image.getOriginalPath());
            }
        }
        isHide();
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permission for the TakePhoto method about to run; on WAIT the call is kept and
        // resumed from onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Binds a proxy around TakePhotoImpl so each call passes through invoke for its permission
     * check; this activity is both the context and the result listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto stores its pending state in the same bundle before the superclass saves its
        // own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so TakePhoto can turn a camera or gallery result into takeSuccess, takeCancel
        // or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type, then handlePermissionsResult uses the
        // stored invokeParam to continue or drop the pending call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Hides the add button at max photos or more and shows it below that; call it after every
     * change to the adapter.
     */
    public void isHide() {
        if (adapter.getItemCount() >= max) {
            iv_add.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCommentDetail(BaseResultBean bean) {
        ImgLoad.load(this, iv_rider_header, bean.getRiderlogo());
        ImgLoad.load(this, iv_shop_header, bean.getShoplogo());

        // The type is compared as the string "0" with it as receiver, so a null type hides the
        // rider sections instead of throwing.
        if ("0".equals(bean.getOrderWayType())) {
            ll_rider_info.setVisibility(View.VISIBLE);
            ll_rider_comment.setVisibility(View.VISIBLE);
        } else {
            ll_rider_info.setVisibility(View.GONE);
            ll_rider_comment.setVisibility(View.GONE);
        }


        // Rider name and collect time get label prefixes from TypeUtil; the shop name is shown
        // without one.
        tv_rider_name.setText(TypeUtil.getQISHOU() + bean.getRidername());
        tv_rider_end_time.setText(TypeUtil.getSDSJ() + bean.getCollecttime());

        tv_shop_name.setText(bean.getShopname());
    }
}

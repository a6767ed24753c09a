/*
 * Lets the user request a refund for an order: it shows the order's shop, goods and amount, takes
 * a reason and up to three photos, and posts the request. Picking photos goes through a storage
 * and camera permission check on API 23 and later, then the multi-image picker, then
 * onActivityResult, which replaces the selection and starts one compressed upload per image. Each
 * upload stores its returned URL against its path in uploadedUrls, and submit sends only the URLs
 * of images still selected, in selection order. A successful submit closes the screen and sends
 * EVT_REFRESHORDER, the event the order lists reload on.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.GridImgAdapter;
import com.dorrivik.qlyigou1.adapter.UserOrderGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ImageItem;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.FeedBackGridView;
import com.dorrivik.qlyigou1.view.MyListView;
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
 * 申请退款
 */
public class ShenQingTkFra extends TitleFragment {
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.lv_goods)
    MyListView lvGoods;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.gv_imgs)
    FeedBackGridView gvImgs;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    Unbinder unbinder;

    /**
     * Optional order passed in the arguments; when it is absent, the shop, goods and amount views
     * are left unfilled.
     */
    private ResultBean order;
    /**
     * Submit does nothing while this is null.
     */
    private String orderId;

    /**
     * Items shown by the photo grid, one for each entry of mSelectPath at the same index.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    private GridImgAdapter reasonAdapter;

    /**
     * 图片选择结果集
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Request code that matches the picker result in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Set from the adapter's getNumber() on delete; an image is removed only when it is -1.
     */
    private int currentImage = -2;
    /**
     * URLs sent as images; rebuilt from uploadedUrls on each submit.
     */
    private List<String> reasonImgs = new ArrayList<>();
    /**
     * Uploaded URL per selected image path.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sqtk, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        order = (ResultBean) getArguments().getSerializable("order");
        orderId = getArguments().getString("orderId");
        if (order != null) {
            lvGoods.setAdapter(new UserOrderGoodsAdapter(mContext, order.getOrderItem()));
            tvShopName.setText(order.getShopName());
            tvMoney.setText("¥" + order.getOrderAmount());
        }
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvImgs.setAdapter(reasonAdapter);
        // Same limit of three as the picker's count(3).
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                // Runtime permission requests exist from API 23; older versions go straight to the
                // picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter mGridImgAdapter) {
                currentImage = mGridImgAdapter.getNumber();
                if (currentImage == -1) {
                    // Both lists lose the same index, so they stay aligned and the picker reopens
                    // with the remaining selection.
                    mSelectPath.remove(postion);
                    reasonSelectPath.remove(postion);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    applyOrderRefund();
                }
            }
        });
    }

    private void checkPmsExternalStorage() {
        // Request code 1003 ties the grant back to the @PermissionGrant(1003) method below.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Runs on grant through MPermissions, or directly below API 23; it passes the current
     * selection so the picker opens with it preselected.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        MultiImageSelector.create(mContext)
                .showCamera(true) // show camera or not. true by default
                .count(3) // max select image size, 9 by default. used width #.multi()
                .multi() // multi mode, default mode;
                .origin(mSelectPath) // original select data set, used width #.multi()
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so MPermissions can call the annotated grant method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the whole new selection, so both lists and all uploads
                // restart from it rather than adding to the old ones.
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                reasonSelectPath.clear();
                for (String p : mSelectPath) {
                    ImageItem mImageItem = new ImageItem();
                    mImageItem.setThumbnailPath(p);
                    sb.append(p);
                    sb.append("\n");
                    reasonSelectPath.add(mImageItem);
                }
                reasonAdapter.notifyDataSetChanged();
                reasonImgs.clear();
                // Old URLs are dropped so an image that is no longer selected cannot be sent.
                uploadedUrls.clear();
                // One upload per image: three images start three independent requests.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    uploadImage(reasonSelectPath.get(i).getThumbnailPath());
                }
            }
        }
    }

    /**
     * 申请订单退款
     */
    private void applyOrderRefund() {
        String reason = etReason.getText().toString().trim();
        // A blank or whitespace-only reason stops the request with a toast.
        if (StringUtil.isEmpty(reason)) {
            ToastUtil.show("请输入退款原因！");
            return;
        }
        Map<String, Object> param = new HashMap();
        param.put("cmd", "addOrderRefund");
        param.put("uid", userId);
        param.put("orderId", orderId);
        param.put("reason", reason);
        reasonImgs.clear();
        // An image whose upload failed or has not finished has no entry and is left out; a deleted
        // image keeps its entry but is skipped because it is no longer in mSelectPath.
        for (String p : mSelectPath) {
            if (uploadedUrls.containsKey(p)) {
                reasonImgs.add(uploadedUrls.get(p));
            }
        }
        // The images key is sent only when at least one URL is present.
        if (!ListUtil.isEmpty(reasonImgs)) {
            param.put("images", reasonImgs);
        }
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.getResultNote());
                act.finishSelf();
                // Tells listening screens, such as the group-buy list, to reload.
                eventCenter.sendType(EventCenter.EventType.EVT_REFRESHORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }

    /**
     * 图片上传
     */
    private void uploadImage(final String path) {
        List<String> pathList = new ArrayList<>();
        List<File> files = new ArrayList<File>();
        pathList.add(path);
        try {
            // Compresses the single image first; on IOException the file list stays empty.
            files.addAll(Luban.with(getContext()).load(pathList).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> files_params = new HashMap<>();

        // The image part is added only when compression produced a file.
        if (!ListUtil.isEmpty(files)) {
            files_params.put("image", files);
        }
        mOkHttpHelper.post_file(mContext, Url.THE_SERVER_UPLOADIMAGE, files_params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // URLs are recorded per path; submit collects them in selection order.
                if (resultBean.getUrl() != null) {
                    uploadedUrls.put(path, resultBean.getUrl());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "申请退款";
    }
}

/*
 * Turns a scanned code into one of two server requests. initView attaches a completion listener to
 * the bound scanner view. Text containing "|" is split into an order id and a good id and posted
 * to the service-code save endpoint. Other non-blank text is treated as a product id and looked up
 * with the productDetail command. Each successful request ends with act.finishSelf(); in the
 * product case the goods detail screen is opened first. The fragment's resume and pause are
 * forwarded to the scanner view, and the bindings made in onCreateView are released in
 * onDestroyView.
 */
package com.dorrivik.qlyigou1.ui.fragment.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ScanFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_scan, container, false);
        act.hindNaviBar();
        // ButterKnife.bind must run before initView, because initView dereferences mScannerView
        // and ivClose, which stay null until bound.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        mScannerView.setMediaResId(R.raw.beep);
        mScannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {
            @Override
            public void onScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
                // Blank or whitespace-only results are dropped; the trim is only for this check,
                // and the untrimmed text is what gets forwarded.
                if (result.getText() != null && !"".equals(result.getText().trim())) {
                    // "orderId|goodId" codes are refund codes, anything else is a product id
                    if (result.getText().contains("|")) {
                        // The -1 limit keeps trailing empty strings, so any text containing "|"
                        // gives at least two parts and split[1] exists: "A|" yields ["A", ""], and
                        // "A|B|C" sends A and B and ignores C.
                        String[] split = result.getText().split("\\|", -1);
                        String productType = split[0];
                        String productId = split[1];
                        ReturnMoney(productType, productId);
                    } else {
                        getGoodsDetail(result.getText());
                    }
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });
    }

    private void getGoodsDetail(String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "productDetail");
        // uid is omitted when userId is null, but the request is still sent.
        if (userId != null) {
            map.put("uid", userId);
        }
        map.put("productId", productId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                // The detail screen gets the scanned id and type "1"; the response body is not
                // read.
                bundle.putString("id", productId);
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(act, ComGoodsDetailFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void ReturnMoney(String productType, String productId) {
        Map map = new HashMap<>();
        // All three fields depend on userId, so with a null userId the map is empty but the POST
        // still goes out.
        if (userId != null) {
            map.put("userId", userId);
            map.put("orderId", productType);
            map.put("goodId", productId);
        }

        mOkHttpHelper.post(mContext, Url.BASE_URL + "/api/service/code/save", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's result note is shown as a toast before the screen closes.
                ToastUtil.show(resultBean.getResultNote());
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        // Resume and pause are passed on to the scanner view so it follows the fragment's
        // lifecycle.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; a second unbind would throw IllegalStateException, as
        // ScanFra_ViewBinding shows.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "";
    }
}

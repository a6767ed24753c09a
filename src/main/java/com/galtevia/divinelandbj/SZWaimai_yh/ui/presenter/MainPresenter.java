/*
 * Backs the main screen. It builds the fragment pages handed to the view, opens order details when
 * a new intent carries an order id, and checks for an app update. upData posts a default
 * UpDataReq, compares the installed version code with the server's version number, and shows a
 * dialog only when the server's number is higher. Choosing the neutral button hands the returned
 * URL to whatever app handles ACTION_VIEW.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.UpDataReq;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main.HomeFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main.MineFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main.ScanIntegralFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MainView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppVersionUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView view) {
        super(view);
    }

    /**
     * List order fixes the page order: index 0 is ScanIntegralFragment, index 1 is MineFragment
     * and index 2 is HomeFragment (the Home tab).
     */
    public void initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ScanIntegralFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        fragments.add(HomeFragment.newInstance());
        // The view receives the whole list in one call and is responsible for showing the pages.
        view.get().setFragments(fragments);
    }

    /**
     * A null intent, or one without a non-empty "id" extra, does nothing. Otherwise
     * OrderDetailActivity opens with that same id.
     */
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String orderId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        Intent t = new Intent(activity, OrderDetailActivity.class);
        t.putExtra("id", orderId);
        startActivity(t);
    }

    public void upData() {
        UpDataReq upDataReq = new UpDataReq();
        Gson gson = new Gson();
        // The request is serialized by its runtime type with UpDataReq's default field values. No
        // parameters are set here.
        String json = gson.toJson(upDataReq);
        RetrofitUtil
                .getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        // The server's versionnum is parsed as an integer. For example, installed
                        // 12 and server "13" shows the dialog, while server "12" or lower returns
                        // silently.
                        if (AppVersionUtil.getVersionCode(activity) >= Integer.valueOf(response.getVersionnum()))
                            return;
                        AlertDialog.Builder dg = new AlertDialog.Builder(activity);
                        dg.setTitle("检测到新版本");
                        dg.setMessage("请更新最新版本！");
                        // The positive button only dismisses the dialog; the neutral button is the
                        // one that opens the download URL.
                        dg.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dg.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The callback captures response, so the URL is the one from this
                                // update check.
                                Uri uri = Uri.parse(response.getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                activity.startActivity(intent);
                            }
                        });
                        dg.show();
                    }

                    @Override
                    public void onFail(String response) {
                        toast(response);
                    }
                });
    }
}

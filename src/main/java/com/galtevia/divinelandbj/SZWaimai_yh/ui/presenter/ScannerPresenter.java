/*
 * Sends a scanned product code to the server and reports the outcome in a dialog. bindData posts a
 * scanProduct request with the uid and the code. On success it posts a RefreshConvertNumber event
 * and shows a success dialog. On failure it shows a toast and a failure dialog. The dialog's only
 * button finishes the activity, so both outcomes close the scanner screen once acknowledged.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.RefreshConvertNumber;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ScannerView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class ScannerPresenter extends BasePresenter<ScannerView> {
    public ScannerPresenter(ScannerView view) {
        super(view);
    }

    public void bindData(String code){
        // Without a uid, nothing is sent and no dialog is shown, so the scanner screen stays open.
        if (TextUtils.isEmpty(AppConfig.UID)) {
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("scanProduct");
        baseReq.setUid(AppConfig.UID);
        baseReq.setCode(code);
        String json = new Gson().toJson(baseReq,BaseReq.class);
        RetrofitUtil.getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // A null bean only shows a toast, with no dialog, so the activity is not
                        // finished in this case.
                        if(bean==null){
                            toast("请求失败");
                            return;
                        }
                        // The event is posted before the dialog opens, so subscribers can refresh
                        // their exchange counts while the user reads the message.
                        EventBus.getDefault().post(new RefreshConvertNumber());
                        showDialog("扫描成功，兑换现金次数+1，快去兑换吧！");
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                        // The failure message is shown twice, first as a toast and then appended
                        // to the dialog text after a line break.
                        showDialog("扫描失败！\n"+msg);
                    }
                });
    }

    /**
     * Because the dialog is not cancelable, back presses and outside taps do not dismiss it. The
     * confirm button is the only way out, and it finishes the activity.
     */
    public void showDialog(String msg){
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.tip_string1_81))
                .setMessage(msg)
                .setNegativeButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
}

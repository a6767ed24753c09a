/*
 * Decides where to go after a payment result, based on three values read by getIntent: isshop,
 * IsExpress and the order id. onDetailClick opens the express order detail for express orders,
 * returns to MainActivity carrying the id for shop orders, and otherwise just closes. OnBackPress
 * returns to MainActivity for shop orders and closes in every other case.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ExpressOrderDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PayResultView;

public class PayResultPresenter extends BasePresenter<PayResultView> {

    private boolean isShop = false;
    private boolean isExpress = false;

    private String orderid;

    public PayResultPresenter(PayResultView view) {
        super(view);
    }

    /**
     * With a null intent both flags stay false and orderid stays null, so both handlers simply
     * finish the activity.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            isShop = intent.getBooleanExtra("isshop", false);
            orderid = intent.getStringExtra("order");
            isExpress = intent.getBooleanExtra("IsExpress",false);
        }
    }

    public void onDetailClick() {
        if(isExpress) {
            Intent intent = new Intent(activity, ExpressOrderDetailActivity.class);
            intent.putExtra("id", orderid);
            activity.startActivity(intent);
            activity.finish();
        }else {
            if (isShop) {
                if (TextUtils.isEmpty(orderid)) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("id", orderid);
                    // CLEAR_TOP closes any activities stacked above an existing MainActivity in
                    // the task. This branch does not call finish itself.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }

            } else {
                activity.finish();
            }
        }
    }

    public void OnBackPress() {
        if (isShop) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }
}

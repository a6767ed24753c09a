/*
 * Bottom-anchored, full-width price breakdown dialog. The constructor inflates and binds
 * dialog_price_details and starts with the night row hidden; callers then fill each row through
 * the setPay methods, most of which hide their row when the input is empty. Amounts are formatted
 * with the title_price_company string resource. Each time the window gains focus, its height is
 * capped at 60% of the screen height. Cancel dismisses; the price-explain button dismisses and
 * then calls the listener's onItemClick.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import java.util.Calendar;

/**
 * 价格明细Dialog
 * Description PriceDetailsDialog
 */

public class PriceDetailsDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_pay_distance)
    TextView tv_pay_distance;
    @BindView(R.id.ll_night)
    LinearLayout ll_night;

    @BindView(R.id.tv_pay_weight)
    TextView tv_pay_weight;

    @BindView(R.id.tv_pay_night)
    TextView tv_pay_night;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.tv_pay_coupon)
    TextView tv_pay_coupon;
    @BindView(R.id.btn_price_explain)
    Button btn_price_explain;
    @BindView(R.id.ll_gratuity)
    LinearLayout ll_gratuity;
    @BindView(R.id.tv_pay_gratuity)
    TextView tv_pay_gratuity;

    private Context context;
    private onBottomListItemClickListener bottomListItemClickListener;
    /**
     * Night window bounds as hours of day: any hour from 22 through 6, both included, counts as
     * night.
     */
    private int nightTimeStrart = 22;
    private int nightTimeEnd = 6;
    /**
     * Fixed night surcharge shown in the night row.
     */
    private int payNight = 10;
    /**
     * Subtracted from the weight to show only the part above the base.
     */
    private int weightBase = 5;

    public PriceDetailsDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_price_details, null);
        ButterKnife.bind(this, view);
        setContentView(view);


        //        如果希望设置对话框的宽高可以这么写
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = width;
        params.y = 0;
        window.setAttributes(params);
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Focus loss is ignored; the height is checked again on every focus gain, once the decor
        // view has been laid out and has a real height.
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        Window dialogWindow = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); //获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // Example: on a 2000px-tall screen the cap is 1200; a 1500px decor view is set to 1200,
        // while an 800px one keeps its height.
        if (dialogWindow.getDecorView().getHeight() >= (int) (d.heightPixels * 0.6)) { //如果完全显示的Dialog大于0.6屏幕高, 就只占用0.6屏幕.
            p.height = (int) (d.heightPixels * 0.6);
        }
        dialogWindow.setAttributes(p);
    }

    private void initView() {
        tv_cancel.setOnClickListener(this);
        btn_price_explain.setOnClickListener(this);
        ll_night.setVisibility(View.GONE);
    }

    public void setPayPrice(String price) {
        tv_pay_price.setText(String.format(context.getResources().getString(R.string.title_price_company), price));
    }

    public void setPayDistance(String payDistance, String price) {
        // The price argument fills the distance label and payDistance fills the amount, so callers
        // pass them in that order.
        tv_distance.setText(String.format(context.getResources().getString(R.string.title_price_distance), price));
        tv_pay_distance.setText(String.format(context.getResources().getString(R.string.title_price_company), payDistance));
    }

    public void setPayWeight(String payWeight, String weight) {
        // The row is hidden for an empty or non-positive payWeight; weight is parsed only once
        // payWeight has passed these checks.
        if (TextUtils.isEmpty(payWeight)) {
            ll_weight.setVisibility(View.GONE);
            return;
        }
        if (Float.valueOf(payWeight) <= 0) {
            ll_weight.setVisibility(View.GONE);
            return;
        }
        // Only weights above 5 show the row with the excess, e.g. weight "7.5" shows "2.5";
        // otherwise its visibility is left unchanged.
        if (Float.valueOf(weight) > 5) {
            ll_weight.setVisibility(View.VISIBLE);
            tv_weight.setText(String.format(context.getResources().getString(R.string.title_price_weight), String.valueOf(Float.valueOf(weight) - weightBase)));
            tv_pay_weight.setText(String.format(context.getResources().getString(R.string.title_price_company), payWeight));
        }
    }

    public void setPayNight(String time) {
        if (TextUtils.isEmpty(time)) {
            ll_night.setVisibility(View.GONE);
            return;
        }
        //收货时间为 立即收货
        Calendar calendar = Calendar.getInstance();
        int s;
        // If time matches title_immediate_elivery the current hour is used; otherwise the two
        // characters just before the first colon are parsed, so "15:30" gives 15 and the hour must
        // be written with two digits.
        if (context.getResources().getString(R.string.title_immediate_elivery).equals(time)) {
            s = calendar.get(Calendar.HOUR_OF_DAY);//获取当前小时
        } else {
            int start = time.indexOf(":"); //获取":"字符串的索引，方便进行截取。
            s = Integer.valueOf(time.substring(start - 2, start));//截取 小时串  例 15:30  截取15
        }
        //当前时间为白天
        if ((nightTimeStrart > s) && (nightTimeEnd < s)) {
            ll_night.setVisibility(View.GONE);
        } else {
            ll_night.setVisibility(View.VISIBLE);
            tv_pay_night.setText(String.format(context.getResources().getString(R.string.title_price_company), String.valueOf(payNight)));
        }
    }

    public void setPayCoupon(String couponPayment) {
        // An empty coupon amount hides the row; any other text is shown as-is through the price
        // format.
        if (TextUtils.isEmpty(couponPayment)) {
            ll_coupon.setVisibility(View.GONE);
            return;
        }
        ll_coupon.setVisibility(View.VISIBLE);
        tv_pay_coupon.setText(String.format(context.getResources().getString(R.string.title_price_company), couponPayment));

    }

    public void setPayGratuity(String gratuityPayment) {
        // An empty gratuity amount hides the row; any other text is shown through the price
        // format.
        if (TextUtils.isEmpty(gratuityPayment)) {
            ll_gratuity.setVisibility(View.GONE);
            return;
        }
        ll_gratuity.setVisibility(View.VISIBLE);
        tv_pay_gratuity.setText(String.format(context.getResources().getString(R.string.title_price_company), gratuityPayment));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (isShowing()) {
                    dismiss();
                }
                break;
            // Dismisses first and then notifies the listener, which has to be set before this
            // button is tapped.
            case R.id.btn_price_explain:
                if (isShowing()) {
                    dismiss();
                }
                bottomListItemClickListener.onItemClick();
                break;
        }
    }

    public void setBottomListItemClickListener(onBottomListItemClickListener listener) {
        this.bottomListItemClickListener = listener;
    }

    public interface onBottomListItemClickListener {
        void onItemClick();
    }
}

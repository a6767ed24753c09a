/*
 * Shows a customer-service QR code dialog that closes only through its own controls, because
 * tapping outside is disabled. showDialog inflates the layout into an AlertDialog at 85% of the
 * screen width and hides the left and right text buttons. That leaves the middle button and a long
 * press on the image as the visible ways out. Each handler forwards to the static listener and
 * dismisses the dialog, and diss and onDestroy act on the dialog stored by the latest showDialog
 * call.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**客服二维码*/
public class CustomerServiceQRCodeDialog {
    /**
     * Static state that each showDialog call overwrites and that the handlers read when they fire.
     */
    private static AlertDialog builder;
    private static onCustomerServiceQRCodeDialogListen listen;

    private static ImageView img_qrcode;
    private static TextView tv_qrcode_describe;
    private static TextView tv_left;
    private static TextView tv_middle;
    private static TextView tv_right;

    public interface onCustomerServiceQRCodeDialogListen {
        void leftButtonOnClick();


        void middleButtonOnClick();


        void rightButtonOnClick();

        void imageOnClick(ImageView qrcode);
    }


    //View 创建对话框对象

    public static void showDialog(final Activity activity, onCustomerServiceQRCodeDialogListen mlisten) {
        listen = mlisten;

        View Your_funds_intendView = LayoutInflater.from(activity).inflate(R.layout.dialog_qr_code_show, null);

        builder = new AlertDialog.Builder(activity).create();
        // show() precedes setContentView so the inflated view replaces the content the AlertDialog
        // creates when first shown.
        builder.show();

        builder.getWindow().setContentView(Your_funds_intendView);

        builder.setCanceledOnTouchOutside(false);//点击外部不关闭对话框

        //dialog对话框在屏幕中的位置
        Window window = builder.getWindow();
        //设置dialog居中
        window.setGravity(Gravity.CENTER);
        //获取当前手机屏幕的尺寸，来设置dialog的宽、高
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();//获取对话框当前的参数值

        //去空白区域
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //设置对话框宽度满屏占比
        params.width = (int) (display.getWidth() * 0.85);
        window.setAttributes(params);

        img_qrcode = (ImageView) Your_funds_intendView.findViewById(R.id.img_qrcode);
        tv_qrcode_describe = (TextView) Your_funds_intendView.findViewById(R.id.tv_qrcode_describe);
        tv_left = (TextView) Your_funds_intendView.findViewById(R.id.tv_left);
        tv_middle = (TextView) Your_funds_intendView.findViewById(R.id.tv_middle);
        tv_right = (TextView) Your_funds_intendView.findViewById(R.id.tv_right);


        // Hidden here, so the handlers wired to tv_left and tv_right below cannot be reached while
        // these views stay gone.
        tv_left.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);


        img_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Here the dialog closes before the listener runs, and the listener receives the
                // image view itself. Returning false reports the long click as not handled.
                builder.dismiss();
                listen.imageOnClick(img_qrcode);
                return false;
            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen.leftButtonOnClick();
                builder.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen.rightButtonOnClick();
                builder.dismiss();
            }
        });

        tv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener first, then dismiss, as with the other two buttons.
                listen.middleButtonOnClick();
                builder.dismiss();
            }
        });


    }

    /**
     * 关闭对话框
     */
    public static void diss() {
        // Requires a prior showDialog, because builder is not null-checked here.
        if (builder.isShowing())
            builder.dismiss();
    }

    public static void onDestroy() {
        if (builder != null) {
            if (builder.isShowing())
                builder.dismiss();
            builder = null;
            listen = null;
            img_qrcode = null;
            tv_qrcode_describe = null;
            tv_left = null;
            tv_middle = null;
            tv_right = null;

        }
    }
}

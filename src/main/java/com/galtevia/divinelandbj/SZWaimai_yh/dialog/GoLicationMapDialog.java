/*
 * Shows a centered location tip dialog whose button opens MapsActivity. showDialog inflates the
 * layout into an AlertDialog at 85% of the screen width, with outside taps disabled. The button
 * starts the map screen and then dismisses, and diss and onDestroy act on the dialog stored by the
 * latest call.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MapsActivity;

public class GoLicationMapDialog {

    private static AlertDialog builder;
    private static TextView tv_go;

    public static void showDialog(final Activity activity) {

        View Your_funds_intendView = LayoutInflater.from(activity).inflate(R.layout.dialog_location_tip, null);

        builder = new AlertDialog.Builder(activity).create();
        // Shown before setContentView so the inflated view replaces the AlertDialog's own content.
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

        //设置对话框宽度满屏占比
        params.width = (int) (display.getWidth() * 0.85);
        window.setAttributes(params);

        tv_go = (TextView) Your_funds_intendView.findViewById(R.id.tv_go);

        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Started from the activity passed to showDialog, which this handler keeps a
                // reference to.
                activity.startActivity(new Intent(activity, MapsActivity.class));
                builder.dismiss();
            }
        });


    }

    /**
     * 关闭对话框
     */
    public static void diss() {
        // Needs showDialog to have run first, because builder is not checked for null.
        if (builder.isShowing())
            builder.dismiss();
    }

    /**
     * Does nothing if showDialog never ran, and otherwise drops both static references.
     */
    public static void onDestroy() {
        if (builder != null) {
            if (builder.isShowing())
                builder.dismiss();
            builder = null;
            tv_go = null;
        }
    }
}

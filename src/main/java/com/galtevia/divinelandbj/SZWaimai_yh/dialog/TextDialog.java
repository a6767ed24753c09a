/*
 * Shows a text dialog with a title, a message and up to three labeled buttons, each reporting to a
 * listener. showDialog inflates the layout into an AlertDialog at 85% of the screen width and
 * hides any button whose label is null or empty. Each button calls its listener method and then
 * dismisses the dialog. The dialog, listener and views sit in static fields that the next
 * showDialog overwrites and onDestroy clears.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**文字提示*/
public class TextDialog {
    private static AlertDialog builder;
    private static ButtonClickDialogListen listen;

    private static TextView tv_title;
    private static TextView tv_content;
    private static TextView tv_left;
    private static TextView tv_middle;
    private static TextView tv_right;

    public interface ButtonClickDialogListen {
        void leftButtonOnClick();


        void middleButtonOnClick();


        void rightButtonOnClick();
    }


    //View 创建对话框对象

    public static void showDialog(final Activity activity, String title, String content, String left, String middle, String right, ButtonClickDialogListen mlisten) {
        listen = mlisten;

        View Your_funds_intendView = LayoutInflater.from(activity).inflate(R.layout.dialog_text_show, null);

        builder = new AlertDialog.Builder(activity).create();
        // Shown before setContentView so the inflated view replaces the default AlertDialog
        // content.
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

        tv_title = (TextView) Your_funds_intendView.findViewById(R.id.tv_title);
        tv_content = (TextView) Your_funds_intendView.findViewById(R.id.tv_content);
        tv_left = (TextView) Your_funds_intendView.findViewById(R.id.tv_left);
        tv_middle = (TextView) Your_funds_intendView.findViewById(R.id.tv_middle);
        tv_right = (TextView) Your_funds_intendView.findViewById(R.id.tv_right);

        // TextUtils.isEmpty is true for null and for an empty string, so either one hides that
        // button. For example, left=null, middle="OK", right="" leaves only the middle button.
        if (TextUtils.isEmpty(left))
            tv_left.setVisibility(View.GONE);
        if (TextUtils.isEmpty(middle))
            tv_middle.setVisibility(View.GONE);
        if (TextUtils.isEmpty(right))
            tv_right.setVisibility(View.GONE);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_left.setText(left);
        tv_middle.setText(middle);
        tv_right.setText(right);


        // Handlers are attached to all three buttons, but a button hidden above cannot be tapped.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener method runs before the dismiss, so the dialog is still showing
                // while it executes. The listener must be non-null.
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
                listen.middleButtonOnClick();
                builder.dismiss();
            }
        });


    }

    /**
     * 关闭对话框
     */
    public static void diss() {
        // Requires showDialog to have run, because builder is not null-checked here.
        if (builder.isShowing())
            builder.dismiss();
    }

    /**
     * Works even if showDialog never ran. It clears the dialog, listener and views so the static
     * fields stop holding them.
     */
    public static void onDestroy() {
        if (builder != null) {
            if (builder.isShowing())
                builder.dismiss();
            builder = null;
            listen = null;

        }
        // These run outside the null check, so the view references are cleared even when no dialog
        // was ever created.
        tv_title = null;
        tv_content = null;
        tv_left = null;
        tv_middle = null;
        tv_right = null;
    }
}

/*
 * Shows a modal agreement prompt that the user must accept or decline through its buttons, because
 * tapping outside does not close it. showDialog inflates the layout into an AlertDialog and sizes
 * it to 85% of the screen width. It also builds the agreement text with two tappable titles that
 * open WebActivity, and wires the confirm and decline views to the listener. State lives in static
 * fields, so diss and onDestroy act on whichever dialog showDialog created last, and onDestroy
 * releases those references.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WebActivity;

public class AgreementDialog {
    /**
     * Static state shared by showDialog, the click handlers and the close methods. Each showDialog
     * call overwrites it, and the handlers read it when clicked, so they act on the latest dialog
     * and listener.
     */
    private static AlertDialog builder;
    private static onAgreementDialogListen listen;
    private static TextView tv_agreement, tv_disagree;
    private static Button btn_confirm;

    public interface onAgreementDialogListen {
        //同意
        void agree();

        //不同意
        void disagree();
    }

    //View 创建对话框对象
    public static void showDialog(final Activity activity, onAgreementDialogListen mlisten) {

        listen = mlisten;

        View Your_funds_intendView = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);

        builder = new AlertDialog.Builder(activity).create();
        // show() comes before setContentView so the AlertDialog has already built its own window
        // content, which the inflated view then replaces.
        builder.show();

        builder.getWindow().setContentView(Your_funds_intendView);

        builder.setCanceledOnTouchOutside(false);//点击外部不关闭对话框

        //dialog对话框在屏幕中的位置
        Window window = builder.getWindow();
        //设置dialog居中
        window.setGravity(Gravity.CENTER);
        //获取当前手机屏幕的尺寸，来设置dialog的宽、高
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Width is 85% of the display width, truncated to int: a 1080-pixel-wide display gives
        // 918.
        WindowManager.LayoutParams params = window.getAttributes();//获取对话框当前的参数值
        //设置对话框宽度满屏占比
        params.width = (int) (display.getWidth() * 0.85);
        window.setAttributes(params);
        //去空白区域
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));


        tv_agreement = (TextView) Your_funds_intendView.findViewById(R.id.tv_agreement);
        tv_disagree = (TextView) Your_funds_intendView.findViewById(R.id.tv_disagree);
        btn_confirm = (Button) Your_funds_intendView.findViewById(R.id.btn_confirm);


        tv_agreement.setMovementMethod(ScrollingMovementMethod.getInstance());


        // The text must end with the two bracketed titles, because the span offsets below count
        // back from its end.
        String allAgreement = new String("请您充分阅读并理解《用户协议》和《隐私政策》，" +
                "点击\"同意\"按钮代表您已经同意协议及以下约定为了给您提供优质服务体验，示例商城将向您申请一下权限" +
                "1.为给您提供发布服务，我们可能会申请手机存储权限，" +
                "2.为了基于您所在的位置向您推荐距离您最近的活动，我们可能会申请您的位置权限，" +
                "3.我们会努力采取各种安全技术保护您的个人信息，" +
                "4.未经您的同意，我们不会从第三方处获取，共享或向其提供您的信息，5阅读协议过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。\n" +
                "您可以阅读完整版《用户协议》和《隐私政策》");
        // This local shadows the static dialog field, which is why the click handlers further down
        // name AgreementDialog.builder explicitly.
        SpannableStringBuilder builder = new SpannableStringBuilder(allAgreement);

        //设置《》文字部分点击事件、以及颜色
        builder.setSpan(new ClickableSpan() {
                            // The range length-13 to length-7 covers the first bracketed title.
                            // The last 13 characters are a 6-character title, one joining
                            // character, then a 6-character title.
                            @Override
                            public void onClick(View widget) {
                                WebActivity.goWeb(activity, activity.getString(R.string.register_contract2),
                                        "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1");
                            }


                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Link color with no underline, replacing the default styling a
                                // ClickableSpan would draw.
                                ds.setColor(Color.parseColor("#3072F6"));
                                ds.setUnderlineText(false);
                            }
                        }, allAgreement.length() - 13, allAgreement.length() - 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The range length-6 to the end covers the final 6-character bracketed title.
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                WebActivity.goWeb(activity, activity.getString(R.string.register_contract3),
                                        "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7");
                            }


                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#3072F6"));
                                ds.setUnderlineText(false);
                            }
                        }, allAgreement.length() - 6, allAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod replaces the scrolling method set earlier. It still scrolls, and it
        // also routes taps to the ClickableSpans, which would not respond otherwise.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(builder);

        //去除长按时的背景颜色
        tv_agreement.setHighlightColor(Color.parseColor("#00000000"));


        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, and mlisten must be non-null because it is
                // called without a check.
                listen.agree();
                AgreementDialog.builder.dismiss();
            }
        });

        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen.disagree();
                AgreementDialog.builder.dismiss();
            }
        });


    }


    /**
     * 关闭对话框
     */
    public static void diss() {
        // Assumes showDialog has run, because unlike onDestroy it does not check builder for null.
        if (builder.isShowing())
            builder.dismiss();
    }

    /**
     * Works even if showDialog never ran. It clears the static references so they no longer hold
     * the dialog, the listener or the views.
     */
    public static void onDestroy() {
        if (builder != null) {
            if (builder.isShowing())
                builder.dismiss();
            builder = null;
            listen = null;
            tv_agreement = null;
            tv_disagree = null;
            btn_confirm = null;

        }
    }
}

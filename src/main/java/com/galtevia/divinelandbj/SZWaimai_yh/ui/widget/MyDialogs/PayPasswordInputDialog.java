/*
 * Plain dialog asking for a payment password: init inflates and binds the layout, then routes both
 * the cancel and OK labels to this click handler. Cancel just closes. OK trims the entered text;
 * if the result is empty it shows a short toast and stays open, otherwise it passes the trimmed
 * text to the listener set by setDialogListener, if there is one, and closes.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

//使用Dialog类实现的自定义Dialog
public class PayPasswordInputDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.et_password)
    EditText et_password;
    private OnPasswordInputDialogListener dialogListener;


    public PayPasswordInputDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_password_input, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                close();
                break;
            case R.id.tv_ok://确定
                // Whitespace-only input counts as empty: "  " trims to "", so the toast shows and
                // no callback happens.
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dialogListener != null) {
                    // The value is trimmed again here, so " 123 " is delivered as "123".
                    dialogListener.onConfim(et_password.getText().toString().trim());
                }
                close();
                break;
        }
    }

    public void setDialogListener(OnPasswordInputDialogListener listener) {
        this.dialogListener = listener;
    }


    /**
     * Checking isShowing first lets this run whether or not the dialog is currently on screen.
     */
    private void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnPasswordInputDialogListener {
        void onConfim(String password);
    }
}

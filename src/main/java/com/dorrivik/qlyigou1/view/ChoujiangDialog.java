package com.dorrivik.qlyigou1.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;

/**
 * Tells that a paid order earned lottery draws (ResultBean.getPrize()); its buttons tv_fq (give
 * up) and tv_qcj (go to the lottery) report to the listener.
 */
public class ChoujiangDialog extends Dialog {

    public ChoujiangDialog(Context context, ResultBean data, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.mall_dialog_choujiang);
        ((TextView) findViewById(R.id.tv_choujiang_text)).setText("恭喜您获得" + data.getPrize() + "次抽奖机会");
        findViewById(R.id.tv_fq).setOnClickListener(listener);
        findViewById(R.id.tv_qcj).setOnClickListener(listener);
    }
}

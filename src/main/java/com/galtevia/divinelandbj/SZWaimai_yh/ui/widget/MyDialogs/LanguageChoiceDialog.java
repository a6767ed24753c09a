package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

/**
 * Lets the user pick Chinese or Myanmar. The choice is stored as SpUtil "language" (an int: 111
 * Chinese, any other value Myanmar, as the readers of that key expect), the app applies it through
 * App.initLanuage, and the dialog closes.
 */
public class LanguageChoiceDialog extends Dialog implements View.OnClickListener {
    /**
     * SpUtil key of the language choice.
     */
    public static final String KEY_LANGUAGE = "language";
    /**
     * Stored value for Chinese; also the readers' default.
     */
    public static final int LANGUAGE_CHINESE = 111;
    /**
     * Stored value for Myanmar.
     */
    public static final int LANGUAGE_MYANMAR = 112;

    @BindView(R.id.tv_chinese)
    TextView tv_chinese;
    @BindView(R.id.tv_myanmar)
    TextView tv_myanmar;

    public LanguageChoiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_language_choice_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        tv_chinese.setOnClickListener(this);
        tv_myanmar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int language = v.getId() == R.id.tv_chinese ? LANGUAGE_CHINESE : LANGUAGE_MYANMAR;
        SpUtil.put(KEY_LANGUAGE, language);
        App.getInstance().initLanuage();
        dismiss();
    }
}

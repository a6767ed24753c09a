/*
 * Collects a feedback message and posts it with the addAdvise command, together with the user id
 * and type "2". ButterKnife binds the text field and submit button in onCreateView and releases
 * them in onDestroyView. Pressing the button checks the trimmed text and sends it; a successful
 * reply shows the server's note and closes the screen.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 意见反馈: the user's feedback text, sent as the service's addAdvise (the app's feedback
 * command, platform type "2").
 */
public class FeedbackFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Kept from bind so that onDestroyView releases the same views.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_feedback, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        btnSubmit.setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared and must not be used.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The text is trimmed, so whitespace-only input counts as empty and nothing is sent.
            String content = etContent.getText().toString().trim();
            if (StringUtil.isEmpty(content)) {
                ToastUtil.show("请输入反馈内容");
                return;
            }
            addAdvise(content);
        }
    }

    //提交反馈
    private void addAdvise(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addAdvise");
        // The user id goes under "userid" here, whereas the other requests in these files use
        // "uid".
        map.put("userid", userId);
        map.put("message", content);
        map.put("type", "2");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.getResultNote());
                // The screen closes only on success. On error the typed text stays in the field,
                // so the user can send it again.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}

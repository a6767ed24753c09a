/*
 * Shows a contact phone number fetched from the server, and opens the dialler with it when its row
 * is tapped. onCreateView binds the views, sets the tap listener and starts the request. The reply
 * stores the number in phone and writes it to tvPhone, and onClick hands that stored value to
 * TellUtil.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.TellUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 联系我们: the service's phone number (the service's getUserService, platform type "2"); a tap on
 * the row opens the dialler with it.
 */
public class LxwmFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Null until the request succeeds. A tap before then passes null, and TellUtil answers that
     * with a toast instead of dialling.
     */
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_lxwm, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The listener is this fragment; onClick filters on the row's id.
        llPhone.setOnClickListener(this);
        getUserService();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "联系我们";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_phone) {
            TellUtil.tell(getActivity(), phone);
        }
    }

    //客服信息
    private void getUserService() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getUserService");
        map.put("type", "2");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                phone = resultBean.getPhone();
                tvPhone.setText(phone);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure only shows the exception message. phone keeps its earlier value, so
                // later taps still use whatever number was stored before.
                ToastUtil.show(e.getMessage());
            }
        });
    }
}

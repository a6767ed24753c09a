/*
 * Shows a sign-in screen: on setup it makes the status bar see-through, pads the header below it,
 * and asks the presenter for sign data and point data. setSignsInfo stores the returned count and
 * today's flag, then setDateView, setDianView and setLineView repaint the seven date labels, six
 * img_dian images and six img_tiao images from signCount. Tapping tv_go_qiandao either shows a
 * toast that today is done or calls presenter.toqiandao(). successSign then requests both data
 * sets again so the screen redraws. signCount and isSign are the state shared by the click handler
 * and the three painters.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.QiandDaoNewPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QianDaoNewView;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseActivity type argument fixes the presenter type, and this one class implements both the
 * QianDaoNewView callbacks and the click handling for the two tappable views.
 */
public class QianDaoNewActivity extends BaseActivity<QiandDaoNewPresenter> implements QianDaoNewView, View.OnClickListener {


    /**
     * QianDaoNewActivity_ViewBinding writes these fields directly, so they must stay visible
     * within the package. Every id listed here must exist in the layout being bound, or binding
     * throws.
     */
    @BindView(R.id.tv_back)
    TextView tv_back;
    /**
     * Holds the point value taken from the first integral entry.
     */
    @BindView(R.id.tv_jinbi)
    TextView tv_jinbi;
    /**
     * Seven labels whose colour setDateView sets from signCount.
     */
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_date3)
    TextView tv_date3;
    @BindView(R.id.tv_date4)
    TextView tv_date4;
    @BindView(R.id.tv_date5)
    TextView tv_date5;
    @BindView(R.id.tv_date6)
    TextView tv_date6;
    @BindView(R.id.tv_date7)
    TextView tv_date7;

    /**
     * Six images repainted by setDianView.
     */
    @BindView(R.id.img_dian1)
    ImageView img_dian1;
    @BindView(R.id.img_dian2)
    ImageView img_dian2;
    @BindView(R.id.img_dian3)
    ImageView img_dian3;
    @BindView(R.id.img_dian4)
    ImageView img_dian4;
    @BindView(R.id.img_dian5)
    ImageView img_dian5;
    @BindView(R.id.img_dian6)
    ImageView img_dian6;
    /**
     * Six images repainted by setLineView, which starts filling them only at a count of 2.
     */
    @BindView(R.id.img_tiao1)
    ImageView img_tiao1;
    @BindView(R.id.img_tiao2)
    ImageView img_tiao2;
    @BindView(R.id.img_tiao3)
    ImageView img_tiao3;
    @BindView(R.id.img_tiao4)
    ImageView img_tiao4;
    @BindView(R.id.img_tiao5)
    ImageView img_tiao5;
    @BindView(R.id.img_tiao6)
    ImageView img_tiao6;

    @BindView(R.id.tv_qiandao)
    TextView tv_qiandao;

    @BindView(R.id.tv_go_qiandao)
    TextView tv_go_qiandao;   //立即签到

    /**
     * initViews pads this header by the status bar height, because fullScreen lets content draw
     * under the bar.
     */
    @BindView(R.id.cl_head)
    ConstraintLayout cl_head;


    /**
     * Parsed from the server string. It stays 0 until a non-empty count arrives and keeps its last
     * value when a later response has none. Only values 0 to 7 change the views.
     */
    private int signCount;  //签到次数
    private List<BaseResultBean.DataListBean> listBeans = new ArrayList<>();
    /**
     * Set to true once setSignsInfo sees "1", and the click handler then blocks another sign-in
     * request. It starts false, so a tap before any response still reaches the presenter.
     */
    private boolean isSign = false;

    @Override
    protected QiandDaoNewPresenter getPresenter() {
        // Creates a new presenter tied to this view. initViews and the callbacks reach it through
        // the inherited presenter field.
        return new QiandDaoNewPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiandao_new;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run before the padding below. Once the window lets content draw behind the status
        // bar, cl_head needs the bar height as top padding to keep its contents out from under it.
        fullScreen(this);
        // A static method reached through the instance. It returns 0 when the system dimension is
        // not found, and the header is then left unpadded.
        int statusBarHeight = QianDaoNewActivity.this.getStatusBarHeight(QianDaoNewActivity.this);
        // 获得状态栏高度并且设置paddingTop值
        cl_head.setPadding(0, statusBarHeight, 0, 0);
        tv_back.setOnClickListener(this);
        tv_go_qiandao.setOnClickListener(this);
        // Loads the sign state and the point balance separately. successSign repeats the same pair
        // after a sign-in.
        presenter.getSignInfo();
        presenter.getIntegralInfo();
    }


    @Override
    public void ToastMessage(String message) {
        // View-interface hook that shows a message through the inherited toast helper.
        toast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;

            case R.id.tv_go_qiandao:
                // Relies on isSign from the last setSignsInfo result instead of asking the server
                // again.
                if (isSign == true) {
                    toast("今日已经签到完成");
                } else {
                    presenter.toqiandao();
                }
                break;
        }
    }

    //沉侵式代码写法
    private void fullScreen(Activity activity) {
        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets the layout extend under the status bar while the bar
                // stays visible. LAYOUT_STABLE keeps the insets steady when system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so the flag is added first.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On API 19 and 20 there is no status bar colour setter. Instead, the translucent
                // status flag is OR-ed into the window attributes, keeping any flags already set.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    /**
     * Looks up the platform dimension named status_bar_height in the android package.
     * getIdentifier returns 0 when it is absent, so the result stays 0. getDimensionPixelOffset
     * converts the size to whole pixels by truncating.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    @Override
    public void setSignsInfo(BaseResultBean resultBean) {
        if (resultBean.getDatalist() != null) {
            listBeans.addAll(resultBean.getDatalist());
        }

        // When StringUtil reports the count text empty, signCount keeps its previous value. Text
        // that is not a whole number makes parseInt throw NumberFormatException.
        if (!StringUtil.isEmpty(resultBean.getSignCount())) {
            signCount = Integer.parseInt(resultBean.getSignCount());
        }
        if (!StringUtil.isEmpty(resultBean.getIsSign())) {
            // Only "0" and "1" are handled. Any other text leaves isSign and the button label as
            // they were.
            switch (resultBean.getIsSign()) {
                case "0":
                    isSign = false;
                    tv_go_qiandao.setText("立即签到");
                    break;
                case "1":
                    isSign = true;
                    tv_go_qiandao.setText("已签到");
                    break;
            }
        }

        // All three painters read signCount, so they run after it is updated. They also run when
        // the count was absent, redrawing from the previous value.
        setDateView();
        setDianView();
        setLineView();
    }


    @Override
    public void successSign() {
        // After a successful sign-in, both loads are repeated. The button label, isSign and the
        // point total are then refreshed from the server instead of being changed here.
        presenter.getSignInfo();
        presenter.getIntegralInfo();
    }

    @Override
    public void setUserIntegralInfo(BaseResultBean resultBeans) {
        // A null or empty list returns early and leaves the previous point text on screen.
        if (resultBeans.getDatalist() == null || resultBeans.getDatalist().size() == 0) {
            return;
        }
        // Only the first entry is read, and its point string is shown as given.
        String point = resultBeans.getDatalist().get(0).getPoint();
        tv_jinbi.setText(point);
    }

    /**
     * Colours the first signCount of the seven labels with qiandao_tv_date and the rest grey. For
     * example, signCount 3 highlights labels 1 to 3 and greys 4 to 7. Counts outside 0 to 7 match
     * no case and leave the colours as last set.
     */
    public void setDateView() {

        // Every case sets all seven labels, so a count that drops between refreshes also turns
        // earlier highlights back to grey.
        switch (signCount) {
            case 0:
                tv_date1.setTextColor(getResources().getColor(R.color.grey));
                tv_date2.setTextColor(getResources().getColor(R.color.grey));
                tv_date3.setTextColor(getResources().getColor(R.color.grey));
                tv_date4.setTextColor(getResources().getColor(R.color.grey));
                tv_date5.setTextColor(getResources().getColor(R.color.grey));
                tv_date6.setTextColor(getResources().getColor(R.color.grey));
                tv_date7.setTextColor(getResources().getColor(R.color.grey));
                break;
            case 1:
                tv_date1.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date2.setTextColor(getResources().getColor(R.color.grey));
                tv_date3.setTextColor(getResources().getColor(R.color.grey));
                tv_date4.setTextColor(getResources().getColor(R.color.grey));
                tv_date5.setTextColor(getResources().getColor(R.color.grey));
                tv_date6.setTextColor(getResources().getColor(R.color.grey));
                tv_date7.setTextColor(getResources().getColor(R.color.grey));
                break;
            case 2:
                tv_date1.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date2.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date3.setTextColor(getResources().getColor(R.color.grey));
                tv_date4.setTextColor(getResources().getColor(R.color.grey));
                tv_date5.setTextColor(getResources().getColor(R.color.grey));
                tv_date6.setTextColor(getResources().getColor(R.color.grey));
                tv_date7.setTextColor(getResources().getColor(R.color.grey));
                break;
            case 3:
                tv_date1.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date2.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date3.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date4.setTextColor(getResources().getColor(R.color.grey));
                tv_date5.setTextColor(getResources().getColor(R.color.grey));
                tv_date6.setTextColor(getResources().getColor(R.color.grey));
                tv_date7.setTextColor(getResources().getColor(R.color.grey));
                break;
            case 4:
                tv_date1.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date2.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date3.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date4.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date5.setTextColor(getResources().getColor(R.color.grey));
                tv_date6.setTextColor(getResources().getColor(R.color.grey));
                tv_date7.setTextColor(getResources().getColor(R.color.grey));
                break;
            case 5:
                tv_date1.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date2.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date3.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date4.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date5.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date6.setTextColor(getResources().getColor(R.color.grey));
                tv_date7.setTextColor(getResources().getColor(R.color.grey));
                break;
            case 6:
                tv_date1.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date2.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date3.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date4.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date5.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date6.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date7.setTextColor(getResources().getColor(R.color.grey));
                break;
            case 7:
                tv_date1.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date2.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date3.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date4.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date5.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date6.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                tv_date7.setTextColor(getResources().getColor(R.color.qiandao_tv_date));
                break;
        }
    }

    /**
     * Fills dots 1 to signCount out of six, and 7 fills all six. Counts outside 0 to 7 leave the
     * dots as last set.
     */
    public void setDianView() {

        // Each branch writes all six images, so a lower count after a refresh empties images that
        // an earlier count filled.
        switch (signCount) {
            case 0:
                img_dian1.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian2.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian3.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian4.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian5.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian6.setImageResource(R.mipmap.qiandao_dian_un);
                break;
            case 1:
                img_dian1.setImageResource(R.mipmap.qiandao_dian);
                img_dian2.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian3.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian4.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian5.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian6.setImageResource(R.mipmap.qiandao_dian_un);
                break;
            case 2:
                img_dian1.setImageResource(R.mipmap.qiandao_dian);
                img_dian2.setImageResource(R.mipmap.qiandao_dian);
                img_dian3.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian4.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian5.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian6.setImageResource(R.mipmap.qiandao_dian_un);
                break;
            case 3:
                img_dian1.setImageResource(R.mipmap.qiandao_dian);
                img_dian2.setImageResource(R.mipmap.qiandao_dian);
                img_dian3.setImageResource(R.mipmap.qiandao_dian);
                img_dian4.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian5.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian6.setImageResource(R.mipmap.qiandao_dian_un);
                break;
            case 4:
                img_dian1.setImageResource(R.mipmap.qiandao_dian);
                img_dian2.setImageResource(R.mipmap.qiandao_dian);
                img_dian3.setImageResource(R.mipmap.qiandao_dian);
                img_dian4.setImageResource(R.mipmap.qiandao_dian);
                img_dian5.setImageResource(R.mipmap.qiandao_dian_un);
                img_dian6.setImageResource(R.mipmap.qiandao_dian_un);
                break;
            case 5:
                img_dian1.setImageResource(R.mipmap.qiandao_dian);
                img_dian2.setImageResource(R.mipmap.qiandao_dian);
                img_dian3.setImageResource(R.mipmap.qiandao_dian);
                img_dian4.setImageResource(R.mipmap.qiandao_dian);
                img_dian5.setImageResource(R.mipmap.qiandao_dian);
                img_dian6.setImageResource(R.mipmap.qiandao_dian_un);
                break;
            case 6:
            case 7:
                img_dian1.setImageResource(R.mipmap.qiandao_dian);
                img_dian2.setImageResource(R.mipmap.qiandao_dian);
                img_dian3.setImageResource(R.mipmap.qiandao_dian);
                img_dian4.setImageResource(R.mipmap.qiandao_dian);
                img_dian5.setImageResource(R.mipmap.qiandao_dian);
                img_dian6.setImageResource(R.mipmap.qiandao_dian);
                break;
        }
    }


    /**
     * Fills the first signCount minus one of the six img_tiao images and empties the rest. For
     * example, signCount 4 fills images 1 to 3 and empties 4 to 6, and 7 fills all six. Counts
     * outside 0 to 7 leave the images as last set.
     */
    public void setLineView() {

        switch (signCount) {
            // A count of 1 still fills nothing, because filling begins at 2.
            case 0:
            case 1:
                img_tiao1.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao2.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao3.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao4.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao5.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao6.setImageResource(R.mipmap.qiandao_tiao_un);
                break;
            case 2:
                img_tiao1.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao2.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao3.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao4.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao5.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao6.setImageResource(R.mipmap.qiandao_tiao_un);
                break;
            case 3:
                img_tiao1.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao2.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao3.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao4.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao5.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao6.setImageResource(R.mipmap.qiandao_tiao_un);
                break;
            case 4:
                img_tiao1.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao2.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao3.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao4.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao5.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao6.setImageResource(R.mipmap.qiandao_tiao_un);
                break;
            case 5:
                img_tiao1.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao2.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao3.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao4.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao5.setImageResource(R.mipmap.qiandao_tiao_un);
                img_tiao6.setImageResource(R.mipmap.qiandao_tiao_un);
                break;
            case 6:
                img_tiao1.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao2.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao3.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao4.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao5.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao6.setImageResource(R.mipmap.qiandao_tiao_un);
                break;
            case 7:
                img_tiao1.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao2.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao3.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao4.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao5.setImageResource(R.mipmap.qiandao_tiao);
                img_tiao6.setImageResource(R.mipmap.qiandao_tiao);
                break;
        }
    }
}

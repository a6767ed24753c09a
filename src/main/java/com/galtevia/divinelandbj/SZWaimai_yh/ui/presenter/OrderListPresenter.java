/*
 * Builds the five order-list tabs and picks a login route. getTabs creates the titles and
 * fragments in the same order (All, DFK, JXZ, DPJ, SHTK), so index i of titles labels index i of
 * fragments, and then hands both lists to the view. goLogin uses the quick-login utility when the
 * JVerification SDK reports a successful init, and otherwise opens LoginQuickActivity.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import androidx.fragment.app.Fragment;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.type.OrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.OrderListTypeFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickFragmentUtil;

import java.util.ArrayList;

public class OrderListPresenter extends BasePresenter<OrderListView> {


    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    /**
     * Each call builds new lists, so calling it again replaces the tabs rather than adding to
     * them.
     */
    public void getTabs() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add(getStr(R.string.tip_string_106));
        fragments.add(OrderListTypeFragment.newInstance(OrderType.All));

        titles.add(getStr(R.string.tip_string_107));
        fragments.add(OrderListTypeFragment.newInstance(OrderType.DFK));

        titles.add(getStr(R.string.tip_string_108));
        fragments.add(OrderListTypeFragment.newInstance(OrderType.JXZ));

        titles.add(getStr(R.string.tip_string_109));
        fragments.add(OrderListTypeFragment.newInstance(OrderType.DPJ));

        titles.add(getStr(R.string.tip_string_110));
        fragments.add(OrderListTypeFragment.newInstance(OrderType.SHTK));

        view.get().setTabs(titles, fragments);
    }

    public  void goLogin(){
        //判断极光是否已经成功初始化
        if (JVerificationInterface.isInitSuccess()){
            LoginQuickFragmentUtil util =  new LoginQuickFragmentUtil(activity,provider_fragment);
            util.loginAuth();
        }else{
            startActivity(LoginQuickActivity.class);
        }
    }
}

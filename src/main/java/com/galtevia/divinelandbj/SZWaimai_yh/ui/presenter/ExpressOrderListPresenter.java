/*
 * Builds the express order screen's tabs and starts login. getTabs creates six tabs in a fixed
 * order, each pairing a title string with a list fragment for one ExpressOrderType, and hands both
 * lists to the view. goLogin picks between one-tap login and the login activity.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import androidx.fragment.app.Fragment;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.type.ExpressOrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.express.ExpressOrderListTypeFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExpressOrderListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickFragmentUtil;

import java.util.ArrayList;

public class ExpressOrderListPresenter extends BasePresenter<ExpressOrderListView> {
    /**
     * Parallel to fragments: index i of each list describes the same tab, so the two lists must be
     * appended together.
     */
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    public ExpressOrderListPresenter(ExpressOrderListView view) {
        super(view);
    }

    public void getTabs() {
        // Fresh lists are built on every call, so calling it again does not duplicate tabs.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(getStr(R.string.title_express1));
        fragments.add(ExpressOrderListTypeFragment.newInstance(ExpressOrderType.WZF));
        titles.add(getStr(R.string.title_express2));
        fragments.add(ExpressOrderListTypeFragment.newInstance(ExpressOrderType.YZF));
        titles.add(getStr(R.string.title_express3));
        fragments.add(ExpressOrderListTypeFragment.newInstance(ExpressOrderType.YJD));
        titles.add(getStr(R.string.title_express4));
        fragments.add(ExpressOrderListTypeFragment.newInstance(ExpressOrderType.PSZ));
        titles.add(getStr(R.string.title_express5));
        fragments.add(ExpressOrderListTypeFragment.newInstance(ExpressOrderType.YWC));
        titles.add(getStr(R.string.title_express10));
        fragments.add(ExpressOrderListTypeFragment.newInstance(ExpressOrderType.YQX));
        view.get().setTabs(titles, fragments);
    }

    public void goLogin() {
        // Uses the JVerification one-tap flow only after its SDK reports successful
        // initialisation; otherwise it opens LoginQuickActivity.
        if (JVerificationInterface.isInitSuccess()) {
            new LoginQuickFragmentUtil(activity, provider_fragment).loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }
}

package com.dorrivik.qlyigou1.ui.fragment.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;

/**
 * 地址管理: the user's addresses are the app's; this page hands over to the app's address list
 * (ActivitySwitcher.startAddressListActivity, not for picking), where they are added, edited,
 * made default and deleted, and closes.
 */
public class ManageAddressFra extends TitleFragment {

    @Override
    public String getTitleName() {
        return "地址管理";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new View(getContext());
        ActivitySwitcher.startAddressListActivity(getActivity(), false);
        act.finishSelf();
        return rootView;
    }
}

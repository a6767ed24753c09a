/*
 * Builds the two tabs of the footprint screen and hands titles and fragments to the view in one
 * setTabs call.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.HotelPrintFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.ShopPrintFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.FootPrintView;

import java.util.ArrayList;

/**
 * 说明：足迹
 */
public class FootPrintPresenter extends BasePresenter<FootPrintView> {
    public FootPrintPresenter(FootPrintView view) {
        super(view);
    }

    /**
     * Titles and fragments are added in pairs, so title i labels fragment i: tip_string_99 goes
     * with HotelPrintFragment, then tip_string_100 goes with ShopPrintFragment.
     */
    public void getTabs() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        titles.add(getStr(R.string.tip_string_99));
        fragments.add(HotelPrintFragment.newInstance());

        titles.add(getStr(R.string.tip_string_100));
        fragments.add(ShopPrintFragment.newInstance());

        view.get().setTabs(titles, fragments);
    }
}

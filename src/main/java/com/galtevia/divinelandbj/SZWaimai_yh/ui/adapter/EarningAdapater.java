/*
 * Builds the three earnings tabs and passes their titles and fragments together to the view. The
 * two lists are filled in step, so index i of the titles belongs to index i of the fragments.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.EarningFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyTicketView;

import java.util.ArrayList;

public class EarningAdapater extends BasePresenter<MyTicketView> {
    public EarningAdapater(MyTicketView view) {
        super(view);
    }

    public void getTabs() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        strings.add(getStr(R.string.erning_tab1));
        // The order is not numeric: the first tab gets argument "2", the second "1" and the third
        // "3".
        fragments.add(EarningFragment.newInstance(2 + ""));
        strings.add(getStr(R.string.erning_tab2));
        fragments.add(EarningFragment.newInstance(1 + ""));
        strings.add(getStr(R.string.erning_tab3));
        fragments.add(EarningFragment.newInstance(3 + ""));
        view.get().setTabs(strings, fragments);
    }
}

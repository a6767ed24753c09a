/*
 * Builds the three tabs of the ticket screen and gives them to the view in one call.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.TicketFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyTicketView;

import java.util.ArrayList;

public class MyTicketPresenter extends BasePresenter<MyTicketView> {
    public MyTicketPresenter(MyTicketView view) {
        super(view);
    }

    /**
     * Titles and fragments are added in matching pairs, so title i labels fragment i. The
     * fragments get the arguments "1", "2" and "3" in tab order.
     */
    public void getTabs(){
        ArrayList<String> titles=new ArrayList<>();
        ArrayList<Fragment> fragments=new ArrayList<>();
        titles.add(getStr(R.string.tip_string_42));
        fragments.add(TicketFragment.newInstance("1"));
        titles.add(getStr(R.string.tip_string_43));
        fragments.add(TicketFragment.newInstance("2"));
        titles.add(getStr(R.string.tip_string_44));
        fragments.add(TicketFragment.newInstance("3"));
        view.get().setTabs(titles,fragments);
    }
}

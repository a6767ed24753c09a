/*
 * Runs the account screen. It shows a header with the user's details, two three-column grids of
 * menu rows, and links to the orders and forum pages. MinePresenter does the loading and answers
 * through setUserInfo and setMineMenus, which fill the views; taps on the header and on menu rows
 * go back to it. initViews registers the fragment on the default EventBus, so a posted Refresh
 * reloads the user info and a posted UserInfoBean patches the nickname or avatar in place.
 * onDestroy removes that registration.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MineBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.UserInfoBean;
import com.galtevia.divinelandbj.SZWaimai_yh.type.MineType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyFragementActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.MineAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MinePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MineView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.TextCloseDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 我的: the user's header (avatar, nickname, phone, balances, invite code), the orders and forum
 * entries, the presenter's menu rows and a second group of rows built here.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    @BindView(R.id.cl_user_head)
    View cl_user_head;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_md_balance)
    TextView tv_md_balance;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recycler_view_more)
    RecyclerView recycler_view_more;
    @BindView(R.id.tv_my_orders)
    View tv_my_orders;
    @BindView(R.id.tv_forum)
    View tv_forum;

    /**
     * The arguments are an empty Bundle, so getArguments returns a non-null value even though
     * nothing is stored in it.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The fragment only receives Refresh and UserInfoBean events posted after this
        // registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
        cl_user_head.setOnClickListener(v -> presenter.goPerson());
        // The presenter answers through setMineMenus, which fills recycler_view; the second grid
        // below is built here and never comes from the presenter.
        presenter.getMineMenu();
        // The orders page sends a logged-out user to login itself; the forum is open to all.
        tv_my_orders.setOnClickListener(v -> openPage("orders"));
        tv_forum.setOnClickListener(v -> openPage("forum"));

        // There are ten fixed rows in this order; in three columns they make four lines, the last
        // holding one item (3 + 3 + 3 + 1 = 10).
        ArrayList<MineBean> more = new ArrayList<>();
        more.add(new MineBean(MineType.DPSC, R.mipmap.ic_dpsc, getString(R.string.title_shop_collection)));
        more.add(new MineBean(MineType.YHQ, R.mipmap.ic_yhq, getString(R.string.lbl_ticket)));
        more.add(new MineBean(MineType.WDZJ, R.mipmap.ic_wdzj, getString(R.string.title_foot_print)));
        more.add(new MineBean(MineType.WDDZ, R.mipmap.ic_wddz, getString(R.string.title_address_list)));
        more.add(new MineBean(MineType.WDLT, R.mipmap.ic_wdlt, getString(R.string.mine_lable7)));
        more.add(new MineBean(MineType.WDFX, R.mipmap.ic_wdfx, getString(R.string.mine_wdfx)));
        more.add(new MineBean(MineType.SJRZ, R.mipmap.ic_sjrz, getString(R.string.lbl_business_add)));
        more.add(new MineBean(MineType.HD, R.mipmap.ic_hd, getString(R.string.title_activity_list)));
        more.add(new MineBean(MineType.YQHYJL, R.mipmap.ic_yqhyjl, getString(R.string.mine_yqhyjl)));
        more.add(new MineBean(MineType.TGYL, R.mipmap.ic_tgyl, getString(R.string.mine_popularize_reward)));
        showMenu(recycler_view_more, more);
    }

    /** MyFragementActivity with the page its "page" extra names. */
    private void openPage(String page) {
        // Passes the key only as the "page" string extra on the started MyFragementActivity; no
        // result is awaited.
        startActivity(new Intent(getActivity(), MyFragementActivity.class).putExtra("page", page));
    }

    @Override
    protected void lazyLoad() {
        // The first load passes false and a posted Refresh passes true, so the presenter can tell
        // the two kinds of load apart.
        presenter.getUserInfo(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(Refresh event) {
        presenter.getUserInfo(true);
    }

    /**
     * A new nickname or avatar from the personal screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(UserInfoBean bean) {
        // Each value is applied only when non-null, so an event carrying just a new avatar leaves
        // the nickname alone, and vice versa. The presenter receives the value as well as the
        // view.
        if (bean.getNickname() != null) {
            presenter.setNickName(bean.getNickname());
            tv_nickname.setText(bean.getNickname());
        }
        if (bean.getIcon() != null) {
            presenter.setIcon(bean.getIcon());
            ImgLoad.loadHeader(getActivity(), iv_head, bean.getIcon());
        }
    }

    @Override
    public void setUserInfo(BaseResultBean bean) {
        // Each call overwrites every header field, so a later Refresh shows the server's values
        // even after a UserInfoBean event changed them locally.
        tv_nickname.setText(bean.getNickname());
        tv_phone.setText(bean.getPhone());
        tv_balance.setText(getString(R.string.mine_balance_value, bean.getBalance()));
        tv_md_balance.setText(getString(R.string.mine_md_balance_value, bean.getMdbalance()));
        tv_invite_code.setText(getString(R.string.mine_invite_code_value, bean.getPron()));
        ImgLoad.loadHeader(getActivity(), iv_head, bean.getIcon());
    }

    @Override
    public void setMineMenus(ArrayList<MineBean> mineMenus) {
        showMenu(recycler_view, mineMenus);
    }

    /** The rows in a grid of three; a tap goes to presenter.OnItemClick. */
    private void showMenu(RecyclerView list, ArrayList<MineBean> rows) {
        // A new layout manager and adapter are made on every call, so calling again for the same
        // list replaces its rows instead of adding to them.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        MineAdapter adapter = new MineAdapter(getActivity());
        list.setAdapter(adapter);
        // Only the item is forwarded, not the view or position, so what a tap does depends on the
        // MineBean alone, whichever grid the row is in.
        adapter.setOnItemClickListener((view, position, item) -> presenter.OnItemClick(item));
        adapter.refresh(rows);
    }

    @Override
    public void showDownloadDialog(String title, String url) {
        TextCloseDialog dialog = new TextCloseDialog(getActivity(), title, url);
        // Only the submit button reaches the presenter; closing the dialog calls nothing on it.
        dialog.setSubmitClickListener(() -> presenter.onDownLoadClick());
        dialog.show();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running for a fragment that never registered, for
        // example one destroyed before initViews ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

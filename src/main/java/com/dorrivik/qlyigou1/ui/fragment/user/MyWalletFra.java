/*
 * Shows the wallet balance and a paged list of balance entries, loaded with the "getUserBalance"
 * and "balanceDetail" commands. The recharge and withdraw buttons and the right navigation button
 * each open another fragment. Recharge and cash events reset the list to page 1 and reload both
 * requests. The page and totalPage fields are shared by the load-more listener, the event handler
 * and the response callbacks. Event registration in initView is paired with unregistration in
 * onDestroyView.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.actlink.NaviRightListener;
import com.dorrivik.qlyigou1.adapter.recyclerview.QianBaoAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 描述:我的钱包
 */
public class MyWalletFra extends TitleFragment implements View.OnClickListener, NaviRightListener, EventCenter.EventListener {

  @BindView(R.id.tv_all_money)
  TextView tvAllMoney;
  @BindView(R.id.tv_chongzhi)
  TextView tvChongzhi;
  @BindView(R.id.tv_tx)
  TextView tvTx;
  @BindView(R.id.mRecyclerView)
  XRecyclerView mRecyclerView;

  Unbinder unbinder;
  QianBaoAdapter adapter;

  private List<ResultBean.DataListBean> dataListBeans;
  /**
   * Next balance page to send, counted from 1. It is raised by load more, lowered on error and
   * reset by events.
   */
  private int page = 1;
  /**
   * Set from each response's total. onLoadMore stops once page reaches it.
   */
  private int totalPage = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fra_wallet, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    initView();

    return rootView;
  }



  private void initView() {
    // Subscribes to both event types handled in onEvent. Both subscriptions are removed again in
    // onDestroyView.
    eventCenter.registEvent(this, EventCenter.EventType.EVT_RECHARGE);
    eventCenter.registEvent(this, EventCenter.EventType.EVT_CASH);
    act.right.setTextColor(getResources().getColor(R.color.txt_lv4));
    tvChongzhi.setOnClickListener(this);
    tvTx.setOnClickListener(this);

    dataListBeans = new ArrayList<>();
    adapter = new QianBaoAdapter(getContext(), dataListBeans);

    mRecyclerView.setRefreshProgressStyle(22); // 设置刷新图标
    mRecyclerView.setLoadingMoreProgressStyle(4); // 设置加载更多图标
    // 设置是否显示刷新控件上一次刷新的时间
    mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() { // 设置刷新监听
      @Override
      public void onRefresh() {
        // Pull refresh is disabled below, so this only ends any refresh indicator.
        mRecyclerView.refreshComplete();
      }

      @Override
      public void onLoadMore() {
        // With totalPage 2, page 2 disables load more, and page 1 becomes 2 and is requested.
        if (page >= totalPage) {
          mRecyclerView.setLoadingMoreEnabled(false);
        } else {
          page++;
          balanceDetail();
        }
      }
    });
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setAdapter(adapter);
    getUserBalance();
    balanceDetail();

  }

  private void getUserBalance() {
    Map<String, Object> params = new HashMap<>();
    params.put("cmd", "getUserBalance");
    params.put("uid", userId);
    mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        // A failed balance request is ignored and leaves the previous text shown.
        tvAllMoney.setText(resultBean.getBalance());
      }

      @Override
      public void onError(Response response, int code, Exception e) {
      }
    });
  }
  private void balanceDetail() {
    Map<String, Object> params = new HashMap<>();
    params.put("cmd", "balanceDetail");
    params.put("uid", userId);
    params.put("page", page + "");
    // Captures the page this request is for. If an event resets page to 1 while page 2 is loading,
    // the late page-2 reply sees 2 != 1 and is dropped.
    final int requestPage = page;
    mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        // The indicators are stopped before the stale check, so a dropped reply still ends them.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        if (requestPage != page) {
          return;
        }
        // The first page replaces the list, and later pages append to it.
        if (page == 1) {
          dataListBeans.clear();
          adapter.notifyDataSetChanged();
        }
        if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
          totalPage = Integer.parseInt(resultBean.getTotalPage());
        }
        if (!ListUtil.isEmpty(resultBean.getDataList())) {
          dataListBeans.addAll(resultBean.getDataList());
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Response response, int code, Exception e) {
        // Rolls back the increment from load more so the same page is retried. Page 1 stays at 1.
        if (page > 1) {
          page--;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
      }
    });

  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    // Ends the subscriptions made in initView, so events no longer reach this fragment after its
    // view is gone.
    eventCenter.unregistEvent(this, EventCenter.EventType.EVT_RECHARGE);
    eventCenter.unregistEvent(this, EventCenter.EventType.EVT_CASH);
  }

  @Override
  public void onClick(View v) {
    // Each button opens its own fragment, and other ids fall through without action.
    switch (v.getId()) {
      //充值
      case R.id.tv_chongzhi:
        ActivitySwitcher.startFragment(act, ChongZhiFra.class);
        break;
      //提现
      case R.id.tv_tx:
        ActivitySwitcher.startFragment(act, TiXianFra.class);
        break;

    }
  }

  @Override
  public String getTitleName() {
    return "我的钱包";
  }

  @Override
  public int rightText() {
    return R.string.mingxi;
  }

  @Override
  public void onRightClicked(View view) {
    ActivitySwitcher.startFragment(act,XfmxFra.class);
  }

  @Override
  public void onEvent(EventCenter.HcbEvent event) {
    // After a recharge or a cash withdrawal, reloads both the balance and the detail list from
    // its first page.
    switch (event.type){
      case EVT_RECHARGE:
      case EVT_CASH:
        page = 1;
        // Load more may have been switched off at the last page, so it is enabled again before
        // reloading from page 1.
        mRecyclerView.setLoadingMoreEnabled(true);
        getUserBalance();
        balanceDetail();
        break;
    }
  }
}

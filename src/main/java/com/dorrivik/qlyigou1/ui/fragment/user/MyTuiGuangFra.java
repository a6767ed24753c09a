/*
 * Shows the user's invite code with a share button, the team commission and member count, and a
 * paged list of team entries loaded with the "userTeam" command. onCreateView inflates and binds
 * the views, then initView reads the invite code, wires the share click and list listener, and
 * requests page 1. The page and totalPage fields are shared by the refresh and load-more listener
 * and the response callbacks. Page 1 replaces the list and header totals, and later pages append
 * to it.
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
import com.dorrivik.qlyigou1.adapter.recyclerview.TuiGuangAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.ShareUtils;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.view.SpacingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MyTuiGuangFra extends TitleFragment {


  @BindView(R.id.spacingTv_Yqm)
  SpacingTextView spacingTvYqm;
  @BindView(R.id.tv_share)
  TextView tvShare;
  @BindView(R.id.member)
  TextView member;
  @BindView(R.id.tv_yongjin)
  TextView tvYongjin;
  @BindView(R.id.mRecyclerView)
  XRecyclerView mRecyclerView;

  Unbinder unbinder;
  TuiGuangAdapter adapter;

  private List<ResultBean.DataListBean> dataListBeans;
  /**
   * Page sent in the next request, counted from 1. onLoadMore raises it before sending, and
   * onError lowers it back.
   */
  private int page = 1;
  /**
   * Taken from each response that carries a total. Load more stops once page reaches it.
   */
  private int totalPage = 1;
  private String inviteCode;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fra_tuiguang_mine, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    initView();

    return rootView;
  }

  private void initView() {
    // getArguments() is used directly, so the fragment must be created with an arguments bundle. A
    // missing "inviteCode" key only leaves the code text unset.
    inviteCode = getArguments().getString("inviteCode");
    spacingTvYqm.setLetterSpacing(10);
    if(inviteCode!=null){
      spacingTvYqm.setText(inviteCode);
    }
    tvShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShareUtils shareUtils = new ShareUtils(act);
        shareUtils.share(Url.DOWNLOAD, getString(R.string.share_title),
                getString(R.string.share_des));
      }
    });

    dataListBeans = new ArrayList<>();
    adapter = new TuiGuangAdapter(getContext(), dataListBeans);

    mRecyclerView.setRefreshProgressStyle(22); // 设置刷新图标
    mRecyclerView.setLoadingMoreProgressStyle(4); // 设置加载更多图标
    // 设置是否显示刷新控件上一次刷新的时间
    mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() { // 设置刷新监听
      @Override
      public void onRefresh() {
        page = 1;
        userTeam();
        // Refresh turns load more back on, because onLoadMore switches it off at the last page.
        mRecyclerView.setLoadingMoreEnabled(true);
      }

      @Override
      public void onLoadMore() {
        // With totalPage 3, page 3 disables load more, and page 2 becomes 3 and is requested.
        if (page >= totalPage) {
          mRecyclerView.setLoadingMoreEnabled(false);
        } else {
          page++;
          userTeam();
        }
      }
    });
    mRecyclerView.setAdapter(adapter);
    userTeam();

  }

  private void userTeam() {
    Map<String, Object> params = new HashMap<>();
    params.put("cmd", "userTeam");
    params.put("uid", userId);
    params.put("page", page + "");
    mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        // The reply can arrive after onDestroyView has unbound and nulled the views, so it does
        // nothing then.
        if (mRecyclerView == null) {
          return;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // Only the first page clears the old rows and sets the commission and member count, so a
        // refresh replaces rather than duplicates them.
        if (page == 1) {
          dataListBeans.clear();
          adapter.notifyDataSetChanged();
          tvYongjin.setText("我的佣金：¥"+resultBean.getTeamAmount());
          member.setText("成员数："+resultBean.getTeamCount());
        }
        // An empty total leaves the previous totalPage in place.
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
        if (mRecyclerView == null) {
          return;
        }
        // Undoes the increment from onLoadMore, so the next load more asks for the same page
        // again. Page 1 is never lowered.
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
    // Nulls the bound views, which the request callbacks check before touching them.
    unbinder.unbind();
  }

  @Override
  public String getTitleName() {
    return "邀请返利";
  }
}

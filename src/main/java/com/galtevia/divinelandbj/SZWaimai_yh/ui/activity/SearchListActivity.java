/*
 * Tabbed search list screen. The presenter supplies tab titles through setTypes. Each tab
 * selection, pull-to-refresh, load-more or keyboard search goes back to SearchListPresenter, which
 * answers through setListData, setLoadMoreEnable and refreshorLoadMoreComplete. Rows are shown in
 * an XRecyclerView, and item taps go to the presenter with the tapped entry.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.SearchListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.SearchListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SearchListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class SearchListActivity extends BaseActivity<SearchListPresenter> implements SearchListView {
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        et_search.setHint(R.string.tip_string_84);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        presenter.getTypes();

        adapter = new SearchListAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // Pull-to-refresh calls getList(true) and load-more calls getList(false).
        // refreshorLoadMoreComplete takes the same true/false split to stop the matching
        // indicator.
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View v, int pos, BaseResultBean.DataListBean o) {
                presenter.onItemClick(o);
            }
        });

        // Only the keyboard's search action sends the trimmed text to the presenter. Returning
        // false leaves the event unconsumed, so the editor's default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.setEditText(et_search.getText().toString().trim());
            }
            return false;
            }
        });
    }

    /**
     * Created in initViews and refreshed with each list the presenter delivers.
     */
    private SearchListAdapter adapter;

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }


    /**
     * 查询类型
     * @param pull
     */
    @Override
    public void setTypes(String[] pull) {
            // A null or empty array adds neither tabs nor a listener. The listener is attached
            // before the tabs, so adding the first tab as selected already fires onTabSelected.
            // Each selection sends its zero-based position as a string: titles {A, B, C} send "0"
            // during setup and "2" when C is tapped. Each call adds another listener and appends
            // its tabs after any already present.
            if(pull==null|| pull.length ==0){
                return;
            }
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    presenter.refreshList(tab.getPosition() + "");
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        for(int i=0;i<pull.length;i++){
            if(i==0){
                tab_layout.addTab(tab_layout.newTab().setText(pull[i]), true);
            }else {
                tab_layout.addTab(tab_layout.newTab().setText(pull[i]));
            }
        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    protected SearchListPresenter getPresenter() {
        return new SearchListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    /**
     * 添加列表
     * @param datas
     */
    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> datas) {
        adapter.refresh(datas);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recycler_view.setLoadingMoreEnabled(enable);
    }

    /**
     * true stops the pull-to-refresh indicator and false stops the load-more footer. The flag must
     * match the request that just finished, or the other indicator keeps running.
     */
    @Override
    public void refreshorLoadMoreComplete(boolean refresh) {
        if(refresh){
          recycler_view.refreshComplete();
        }else {
          recycler_view.loadMoreComplete();
        }
    }
}

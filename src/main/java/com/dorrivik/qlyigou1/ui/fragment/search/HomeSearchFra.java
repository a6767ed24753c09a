/*
 * Runs a keyword search page with a recent-search tag list. Keywords come from the keyboard search
 * action, the search button or a tapped tag, and all go through toSearch. toSearch appends the
 * keyword to the "@"-joined "history" preference, rebuilds the tags and opens a result screen,
 * which is scoped to a shop when a "shopId" argument was given. getHistoryKey parses that
 * preference into the history list and feeds up to ten entries to the adapter. History is also
 * what tag clicks index into.
 */
package com.dorrivik.qlyigou1.ui.fragment.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.GoodsFlowTagAdapter;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HomeSearchFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    Unbinder unbinder;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_clear)
    TextView ivClear;
    @BindView(R.id.fl_history)
    FlowTagLayout flHistory;
    GoodsFlowTagAdapter historyAdapter;
    /**
     * Holds every parsed entry, not just the ten shown; the first ten match the tags, so a tag
     * position indexes it directly.
     */
    List<String> history;
    private String shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    private void initView() {
        shopId = getArguments().getString("shopId");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is consumed, and it returns true even for empty input;
                // other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                        toSearch(etSearch.getText().toString().trim());
                    } else {
                        ToastUtil.show("搜索内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
        historyAdapter = new GoodsFlowTagAdapter(getContext());
        history = new ArrayList<>();
        flHistory.setAdapter(historyAdapter);
        flHistory.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                toSearch(history.get(position));
            }
        });
        ivClear.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        getHistoryKey();
    }

    private void getHistoryKey() {
        // Cleared first because this runs again after each search.
        history.clear();
        String keyword = SharePrefUtil.getString(mContext, "history", "");
        if (StringUtil.isEmpty(keyword)) return;
        // String.split drops trailing empty strings, so "a@b@a@" gives [a, b, a].
        List<String> keys = Arrays.asList(keyword.split("@"));
        for (int i = 0; i < keys.size(); i++) {
            // The dedupe keeps the first occurrence, so a repeated keyword keeps its oldest slot:
            // [a, b, a] becomes [a, b], which is then reversed to [b, a].
            if(!history.contains(keys.get(i))){
                history.add(keys.get(i));
            }
        }
        Collections.reverse(history);
        // Only the first ten entries after reversal are shown.
        if (history.size() > 10) {
            historyAdapter.onlyAddAll(history.subList(0, 10));
        } else {
            historyAdapter.onlyAddAll(history);
        }

    }

    private void toSearch(String keyword) {
        // Each search appends keyword plus "@" even if the keyword is already stored;
        // getHistoryKey removes duplicates on read.
        SharePrefUtil.saveString(mContext, "history", SharePrefUtil.getString(mContext, "history", "") + keyword + "@");
        getHistoryKey();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", keyword);
        // A non-null shopId routes to the shop-scoped results, which also receive the shopId;
        // otherwise the home results open. Both get the keyword under "searchKey".
        if (shopId != null) {
            bundle.putString("shopId", shopId);
            ActivitySwitcher.startFragment(act, ShopGoodsSearchResultFra.class, bundle);
        } else {
            ActivitySwitcher.startFragment(act, HomeSearchResultFra.class, bundle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    toSearch(etSearch.getText().toString().trim());
                } else {
                    ToastUtil.show("搜索内容不能为空");
                }
                break;
            case R.id.iv_clear:
                // Wipes the stored history and hands the adapter an empty list, leaving no tags.
                SharePrefUtil.saveString(mContext, "history", "");
                history.clear();
                historyAdapter.onlyAddAll(history);
                break;
            case R.id.iv_back:
                act.finishSelf();
                break;
        }
    }
}

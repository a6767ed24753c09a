/*
 * A search results screen: a search box above a child GoodsSearchResultFra that shows the results.
 * The first keyword comes from the "searchKey" argument; it is shown in the box and handed to the
 * child as that child's own "searchKey". Later searches never touch the child's arguments. They
 * reach the results only through the "keyword" value stored in shared preferences and the
 * EVT_SEARCH broadcast.
 */
package com.dorrivik.qlyigou1.ui.fragment.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

/**
 * The mall's search results ("searchKey"): a search bar over the goods results
 * (GoodsSearchResultFra). A new search here stores the keyword under "keyword" (and in the
 * history) and sends EVT_SEARCH, on which the results reload.
 */
public class HomeSearchResultFra extends TitleFragment implements View.OnClickListener {
    private EditText etSearch;

    @Override
    public String getTitleName() {
        // The title is empty. onCreateView calls act.hindNaviBar, and the layout supplies its own
        // back and search controls.
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mall_fra_search_result, container, false);
        act.hindNaviBar();
        // The arguments must exist. A null "searchKey" leaves the box empty and passes null on to
        // the child.
        String searchKey = getArguments().getString("searchKey");
        etSearch = rootView.findViewById(R.id.et_search);
        etSearch.setText(searchKey);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // and any other action gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        rootView.findViewById(R.id.tv_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        // savedInstanceState is null only on first creation. On a restore, the child fragment
        // manager brings back the existing child, and adding another here would stack a second
        // results fragment.
        if (savedInstanceState == null) {
            GoodsSearchResultFra results = new GoodsSearchResultFra();
            Bundle bundle = new Bundle();
            bundle.putString("searchKey", searchKey);
            results.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.fl_search_result, results).commit();
        }
        return rootView;
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and only a toast is
        // shown.
        if (StringUtil.isEmpty(keyword)) {
            ToastUtil.show("搜索内容不能为空");
            return;
        }
        hideKeyboard();
        // The keyword is saved before the broadcast, so anything reading "keyword" when EVT_SEARCH
        // arrives sees the new value.
        SharePrefUtil.saveString(mContext, "keyword", keyword);
        eventCenter.sendType(EventCenter.EventType.EVT_SEARCH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_back:
                act.finishSelf();
                break;
        }
    }
}

/*
 * Shows a shop's rating and its paged comments in one list, with a header that holds the rating
 * text and bar. Pull refresh and load more both call presenter.getList, passing true for refresh
 * and false for load more. The presenter feeds results back through setListData,
 * setLoadMoreEnable, refreshorLoadMoreComplete and setShopRating. Tapping a comment image opens
 * the gallery at that image.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ImageGalleryActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ShopCommentAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnImageClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShopCommentPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopCommentView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopCommentFragment extends BaseFragment<ShopCommentPresenter> implements ShopCommentView {

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private ShopCommentAdapter adapter;
    private TextView tv_rating;
    private MaterialRatingBar rating_bar;
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_shop_comment;
    }

    @Override
    protected ShopCommentPresenter getPresenter() {
        return new ShopCommentPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new ShopCommentAdapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // tv_rating and rating_bar are assigned in addViewHeader, so setShopRating only works
        // after this call.
        addViewHeader();
        presenter.getArgments(getArguments());

        adapter.setListener(new OnImageClickListener() {
            @Override
            public void OnImageClick(int position, ArrayList<String> list) {
                // Opens the gallery with the list the adapter passes, starting at the tapped
                // position.
                ImageGalleryActivity.goGalleryView(getActivity(), list, position);
            }
        });
    }

    /**
     * 添加headerView数据
     */
    private void addViewHeader() {
        // Inflates against the activity's content view to get layout params without attaching to
        // it; the list adds the header itself.
        headerView = getLayoutInflater().inflate(R.layout.layout_shop_comment_header, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        tv_rating = headerView.findViewById(R.id.tv_rating);
        rating_bar = headerView.findViewById(R.id.rating_bar);
        recycler_view.addHeaderView(headerView);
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
    }

    @Override
    protected void lazyLoad() {
        // Starts a refresh, which reaches presenter.getList(true) through the loading listener.
        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    /**
     * 创建fragment实例
     *
     * @param rating 店铺评分
     * @param id     店铺id
     * @return fragment
     */
    public static ShopCommentFragment newInstance(float rating, String id) {
        ShopCommentFragment instance = new ShopCommentFragment();
        Bundle bundle = new Bundle();
        // The shop id goes under the key id and the rating under rating; initViews hands this
        // bundle to the presenter.
        bundle.putString("id", id);
        bundle.putFloat("rating", rating);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> dataList) {
        adapter.refresh(dataList);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // Stops the indicator that matches the request: the refresh header when isRefresh is true,
        // otherwise the load-more footer.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void setShopRating(float rating) {
        // Appending a string turns the float into its decimal text, so 4.5f shows as 4.5.
        tv_rating.setText(rating + "");
        rating_bar.setRating(rating);
    }
}

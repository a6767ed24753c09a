/*
 * Binds a post's header views and its comment list to ForumDetailPresenter, which drives every
 * load. initViews sets up the list and header first, then hands the intent to the presenter. The
 * post fields are filled by setDetailData, and the screen closes unless that call has happened by
 * the time getIntent returns. Pull-to-refresh and load-more both go to presenter.getList with a
 * first-page flag. The presenter answers through setListData, setLoadMoreEnable and
 * refreshorLoadMoreComplete, while the comment text and the share request are passed straight on
 * to it.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ForumDetailAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ForumDetailPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForumDetailView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One forum post (extra "bean", from the forum lists) above its comments, paged. The user can
 * comment (login first if needed) and share the post; a photo opens the gallery.
 */
public class ForumDetailActivity extends BaseActivity<ForumDetailPresenter> implements ForumDetailView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send)
    TextView tv_send;

    private ForumDetailAdapter adapter;
    /**
     * The post being shown; only setDetailData assigns it, so it stays null until the presenter
     * has delivered one.
     */
    private BaseResultBean.DataListBean detail;

    /**
     * Views of the list header, found in addHeaderView; they are null before it runs.
     */
    private CircleImageView iv_header_img;
    private TextView tv_user_name;
    private TextView tv_date;
    private TextView tv_content;
    private LinearLayout ll_images;
    private TextView tv_other;

    @Override
    protected ForumDetailPresenter getPresenter() {
        return new ForumDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_forum_detail);
        adapter = new ForumDetailAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // Must come before presenter.getIntent, since setDetailData writes into the header views
        // this creates and would hit null fields otherwise.
        addHeaderView();

        // Expected to call setDetailData synchronously when the intent carries a post; the null
        // check below depends on that.
        presenter.getIntent(getIntent());
        // Everything here is about one post: without it there is nothing to show.
        if (detail == null) {
            finish();
            return;
        }

        // The flag tells the presenter whether to start again at the first page (true) or append
        // the next one (false).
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
        title_right.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        // Starts the first load through the listener above, which is why the listener is
        // registered before this call.
        recycler_view.refresh();
    }

    /**
     * The post itself scrolls with its comments, as the list's header.
     */
    private void addHeaderView() {
        // The content view is passed only as the parent for layout parameters; attachToRoot is
        // false because XRecyclerView adds the header itself.
        View header = getLayoutInflater().inflate(R.layout.layout_forum_detail_header,
                (ViewGroup) findViewById(android.R.id.content), false);
        iv_header_img = header.findViewById(R.id.iv_header_img);
        tv_user_name = header.findViewById(R.id.tv_user_name);
        tv_date = header.findViewById(R.id.tv_date);
        tv_content = header.findViewById(R.id.tv_content);
        ll_images = header.findViewById(R.id.ll_images);
        tv_other = header.findViewById(R.id.tv_other);
        recycler_view.addHeaderView(header);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The trimmed text goes to the presenter as is; an empty string is not filtered
                // here.
                presenter.comment(et_content.getText().toString().trim());
                break;
            case R.id.title_right:
                // detail is non-null here, because initViews finishes the screen before any click
                // listener is set when there is no post.
                presenter.share(getString(R.string.app_name), detail.getMessage());
                break;
        }
    }

    @Override
    public void setDetailData(BaseResultBean.DataListBean data) {
        detail = data;
        ImgLoad.loadHeader(this, iv_header_img, data.getIcon());
        tv_user_name.setText(data.getNickname());
        tv_date.setText(data.getCreatetime());
        tv_content.setText(data.getMessage());
        // Clears thumbnails from any earlier call, so a second setDetailData does not add them
        // twice.
        ll_images.removeAllViews();
        // A null image list becomes empty, which hides the row; either way the result is a new
        // list of its own, later handed to the gallery.
        final ArrayList<String> images = data.getForumimagelist() == null
                ? new ArrayList<String>() : new ArrayList<>(data.getForumimagelist());
        ll_images.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            View item = getLayoutInflater().inflate(R.layout.layout_img_75, ll_images, false);
            ImageView iv_img = item.findViewById(R.id.iv_img);
            ImgLoad.load(this, iv_img, images.get(i));
            // Captured per thumbnail so each click opens the gallery at its own index, e.g. the
            // third image opens at position 2.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageGalleryActivity.goGalleryView(ForumDetailActivity.this, images, position);
                }
            });
            ll_images.addView(item);
        }
        setCommentCount(data);
    }

    @Override
    public void setCommentCount(BaseResultBean.DataListBean data) {
        // Joins the two TypeUtil labels with the two counts, three tabs apart; with getCount 12
        // and getEvaluatecount 3 it reads getLLRS() then 12, three tabs, getPLRS() then 3.
        tv_other.setText(TypeUtil.getLLRS() + data.getCount() + "\t\t\t" + TypeUtil.getPLRS() + data.getEvaluatecount());
    }

    /**
     * Called once a comment was added: the input is emptied and the comments reload from the top.
     */
    @Override
    public void refreshListData() {
        et_content.setText("");
        // Scrolling is skipped on an empty list; the reload itself runs either way.
        if (adapter.getItemCount() != 0) {
            recycler_view.scrollToPosition(0);
        }
        recycler_view.refresh();
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // Stops the spinner that matches the flag the presenter was called with: refresh for the
        // first page, load-more for later pages.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}

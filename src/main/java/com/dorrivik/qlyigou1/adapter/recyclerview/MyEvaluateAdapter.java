/*
 * Binds each evaluation of the given list into a RecyclerView card. Text fields come straight from
 * the item; the score and the reply get a label prefix only when they are non-empty. The comment
 * image URLs become ImageInfo entries shown in a horizontal nested RecyclerView through
 * EvaluatingPicturesAdapter. That nested list and the reply line are hidden when they have nothing
 * to show.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's evaluations: the goods, the score and date, the text, the pictures (a tap opens the
 * preview, EvaluatingPicturesAdapter) and the shop's reply when there is one.
 */
public class MyEvaluateAdapter extends RecyclerView.Adapter<MyEvaluateAdapter.ViewHolder> {
    private final Context context;
    private final List<ResultBean.DataListBean> list;

    public MyEvaluateAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ResultBean.DataListBean item = list.get(position);
        PicassoUtil.setImag(context, item.getProductImage(), (ImageView) holder.find(R.id.iv_evaluate_goods));
        ((TextView) holder.find(R.id.tv_evaluate_goods)).setText(item.getProductTitle());
        ((TextView) holder.find(R.id.tv_evaluate_score)).setText(
                StringUtil.isEmpty(item.getCommentScore()) ? "" : "评分：" + item.getCommentScore());
        ((TextView) holder.find(R.id.tv_evaluate_date)).setText(item.getCommentDate());
        ((TextView) holder.find(R.id.tv_evaluate_content)).setText(item.getCommentContent());

        // Built fresh on each bind, so pictures of an earlier evaluation never appear in a
        // recycled card.
        ArrayList<ImageInfo> pictures = new ArrayList<>();
        if (!ListUtil.isEmpty(item.getCommentImages())) {
            for (String url : item.getCommentImages()) {
                ImageInfo info = new ImageInfo();
                // The same URL serves as both thumbnail and full image.
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                pictures.add(info);
            }
        }
        RecyclerView grid = holder.find(R.id.rv_evaluate_pictures);
        // A new layout manager and adapter are set on every bind, so the nested list always shows
        // this item's pictures, at the cost of rebuilding it each time.
        grid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        grid.setAdapter(new EvaluatingPicturesAdapter(context, pictures));
        // Visibility is set in both cases because a recycled card may carry another item's state.
        grid.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);

        TextView reply = holder.find(R.id.tv_evaluate_reply);
        if (!StringUtil.isEmpty(item.getReplyContent())) {
            reply.setVisibility(View.VISIBLE);
            reply.setText("回复：" + item.getReplyContent());
        } else {
            // GONE rather than INVISIBLE, so the card shrinks when there is no reply.
            reply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        <V extends View> V find(int id) {
            return itemView.findViewById(id);
        }
    }
}

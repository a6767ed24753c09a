/*
 * Shows messages in item_message rows that swipe to reveal a delete action, with title, content
 * and creation time as text. bindData fills in the text and attaches fresh click handlers on each
 * bind. The delete label calls the OnSwipListener and the content area calls the item-click
 * listener, both with the bound item. Each listener is read when the click happens and may be
 * null, in which case the click is ignored.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnSwipListener;

public class MessageAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {

    /**
     * Receives onDelete for the item whose delete label was tapped.
     */
    private OnSwipListener listener;
    public void setListener(OnSwipListener listener){
        this.listener = listener;
    }

    /**
     * Receives row taps with the row view, the bind-time position and the item.
     */
    private OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener;
    public void setBeanOnItemClickListener(OnItemClickListener<BaseResultBean.DataListBean> beanOnItemClickListener) {
        this.beanOnItemClickListener = beanOnItemClickListener;
    }

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean dataListBean) {

        SwipeLayout swipe = (SwipeLayout) holder.getView(R.id.swipe);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvCreateTime = (TextView) holder.getView(R.id.tv_create_time);
        LinearLayout llView = (LinearLayout) holder.getView(R.id.ll_view);

        swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Replaced on each bind so the captured dataListBean always matches the item this recycled
        // row now shows.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDelete(dataListBean);
            }
        });
        tvTitle.setText(dataListBean.getTitle());
        tvContent.setText(dataListBean.getContent());
        // createtime is shown exactly as received, with no formatting applied.
        tvCreateTime.setText(dataListBean.getCreatetime());

        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beanOnItemClickListener == null)
                    return;
                // Uses the holder and position captured by this bind call.
                beanOnItemClickListener.onItemClick(holder.itemView,position,dataListBean);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

}

/*
 * Fills each item_forum_detail row with one reply: avatar, nickname, creation time and reply text
 * from the bean. Rows and context come from BaseRecycleAdapter.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumDetailAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {
    public ForumDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean bean) {
        CircleImageView iv_header = (CircleImageView) holder.getView(R.id.iv_header_img);
        TextView tv_name = (TextView) holder.getView(R.id.tv_title);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);

        // The avatar loads through ImgLoad.loadHeader into the circular image view.
        ImgLoad.loadHeader(context,iv_header,bean.getIcon());
        // TextView shows a null value as empty text, so missing fields leave blank labels.
        tv_name.setText(bean.getNickname());
        tv_date.setText(bean.getCreatetime());
        tv_content.setText(bean.getEvaluatedesc());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_detail;
    }
}

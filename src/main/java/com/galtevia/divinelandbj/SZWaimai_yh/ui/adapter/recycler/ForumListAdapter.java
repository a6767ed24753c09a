/*
 * Fills each item_forum_list row with one forum post: the author's avatar, name and date, the
 * message, at most one picture, and a line with two counts. Rows, holder lookup and context come
 * from BaseRecycleAdapter.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumListAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {
    public ForumListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean bean) {
        CircleImageView iv_header = (CircleImageView) holder.getView(R.id.iv_header_img);
        TextView tv_name = (TextView)holder.getView(R.id.tv_user_name);
        TextView tv_date = (TextView)holder.getView(R.id.tv_date);
        TextView tv_content = (TextView)holder.getView(R.id.tv_content);
        ImageView iv_img = (ImageView)holder.getView(R.id.iv_img);
        TextView tv_other = (TextView)holder.getView(R.id.tv_other);
        ImgLoad.loadHeader(context,iv_header,bean.getIcon());
        tv_name.setText(bean.getNickname());
        tv_date.setText(bean.getCreatetime());
        tv_content.setText(bean.getMessage());
        // Only the first picture is shown; a null or empty list hides the view, and the explicit
        // GONE is needed because a recycled row would otherwise keep the previous post's picture
        // visible.
        if(bean.getForumimagelist()!=null&&bean.getForumimagelist().size()!=0){
            iv_img.setVisibility(View.VISIBLE);
            ImgLoad.load(context,iv_img,bean.getForumimagelist().get(0));
        }else{
            iv_img.setVisibility(View.GONE);
        }
        // Two TypeUtil labels, each followed by its count, separated by three tabs; with count 12
        // and evaluatecount 3 the text is the first label, "12", three tabs, the second label,
        // then "3".
        tv_other.setText(TypeUtil.getLLRS()+bean.getCount()+"\t\t\t"+TypeUtil.getPLRS()+bean.getEvaluatecount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_list;
    }
}

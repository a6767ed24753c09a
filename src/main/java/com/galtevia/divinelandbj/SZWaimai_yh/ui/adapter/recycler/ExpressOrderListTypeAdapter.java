/*
 * Fills each row of item_express_order_list with one courier order: a send or receive label from
 * the express type, the consignee and pickup addresses with their contacts, the pickup time, and a
 * status text whose color depends on the status code. The row list, the holder's view lookup and
 * the context come from BaseRecycleAdapter, and this class only fills the views.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.LanguageChoiceDialog;

/**
 * @Description: 快递历史 out 0 in 1
 */
public class ExpressOrderListTypeAdapter extends BaseRecycleAdapter<BaseResultBean.DataListBean> {
    /**
     * Read once from SpUtil when the adapter is created, with Chinese as the default, so a later
     * change to the stored setting does not reach an adapter that already exists.
     */
    private int language = (int) SpUtil.get("language", LanguageChoiceDialog.LANGUAGE_CHINESE);

    private OrderListClickListener listener;

    public void setListener(OrderListClickListener listener) {
        this.listener = listener;
    }

    public ExpressOrderListTypeAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position, BaseResultBean.DataListBean bean) {
        TextView tv_expressTyoe = (TextView) holder.getView(R.id.tv_expressTyoe);
        TextView tv_order_status = (TextView) holder.getView(R.id.tv_order_status);
        TextView run_title = (TextView) holder.getView(R.id.run_title);
        TextView run_name = (TextView) holder.getView(R.id.run_name);
        TextView run_shou_title = (TextView) holder.getView(R.id.run_shou_title);
        TextView run_shou_name = (TextView) holder.getView(R.id.run_shou_name);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        // Only the exact string "0" gives the send label; any other value, null included, shows
        // the receive label.
        if ("0".equals(bean.getExpresstype())) {
            tv_expressTyoe.setText("发送");
        } else {
            tv_expressTyoe.setText("收取");
        }
        // Removes every occurrence of the text "null" from the address, for example "nullRoad 5"
        // becomes "Road 5".
        run_title.setText(bean.getConsigneeaddress().replace("null",""));
        // String concatenation renders a null name or phone as the text "null".
        run_name.setText(bean.getConsigneename() + " " + bean.getConsigneephone());
        run_shou_title.setText(bean.getPickupaddress().replace("null",""));
        run_shou_name.setText(bean.getPickupname() + " " + bean.getPickupphone());
        tv_date.setText(bean.getPickuptimetype() + " " + bean.getPickuptime());
        // The status text comes from TypeUtil, keyed by the same take-order code that picks the
        // color below.
        tv_order_status.setText(TypeUtil.getExpressOrderState(bean.getTakeOrderType()));
        // Codes "0" to "3" get blue2 and codes "4" and "5" get grey; any other code sets no color,
        // so the row keeps whatever color its recycled view last had.
        if ("0".equals(bean.getTakeOrderType())) {
            tv_order_status.setTextColor(context.getResources().getColor(R.color.blue2));
        } else if ("1".equals(bean.getTakeOrderType())) {
            tv_order_status.setTextColor(context.getResources().getColor(R.color.blue2));
        } else if ("2".equals(bean.getTakeOrderType())) {
            tv_order_status.setTextColor(context.getResources().getColor(R.color.blue2));
        } else if ("3".equals(bean.getTakeOrderType())) {
            tv_order_status.setTextColor(context.getResources().getColor(R.color.blue2));
        } else if ("4".equals(bean.getTakeOrderType())) {
            tv_order_status.setTextColor(context.getResources().getColor(R.color.grey));
        } else if ("5".equals(bean.getTakeOrderType())) {
            tv_order_status.setTextColor(context.getResources().getColor(R.color.grey));

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_express_order_list;
    }


    /**
     * Callback pair stored through setListener; each method receives the bean of the row it
     * concerns.
     */
    public interface OrderListClickListener {

        void onPay(BaseResultBean.DataListBean bean);

        void onComment(BaseResultBean.DataListBean bean);
    }
}

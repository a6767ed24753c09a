package com.dorrivik.qlyigou1.shoppingcart.biz;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.utils.AmountUtil;

import java.util.List;

/**
 * The cart's choices, kept on the beans: a shop group is chosen when all its lines are.
 */
public class ShoppingCartBiz {

    /** Shows a tick as chosen or not. */
    public static void checkItem(boolean isSelected, ImageView iv) {
        iv.setImageResource(isSelected ? R.mipmap.ic_xuanze : R.mipmap.ic_weixuan);
    }

    /** Chooses all or nothing (the opposite of isSelectAll); returns the new state. */
    public static boolean selectAll(List<ResultBean.DataListBean> list, boolean isSelectAll, ImageView iv) {
        isSelectAll = !isSelectAll;
        for (ResultBean.DataListBean group : list) {
            group.setGroupSelected(isSelectAll);
            for (ResultBean.DataListBean.CartListBean line : group.getCartList()) {
                line.setChildSelected(isSelectAll);
            }
        }
        checkItem(isSelectAll, iv);
        return isSelectAll;
    }

    /** Turns a shop group's choice over, with all its lines; returns whether all is chosen. */
    public static boolean selectGroup(List<ResultBean.DataListBean> list, int groupPosition) {
        ResultBean.DataListBean group = list.get(groupPosition);
        boolean selected = !group.isGroupSelected();
        group.setGroupSelected(selected);
        for (ResultBean.DataListBean.CartListBean line : group.getCartList()) {
            line.setChildSelected(selected);
        }
        return isSelectAll(list);
    }

    /** Turns one line's choice over; returns whether all is chosen. */
    public static boolean selectOne(List<ResultBean.DataListBean> list, int groupPosition, int childPosition) {
        ResultBean.DataListBean group = list.get(groupPosition);
        ResultBean.DataListBean.CartListBean line = group.getCartList().get(childPosition);
        line.setChildSelected(!line.isChildSelected());
        boolean all = true;
        for (ResultBean.DataListBean.CartListBean l : group.getCartList()) {
            all &= l.isChildSelected();
        }
        group.setGroupSelected(all);
        return isSelectAll(list);
    }

    private static boolean isSelectAll(List<ResultBean.DataListBean> list) {
        for (ResultBean.DataListBean group : list) {
            if (!group.isGroupSelected()) {
                return false;
            }
        }
        return !list.isEmpty();
    }

    /** One piece more or less of a line (never below one), shown in tvNum. */
    public static void addOrReduceGoodsNum(boolean isAdd, ResultBean.DataListBean.CartListBean bean, TextView tvNum) {
        int count = Integer.parseInt(bean.getCount());
        if (isAdd) {
            count++;
        } else if (count > 1) {
            count--;
        }
        bean.setCount(String.valueOf(count));
        tvNum.setText(String.valueOf(count));
    }

    /** The chosen pieces and their price: {count, money}. */
    public static String[] getShoppingCount(List<ResultBean.DataListBean> list) {
        int count = 0;
        double money = 0;
        for (ResultBean.DataListBean group : list) {
            for (ResultBean.DataListBean.CartListBean line : group.getCartList()) {
                if (line.isChildSelected()) {
                    int num = Integer.parseInt(line.getCount());
                    count += num;
                    money += num * Double.parseDouble(line.getPrice());
                }
            }
        }
        return new String[]{String.valueOf(count), AmountUtil.get2Double(money)};
    }
}

/*
 * Lists exchangeable red-packet items page by page and redeems one item for points. It tracks the
 * user's remaining exchange count (convert) and point balance (point), which start from the
 * launching intent and are replaced by server replies. getIntent must run before getExchange,
 * which refuses to send anything while either value is null. getList appends each page to one
 * shared list and moves the page cursor forward only while more pages remain. A successful
 * exchange pushes the new count to the view, posts RefreshConvertNumber, reloads from page one and
 * shows a dialog.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.RefreshConvertNumber;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.IntegralExchangeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ClickUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IntegralExchangePresenter extends BasePresenter<IntegralExchangeView> {

    public IntegralExchangePresenter(IntegralExchangeView v) {
        super(v);
    }

    /**
     * 1-based index of the next page to request; refresh resets it, and only a successful reply
     * that reports further pages increments it.
     */
    private int page = 1;

    /**
     * Page size; sent as the request's size string.
     */
    private int pageCount = 10;

    /**
     * Raw string from the intent or the last exchange reply; getExchange parses it as an integer
     * when it checks.
     */
    private String convert;

    private String point;

    /**
     * Items gathered across pages; a refresh success replaces it and a load-more appends to it,
     * and the same instance goes to the view each time.
     */
    private ArrayList<BaseResultBean.DataListBean> list;

    public void getIntent(Intent intent) {
        if (intent != null) {
            convert = intent.getStringExtra("convert");
            point = intent.getStringExtra("point");
            // Only the count reaches the view; point is kept here just for the balance check.
            view.get().setConvert(convert);
        }
    }

    /**
     * isRefresh true starts over from page 1 and replaces the list; false fetches the page after
     * the last one loaded.
     */
    public void getList(boolean isRefresh) {
        if (isRefresh)
            page = 1;

        final BaseReq req = new BaseReq();
        req.setCmd("packetList");
        req.setUid(AppConfig.UID);
        req.setStatus("0");
        // Index and size go out as strings, e.g. page 2 and size 10 become "2" and "10".
        req.setIndex(page + "");
        req.setSize(pageCount + "");
        String json = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean)  {
                        // Runs first so the refresh or load-more indicator stops on success;
                        // onFail makes the same call.
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        if (isRefresh)
                            list = new ArrayList<>();
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                            list.addAll(bean.getDatalist());
                        }
                        view.get().setListData(list);
                        // Example: page 2 with totalPage 3 keeps load-more on and sets page to 3;
                        // the next reply has 3 >= 3, so load-more is switched off and page stays
                        // 3.
                        if (page >= bean.getTotalPage()) {
                            view.get().setLoadMoreEnable(false);
                        } else {
                            view.get().setLoadMoreEnable(true);
                            page += 1;
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        view.get().refreshorLoadMoreComplete(isRefresh);
                        toast(message);
                    }
                });
    }

    public void getExchange(BaseResultBean.DataListBean bean) {
        // Drops rapid repeated taps so one tap sends at most one exchange request.
        if (ClickUtil.isFastDoubleClick())
            return;

        // Null when getIntent was not called or the intent lacked these extras.
        if (null == convert || null == point) {
            toast("信息错误，请从新登录");
            return;
        }


        // Count is checked before points, so a count of "0" shows the count dialog even when
        // points suffice; with count "2", point "50" and item point "80", the points dialog
        // appears.
        if (Integer.valueOf(convert) <= 0) {
            showDialog("您当前兑换次数不足，请扫描商品二维码获得兑换红包次数！");
            return;
        } else if (Integer.valueOf(point)<Integer.valueOf(bean.getPoint())) {
            showDialog("您当前兑换金币不足，快去完成任务增加金币吧！");
            return;
        }

        // Every field of the chosen item is copied into the request, not just its id.
        BaseReq req = new BaseReq();
        req.setCmd("userConvert");
        req.setUid(AppConfig.UID);
        req.setId(bean.getId());
        req.setName(bean.getName());
        req.setMoney(bean.getMoney());
        req.setStatus(bean.getStatus());
        req.setCreateTime(bean.getCreateTime());
        req.setRemark(bean.getRemark());
        req.setPoint(bean.getPoint());
        String josn = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(josn)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean)  {
                        // The first datalist entry carries the new count and balance; an empty
                        // reply changes nothing and shows no dialog.
                        if (bean.getDatalist() != null && bean.getDatalist().size() != 0) {
                            convert = bean.getDatalist().get(0).getConvert();
                            point = bean.getDatalist().get(0).getPoint();
                            view.get().setConvert(convert);
                            EventBus.getDefault().post(new RefreshConvertNumber());
                            // Reloading from page 1 rebuilds the list from server state after the
                            // exchange.
                            getList(true);
                            showDialog("兑换成功，快去查看余额吧！");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 提示对话框
     * @param message
     */
    public void  showDialog(String message){
        // Built on the presenter's activity; setCancelable(false) means back or outside taps don't
        // close it, so only the confirm button dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.tip_string1_81));
        builder.setMessage(message);
        builder.setNegativeButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}

/*
 * Runs a prize wheel. On creation it asks the server for the prize list, the remaining spin count
 * and a paged list of users shown in the recycler view. Only when exactly eight prizes arrive does
 * it download their images, one background thread per prize. A Handler gathers those images and,
 * once a message for every prize has come back, gives the wheel ordered images and padded titles.
 * Pressing go asks the server to draw a prize, the wheel rotates to that prize's index, and the
 * animation-end callback shows the result dialog.
 */
package com.dorrivik.qlyigou1.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.HjmdAdapter;
import com.dorrivik.qlyigou1.bean.ChoujiangItemBean;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.user.MyCjjlFra;
import com.dorrivik.qlyigou1.utils.DisplayUtil;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.GuizeDialog;
import com.dorrivik.qlyigou1.view.LuckPanLayout;
import com.dorrivik.qlyigou1.view.RotatePan;
import com.dorrivik.qlyigou1.view.ZhongJiangDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ChouJiangFra extends TitleFragment implements LuckPanLayout.AnimationEndListener, View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.rotatePan)
    RotatePan rotatePan;
    @BindView(R.id.luckpan_layout)
    LuckPanLayout luckpanLayout;
    @BindView(R.id.go)
    ImageView go;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_cjjl)
    TextView tvCjjl;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_times)
    LinearLayout llTimes;
    @BindView(R.id.fl_pan)
    FrameLayout flPan;
    /**
     * page is the next user-list page to request, starting at 1. totalPage comes from the server
     * and stops load-more once page reaches it.
     */
    private int page = 1;
    private int totalPage = 1;
    private String shopId;
    /**
     * Remaining spins. go only calls the server while this is above zero, and each successful draw
     * lowers it by one.
     */
    private int time = 0;
    private String[] strs;
    HjmdAdapter adapter;
    /**
     * Prize images in wheel order, filled by the Handler after every download has reported.
     */
    final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Prizes in the order the server sent them. A prize's index here is the slot the wheel rotates
     * to and the position endAnimation receives.
     */
    private List<ResultBean.DataListBean> dataListBeans;
    private List<ResultBean.UserListBean> userListBeans;

    List<ChoujiangItemBean> items = new ArrayList<>();
    int loadedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choujiang, container, false);
        act.hindNaviBar();
        // Binding must come before initView, which reads the bound views. The Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    private void initView() {
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // bundle even when it carries no shopId.
        shopId = getArguments().getString("shopId");
        // With a shopId, the spin-count row and the tvGz view are hidden and one spin is granted
        // locally. A prizeCount in the first page response still replaces that 1.
        if (shopId != null) {
            llTimes.setVisibility(View.GONE);
            time = 1;
            tvGz.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flPan.getLayoutParams();
        // The wheel frame takes 48% of the screen height less 45 dp. For a 2000 px tall screen
        // where 45 dp is 135 px, that is 960 - 135 = 825 px.
        int a = (int) (ScreenUtil.getScreenHeight(mContext) * 0.48 - DisplayUtil.dip2px(mContext, 45));
        params.height = a;
        flPan.setLayoutParams(params);

        userListBeans = new ArrayList<>();
        dataListBeans = new ArrayList<>();

        tvCjjl.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvGz.setOnClickListener(this);

        strs = getResources().getStringArray(R.array.names);
        luckpanLayout.setAnimationEndListener(this);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (time > 0) {
                    addPrize();
                } else {
                    ToastUtil.show("抽奖次数已用完！");
                }
            }
        });

        adapter = new HjmdAdapter(getContext(), userListBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPrizeInfo();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Once page reaches totalPage, load-more is switched off instead of requesting
                // further pages. With totalPage 3, loads fetch pages 2 and 3 and the next attempt
                // stops.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getPrizeInfo();
            }
        });
        mRecyclerView.setAdapter(adapter);
        getPrizeInfo();
    }

    private void getPrizeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getPrizeInfo");
        map.put("uid", userId);
        if (shopId != null) {
            map.put("shopId", shopId);
        }
        map.put("page", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both completion calls run on every response, so whichever load started the
                // request stops its progress indicator.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Only the first page sets the spin count and prizes; later pages only append
                // users. prizeCount must be an integer string: "3" sets time to 3.
                if (resultBean.getPrizeCount() != null && page == 1) {
                    tvTimes.setText(resultBean.getPrizeCount() + "次");
                    time = Integer.parseInt(resultBean.getPrizeCount());
                }

                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }

                if (!ListUtil.isEmpty(resultBean.getDataList()) && page == 1) {
                    dataListBeans.addAll(resultBean.getDataList());
                    // The wheel needs exactly eight prizes. Any other count shows a non-cancelable
                    // dialog whose only button finishes the activity.
                    if (dataListBeans.size() == 8) {
                        setPanData();
                    } else if (page == 1) {
                        new CircleDialog.Builder(act)
                                .setCanceledOnTouchOutside(false)
                                .setCancelable(false)
                                .setTitle("提示")
                                .setText("商家奖品数量设置有误，无法抽奖！")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        act.finishSelf();
                                    }
                                })
                                .show();
                    }
                } else if (page == 1) {
                    // A first page without prizes ends the screen the same way, through a dialog
                    // that closes only by its button.
                    new CircleDialog.Builder(act)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setTitle("提示")
                            .setText("商家暂未设置奖品，无法抽奖！")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    act.finishSelf();
                                }
                            })
                            .show();
                }

                // Users from every page are appended, so each load-more extends the list.
                if (!ListUtil.isEmpty(resultBean.getUserList())) {
                    userListBeans.addAll(resultBean.getUserList());
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    private void addPrize() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addPrize");
        map.put("uid", userId);
        if (shopId != null) {
            map.put("shopId", shopId);
        }

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                time--;
                tvTimes.setText(time + "次");
                String prizeId = resultBean.getPrizeId();
                // The server picks the prize. The client maps its prizeId back to a slot and calls
                // rotate with every matching index, so a match at index 5 spins to slot 5. If
                // nothing matches, rotate is not called.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    if (dataListBeans.get(i).getPrizeId().equals(prizeId)) {
                        luckpanLayout.rotate(i, 100);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    // Collects the prize images loaded in the background; once all arrived, fills the wheel
    private Handler mHandler = new Handler() {
        // msg.what is the prize index the download thread was started for. A failed download
        // arrives as an empty message whose data bundle holds no bitmap, so its item carries a
        // null image.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChoujiangItemBean item = new ChoujiangItemBean();
            item.setBitmap((Bitmap) msg.getData().getParcelable("bitmap"));
            item.setPositon(msg.what);
            items.add(item);
            loadedCount++;

            // The wheel is filled only once the count of messages reaches the prize count. With
            // eight prizes, the eighth message to arrive triggers this block, in whatever order
            // they came.
            if (loadedCount >= dataListBeans.size()) {
                List<String> strList = new ArrayList<>();
                for (int z = 0; z < dataListBeans.size(); z++) {
                    int a = dataListBeans.get(z).getPrizeTitle().length();
                    // Titles of length 1 to 3 get six spaces on each side, length 4 gets four, and
                    // longer titles stay as they are, so a two-character title becomes 14
                    // characters. The padded title is written back into the bean, so endAnimation
                    // later shows it.
                    switch (a) {
                        case 1:
                            dataListBeans.get(z).setPrizeTitle("      " + dataListBeans.get(z).getPrizeTitle() + "      ");
                            break;
                        case 2:
                        case 3:
                            dataListBeans.get(z).setPrizeTitle("      " + dataListBeans.get(z).getPrizeTitle() + "      ");
                            break;
                        case 4:
                            dataListBeans.get(z).setPrizeTitle("    " + dataListBeans.get(z).getPrizeTitle() + "    ");
                            break;
                    }
                    strList.add(dataListBeans.get(z).getPrizeTitle());
                }
                String strs2[] = new String[dataListBeans.size()];
                for (int k = 0; k < dataListBeans.size(); k++) {
                    strs2[k] = strList.get(k);
                }

                // Picking items by position n rebuilds slot order, so bitmaps[n] is the image of
                // dataListBeans[n] even when downloads finished out of order.
                for (int n = 0; n < dataListBeans.size(); n++) {
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).getPositon() == n) {
                            bitmaps.add(items.get(j).getBitmap());
                        }
                    }
                }

                // rotatePan is null once onDestroyView has unbound the views, which can happen
                // while downloads are still running.
                if (rotatePan == null) {
                    return;
                }
                if (bitmaps != null) {
                    rotatePan.setImages(bitmaps);
                }
                rotatePan.setStr(strs2);
            }
        }
    };

    /**
     * Picasso's get() loads synchronously, so each download runs on its own thread and reports
     * back through mHandler tagged with its index finalJ.
     */
    private void setPanData() {
        for (int i = 0; i < dataListBeans.size(); i++) {
            int finalJ = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A prize without an image URL still sends a message, so loadedCount can
                        // reach the prize count.
                        if (!StringUtil.isEmpty(dataListBeans.get(finalJ).getPrizeImage())) {
                            Bitmap bitmap = Picasso.get().load(dataListBeans.get(finalJ).getPrizeImage()).get();
                            Message msg = new Message();
                            msg.what = finalJ;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bitmap", bitmap);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = finalJ;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bitmap", null);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException also sends a message for this index, so one failed image
                        // does not stop the wheel from being filled.
                        mHandler.sendEmptyMessage(finalJ);
                    }
                }
            }).start();
        }
    }

    @Override
    public void endAnimation(int position) {
        // position is the slot index passed to rotate. prizeType "0" shows the dialog without a
        // prize title; any other type shows that prize's padded title.
        if (!dataListBeans.get(position).getPrizeType().equals("0")) {
            new ZhongJiangDialog(mContext, "恭喜您中奖了", dataListBeans.get(position).getPrizeTitle()).show();
        } else {
            new ZhongJiangDialog(mContext, "谢谢惠顾", "").show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, and a second call would throw, so this must run
        // once per created view.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                act.finishSelf();
                break;
            case R.id.tv_gz:
                new GuizeDialog(mContext).show();
                break;
            case R.id.tv_cjjl:
                ActivitySwitcher.startFragment(act, MyCjjlFra.class);
                break;
        }
    }
}

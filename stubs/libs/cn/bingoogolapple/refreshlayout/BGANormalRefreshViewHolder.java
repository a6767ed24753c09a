// Stand-in for the BGARefreshLayout library (served only as a support-library build here): only the members the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The plain refresh header: one line of text that tells the pull state. */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private TextView headerView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    View getRefreshHeaderView() {
        if (headerView == null) {
            headerView = new TextView(mContext);
            headerView.setGravity(Gravity.CENTER);
            headerView.setTextColor(Color.GRAY);
            changeToIdle();
        }
        return headerView;
    }

    @Override
    int getRefreshThreshold() {
        return (int) (60 * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    void changeToPullDown() {
        getRefreshHeaderView();
        headerView.setText("下拉刷新");
    }

    @Override
    void changeToReleaseRefresh() {
        getRefreshHeaderView();
        headerView.setText("释放更新");
    }

    @Override
    void changeToRefreshing() {
        getRefreshHeaderView();
        headerView.setText("加载中...");
    }

    @Override
    void changeToIdle() {
        getRefreshHeaderView();
        headerView.setText("下拉刷新");
    }
}

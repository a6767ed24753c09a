// Stand-in for the BGARefreshLayout library (served only as a support-library build here): only the members the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

/** Supplies the header view of a {@link BGARefreshLayout} and shows its states. */
public abstract class BGARefreshViewHolder {

    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /** The header view, created once. */
    abstract View getRefreshHeaderView();

    /** The pull distance, in pixels, past which a release starts refreshing. */
    abstract int getRefreshThreshold();

    abstract void changeToPullDown();

    abstract void changeToReleaseRefresh();

    abstract void changeToRefreshing();

    abstract void changeToIdle();
}

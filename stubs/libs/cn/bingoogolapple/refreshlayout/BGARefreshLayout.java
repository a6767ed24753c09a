// Stand-in for the BGARefreshLayout library (served only as a support-library build here): only the members the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout around one scrolling content view. Pulling down while the content is at its
 * top opens the header of the {@link BGARefreshViewHolder}; releasing past its threshold starts a
 * refresh ({@link BGARefreshLayoutDelegate#onBGARefreshLayoutBeginRefreshing}) that lasts until
 * {@link #endRefreshing()}. Pushing up while the content is at its bottom asks the delegate to
 * load more.
 */
public class BGARefreshLayout extends LinearLayout {

    private final int touchSlop;
    private BGARefreshViewHolder refreshViewHolder;
    private View headerView;
    private BGARefreshLayoutDelegate delegate;
    private boolean pullDownRefreshEnable = true;
    private boolean isShowLoadingMoreView = true;
    private boolean refreshing;
    private boolean loadMoreAsked;
    private float downRawY;
    private float interceptY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Callbacks for pull-down refresh and load-more. */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true when more is being loaded. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /** Puts the holder's header view on top, folded away until pulled. */
    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (headerView != null) {
            removeView(headerView);
        }
        refreshViewHolder = holder;
        headerView = holder.getRefreshHeaderView();
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    /** Whether a load-more footer would be shown; the app hides it, so none is drawn. */
    public void setIsShowLoadingMoreView(boolean isShow) {
        isShowLoadingMoreView = isShow;
    }

    /** Ends a refresh: the header folds away. */
    public void endRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        setHeaderHeight(0);
        refreshViewHolder.changeToIdle();
    }

    private View contentView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View content = contentView();
        return content != null && content.canScrollVertically(direction);
    }

    private void setHeaderHeight(int height) {
        if (headerView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = Math.max(height, 0);
        headerView.setLayoutParams(lp);
    }

    private boolean canPullDown() {
        return pullDownRefreshEnable && refreshViewHolder != null && !refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downRawY = ev.getRawY();
            loadMoreAsked = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !loadMoreAsked && !refreshing
                && delegate != null && downRawY - ev.getRawY() > touchSlop && !contentCanScroll(1)) {
            loadMoreAsked = true;
            delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                interceptY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return canPullDown() && ev.getY() - interceptY > touchSlop && !contentCanScroll(-1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPullDown()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                interceptY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((ev.getY() - interceptY) / 2);
                setHeaderHeight(pulled);
                if (pulled >= refreshViewHolder.getRefreshThreshold()) {
                    refreshViewHolder.changeToReleaseRefresh();
                } else {
                    refreshViewHolder.changeToPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (headerView.getLayoutParams().height >= refreshViewHolder.getRefreshThreshold()) {
                    beginRefreshing();
                } else {
                    setHeaderHeight(0);
                    refreshViewHolder.changeToIdle();
                }
                return true;
            default:
                return true;
        }
    }

    private void beginRefreshing() {
        refreshing = true;
        setHeaderHeight(refreshViewHolder.getRefreshThreshold());
        refreshViewHolder.changeToRefreshing();
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }
}

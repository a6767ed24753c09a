// Stand-in for the AndroidSwipeLayout library (served only as a support-library build here): only the members the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose last child (the surface) can be swiped to the left to uncover the first child (the
 * bottom view, e.g. a delete button) at the right edge. With {@link ShowMode#PullOut} the bottom
 * view slides in beside the surface; with {@link ShowMode#LayDown} it lies still under it.
 * Released past half the bottom view's width the row stays open, otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {

    /** How the bottom view appears while the surface moves. */
    public enum ShowMode {
        LayDown,
        PullOut
    }

    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    /** Surface offset: 0 closed, minus the bottom view's width fully open. */
    private int dragOffset;
    private float downX;
    private float downY;
    private int offsetAtDown;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    private View surfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int bottomWidth() {
        View bottom = bottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = surfaceView();
        View bottomView = bottomView();
        if (surface == null || bottomView == null) {
            return;
        }
        int width = right - left;
        dragOffset = Math.max(-bottomWidth(), Math.min(0, dragOffset));
        surface.layout(dragOffset, surface.getTop(), dragOffset + surface.getMeasuredWidth(), surface.getBottom());
        int bottomLeft = showMode == ShowMode.PullOut ? width + dragOffset : width - bottomWidth();
        bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + bottomWidth(), bottomView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (bottomView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                offsetAtDown = dragOffset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (bottomView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                offsetAtDown = dragOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = offsetAtDown + (int) (ev.getX() - downX);
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragOffset = -dragOffset > bottomWidth() / 2 ? -bottomWidth() : 0;
                requestLayout();
                return true;
            default:
                return true;
        }
    }
}

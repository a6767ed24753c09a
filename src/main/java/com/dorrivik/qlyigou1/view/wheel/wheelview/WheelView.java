/*
 * Only the item list and current index last; offset holds a drag's distance while a finger is
 * down, and onDraw shifts every row by it. On release the offset becomes whole steps passed to
 * setCurrentItem, which clamps and notifies; a tap is mapped to a row relative to the middle and
 * given to the click listeners.
 */
package com.dorrivik.qlyigou1.view.wheel.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item sits in the middle row between two lines, with
 * two items above and below. Dragging turns the wheel by whole items; a tap on a row reports that
 * item to the click listeners. Changes of the current item (by dragging or setCurrentItem) go to
 * the changing listeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_CURRENT = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final List<String> items = new ArrayList<>();
    private int currentItem;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height is 40 dp; at density 3 that is 120 px, so the wheel asks for 600 px of height.
     */
    private final int itemHeight;
    private final int touchSlop;

    private float downY;
    /**
     * Pixels dragged since ACTION_DOWN, positive when the finger moves down; reset to 0 when a
     * gesture ends.
     */
    private float offset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(density);
    }

    /** The items to show; the first becomes the current one (without telling the listeners). */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The current item's text, or "" when the wheel is empty. */
    public String getCurrentText() {
        return items.isEmpty() ? "" : items.get(currentItem);
    }

    /** Makes index (kept within the items) current and tells the changing listeners if it moved. */
    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            return;
        }
        // Out-of-range indexes stop at the ends: with 10 items, 12 becomes 9 and -3 becomes 0.
        int newItem = Math.max(0, Math.min(items.size() - 1, index));
        int oldItem = currentItem;
        currentItem = newItem;
        invalidate();
        // Listeners run only for a real move and after currentItem is updated, so they can read
        // getCurrentItem or getCurrentText.
        if (oldItem != newItem) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldItem, newItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows of height, but resolveSize lets an exact or smaller parent size win.
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getHeight() / 2;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline down by half the text's ascent plus descent, centring the glyphs on
        // the row's middle.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Draws rows -3 to 3, one beyond each visible edge, so items sliding in during a drag are
        // already drawn; rows outside the list are skipped.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = currentItem + row;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            textPaint.setColor(row == 0 && offset == 0 ? COLOR_CURRENT : COLOR_OTHER);
            canvas.drawText(items.get(index), x, center + row * itemHeight + offset + baseline, textPaint);
        }
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                scrolling = false;
                // Keeps a scrolling parent from taking the gesture, so vertical drags turn the
                // wheel and not the page.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = event.getY() - downY;
                // Until the finger moves more than touchSlop the gesture may still be a tap; past
                // it, it stays a scroll even if the finger comes back.
                if (!scrolling && Math.abs(moved) > touchSlop) {
                    scrolling = true;
                }
                if (scrolling) {
                    offset = moved;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    // Dragging up moves to later items: with 80 px rows a drag of -130 px gives
                    // round(1.625) = 2 steps forward.
                    int steps = Math.round(-offset / itemHeight);
                    offset = 0;
                    scrolling = false;
                    setCurrentItem(currentItem + steps);
                } else {
                    performClick();
                    // The middle row's top is (height - itemHeight) / 2, so for a 400 px view with
                    // 80 px rows a tap at y 50 gives floor(-110 / 80) = -2, two items above
                    // current.
                    int row = (int) Math.floor((event.getY() - (getHeight() - itemHeight) / 2f) / itemHeight);
                    int index = currentItem + row;
                    if (index >= 0 && index < items.size()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag without changing the current item.
                offset = 0;
                scrolling = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

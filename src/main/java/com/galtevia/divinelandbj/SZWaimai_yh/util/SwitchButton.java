/*
 * Draws a two-state switch from one boolean: a pill-shaped track and a round knob that sits at the
 * right end when checked and at the left end when not. A click on the view goes through toggle to
 * setChecked, which repaints and then tells the listener, but only when the state actually
 * changes. onMeasure asks for 48 by 28 dp plus padding, and onDraw fits the track and knob into
 * the padded box of whatever size the parent grants.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * An on/off switch: a rounded track with a round knob, the knob on the right and the track in the
 * accent colour when on. A tap flips it and tells the listener.
 */
public class SwitchButton extends View implements View.OnClickListener {
    /**
     * Starts false and changes only through setChecked, so every change is both redrawn and
     * reported.
     */
    private boolean checked;
    /**
     * May be null; setChecked checks before calling it.
     */
    private OnCheckedChangeListener listener;

    /**
     * These paints and the rect are made once and reused on every draw, so onDraw creates no
     * objects.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor;
    private final int defaultWidth;
    private final int defaultHeight;
    /**
     * Gap in pixels between the knob's edge and the track's edge, kept unrounded.
     */
    private final float knobInset;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        onColor = ContextCompat.getColor(context, R.color.colorAccent);
        offColor = 0xffdddddd;
        // Adding 0.5 before the int cast rounds to the nearest pixel; at density 2.625 the width
        // is 48 × 2.625 = 126 px and the height is 28 × 2.625 = 73.5, which becomes 74 px.
        defaultWidth = (int) (48 * density + 0.5f);
        defaultHeight = (int) (28 * density + 0.5f);
        knobInset = 2 * density;
        knobPaint.setColor(0xffffffff);
        // The view is its own click listener, so a later setOnClickListener call from outside
        // would replace it and stop taps from toggling.
        setClickable(true);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state; the listener hears of it only when the state changes.
     */
    public void setChecked(boolean checked) {
        // Setting the current value again returns early, so it causes no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The field is updated before the listener runs, so isChecked already returns the new
        // value inside the callback.
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets the parent's spec win. For example, 126 px plus 10 px of padding on
        // each side wants 146 px, but under an at-most spec of 100 px the view gets 100.
        setMeasuredDimension(resolveSize(defaultWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // If the padding leaves no width or height, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        rect.set(left, top, right, bottom);
        trackPaint.setColor(checked ? onColor : offColor);
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(rect, height / 2, height / 2, trackPaint);
        float radius = height / 2 - knobInset;
        // The knob's centre sits half the height in from the chosen end, so it is concentric with
        // that end's cap. With a height of 74 and an inset of 5.25, the radius is 31.75.
        float cx = checked ? right - height / 2 : left + height / 2;
        canvas.drawCircle(cx, top + height / 2, radius, knobPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}

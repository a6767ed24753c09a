package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of sign-in days: one dot per day, joined by a line, with the day's label under it. Days up
 * to the signed index are drawn in the accent colour, the others in grey.
 */
public class Signin extends View {
    private final List<String> days = new ArrayList<>();
    /**
     * Zero-based index of the last signed day; -1 when none is signed.
     */
    private int signedIndex = -1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int signedColor;
    private final int unsignedColor;
    private final float dotRadius;
    private final float lineWidth;
    private final float textGap;

    public Signin(Context context) {
        this(context, null);
    }

    public Signin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Signin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        signedColor = ContextCompat.getColor(context, R.color.colorAccent);
        unsignedColor = ContextCompat.getColor(context, R.color.grey);
        dotRadius = 8 * density;
        lineWidth = 2 * density;
        textGap = 8 * density;
        linePaint.setStrokeWidth(lineWidth);
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(12 * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The labels of the days, left to right (one dot each).
     */
    public void setSignInData(List<String> data) {
        days.clear();
        if (data != null) {
            days.addAll(data);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Marks the days 0..index as signed, e.g. 2 marks the first three days; a negative index marks
     * none and an index past the last day marks all.
     */
    public void setSignInEvent(int index) {
        signedIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + dotRadius * 2 + textGap
                + (fm.descent - fm.ascent) + 0.5f);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = days.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + dotRadius;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cy + dotRadius + textGap - fm.ascent;
        for (int i = 0; i < count - 1; i++) {
            float x1 = left + cellWidth * (i + 0.5f);
            float x2 = x1 + cellWidth;
            linePaint.setColor(i + 1 <= signedIndex ? signedColor : unsignedColor);
            canvas.drawLine(x1 + dotRadius, cy, x2 - dotRadius, cy, linePaint);
        }
        for (int i = 0; i < count; i++) {
            float cx = left + cellWidth * (i + 0.5f);
            boolean signed = i <= signedIndex;
            dotPaint.setColor(signed ? signedColor : unsignedColor);
            canvas.drawCircle(cx, cy, dotRadius, dotPaint);
            if (signed) {
                dotPaint.setColor(0xffffffff);
                canvas.drawCircle(cx, cy, dotRadius / 3, dotPaint);
            }
            textPaint.setColor(signed ? signedColor : unsignedColor);
            String label = days.get(i);
            canvas.drawText(label == null ? "" : label, cx, baseline, textPaint);
        }
    }
}

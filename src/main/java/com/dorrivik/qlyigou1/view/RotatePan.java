/*
 * Draws the wheel as equal pie sectors with alternating fills, each with its title near the rim
 * and its picture below; LuckPanLayout rotates this view and divides 360 by getCount for its
 * sector angle.
 */
package com.dorrivik.qlyigou1.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery wheel: one sector per prize (eight), each with its title and picture, sector 0
 * starting at the top and the others following clockwise.
 */
public class RotatePan extends View {
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF imageRect = new RectF();
    private List<Bitmap> images = new ArrayList<>();
    private String[] strs = new String[0];

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#FFE8383D"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setImages(List<Bitmap> images) {
        this.images = images;
        invalidate();
    }

    public void setStr(String[] strs) {
        this.strs = strs;
        invalidate();
    }

    /** The number of sectors: the titles given, eight before any arrive. */
    public int getCount() {
        return strs.length > 0 ? strs.length : 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // The wheel uses the shorter side so it stays round in a non-square view.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            // Centres sector i at i * sweep degrees from the top: canvas angles start at three
            // o'clock, so -90 points up, and with eight sectors sector 0 runs from -112.5 to -67.5
            // degrees.
            float start = -90 - sweep / 2 + i * sweep;
            sectorPaint.setColor(i % 2 == 0 ? Color.parseColor("#FFFFF4D6") : Color.WHITE);
            canvas.drawArc(bounds, start, sweep, true, sectorPaint);
            canvas.save();
            // Rotating the canvas by the sector's angle lets the text and picture be drawn at the
            // top position and still land in the middle of sector i.
            canvas.rotate(i * sweep, cx, cy);
            if (i < strs.length && strs[i] != null) {
                canvas.drawText(strs[i].trim(), cx, cy - radius * 0.75f, textPaint);
            }
            // Missing or null pictures leave the sector without one; the picture is a square of
            // side 0.3 radius whose top sits 0.62 radius above the centre.
            if (i < images.size() && images.get(i) != null) {
                float half = radius * 0.15f;
                imageRect.set(cx - half, cy - radius * 0.62f, cx + half, cy - radius * 0.62f + 2 * half);
                canvas.drawBitmap(images.get(i), null, imageRect, null);
            }
            canvas.restore();
        }
    }
}

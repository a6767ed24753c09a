package com.dorrivik.qlyigou1.bean;

import android.graphics.Bitmap;

/**
 * A loaded prize picture of the lottery wheel and the prize slot it belongs to.
 */
public class ChoujiangItemBean {
    private Bitmap bitmap;
    private int positon;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }
}

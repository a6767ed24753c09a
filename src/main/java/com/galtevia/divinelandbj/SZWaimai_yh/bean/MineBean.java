package com.galtevia.divinelandbj.SZWaimai_yh.bean;

import com.galtevia.divinelandbj.SZWaimai_yh.type.MineType;

/**
 * One entry of a menu grid (mine page, coin page): what it opens, its icon and its label.
 */
public class MineBean {
    private final MineType type;
    private final int img;
    private final String title;

    /**
     * @param type  the entry, switched on when it is clicked
     * @param img   drawable/mipmap resource id of the icon
     * @param title label shown under the icon
     */
    public MineBean(MineType type, int img, String title) {
        this.type = type;
        this.img = img;
        this.title = title;
    }

    public MineType getType() {
        return type;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}

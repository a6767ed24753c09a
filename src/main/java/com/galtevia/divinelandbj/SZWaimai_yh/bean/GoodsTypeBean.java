/*
 * Holds a section id and its display name as two independent strings, both null until their
 * setters run; nothing links them.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

/**
 * A goods type (menu section) of a shop.
 */
public class GoodsTypeBean {
    private String typeId;
    private String typeName;

    public GoodsTypeBean() {
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

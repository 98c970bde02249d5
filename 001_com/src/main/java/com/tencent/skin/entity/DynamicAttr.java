package com.tencent.skin.entity;

/**
 * One skinnable attribute of a view added from code: the attribute name ("background",
 * "textColor", "src") and the resource it refers to.
 */
public class DynamicAttr {
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}

/*
 * A ProductListItem that also records an int element type, set and read through its own accessor
 * pair.
 */
package com.cynerix.android.model;

/**
 * 单项产品列表项
 */
public class ElementProductListItem extends ProductListItem {

    private static final long serialVersionUID = 1L;

    private int elementType;

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }
}

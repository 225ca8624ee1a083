/*
 * Visa list row that adds a preBookDate int to ProductListItem, set by the caller and 0 until
 * then.
 */
package com.cynerix.android.model;

/**
 * 签证产品列表项
 */
public class VisaProductListItem extends ProductListItem {

    private static final long serialVersionUID = 1L;

    private int preBookDate;

    public int getPreBookDate() {
        return preBookDate;
    }

    public void setPreBookDate(int preBookDate) {
        this.preBookDate = preBookDate;
    }
}

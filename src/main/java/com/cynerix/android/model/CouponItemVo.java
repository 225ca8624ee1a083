/*
 * One selectable coupon filter option: a title, an int value, a selected flag and an optional list
 * of integers.
 */
package com.cynerix.android.model;

import java.util.List;

/**
 * 优惠券筛选项
 */
public class CouponItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<Integer> list;
    /**
     * Toggled through setSelect while the title and value stay the same.
     */
    private boolean select;
    private String title;
    /**
     * Has a getter but no setter, so it is fixed by the three-argument constructor; the
     * no-argument constructor leaves it 0.
     */
    private int value;

    public CouponItemVo() {
    }

    public CouponItemVo(String title, int value, boolean select) {
        this.title = title;
        this.value = value;
        this.select = select;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Declares no fields; only the no-argument constructor and BaseVo's members apply.
 */
package com.cynerix.android.model;

/**
 * 抽奖产品
 */
public class LuckyDrawProductVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public LuckyDrawProductVo() {
    }
}

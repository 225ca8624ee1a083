/*
 * Pairs the view of a second-level page block with its height; only the height can be read back.
 */
package com.cynerix.android.model.secondlevel;

import android.view.View;

/**
 * 二级页模块视图及高度
 */
public class NewSecondLevelMsgVo {

    private int height;
    private View v;

    public NewSecondLevelMsgVo(View v, int height) {
        this.v = v;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}

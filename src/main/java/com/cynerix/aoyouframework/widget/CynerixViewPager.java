package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 常用信息（出行人 / 发票 / 地址）等分页页面使用的 ViewPager：布局中以
 * com.cynerix.aoyouframework.widget.CynerixViewPager 使用，调用方只用 ViewPager 自身的
 * setAdapter / setCurrentItem / setOnPageChangeListener。
 */
public class CynerixViewPager extends ViewPager {

    public CynerixViewPager(Context context) {
        super(context);
    }

    public CynerixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

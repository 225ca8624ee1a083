/*
 * The base class for home-page sections. It holds the hosting fragment, a context and a shared
 * CommonTool for subclasses.
 */
package com.cynerix.android.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cynerix.android.view.common.CommonTool;

/**
 * 模块说明
 * 页面基类
 */
public abstract class HomeProgramaBase {
    protected Fragment fragment;
    protected Context context;
    protected CommonTool commonTool = new CommonTool();
    private LinearLayout llContent;
    private LayoutInflater inflater;

    public HomeProgramaBase(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Saves the content layout and builds an inflater from the stored context, then hands both to
     * the subclass's createView.
     */
    public void createView(LinearLayout llContent, ViewGroup container) {
        this.llContent = llContent;
        inflater = LayoutInflater.from(context);
        createView(llContent, inflater);
    }

    public abstract void createView(LinearLayout llContent, LayoutInflater inflater);

}

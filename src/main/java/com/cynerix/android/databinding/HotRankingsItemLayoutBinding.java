/*
 * Declares typed handles to seven views of the hotRankingsItemLayout layout, plus static ways to
 * obtain them. The inflate overloads build that layout and return its binding, while bind wraps a
 * view that was already inflated from it. Each overload without a component passes the default
 * DataBindingComponent to the deprecated overload that takes one explicitly.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HotRankingsItemLayoutBinding extends ViewDataBinding {

    /**
     * Each field is set once by the constructor from a slot the subclass mapped, and is null if
     * the layout lacks that view.
     */
    public final ImageView background;
    public final ImageView iv;
    public final ImageView ivRankings;
    public final RelativeLayout ivRankingsBg;
    public final TextView tvContent;
    public final TextView tvRankings;
    public final TextView tvTitle;

    /**
     * The subclass must pass the views in this exact order. Three parameters are TextViews, so a
     * swap still compiles but binds the wrong view.
     */
    protected HotRankingsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView background, ImageView iv, ImageView ivRankings, RelativeLayout ivRankingsBg,
            TextView tvContent, TextView tvRankings, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.iv = iv;
        this.ivRankings = ivRankings;
        this.ivRankingsBg = ivRankingsBg;
        this.tvContent = tvContent;
        this.tvRankings = tvRankings;
        this.tvTitle = tvTitle;
    }

    public static HotRankingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRankingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Inflates the layout through the given inflater and returns its binding typed as this
        // class; when attachToRoot is true, the new view is added to root.
        return androidx.databinding.ViewDataBinding.<HotRankingsItemLayoutBinding>inflateInternal(inflater, com.cynerix.android.ResourceIdsMain.hotRankingsItemLayout, root, attachToRoot, bindingComponent);
    }

    public static HotRankingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRankingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root element's layout parameters are not applied until the view is
        // added to a container.
        return androidx.databinding.ViewDataBinding.<HotRankingsItemLayoutBinding>inflateInternal(inflater, com.cynerix.android.ResourceIdsMain.hotRankingsItemLayout, null, false, bindingComponent);
    }

    public static HotRankingsItemLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRankingsItemLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Uses the layout id to choose the matching concrete binding for a view inflated from this
        // layout.
        return (HotRankingsItemLayoutBinding)bind(bindingComponent, view, com.cynerix.android.ResourceIdsMain.hotRankingsItemLayout);
    }
}

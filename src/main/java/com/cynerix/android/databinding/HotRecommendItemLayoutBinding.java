/*
 * Declares typed handles to five views of the hotRecommendItemLayout layout, plus static factories
 * for them. The inflate overloads build that layout and return its binding, and bind wraps a view
 * already inflated from it. The overloads without a component forward the default
 * DataBindingComponent to the deprecated ones that accept it.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HotRecommendItemLayoutBinding extends ViewDataBinding {

    public final ImageView iv;
    public final TextView tvPrice;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    public final TextView tvType;

    /**
     * The subclass passes views in this order. Four of the parameters are TextViews, so a swapped
     * argument compiles but fills the wrong field.
     */
    protected HotRecommendItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv, TextView tvPrice, TextView tvSubTitle, TextView tvTitle, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tvPrice = tvPrice;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    public static HotRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is false, root is used only to build layout parameters and the view is
        // not added to it.
        return androidx.databinding.ViewDataBinding.<HotRecommendItemLayoutBinding>inflateInternal(inflater, com.cynerix.android.ResourceIdsMain.hotRecommendItemLayout, root, attachToRoot, bindingComponent);
    }

    public static HotRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and no attachment, the root element's layout parameters wait until
        // the view is placed in a container.
        return androidx.databinding.ViewDataBinding.<HotRecommendItemLayoutBinding>inflateInternal(inflater, com.cynerix.android.ResourceIdsMain.hotRecommendItemLayout, null, false, bindingComponent);
    }

    public static HotRecommendItemLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecommendItemLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Uses the layout id to select the concrete binding class for a view inflated from this
        // layout.
        return (HotRecommendItemLayoutBinding)bind(bindingComponent, view, com.cynerix.android.ResourceIdsMain.hotRecommendItemLayout);
    }
}

/*
 * Declares typed handles to three views of the travelItemLayout layout, plus static factories for
 * them. The inflate overloads build that layout and return its binding, and bind wraps an already
 * inflated view. The component-free overloads forward the default DataBindingComponent to the
 * deprecated ones.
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

public abstract class TravelItemLayoutBinding extends ViewDataBinding {

    public final ImageView background;
    public final ImageView iv;
    public final TextView tvTitle;

    /**
     * Two parameters are ImageViews, so passing background and iv in the wrong order compiles but
     * swaps the fields.
     */
    protected TravelItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView background, ImageView iv, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.iv = iv;
        this.tvTitle = tvTitle;
    }

    public static TravelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is left
        // unattached.
        return androidx.databinding.ViewDataBinding.<TravelItemLayoutBinding>inflateInternal(inflater, com.cynerix.android.ResourceIdsMain.travelItemLayout, root, attachToRoot, bindingComponent);
    }

    public static TravelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the root element's layout parameters are not applied until the
        // view is placed in a container.
        return androidx.databinding.ViewDataBinding.<TravelItemLayoutBinding>inflateInternal(inflater, com.cynerix.android.ResourceIdsMain.travelItemLayout, null, false, bindingComponent);
    }

    public static TravelItemLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelItemLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Uses the layout id to find the concrete binding for a view inflated from this layout,
        // then casts it to this type.
        return (TravelItemLayoutBinding)bind(bindingComponent, view, com.cynerix.android.ResourceIdsMain.travelItemLayout);
    }
}

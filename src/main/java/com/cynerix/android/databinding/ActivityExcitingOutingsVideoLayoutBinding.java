package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.hybrid.share.ShareBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base type for the activityExcitingOutingsVideoLayout layout. It exposes the refresh layout,
 * share bar, back button and video list as final fields.
 */
public abstract class ActivityExcitingOutingsVideoLayoutBinding extends ViewDataBinding {
    /**
     * Binds the given root view of this layout with the default component.
     *
     * @param   view The root view of the layout.
     * @return  The bindings.
     */
    public static ActivityExcitingOutingsVideoLayoutBinding bind(View view) {
        // Uses the default component, then delegates to the deprecated overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds the resulting view with the default component.
     *
     * @param   layoutInflater the LayoutInflater used to inflate the layout.
     * @return  The bindings.
     */
    public static ActivityExcitingOutingsVideoLayoutBinding inflate(LayoutInflater
        layoutInflater) {
        // Uses the default component with no parent; the layout is not attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout into the given container and binds the resulting view
     * with the default component.
     *
     * @param   container The parent of the inflated layout, may be null.
     * @param   attachToParent True to attach the layout to the container.
     * @return The bindings.
     */
    public static ActivityExcitingOutingsVideoLayoutBinding inflate(LayoutInflater
        layoutInflater, ViewGroup container, boolean attachToParent) {
        // Uses the default component and keeps the caller's container and attach choice.
        return inflate(layoutInflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout into the given container and binds the resulting view.
     *
     * @param   container The parent of the inflated layout, may be null.
     * @param   attachToParent True to attach the layout to the container.
     * @param   bindingComponent The DataBindingComponent.
     * @return The bindings.
     */
    @Deprecated
    public static ActivityExcitingOutingsVideoLayoutBinding inflate(LayoutInflater
        layoutInflater, ViewGroup container, boolean attachToParent,
        Object bindingComponent) {
        // The cast holds only because this layout id maps to this binding type. Changing the id
        // here would fail the cast at runtime.
        return (ActivityExcitingOutingsVideoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.activityExcitingOutingsVideoLayout, container, attachToParent, bindingComponent);
    }
    /**
     * Inflates the layout without a parent and binds the resulting view.
     *
     * @param   layoutInflater The LayoutInflater to inflate the view.
     * @param   bindingComponent The DataBindingComponent.
     * @return  The bindings.
     */
    @Deprecated
    public static ActivityExcitingOutingsVideoLayoutBinding inflate(LayoutInflater
        layoutInflater, Object bindingComponent) {
        // No parent is given, so the root's layout params from the XML are not applied by the
        // inflater.
        return (ActivityExcitingOutingsVideoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.activityExcitingOutingsVideoLayout,
                    null, false, bindingComponent);
    }
    /**
     * Bind a view to get the Bindings.
     *
     * @param   view The root view of the layout.
     * @param   bindingComponent The DataBindingComponent.
     * @return The bindings.
     */
    @Deprecated
    public static ActivityExcitingOutingsVideoLayoutBinding bind(View
        view, Object bindingComponent) {
        // The binding is looked up by this layout id, so the view should be the root of this
        // layout.
        return (ActivityExcitingOutingsVideoLayoutBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIdsMain.activityExcitingOutingsVideoLayout);
    }

    public final SmartRefreshLayout refreshLayout;
    public final ShareBar shareBar;
    public final ImageView videoBack;
    public final RecyclerView videoRecyclerView;
    /**
     * Fields are set once here and never reassigned. The subclass passes the views in exactly this
     * parameter order.
     */
    protected ActivityExcitingOutingsVideoLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SmartRefreshLayout refreshLayout, ShareBar shareBar,
        ImageView videoBack, RecyclerView videoRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.shareBar = shareBar;
        this.videoBack = videoBack;
        this.videoRecyclerView = videoRecyclerView;
    }
}

package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIdsMain;

/**
 * Base type for the activityMfrMessage layout. The root itself is exposed as clPushMessage,
 * alongside the text view tv.
 */
public abstract class ActivityMfrMessageBinding extends ViewDataBinding {
    /**
     * Binds the given root view of this layout with the default component.
     *
     * @param   view The root view of the layout.
     * @return  The bindings.
     */
    public static ActivityMfrMessageBinding bind(View view) {
        // Uses the default component, then delegates to the deprecated overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and binds the resulting view with the default component.
     *
     * @param   layoutInflater the LayoutInflater used to inflate the layout.
     * @return  The bindings.
     */
    public static ActivityMfrMessageBinding inflate(LayoutInflater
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
    public static ActivityMfrMessageBinding inflate(LayoutInflater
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
    public static ActivityMfrMessageBinding inflate(LayoutInflater
        layoutInflater, ViewGroup container, boolean attachToParent,
        Object bindingComponent) {
        // The cast holds only because this layout id maps to this binding type.
        return (ActivityMfrMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.activityMfrMessage, container, attachToParent, bindingComponent);
    }
    /**
     * Inflates the layout without a parent and binds the resulting view.
     *
     * @param   layoutInflater The LayoutInflater to inflate the view.
     * @param   bindingComponent The DataBindingComponent.
     * @return  The bindings.
     */
    @Deprecated
    public static ActivityMfrMessageBinding inflate(LayoutInflater
        layoutInflater, Object bindingComponent) {
        // No parent is given, so the root's layout params are not applied.
        return (ActivityMfrMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.activityMfrMessage,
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
    public static ActivityMfrMessageBinding bind(View
        view, Object bindingComponent) {
        // The view should be the root of the activityMfrMessage layout.
        return (ActivityMfrMessageBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIdsMain.activityMfrMessage);
    }

    public final ConstraintLayout clPushMessage;
    public final TextView tv;
    /**
     * Both fields are set once here; clPushMessage is also the root view.
     */
    protected ActivityMfrMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clPushMessage, TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPushMessage = clPushMessage;
        this.tv = tv;
    }
}

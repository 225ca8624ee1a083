/*
 * Typed holder for the shared pull-to-refresh list include. It declares no view fields and no
 * variables, so all it offers are inflate and bind factories. They all call ViewDataBinding with
 * the layout id SearchListContract.include_swiperefresh_recyclerview, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.cynerix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.SearchListContract;

/**
 * Binding for include_swiperefresh_recyclerview, the shared pull-to-refresh list include (no variables).
 */
public abstract class IncludeSwiperefreshRecyclerviewBinding extends ViewDataBinding {
  /**
   * Takes only the component, root and local field count, because there are no views with ids to
   * store.
   */
  protected IncludeSwiperefreshRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot set to true, the include's root is added to root; with false, root only
   * supplies layout params.
   */
  @NonNull
  public static IncludeSwiperefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes an explicit component; the other inflate overloads with a parent
   * end here.
   */
  @NonNull
  @Deprecated
  public static IncludeSwiperefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSwiperefreshRecyclerviewBinding>inflateInternal(inflater, SearchListContract.include_swiperefresh_recyclerview, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static IncludeSwiperefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSwiperefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeSwiperefreshRecyclerviewBinding>inflateInternal(inflater, SearchListContract.include_swiperefresh_recyclerview, null, false, component);
  }

  /**
   * The view must be the root of an inflated include_swiperefresh_recyclerview layout; the result
   * is cast to this type.
   */
  public static IncludeSwiperefreshRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSwiperefreshRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeSwiperefreshRecyclerviewBinding)bind(component, view, SearchListContract.include_swiperefresh_recyclerview);
  }
}

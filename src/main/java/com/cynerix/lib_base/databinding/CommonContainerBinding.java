/*
 * Abstract binding for the common_container layout, exposing its FrameLayout as flContainer and
 * offering static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the common_container layout id, and the short forms supply DataBindingUtil's default component.
 * bind wraps an already inflated view, and the library resolves the concrete class from that same
 * layout id.
 */
package com.cynerix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.SearchListContract;

public abstract class CommonContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  protected CommonContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  @NonNull
  public static CommonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach choice are passed through unchanged to the layout inflater.
    return ViewDataBinding.<CommonContainerBinding>inflateInternal(inflater, SearchListContract.common_container, root, attachToRoot, component);
  }

  @NonNull
  public static CommonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned without being attached
    // to any view group.
    return ViewDataBinding.<CommonContainerBinding>inflateInternal(inflater, SearchListContract.common_container, null, false, component);
  }

  public static CommonContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper building the common_container binding. A root whose tag does
    // not match that layout makes the mapper throw instead.
    return (CommonContainerBinding)bind(component, view, SearchListContract.common_container);
  }
}

/*
 * Abstract binding type for adapter_select_date_info_item_layout that exposes four text views as
 * final fields: group status, travel date, journey line and stock. No bindable variable is
 * declared, so an adapter writes the text into these views itself. Every inflate overload without
 * a component uses DataBindingUtil.getDefaultComponent() and forwards to a deprecated form, which
 * calls ViewDataBinding.inflateInternal with this layout's id. bind wraps an already-inflated root
 * in the same way. The concrete subclass supplies the views through the protected constructor.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.R;

/**
 * Binding for adapter_select_date_info_item_layout, one departure date row of a group tour
 * (travel dates, journey line, stock, group status).
 */
public abstract class AdapterSelectDateInfoItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIsCompleteGroup;

  @NonNull
  public final android.widget.TextView tvTravelDate;

  @NonNull
  public final android.widget.TextView tvTravelPass;

  @NonNull
  public final android.widget.TextView tvTravelStock;

  /**
   * Four text views in alphabetical order; a subclass must pass them in exactly this order, since
   * all share the type TextView and a swap would compile but show text in the wrong place.
   */
  protected AdapterSelectDateInfoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvIsCompleteGroup, android.widget.TextView tvTravelDate, android.widget.TextView tvTravelPass, android.widget.TextView tvTravelStock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIsCompleteGroup = tvIsCompleteGroup;
    this.tvTravelDate = tvTravelDate;
    this.tvTravelPass = tvTravelPass;
    this.tvTravelStock = tvTravelStock;
  }

  @NonNull
  public static AdapterSelectDateInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the three-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSelectDateInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result's dynamic type is whatever the data binding library maps this layout id to, and
    // the generic call casts it to this type.
    return ViewDataBinding.<AdapterSelectDateInfoItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_select_date_info_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSelectDateInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSelectDateInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view whose root layout params are not
    // resolved against a parent.
    return ViewDataBinding.<AdapterSelectDateInfoItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_select_date_info_item_layout, null, false, component);
  }

  public static AdapterSelectDateInfoItemLayoutBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSelectDateInfoItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if view is the root of a different layout's binding.
    return (AdapterSelectDateInfoItemLayoutBinding)bind(component, view, R.layout.adapter_select_date_info_item_layout);
  }
}

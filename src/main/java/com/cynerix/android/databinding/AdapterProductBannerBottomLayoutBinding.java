/*
 * Abstract binding type for adapter_product_banner_bottom_layout that exposes its three views as
 * final fields and offers static ways to obtain an instance. Each inflate overload that takes no
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated twin. Those twins call
 * ViewDataBinding.inflateInternal with this layout's id, which produces the concrete subclass.
 * bind wraps a view that has already been inflated instead of inflating one. The subclass supplies
 * the views through the protected constructor.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.R;

/**
 * Binding for adapter_product_banner_bottom_layout, one thumbnail under the product banner (image, type label, selected border).
 */
public abstract class AdapterProductBannerBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bannerType;

  @NonNull
  public final android.view.View foregroundBorder;

  @NonNull
  public final android.widget.ImageView ivBanner;

  /**
   * The subclass passes the views in this parameter order (bannerType, foregroundBorder,
   * ivBanner), which differs from their slot order, so the two must be kept matched by position.
   * _localFieldCount is the number of observed fields and is passed straight to ViewDataBinding.
   */
  protected AdapterProductBannerBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bannerType, android.view.View foregroundBorder, android.widget.ImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerType = bannerType;
    this.foregroundBorder = foregroundBorder;
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static AdapterProductBannerBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterProductBannerBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have their LayoutInflater meaning: with a non-null root the item's
    // layout params are resolved against it, and the new view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<AdapterProductBannerBottomLayoutBinding>inflateInternal(inflater, R.layout.adapter_product_banner_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterProductBannerBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterProductBannerBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached and the
    // root element's layout params are not resolved against any parent.
    return ViewDataBinding.<AdapterProductBannerBottomLayoutBinding>inflateInternal(inflater, R.layout.adapter_product_banner_bottom_layout, null, false, component);
  }

  public static AdapterProductBannerBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterProductBannerBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_product_banner_bottom_layout; a binding for
    // some other layout would make it throw ClassCastException.
    return (AdapterProductBannerBottomLayoutBinding)bind(component, view, R.layout.adapter_product_banner_bottom_layout);
  }
}

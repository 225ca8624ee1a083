/*
 * Declares the typed binding for the featured theme item layout, which exposes an image view and a
 * title text view as final fields, along with static factories. Each convenience inflate or bind
 * overload supplies DataBindingUtil's default component and forwards to a deprecated overload.
 * That overload inflates or binds the featured_theme_tour_item_layout resource, and the data
 * binding library builds the concrete subclass.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIdsMain;

public abstract class FeaturedThemeTourItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this; the views arrive already looked up and are stored once.
   */
  protected FeaturedThemeTourItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FeaturedThemeTourItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturedThemeTourItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeaturedThemeTourItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturedThemeTourItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root is the newly inflated view.
    return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.featured_theme_tour_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeaturedThemeTourItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<FeaturedThemeTourItemLayoutBinding>inflateInternal(inflater, ResourceIdsMain.featured_theme_tour_item_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FeaturedThemeTourItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout resource; the cast relies on the library
    // returning this binding type for that id.
    return (FeaturedThemeTourItemLayoutBinding)bind(component, view, ResourceIdsMain.featured_theme_tour_item_layout);
  }
}

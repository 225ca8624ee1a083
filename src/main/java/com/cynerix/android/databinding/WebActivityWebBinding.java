/*
 * Abstract binding for a screen with a title bar, back button, web container and title, each held
 * as a public view field. Its static factories turn either inflation or an existing root view into
 * a typed binding. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * web_activity_web layout id. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIdsMain;

public abstract class WebActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cynerixCardTitleBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; WebActivityWebBindingImpl passes 0 because
   * the layout observes no fields.
   */
  protected WebActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cynerixCardTitleBar, ImageView back, FrameLayout flWeb, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cynerixCardTitleBar = cynerixCardTitleBar;
    this.back = back;
    this.flWeb = flWeb;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WebActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; a non-null root also supplies the layout
    // params of the inflated view.
    return (WebActivityWebBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.web_activity_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached and without
    // parent layout params.
    return (WebActivityWebBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.web_activity_web, null, false, component);
  }

  public static WebActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the web_activity_web layout id, so the view should be the root of that layout.
    return (WebActivityWebBinding)bind(component, view, ResourceIdsMain.web_activity_web);
  }
}

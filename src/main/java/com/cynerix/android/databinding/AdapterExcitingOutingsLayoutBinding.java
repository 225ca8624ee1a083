/*
 * Holds the video image and the like-count, subtitle and title text views of one outing card as
 * final fields set once by the constructor. All inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind with this layout id, falling back to DataBindingUtil's
 * default component when none is passed.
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
 * Binding for adapter_exciting_outings_layout, one video card of the exciting outings list.
 */
public abstract class AdapterExcitingOutingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivVideo;

  @NonNull
  public final android.widget.TextView tvLikeCount;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount is passed straight to
   * the base class.
   */
  protected AdapterExcitingOutingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivVideo, android.widget.TextView tvLikeCount, android.widget.TextView tvSubTitle, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideo = ivVideo;
    this.tvLikeCount = tvLikeCount;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterExcitingOutingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterExcitingOutingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<AdapterExcitingOutingsLayoutBinding>inflateInternal(inflater, R.layout.adapter_exciting_outings_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterExcitingOutingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterExcitingOutingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view to a parent
    // itself.
    return ViewDataBinding.<AdapterExcitingOutingsLayoutBinding>inflateInternal(inflater, R.layout.adapter_exciting_outings_layout, null, false, component);
  }

  public static AdapterExcitingOutingsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterExcitingOutingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up for this layout id and cast to this type.
    return (AdapterExcitingOutingsLayoutBinding)bind(component, view, R.layout.adapter_exciting_outings_layout);
  }
}

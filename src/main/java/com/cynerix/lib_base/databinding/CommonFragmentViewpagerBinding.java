/*
 * Abstract binding for the common_fragment_viewpager layout. It exposes the root ConstraintLayout,
 * the TabLayout, the TitleLayout and the ViewPager2, and holds one bindable variable, showLoading,
 * in mShowLoading. The setter is abstract: the concrete class stores the value, marks it dirty and
 * schedules a rebind, while the getter just returns the stored value. The static inflate and bind
 * factories pass the common_fragment_viewpager layout id to the library, with the short forms
 * filling in DataBindingUtil's default component.
 */
package com.cynerix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cynerix.lib_base.widgets.TitleLayout;
import com.google.android.material.tabs.TabLayout;

import res.SearchListContract;

public abstract class CommonFragmentViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Boxed and null until a value is set. The concrete binding unboxes null as false, which hides
   * the loading view.
   */
  @Bindable
  protected Boolean mShowLoading;

  protected CommonFragmentViewpagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, TabLayout tabLayout,
      TitleLayout titleLayout, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager2 = viewPager2;
  }

  /**
   * Implementations must both store the value in mShowLoading and request a rebind, or
   * getShowLoading and the view drift apart.
   */
  public abstract void setShowLoading(@Nullable Boolean showLoading);

  @Nullable
  public Boolean getShowLoading() {
    // Returns the last value passed to setShowLoading, not anything read back from the views.
    return mShowLoading;
  }

  @NonNull
  public static CommonFragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation as the short form, but with the caller's component and parent.
    return ViewDataBinding.<CommonFragmentViewpagerBinding>inflateInternal(inflater, SearchListContract.common_fragment_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given and attachToRoot is false.
    return ViewDataBinding.<CommonFragmentViewpagerBinding>inflateInternal(inflater, SearchListContract.common_fragment_viewpager, null, false, component);
  }

  public static CommonFragmentViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper matching the root tag to common_fragment_viewpager; otherwise
    // the mapper throws.
    return (CommonFragmentViewpagerBinding)bind(component, view, SearchListContract.common_fragment_viewpager);
  }
}

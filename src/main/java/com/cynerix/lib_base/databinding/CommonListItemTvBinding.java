/*
 * Typed holder for the single-text list row. It has one bindable String variable, text, with a
 * getter that returns the stored mText and an abstract setter. It offers the same inflate and bind
 * factories as the other bindings, all using the layout id SearchListContract.common_list_item_tv.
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
 * Binding for common_list_item_tv, a single text row whose text is the variable text.
 */
public abstract class CommonListItemTvBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setText; it is null until setText is called, and getText returns
   * it.
   */
  @Bindable
  protected java.lang.String mText;

  /**
   * No view fields are passed in because the row has no views with ids.
   */
  protected CommonListItemTvBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  /**
   * With attachToRoot set to true, the row is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static CommonListItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonListItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonListItemTvBinding>inflateInternal(inflater, SearchListContract.common_list_item_tv, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static CommonListItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonListItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonListItemTvBinding>inflateInternal(inflater, SearchListContract.common_list_item_tv, null, false, component);
  }

  /**
   * The view must be the root of an inflated common_list_item_tv layout.
   */
  public static CommonListItemTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonListItemTvBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonListItemTvBinding)bind(component, view, SearchListContract.common_list_item_tv);
  }
}

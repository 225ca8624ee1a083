/*
 * Declares view handles for a message list layout: a date text and a RecyclerView, with static
 * inflate and bind entry points. Each entry point passes this layout's resource id to the data
 * binding library. The returned binding carries the two views, which are fixed at construction.
 * There are no bindable variables, so callers fill the views through these handles.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIdsMain;

public abstract class AdapterCynerixMessageListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageDate;

  /**
   * Only the view is exposed. No layout manager or adapter is set here, so the caller must supply
   * both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvMessage;

  protected AdapterCynerixMessageListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageDate, RecyclerView rvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageDate = messageDate;
    this.rvMessage = rvMessage;
  }

  /**
   * When the parent is a list, pass attachToRoot false so its layout parameters apply while the
   * list itself adds the view.
   */
  @NonNull
  public static AdapterCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by the list layout's resource id with the chosen component.
    return ViewDataBinding.<AdapterCynerixMessageListLayoutBinding>inflateInternal(inflater, ResourceIdsMain.adapter_cynerix_message_list_layout, root, attachToRoot, component);
  }

  /**
   * No parent, so the root gets no layout parameters from one and the caller must attach it.
   */
  @NonNull
  public static AdapterCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCynerixMessageListLayoutBinding>inflateInternal(inflater, ResourceIdsMain.adapter_cynerix_message_list_layout, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, using the default component.
   */
  public static AdapterCynerixMessageListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCynerixMessageListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding that the library returns for this layout id.
    return (AdapterCynerixMessageListLayoutBinding)bind(component, view, ResourceIdsMain.adapter_cynerix_message_list_layout);
  }
}

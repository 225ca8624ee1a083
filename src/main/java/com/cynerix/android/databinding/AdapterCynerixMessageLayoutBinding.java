/*
 * Declares view handles for a message item layout: an image, a divider view and a message text,
 * with static inflate and bind entry points. Each entry point passes the item layout's resource id
 * to the data binding library, which supplies the views to the constructor. There are no bindable
 * variables, so callers set content through these handles directly.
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

public abstract class AdapterCynerixMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final View messageLine;

  @NonNull
  public final TextView tvMessage;

  protected AdapterCynerixMessageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMessage, View messageLine, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessage = ivMessage;
    this.messageLine = messageLine;
    this.tvMessage = tvMessage;
  }

  /**
   * For list items, pass the parent with attachToRoot false: the parent's layout parameters are
   * applied, but the list, not this call, adds the view.
   */
  @NonNull
  public static AdapterCynerixMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCynerixMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by the item layout's resource id with the chosen component.
    return ViewDataBinding.<AdapterCynerixMessageLayoutBinding>inflateInternal(inflater, ResourceIdsMain.adapter_cynerix_message_layout, root, attachToRoot, component);
  }

  /**
   * No parent, so the item root gets no layout parameters from a parent.
   */
  @NonNull
  public static AdapterCynerixMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCynerixMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCynerixMessageLayoutBinding>inflateInternal(inflater, ResourceIdsMain.adapter_cynerix_message_layout, null, false, component);
  }

  /**
   * Wraps an item view already inflated from this layout instead of inflating a new one.
   */
  public static AdapterCynerixMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCynerixMessageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterCynerixMessageLayoutBinding)bind(component, view, ResourceIdsMain.adapter_cynerix_message_layout);
  }
}

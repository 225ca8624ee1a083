/*
 * Declares typed fields for the views with ids in activity_cynerix_message_list_layout, together
 * with the static ways to obtain a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id and either the caller's component or
 * DataBindingUtil's default one, while bind wraps a view that is already inflated. A concrete
 * subclass supplies the four views through the protected constructor.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIdsMain;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCynerixMessageListLayoutBinding extends ViewDataBinding {
  /**
   * Final fields, each assigned once from the constructor's arguments.
   */
  @NonNull
  public final ImageView ivMessageNoNews;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks, and it is
   * passed through to ViewDataBinding unchanged.
   */
  protected ActivityCynerixMessageListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMessageNoNews, RelativeLayout noData,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessageNoNews = ivMessageNoNews;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root is used only to
    // resolve layout params.
    return ViewDataBinding.<ActivityCynerixMessageListLayoutBinding>inflateInternal(inflater, ResourceIdsMain.activity_cynerix_message_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCynerixMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<ActivityCynerixMessageListLayoutBinding>inflateInternal(inflater, ResourceIdsMain.activity_cynerix_message_list_layout, null, false, component);
  }

  /**
   * Binds to a view that is already inflated; the view must come from
   * activity_cynerix_message_list_layout.
   */
  public static ActivityCynerixMessageListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCynerixMessageListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_cynerix_message_list_layout,
    // because the binding class is chosen from that layout id.
    return (ActivityCynerixMessageListLayoutBinding)bind(component, view, ResourceIdsMain.activity_cynerix_message_list_layout);
  }
}

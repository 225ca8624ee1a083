/*
 * Concrete binding for the message list layout. Its public constructor collects the views once
 * through mapBindings, which uses sViewsWithIds to place each view with an id at a fixed index,
 * and it passes indices 1 to 4 to the superclass fields. The layout has no variables or observed
 * fields, so the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only
 * sets and clears one bit.
 */
package com.cynerix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityCynerixMessageListLayoutBindingImpl extends ActivityCynerixMessageListLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Index 0 is the root, and these ids take indices 1 to 4; they must line up with the casts in
    // the private constructor, so recycler_view at 2 becomes recyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds2.refresh_layout, 1);
    sViewsWithIds.put(ResourceIds2.recycler_view, 2);
    sViewsWithIds.put(ResourceIds2.no_data, 3);
    sViewsWithIds.put(ResourceIds2.iv_message_no_news, 4);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityCynerixMessageListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array: the root plus four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCynerixMessageListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[3]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses; setting it and calling requestRebind schedules
        // one executeBindings pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is ignored and true is returned.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so binding only clears the flags, after which
      // hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the privacy settings layout. It finds the views once at construction and
 * has no variables or expressions. The root fills slot 0 of a 7-slot array, and the other six
 * views are found by id into slots 1 to 6. A binding pass only clears the dirty flag.
 */
package com.cynerix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.view.widget.SettingItemLayout;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds2.tip, 1);
    sViewsWithIds.put(ResourceIds2.sil_privacy_site, 2);
    sViewsWithIds.put(ResourceIds2.sil_privacy_camera, 3);
    sViewsWithIds.put(ResourceIds2.sil_privacy_mic, 4);
    sViewsWithIds.put(ResourceIds2.sil_privacy_storage, 5);
    sViewsWithIds.put(ResourceIds2.sil_privacy_other, 6);
  }

  /**
   * Starts with all bits set, so work is pending even before the constructor's invalidateAll
   * narrows the mask to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityPrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 covers slots 0 through 6; raise it if a view is mapped to a higher slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (SettingItemLayout) bindings[3]
        , (SettingItemLayout) bindings[4]
        , (SettingItemLayout) bindings[6]
        , (SettingItemLayout) bindings[2]
        , (SettingItemLayout) bindings[5]
        , (TextView) bindings[1]
        );
    // Clears the tag by which the root, absent from sViewsWithIds, was found for slot 0.
    this.main.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and keeps nothing; no code here reads a variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply, so clearing the flags is the whole pass, and hasPendingBindings
    // stays false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

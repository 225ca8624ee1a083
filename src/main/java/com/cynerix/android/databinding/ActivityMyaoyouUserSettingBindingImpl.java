/*
 * Concrete binding for the user settings layout. It finds the views at construction and records
 * changed inputs in a bit mask. In each binding pass it wires the account and safety item's click
 * to the handler activity. setHandler and invalidateAll only set bits and request a rebind.
 * executeBindings later takes and clears the bits under the object lock and applies what they
 * mark, through one reusable listener object.
 */
package com.cynerix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.view.myaoyou.setting.MyCynerixSettingActivity;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.android.view.widget.SlideSwitchButton;

public class ActivityMyaoyouUserSettingBindingImpl extends ActivityMyaoyouUserSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent: those views are
   * not found by id but by the tags that the constructor later clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds2.rl_myaoyou_setting_title, 2);
    sViewsWithIds.put(ResourceIds2.iv_myaoyou_setting_back, 3);
    sViewsWithIds.put(ResourceIds2.tv_myaoyou_setting_title, 4);
    sViewsWithIds.put(ResourceIds2.sil_message, 5);
    sViewsWithIds.put(ResourceIds2.swb, 6);
    sViewsWithIds.put(ResourceIds2.sil_clear_cache, 7);
    sViewsWithIds.put(ResourceIds2.sil_inspire, 8);
    sViewsWithIds.put(ResourceIds2.sil_app_version, 9);
    sViewsWithIds.put(ResourceIds2.sil_feedback, 10);
    sViewsWithIds.put(ResourceIds2.sil_about_cynerix, 11);
    sViewsWithIds.put(ResourceIds2.tv_logout, 12);
    sViewsWithIds.put(ResourceIds2.ll_myaoyou_setting_safe, 13);
    sViewsWithIds.put(ResourceIds2.ll_myaoyou_setting_version_parment, 14);
    sViewsWithIds.put(ResourceIds2.tv_myaoyou_setting_version, 15);
    sViewsWithIds.put(ResourceIds2.tv_myaoyou_setting_has_new_version, 16);
    sViewsWithIds.put(ResourceIds2.iv_myaoyou_setting_version_right_button, 17);
    sViewsWithIds.put(ResourceIds2.slideswitchbutton_setting_wifi, 18);
    sViewsWithIds.put(ResourceIds2.ll_myaoyou_setting_clean, 19);
    sViewsWithIds.put(ResourceIds2.tv_myaoyou_setting_clean, 20);
    sViewsWithIds.put(ResourceIds2.ll_myaoyou_setting_well, 21);
    sViewsWithIds.put(ResourceIds2.ll_myaoyou_setting_new_gulide, 22);
    sViewsWithIds.put(ResourceIds2.ll_tourism_agreement_first, 23);
    sViewsWithIds.put(ResourceIds2.ll_tourism_agreement_second, 24);
    sViewsWithIds.put(ResourceIds2.btn_myaoyou_setting_logout, 25);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  @Nullable
  private AccountSafeClickListener mHandlerGoAccountSafeAndroidViewViewOnClickListener;

  public ActivityMyaoyouUserSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is one more than the highest slot used, 25; it must grow if a view is mapped to a higher
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityMyaoyouUserSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed local fields, so onFieldChange needs no cases. The argument order must
    // match the parent constructor exactly, since a slot cast to the wrong type throws
    // ClassCastException at runtime.
    super(bindingComponent, root, 0
        , (Button) bindings[25]
        , (ImageView) bindings[3]
        , (ImageView) bindings[17]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[23]
        , (LinearLayout) bindings[24]
        , (RelativeLayout) bindings[2]
        , (SettingItemLayout) bindings[11]
        , (SettingItemLayout) bindings[1]
        , (SettingItemLayout) bindings[9]
        , (SettingItemLayout) bindings[7]
        , (SettingItemLayout) bindings[10]
        , (SettingItemLayout) bindings[8]
        , (SettingItemLayout) bindings[5]
        , (SlideSwitchButton) bindings[18]
        , (SlideSwitchButton) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[20]
        , (TextView) bindings[16]
        , (TextView) bindings[4]
        , (TextView) bindings[15]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tags by which mapBindings found slots 0 and 1, the root and the account item.
    this.mboundView0.setTag(null);
    this.silAccountAndSafe.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x2 alone marks everything dirty and so covers any pending
        // handler bit, because executeBindings tests both with mask 0x3.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 2 is the handler variable's id, the same one setHandler passes to notifyPropertyChanged. An
    // object of another type under that id throws ClassCastException at the cast.
    if (2 == variableId) {
      setHandler((MyCynerixSettingActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable MyCynerixSettingActivity Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock. A setHandler racing with this pass then sets a fresh
      // bit and gets its own later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyCynerixSettingActivity handler = mHandler;
    AccountSafeClickListener handlerGoAccountSafeAndroidViewViewOnClickListener = null;

    // Runs when either the handler bit or the full-refresh bit is set. For example, after
    // setHandler(activity) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener is pointed
    // at that activity.
    if ((dirtyFlags & 0x3L) != 0) {

        if (handler != null) {
            // reuse one listener instance and point it at the current handler
            if (mHandlerGoAccountSafeAndroidViewViewOnClickListener == null) {
                mHandlerGoAccountSafeAndroidViewViewOnClickListener = new AccountSafeClickListener();
            }
            handlerGoAccountSafeAndroidViewViewOnClickListener = mHandlerGoAccountSafeAndroidViewViewOnClickListener.withActivity(handler);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null handler the local stays null, so this call removes any listener installed by
        // an earlier pass.
        this.silAccountAndSafe.setOnClickListener(handlerGoAccountSafeAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class AccountSafeClickListener implements View.OnClickListener{
    private MyCynerixSettingActivity value;
    public AccountSafeClickListener withActivity(MyCynerixSettingActivity value) {
      this.value = value;
      // Returning null for a null activity lets the result go straight to setOnClickListener,
      // clearing the click instead of installing a listener with nothing to call.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
       // value is set by withActivity, which executeBindings calls only with a non-null handler.
       this.value.goAccountSafe(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): null
    flag mapping end*/
}

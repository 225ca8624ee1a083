/*
 * Declares view handles for the privacy settings layout: the root container, five setting items
 * and a tip text, with static inflate and bind entry points. Each entry point passes this layout's
 * resource id to the data binding library, which builds the concrete subclass and hands it the
 * views. There are no bindable variables, so these handles are the whole interface.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.view.widget.SettingItemLayout;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself, which the subclass takes from slot 0.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SettingItemLayout silPrivacyCamera;

  @NonNull
  public final SettingItemLayout silPrivacyMic;

  @NonNull
  public final SettingItemLayout silPrivacyOther;

  @NonNull
  public final SettingItemLayout silPrivacySite;

  @NonNull
  public final SettingItemLayout silPrivacyStorage;

  @NonNull
  public final TextView tip;

  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout main, SettingItemLayout silPrivacyCamera,
      SettingItemLayout silPrivacyMic, SettingItemLayout silPrivacyOther,
      SettingItemLayout silPrivacySite, SettingItemLayout silPrivacyStorage, TextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.silPrivacyCamera = silPrivacyCamera;
    this.silPrivacyMic = silPrivacyMic;
    this.silPrivacyOther = silPrivacyOther;
    this.silPrivacySite = silPrivacySite;
    this.silPrivacyStorage = silPrivacyStorage;
    this.tip = tip;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by the privacy layout's resource id with the given component; the
    // default-component overloads delegate to this one and to the one below.
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, ResourceIdsMain.activity_privacy_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, ResourceIdsMain.activity_privacy_setting, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, using the default component.
   */
  public static ActivityPrivacySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding that the library returns for this layout id.
    return (ActivityPrivacySettingBinding)bind(component, view, ResourceIdsMain.activity_privacy_setting);
  }
}

/*
 * Abstract binding for activity_cynerix_setting. It exposes fifteen final view fields (eleven
 * settings rows, two slide switches and two text views) and a bindable handler property typed as
 * SettingActivity. Instances come from the inflate overloads, which pass the layout id to
 * ViewDataBinding.inflateInternal, or from bind for a view that was inflated earlier. A subclass
 * supplies the views through the protected constructor and implements setHandler.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.view.myaoyou.setting.SettingActivity;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.android.view.widget.SlideSwitchButton;

public abstract class ActivityCynerixSettingBinding extends ViewDataBinding {
  @Bindable
  protected SettingActivity mHandler;

  @NonNull
  public final TextView labelNewVersion;

  @NonNull
  public final SettingItemLayout silAboutCynerix;

  @NonNull
  public final SettingItemLayout silAccountAndSafe;

  @NonNull
  public final SettingItemLayout silAppVersion;

  @NonNull
  public final SettingItemLayout silClearCache;

  @NonNull
  public final SettingItemLayout silFeedback;

  @NonNull
  public final SettingItemLayout silInspire;

  @NonNull
  public final SettingItemLayout silLicenseInfo;

  @NonNull
  public final SettingItemLayout silNewFunction;

  @NonNull
  public final SettingItemLayout silPrivacy;

  @NonNull
  public final SettingItemLayout silPrivacySettting;

  @NonNull
  public final SettingItemLayout silServiceTerm;

  @NonNull
  public final SlideSwitchButton swb;

  @NonNull
  public final SlideSwitchButton swbMessage;

  @NonNull
  public final TextView tvLogout;

  /**
   * Receives every view with an id from the subclass. The counts and order must match
   * activity_cynerix_setting, or the wrong view lands in a field.
   */
  protected ActivityCynerixSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelNewVersion, SettingItemLayout silAboutCynerix,
      SettingItemLayout silAccountAndSafe, SettingItemLayout silAppVersion,
      SettingItemLayout silClearCache, SettingItemLayout silFeedback,
      SettingItemLayout silInspire, SettingItemLayout silLicenseInfo,
      SettingItemLayout silNewFunction, SettingItemLayout silPrivacy,
      SettingItemLayout silPrivacySettting, SettingItemLayout silServiceTerm,
      SlideSwitchButton swb, SlideSwitchButton swbMessage, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelNewVersion = labelNewVersion;
    this.silAboutCynerix = silAboutCynerix;
    this.silAccountAndSafe = silAccountAndSafe;
    this.silAppVersion = silAppVersion;
    this.silClearCache = silClearCache;
    this.silFeedback = silFeedback;
    this.silInspire = silInspire;
    this.silLicenseInfo = silLicenseInfo;
    this.silNewFunction = silNewFunction;
    this.silPrivacy = silPrivacy;
    this.silPrivacySettting = silPrivacySettting;
    this.silServiceTerm = silServiceTerm;
    this.swb = swb;
    this.swbMessage = swbMessage;
    this.tvLogout = tvLogout;
  }

  /**
   * Abstract here; getHandler reads mHandler directly, so an implementation must store the value
   * in mHandler for getHandler to return it.
   */
  public abstract void setHandler(@Nullable SettingActivity handler);

  @Nullable
  public SettingActivity getHandler() {
    // Returns null until a handler has been stored in mHandler.
    return mHandler;
  }

  @NonNull
  public static ActivityCynerixSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCynerixSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCynerixSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root is used only to
    // resolve layout params.
    return ViewDataBinding.<ActivityCynerixSettingBinding>inflateInternal(inflater, ResourceIdsMain.activity_cynerix_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCynerixSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<ActivityCynerixSettingBinding>inflateInternal(inflater, ResourceIdsMain.activity_cynerix_setting, null, false, component);
  }

  /**
   * Binds to an existing view, which must have been inflated from activity_cynerix_setting.
   */
  public static ActivityCynerixSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCynerixSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is activity_cynerix_setting, because the binding
    // class is picked from that layout id.
    return (ActivityCynerixSettingBinding)bind(component, view, ResourceIdsMain.activity_cynerix_setting);
  }
}

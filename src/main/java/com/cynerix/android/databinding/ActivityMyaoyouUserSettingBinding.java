/*
 * Declares typed handles for the views of the user settings layout, plus static entry points that
 * produce them. Callers either inflate the layout with an inflate overload or wrap an already
 * inflated tree with bind. Both paths end in the data binding library, which builds the concrete
 * subclass for the layout id and passes the views it found into the constructor. Each view field
 * is assigned once there. The only bindable state is the settings activity held in mHandler. Its
 * setter is left to the subclass, which marks the binding dirty and schedules a rebind.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.view.myaoyou.setting.MyCynerixSettingActivity;
import com.cynerix.android.view.widget.SettingItemLayout;
import com.cynerix.android.view.widget.SlideSwitchButton;

/**
 * Abstract so that the library can hand back the concrete subclass while callers use only these
 * fields and the handler accessors.
 */
public abstract class ActivityMyaoyouUserSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMyaoyouSettingLogout;

  @NonNull
  public final ImageView ivMyaoyouSettingBack;

  @NonNull
  public final ImageView ivMyaoyouSettingVersionRightButton;

  @NonNull
  public final LinearLayout llMyaoyouSettingClean;

  @NonNull
  public final LinearLayout llMyaoyouSettingNewGulide;

  @NonNull
  public final LinearLayout llMyaoyouSettingSafe;

  @NonNull
  public final LinearLayout llMyaoyouSettingVersionParment;

  @NonNull
  public final LinearLayout llMyaoyouSettingWell;

  @NonNull
  public final LinearLayout llTourismAgreementFirst;

  @NonNull
  public final LinearLayout llTourismAgreementSecond;

  @NonNull
  public final RelativeLayout rlMyaoyouSettingTitle;

  @NonNull
  public final SettingItemLayout silAboutCynerix;

  /**
   * This is the one view here that bound state touches. The subclass installs a click listener on
   * it that forwards to the handler, and removes the listener when the handler is null.
   */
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
  public final SettingItemLayout silMessage;

  @NonNull
  public final SlideSwitchButton slideswitchbuttonSettingWifi;

  @NonNull
  public final SlideSwitchButton swb;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMyaoyouSettingClean;

  @NonNull
  public final TextView tvMyaoyouSettingHasNewVersion;

  @NonNull
  public final TextView tvMyaoyouSettingTitle;

  @NonNull
  public final TextView tvMyaoyouSettingVersion;

  /**
   * Protected so the subclass setter can write it directly; bindable so the subclass can announce
   * a change with notifyPropertyChanged after storing it.
   */
  @Bindable
  protected MyCynerixSettingActivity mHandler;

  protected ActivityMyaoyouUserSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnMyaoyouSettingLogout, ImageView ivMyaoyouSettingBack,
      ImageView ivMyaoyouSettingVersionRightButton, LinearLayout llMyaoyouSettingClean,
      LinearLayout llMyaoyouSettingNewGulide, LinearLayout llMyaoyouSettingSafe,
      LinearLayout llMyaoyouSettingVersionParment, LinearLayout llMyaoyouSettingWell,
      LinearLayout llTourismAgreementFirst, LinearLayout llTourismAgreementSecond,
      RelativeLayout rlMyaoyouSettingTitle, SettingItemLayout silAboutCynerix,
      SettingItemLayout silAccountAndSafe, SettingItemLayout silAppVersion,
      SettingItemLayout silClearCache, SettingItemLayout silFeedback,
      SettingItemLayout silInspire, SettingItemLayout silMessage,
      SlideSwitchButton slideswitchbuttonSettingWifi, SlideSwitchButton swb, TextView tvLogout,
      TextView tvMyaoyouSettingClean, TextView tvMyaoyouSettingHasNewVersion,
      TextView tvMyaoyouSettingTitle, TextView tvMyaoyouSettingVersion) {
    // The superclass receives the binding component, root and number of observed local fields
    // before any view field is set; the view arguments arrive already cast by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMyaoyouSettingLogout = btnMyaoyouSettingLogout;
    this.ivMyaoyouSettingBack = ivMyaoyouSettingBack;
    this.ivMyaoyouSettingVersionRightButton = ivMyaoyouSettingVersionRightButton;
    this.llMyaoyouSettingClean = llMyaoyouSettingClean;
    this.llMyaoyouSettingNewGulide = llMyaoyouSettingNewGulide;
    this.llMyaoyouSettingSafe = llMyaoyouSettingSafe;
    this.llMyaoyouSettingVersionParment = llMyaoyouSettingVersionParment;
    this.llMyaoyouSettingWell = llMyaoyouSettingWell;
    this.llTourismAgreementFirst = llTourismAgreementFirst;
    this.llTourismAgreementSecond = llTourismAgreementSecond;
    this.rlMyaoyouSettingTitle = rlMyaoyouSettingTitle;
    this.silAboutCynerix = silAboutCynerix;
    this.silAccountAndSafe = silAccountAndSafe;
    this.silAppVersion = silAppVersion;
    this.silClearCache = silClearCache;
    this.silFeedback = silFeedback;
    this.silInspire = silInspire;
    this.silMessage = silMessage;
    this.slideswitchbuttonSettingWifi = slideswitchbuttonSettingWifi;
    this.swb = swb;
    this.tvLogout = tvLogout;
    this.tvMyaoyouSettingClean = tvMyaoyouSettingClean;
    this.tvMyaoyouSettingHasNewVersion = tvMyaoyouSettingHasNewVersion;
    this.tvMyaoyouSettingTitle = tvMyaoyouSettingTitle;
    this.tvMyaoyouSettingVersion = tvMyaoyouSettingVersion;
  }

  /**
   * Implementations store the handler and request a rebind; null is accepted and leaves the
   * account item without a click listener after the next pass.
   */
  public abstract void setHandler(@Nullable MyCynerixSettingActivity handler);

  @Nullable
  public MyCynerixSettingActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true the inflated tree is
   * added to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityMyaoyouUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pick the binding component; inflateInternal inflates by the settings layout's
   * resource id and returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static ActivityMyaoyouUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyaoyouUserSettingBinding>inflateInternal(inflater, ResourceIdsMain.activity_myaoyou_user_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityMyaoyouUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyaoyouUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyaoyouUserSettingBinding>inflateInternal(inflater, ResourceIdsMain.activity_myaoyou_user_setting, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one, with the
   * default component.
   */
  public static ActivityMyaoyouUserSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyaoyouUserSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // general ViewDataBinding it returns.
    return (ActivityMyaoyouUserSettingBinding)bind(component, view, ResourceIdsMain.activity_myaoyou_user_setting);
  }
}

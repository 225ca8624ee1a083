package com.cynerix.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one page of the two-image banner (adapter_double_banner_layout): the left and right
 * advert images. The layout has no variables.
 */
public abstract class AdapterDoubleBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBannerFirst;

  @NonNull
  public final ImageView ivBannerSecond;

  public AdapterDoubleBannerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBannerFirst, ImageView ivBannerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBannerFirst = ivBannerFirst;
    this.ivBannerSecond = ivBannerSecond;
  }
}

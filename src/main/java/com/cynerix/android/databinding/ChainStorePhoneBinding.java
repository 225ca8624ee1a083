/*
 * Abstract binding type for chain_store_phone that exposes the phone TextView and one bindable
 * String variable, phone. The concrete subclass must implement setPhone so that a new value is
 * stored in mPhone and reaches the TextView on the next rebind. getPhone only reads mPhone back.
 * The static inflate and bind methods fill in the default binding component and forward to
 * ViewDataBinding.inflateInternal or bind with this layout's id.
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

import com.cynerix.android.R;

/**
 * Binding for chain_store_phone, one row of the chain store's phone list: the phone number is
 * the bindable variable shown in tvChainStorePhone.
 */
public abstract class ChainStorePhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChainStorePhone;

  /**
   * Written only through setPhone; it is null until the first call, and getPhone returns it
   * unchanged.
   */
  @Bindable
  protected String mPhone;

  protected ChainStorePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChainStorePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChainStorePhone = tvChainStorePhone;
  }

  /**
   * The implementation must store the value and request a rebind; setting mPhone alone would not
   * update the TextView.
   */
  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  @NonNull
  public static ChainStorePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChainStorePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning, so a list adapter would pass its
    // parent with false.
    return ViewDataBinding.<ChainStorePhoneBinding>inflateInternal(inflater, R.layout.chain_store_phone, root, attachToRoot, component);
  }

  public static ChainStorePhoneBinding bind(@NonNull View view) {
    // Wraps an existing chain_store_phone root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChainStorePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails if the view's root tag does not name chain_store_phone.
    return (ChainStorePhoneBinding)bind(component, view, R.layout.chain_store_phone);
  }
}

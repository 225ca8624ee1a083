/*
 * Declares the data binding for a store phone row: a phone icon, the enclosing layout and a text
 * view, plus one bindable text value that a concrete subclass writes into the text view.
 */
package com.cynerix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterStorePhoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChainStroePhone;

  @NonNull
  public final RelativeLayout rlChainStorePhone;

  @NonNull
  public final TextView tvChainStorePhone;

  /**
   * Holds the value last passed to setText; the generated implementation copies it into
   * tvChainStorePhone when bindings run.
   */
  @Bindable
  protected String mText;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding, then stores the
   * three views.
   */
  public AdapterStorePhoneLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChainStroePhone, RelativeLayout rlChainStorePhone,
      TextView tvChainStorePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChainStroePhone = ivChainStroePhone;
    this.rlChainStorePhone = rlChainStorePhone;
    this.tvChainStorePhone = tvChainStorePhone;
  }

  public abstract void setText(@Nullable String text);
}

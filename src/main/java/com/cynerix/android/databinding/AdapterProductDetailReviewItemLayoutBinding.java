/*
 * Abstract binding type for adapter_product_detail_review_item_layout, one product review row. It
 * holds seven views as final fields: two image views, a RecyclerView for the review's pictures and
 * four text views. Code outside this type fills them, since the type declares no bindable
 * variable. Instances come from the static inflate or bind methods. Each overload without a
 * component substitutes DataBindingUtil.getDefaultComponent() and forwards to a deprecated form,
 * which calls ViewDataBinding.inflateInternal or bind with this layout's resource id. The concrete
 * subclass passes in the mapped views through the protected constructor.
 */
package com.cynerix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynerix.android.R;

/**
 * Binding for adapter_product_detail_review_item_layout, one review of a product (user, grade, score, date, text, pictures).
 */
public abstract class AdapterProductDetailReviewItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEvaluateScoreUserPicture;

  @NonNull
  public final android.widget.ImageView ivReviewUserGrade;

  /**
   * A nested RecyclerView; whoever binds this row must give it its own adapter and layout manager,
   * since this type sets neither.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEvaluateScorePicture;

  @NonNull
  public final android.widget.TextView tvReviewDate;

  @NonNull
  public final android.widget.TextView tvReviewDesc;

  @NonNull
  public final android.widget.TextView tvReviewUserName;

  @NonNull
  public final android.widget.TextView tvStarNum;

  /**
   * The seven views arrive in the same order as slots 1 to 7 of the subclass's sViewsWithIds, so
   * inserting a view means updating that table, the slot count and this parameter list together.
   */
  protected AdapterProductDetailReviewItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEvaluateScoreUserPicture, android.widget.ImageView ivReviewUserGrade, androidx.recyclerview.widget.RecyclerView rvEvaluateScorePicture, android.widget.TextView tvReviewDate, android.widget.TextView tvReviewDesc, android.widget.TextView tvReviewUserName, android.widget.TextView tvStarNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEvaluateScoreUserPicture = ivEvaluateScoreUserPicture;
    this.ivReviewUserGrade = ivReviewUserGrade;
    this.rvEvaluateScorePicture = rvEvaluateScorePicture;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewDesc = tvReviewDesc;
    this.tvReviewUserName = tvReviewUserName;
    this.tvStarNum = tvStarNum;
  }

  @NonNull
  public static AdapterProductDetailReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; otherwise the same as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterProductDetailReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, as a RecyclerView adapter usually passes, the
    // row gets layout params from the parent but is not added to it.
    return ViewDataBinding.<AdapterProductDetailReviewItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_product_detail_review_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterProductDetailReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterProductDetailReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root detached and without parent-derived layout
    // params.
    return ViewDataBinding.<AdapterProductDetailReviewItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_product_detail_review_item_layout, null, false, component);
  }

  public static AdapterProductDetailReviewItemLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterProductDetailReviewItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout; otherwise it throws
    // ClassCastException.
    return (AdapterProductDetailReviewItemLayoutBinding)bind(component, view, R.layout.adapter_product_detail_review_item_layout);
  }
}

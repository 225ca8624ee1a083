/*
 * Typed view holder for the article list row. It exposes nine views as final fields and one
 * bindable Article. Its inflate and bind factories all call ViewDataBinding with the layout id
 * SearchListContract.common_list_item_article. setArticle is abstract and left to an implementing
 * class, while getArticle only returns the stored mArticle. The factory overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.cynerix.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.SearchListContract;

/**
 * Binding for common_list_item_article, one article of a list with its tags, author, date and collect state.
 */
public abstract class CommonListItemArticleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout articleLayout;

  @NonNull
  public final android.widget.ImageView ivCollect;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvIsTop;

  @NonNull
  public final android.widget.TextView tvNew;

  @NonNull
  public final android.widget.TextView tvType1;

  @NonNull
  public final android.widget.TextView tvType2;

  /**
   * Holds the value last given to setArticle and is what getArticle returns; it is null until
   * setArticle is called.
   */
  @Bindable
  protected com.cynerix.lib_base.data.bean.Article mArticle;

  /**
   * The views arrive in the same order as the fields and are stored as given, without null checks.
   */
  protected CommonListItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout articleLayout, android.widget.ImageView ivCollect, android.widget.TextView tvAuthor, android.widget.TextView tvContent, android.widget.TextView tvDate, android.widget.TextView tvIsTop, android.widget.TextView tvNew, android.widget.TextView tvType1, android.widget.TextView tvType2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleLayout = articleLayout;
    this.ivCollect = ivCollect;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvIsTop = tvIsTop;
    this.tvNew = tvNew;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
  }

  /**
   * The implementing class decides how the Article reaches the views; the parameter may be null.
   */
  public abstract void setArticle(@Nullable com.cynerix.lib_base.data.bean.Article article);

  @Nullable
  public com.cynerix.lib_base.data.bean.Article getArticle() {
    return mArticle;
  }

  /**
   * With attachToRoot set to true, the new view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static CommonListItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes an explicit component. Every inflate path with a parent ends here,
   * and every path without one ends in the parentless variant below; both use the same layout id.
   */
  @NonNull
  @Deprecated
  public static CommonListItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonListItemArticleBinding>inflateInternal(inflater, SearchListContract.common_list_item_article, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false, so the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static CommonListItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonListItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonListItemArticleBinding>inflateInternal(inflater, SearchListContract.common_list_item_article, null, false, component);
  }

  /**
   * The view must be the root of an inflated common_list_item_article layout; the result is cast
   * to this type.
   */
  public static CommonListItemArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonListItemArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonListItemArticleBinding)bind(component, view, SearchListContract.common_list_item_article);
  }
}

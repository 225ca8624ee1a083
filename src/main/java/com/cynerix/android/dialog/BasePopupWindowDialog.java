/*
 * Base class for popup dialogs that fill the screen and take focus. show(Data) inflates the
 * subclass layout, wraps it in a new PopupWindow, lets the subclass bind views and callbacks
 * through bindData, then calls show() to center the popup on the anchor's window. The Builder
 * creates the subclass instance and gives it the callbacks, using dismiss as the default negative
 * callback. getPopupWindow and getRootView return null until show(Data) has run.
 */
package com.cynerix.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cynerix.android.impl.INegativeCallback;
import com.cynerix.android.impl.IPositiveCallback;

public abstract class BasePopupWindowDialog<Positive, Data> {

  private final Context context;
  private PopupWindow popupWindow;
  private View rootView;
  protected INegativeCallback<PopupWindow> negativeCallback;
  protected IPositiveCallback<Positive> positiveCallback;

  /**
   * The context is stored before the check, but a non-Activity context throws
   * IllegalArgumentException, so the object is never handed out.
   */
  public BasePopupWindowDialog(Context context) {
    this.context = context;
    if (!(context instanceof Activity)) {
      throw new IllegalArgumentException("context type error");
    }
  }

  /**
   * @param rootView 根视图
   * @return 构建好的dialog，未显示
   */
  private PopupWindow createPopupWindow(View rootView) {
    // The popup matches the parent in both dimensions, and passing focusable true lets it receive
    // touch and key input ahead of the window underneath.
    return new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
  }

  /**
   * param data 数据
   * @return 绑定回调的数据
   */
  // 业务特有的。
  // 可能绑定多个点击事件，可能更改TextView文本，所以具体实现由子类实现。
  public abstract Positive bindData(View rootView, Data data);

  public Context getContext() {
    return context;
  }

  public PopupWindow getPopupWindow() {
    return popupWindow;
  }

  public View getRootView() {
    return rootView;
  }

  public abstract int getLayoutResId();

  public void setNegativeCallback(INegativeCallback<PopupWindow> negativeCallback) {
    this.negativeCallback = negativeCallback;
  }

  public void setPositiveCallback(IPositiveCallback<Positive> positiveCallback) {
    this.positiveCallback = positiveCallback;
  }

  /**
   * 子类不用再操作popupWindow了，不行的话直接Override。
   */
  public void show() {
    // Calling show() before show(Data) does nothing, because the window has not been built yet.
    if (getPopupWindow() != null) {
      getPopupWindow().showAtLocation(getAnchorView(), Gravity.CENTER, 0, 0);
    }
  }

  /**
   * showAtLocation uses the anchor only for its window token; with CENTER gravity and offsets of
   * 0, the popup is centered whatever the anchor's position.
   */
  public abstract View getAnchorView();

  /**
   * 子类主要通过此方法展示
   */
  public BasePopupWindowDialog<Positive, Data> show(Data data) {
    // The layout is inflated with a null parent, so the layout params on its root are ignored; the
    // popup's MATCH_PARENT size applies instead. Every call builds a new view and window and
    // replaces the stored references.
    rootView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
    popupWindow = createPopupWindow(rootView);
    // Binding runs before show(), so listeners are in place when the popup appears, and subclasses
    // such as LogoutDialog can read getRootView in getAnchorView. The value bindData returns is
    // not used here.
    bindData(rootView, data);
    show();
    return this;
  }

  public static abstract class Builder<Positive, Data> {

    INegativeCallback<PopupWindow> negativeCallback;
    IPositiveCallback<Positive> positiveCallback;
    final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * @param dialog 取消按钮点击事件
     */
    private static void dismissPopupWindowIfShowing(PopupWindow dialog) {
      // Null-safe dismiss; build installs it when no negative callback was given.
      if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
    }

    /**
     * 注意：实现子类(派生类)中，createPopupWindowDialog方法中，需要把context转换为Activity
     *
     * @param context 上下文
     * @return 返回Dialog 构造子类实例
     */
    public abstract BasePopupWindowDialog createPopupWindowDialog(Context context);

    /**
     * When no negative callback was set, a dismiss action is stored on the builder, so later
     * builds reuse it. The positive callback may stay null, which subclasses check before calling
     * it.
     */
    public BasePopupWindowDialog<Positive, Data> build() {
      BasePopupWindowDialog<Positive, Data> dialog = createPopupWindowDialog(context);
      if (this.negativeCallback == null) {
        // 默认情况下：点击取消按钮dialog消失
        this.negativeCallback = Builder::dismissPopupWindowIfShowing;
      }
      dialog.setNegativeCallback(this.negativeCallback);
      dialog.setPositiveCallback(this.positiveCallback);
      return dialog;
    }

    public Builder setNegativeCallback(INegativeCallback<PopupWindow> negativeCallback) {
      this.negativeCallback = negativeCallback;
      return this;
    }

    public Builder setPositiveCallback(IPositiveCallback<Positive> positiveCallback) {
      this.positiveCallback = positiveCallback;
      return this;
    }
  }
}

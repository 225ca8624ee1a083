/*
 * A logout confirmation popup built on BasePopupWindowDialog. Both buttons pass the PopupWindow
 * itself to their callbacks. Confirm leaves dismissing to the positive callback; cancel, with the
 * builder's default callback, dismisses the popup.
 */
package com.cynerix.android.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cynerix.android.R;

public class LogoutDialog extends BasePopupWindowDialog<PopupWindow, String> {

  public LogoutDialog(Context context) {
    super(context);
  }

  @Override
  public View getAnchorView() {
    // The anchor is the confirm button inside the popup's own root view, so this needs show(Data)
    // to have inflated the root first.
    return getRootView().findViewById(R.id.logout_confirm);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.popup_myaoyou_settling_logout;
  }

  @Override
  public void show() {
    // Must be reached through show(Data); before that getPopupWindow is null and this line would
    // throw NullPointerException. The animation style and input mode are set before super.show
    // makes the popup visible.
    PopupWindow popupWindow = getPopupWindow();
    popupWindow.setAnimationStyle(R.style.popupAnimation);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    super.show();
  }

  @Override
  public PopupWindow bindData(View view, String s) {
    View confirmBtn = view.findViewById(R.id.logout_confirm);
    confirmBtn.setOnClickListener(this::handleConfirm);
    View cancelBtn = view.findViewById(R.id.logout_cancle);
    cancelBtn.setOnClickListener(this::handleCancel);
      return this.getPopupWindow();
  }

    /**
     * Does not dismiss the popup; the positive callback receives the window and decides whether to
     * close it.
     */
    private void handleConfirm(View v) {
        if(positiveCallback != null){
            positiveCallback.onPositive(getPopupWindow());
        }
    }

    /**
     * With a callback from Builder.build this is never null; by default it dismisses the popup.
     */
    private void handleCancel(View v) {
        if (negativeCallback != null){
            negativeCallback.onNegative(getPopupWindow());
        }
    }

    public static class Builder extends BasePopupWindowDialog.Builder<PopupWindow, String>{

        public Builder(Context context) {
            super(context);
        }

        @Override
        public BasePopupWindowDialog createPopupWindowDialog(Context context) {
            return new LogoutDialog(context);
        }
    }
}

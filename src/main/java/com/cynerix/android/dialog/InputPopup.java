/*
 * Full-screen popup with confirm and cancel buttons. Confirm hands the PopupWindow to the
 * DataCallback, and cancel hands it to the ResultCallback, which the base builder by default makes
 * dismiss it. The popup is anchored on its own confirm button. showPopup adds an animation and a
 * resize-on-keyboard mode before the base class shows it.
 */
package com.cynerix.android.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cynerix.android.ExtraResourceIds;

public class InputPopup extends BasePopup {
    public InputPopup(Context context)
    {
        super(context);
    }
    /**
     * Does not dismiss the popup; the DataCallback receives the PopupWindow and decides what to do
     * with it.
     */
    private void onConfirmClick(View v) {
        if (callback != null) {
            callback.onData(getPopupWindow());
        }
    }
    private void onCancelClick(View v) {
        if (dialogCallback != null) {
            dialogCallback.onResult(getPopupWindow());
        }
    }
    @Override
    protected Object bindView(View contentView, Object data) {
        // data must be a String or null; anything else fails the cast.
        return setupViews(contentView, (String) data);
    }

    @Override
    protected View getAnchorView() {
        return getContentView().findViewById(com.cynerix.android.ResourceIds2.input_confirm);
    }

    @Override
    protected int getLayoutId() {
        return com.cynerix.android.ResourceIdsMain.popup_input;
    }

    @Override
    public void showPopup() {

        // Assumes show has already created the window; both settings are applied before
        // super.showPopup so they take effect when the window appears.
        PopupWindow popupWindow = getPopupWindow();
        popupWindow.setAnimationStyle(ExtraResourceIds.PopupAnimation);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.showPopup();
    }
    protected PopupWindow setupViews(View contentView, String data) {
        contentView.findViewById(com.cynerix.android.ResourceIds2.input_confirm).setOnClickListener(this::onConfirmClick);
        contentView.findViewById(com.cynerix.android.ResourceIds2.input_cancel).setOnClickListener(this::onCancelClick);
        return getPopupWindow();
    }
    public static class Builder extends BasePopup.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BasePopup createPopup(Context context) {
            return new InputPopup(context);
        }
    }

}

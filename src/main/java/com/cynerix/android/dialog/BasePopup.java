/*
 * Base for full-screen popups shown over an Activity. show(data) inflates the subclass layout and
 * builds a PopupWindow whose focusability comes from isFocusable(data). It then lets bindView wire
 * the views and shows the window centred on the subclass anchor view. Builder creates the concrete
 * popup through createPopup and gives it a DataCallback and a ResultCallback. If no ResultCallback
 * is set, the builder supplies one that dismisses the PopupWindow it receives. Subclasses read
 * callback and dialogCallback directly in their click handlers.
 */
package com.cynerix.android.dialog;

import app.listeners.DataCallback;
import app.listeners.ResultCallback;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup {
    /**
     * Always an Activity, because the constructor rejects any other context; subclasses rely on
     * this when they cast it.
     */
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    protected DataCallback callback;
    protected ResultCallback dialogCallback;
    public BasePopup(Context context)
    {
        this.context = context;
        if (!(context instanceof Activity))
        {
            throw new IllegalArgumentException("context type error");
        }
    }

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    protected boolean isFocusable(Object data) {return true;}

    protected void setDialogCallback(ResultCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    protected void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public BasePopup show(Object data)
    {
        // Each call inflates a new view and replaces popupWindow and contentView. bindView runs
        // after the window exists, so subclasses can call getPopupWindow inside it. showPopup runs
        // last, so getAnchorView can look inside contentView.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this.isFocusable(data));
        bindView(contentView, data);
        showPopup();
        return this;
    }

    public void showPopup()
    {
        if (getPopupWindow() != null) {
            getPopupWindow().showAtLocation(getAnchorView(), Gravity.CENTER, 0, 0);
        }
    }
    protected abstract int getLayoutId();
    protected abstract View getAnchorView();
    protected abstract Object bindView(View view, Object data);
    public static abstract class Builder {
        final Context context;
        DataCallback callback;
        ResultCallback dialogCallback;
        public Builder(Context context)
        {
            this.context = context;
        }
        public BasePopup build() {
            BasePopup popup = this.createPopup(context);
            // The default is stored on the builder, so later build calls reuse it; it casts its
            // argument, so callers must pass the PopupWindow or null.
            if (dialogCallback == null) {
                dialogCallback = r -> {
                    PopupWindow dlg = (PopupWindow) r;
                    if (dlg != null && dlg.isShowing())
                    {
                        dlg.dismiss();
                    }
                };
            }
            popup.setDialogCallback(dialogCallback);
            popup.setCallback(callback);
            return popup;
        }
        public Builder setDialogCallback(ResultCallback dialogCallback) {
            this.dialogCallback = dialogCallback;
            return this;
        }
        public Builder setCallback(DataCallback callback)
        {
            this.callback = callback;
            return this;
        }
        protected abstract BasePopup createPopup(Context context);
    }
}

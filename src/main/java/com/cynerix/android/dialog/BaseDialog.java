package com.cynerix.android.dialog;

import app.listeners.DataCallback;
import app.listeners.ResultCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.impl.INegativeCallback;
import com.cynerix.android.impl.IPositiveCallback;

/**
 * A dialog whose content layout and views come from subclasses; each show inflates a new view and
 * a new Dialog. R is the type a confirm hands to the positive callback, D the type of the data
 * shown (subclasses that name no types use Object for both).
 */
public abstract class BaseDialog<R, D> {
    private final Context context;
    private Dialog dialog;
    private View contentView;
    private int styleRes;
    protected DataCallback callback;
    protected ResultCallback dialogCallback;
    /** Called on confirm, with a value of type R; may be null. */
    protected IPositiveCallback<R> positiveCallback;
    /** Called on cancel, with the Dialog; may be null. */
    protected INegativeCallback<Dialog> negativeCallback;
    /**
     * Any context that is not an Activity is rejected, so subclasses can cast getContext to
     * Activity.
     */
    public BaseDialog(Context context)
    {
        this.context = context;
        if (!(context instanceof Activity))
        {
            throw new IllegalArgumentException("context type error");
        }
    }
    private Dialog createDialog(View view)
    {
       // styleRes is set from the builder style field on build; if it stays 0 the Dialog gets its
       // default theme.
       Dialog dialog = new Dialog(context, styleRes);
       dialog.setContentView(view);
       return dialog;
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    protected void setDialogCallback(ResultCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    protected void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void setPositiveCallback(IPositiveCallback<R> positiveCallback) {
        this.positiveCallback = positiveCallback;
    }

    public void setNegativeCallback(INegativeCallback<Dialog> negativeCallback) {
        this.negativeCallback = negativeCallback;
    }

    protected void configureWindow(Window window) {

    }
    /**
     * Order matters: the dialog must exist before bindView so subclasses can call getDialog from
     * click listeners.
     */
    public BaseDialog show(Object data)
    {
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        dialog = this.createDialog(contentView);
        bindView(contentView, data);
        showDialog();
        return this;
    }
    public void showDialog()
    {
        if (dialog != null) {
            configureWindow(dialog.getWindow());
            // Gravity is forced to the bottom after configureWindow, so a subclass cannot change
            // it there.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }
    protected abstract int getLayoutId();
    protected abstract Object bindView(View view, Object data);
    public static abstract class Builder<R, D> {
        final Context context;
        int style = ExtraResourceIds.DialogStyle;
        DataCallback callback;
        ResultCallback dialogCallback;
        public Builder(Context context)
        {
            this.context = context;
        }
        /**
         * If no result callback is given, a default is used that dismisses the Dialog passed to it
         * if it is showing.
         */
        public BaseDialog build() {
            BaseDialog dialog = this.createDialog(context);
            if (dialogCallback == null) {
                dialogCallback = r -> {
                    Dialog dlg = (Dialog) r;
                    if (dlg != null && dlg.isShowing())
                    {
                        dlg.dismiss();
                    }
                };
            }
            dialog.styleRes = style;
            dialog.setDialogCallback(dialogCallback);
            dialog.setCallback(callback);
            return dialog;
        }
        public Builder setCallback(DataCallback callback)
        {
            this.callback = callback;
            return this;
        }
        protected abstract BaseDialog createDialog(Context context);
    }
}

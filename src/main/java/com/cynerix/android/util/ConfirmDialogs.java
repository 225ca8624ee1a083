/*
 * Builds and shows a two-button confirmation dialog in one call and returns it so the caller can
 * dismiss it later. A null context yields null instead of a dialog, so callers must check the
 * result.
 */
package com.cynerix.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 确认对话框
 */
public abstract class ConfirmDialogs {

    /**
     * 显示带"确定/取消"两个按钮的对话框（按钮文字为空时用默认文字），点对话框外不关闭。
     * tag 存在对话框的按钮回调之外，仅供调用方识别（这里不使用）。
     */
    public static AlertDialog show(Context context, String message,
                                   String okText, DialogInterface.OnClickListener okListener,
                                   String cancelText, DialogInterface.OnClickListener cancelListener,
                                   DialogInterface.OnClickListener dismissListener, String tag) {
        if (context == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, okListener)
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText,
                        cancelListener != null ? cancelListener : dismissListener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}

/*
 * Shows a one-shot list dialog and reports the picked index through OnItemSelectListener. A null
 * context or null choices array shows nothing.
 */
package com.cynerix.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 列表选择对话框
 */
public abstract class DialogSelector {

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * 显示选项列表，点中一项后关闭并回调其位置
     */
    public static void showSelectDlg(Context context, String title, String[] choices,
                                     final OnItemSelectListener listener) {
        if (context == null || choices == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // which is the index into choices. The dialog is dismissed before the listener runs, and a
        // null listener only closes it. There is no cancel callback, so backing out reports
        // nothing.
        builder.setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(which);
                }
            }
        });
        builder.show();
    }
}

/*
 * Shows a one-off message dialog from the dialog_message layout, with the title and extra rows
 * hidden. If TextUtil.isValidText accepts the text argument, it becomes the label of the single
 * remaining button. Otherwise both buttons show, and the cancel view only dismisses. The confirm
 * view reports success with an empty string and then dismisses.
 */
package com.cynerix.android.dialog;

import app.listeners.SuccessCallback;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.util.TextUtil;

public abstract class MessageDialog {

    public static void showDialog(Context context, SuccessCallback callback) {
        showDialogWithText(context, null, callback);
    }
    public static void showDialogWithText(Context context, String s, SuccessCallback callback) {
        Dialog dialog = new Dialog(context, ExtraResourceIds.DialogStyle);
        // Outside touches do not close the dialog, but the back key still can, since the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(com.cynerix.android.ResourceIdsMain.dialog_message, null);
        contentView.findViewById(com.cynerix.android.ResourceIds2.message_title).setVisibility(View.GONE);
        contentView.findViewById(com.cynerix.android.ResourceIds2.message_content).setVisibility(View.VISIBLE);
        contentView.findViewById(com.cynerix.android.ResourceIds2.message_extra).setVisibility(View.GONE);
        dialog.setContentView(contentView);
        // tvPositive holds the message_cancel view and tvNegative the message_confirm view; the
        // success callback is wired to tvNegative.
        TextView tvPositive = contentView.findViewById(com.cynerix.android.ResourceIds2.message_cancel);
        TextView tvNegative = contentView.findViewById(com.cynerix.android.ResourceIds2.message_confirm);
        if (TextUtil.isValidText(s))
        {
            tvPositive.setVisibility(View.GONE);
            tvNegative.setText(s);
        }
        else
        {
            tvPositive.setVisibility(View.VISIBLE);
            tvNegative.setText("同意");
            tvPositive.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        dialog.show();
        // callback may be null; dismiss runs after onSuccess, so the dialog is still showing while
        // the callback runs.
        tvNegative.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSuccess("");
            }
            dialog.dismiss();
        });

    }
}

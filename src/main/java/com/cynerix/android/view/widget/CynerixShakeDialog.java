/*
 * Result dialog assembled by its Builder: the setters store an optional title, message and
 * positive-button text with its listener, and create() turns each non-null one into a centered
 * view in a white vertical layout, in that order. Parts left null are simply absent, so without
 * button text the dialog has no button of its own.
 */
package com.cynerix.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 摇一摇领券结果提示框：标题、消息和一个确定按钮，由 Builder 组装
 */
public class CynerixShakeDialog extends Dialog {

    public CynerixShakeDialog(Context context) {
        super(context);
    }

    /**
     * Only collects the texts; nothing is built until create(), and each create() call makes a new
     * dialog.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CynerixShakeDialog create() {
            final CynerixShakeDialog dialog = new CynerixShakeDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // This padding and the message padding below are raw pixels, not dp.
            layout.setPadding(32, 32, 32, 32);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                layout.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(0, 24, 0, 24);
                layout.addView(messageView);
            }
            if (positiveButtonText != null) {
                Button ok = new Button(context);
                ok.setText(positiveButtonText);
                // The listener field is read at click time, so a later setPositiveButtonText on
                // the same builder changes what an already created dialog's button does.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener the dialog is not dismissed automatically; the listener
                        // receives it with BUTTON_POSITIVE and must dismiss it itself. Without
                        // one, the click just closes it.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                layout.addView(ok);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

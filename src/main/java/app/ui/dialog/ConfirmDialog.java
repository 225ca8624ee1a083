/*
 * Shows a confirm/cancel dialog whose title, message and optional button labels are fixed at
 * construction and applied to the layout's views in onCreate. Each button click is reported to the
 * Callback together with the label that button was given. The view fields stay null until onCreate
 * has run, so nothing else in the class touches them before that.
 */
package app.ui.dialog;

import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {

    private String message;
    private String title;
    private String cancelLabel,confirmLabel;
    private Callback callback;
    RelativeLayout contentLayout;
    TextView titleText, messageText, cancelText, confirmText;
    RelativeLayout cancelLayout, confirmLayout;
    View divider;


    /**
     * Dismisses first and then reports. The callback must be non-null, or the click throws after
     * the dialog is already gone.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
            callback.onConfirm(confirmLabel);
        }
    };

    public ConfirmDialog(Context context, String title, String message,
                         String cancelLabel,
                         String confirmLabel,
                         Callback callback) {
        super(context, StyleIds.confirmDialog);
        this.message = message;
        this.title = title;
        this.cancelLabel = cancelLabel;
        this.confirmLabel = confirmLabel;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.confirmDialog);
        divider = findViewById(ViewIds.confirmDivider);
        contentLayout = (RelativeLayout) findViewById(ViewIds.confirmContent);
        titleText = (TextView) findViewById(ViewIds.confirmTitle);
        messageText = (TextView) findViewById(ViewIds.confirmMessage);

        confirmText = (TextView) findViewById(ViewIds.confirmButtonText);
        cancelText = (TextView) findViewById(ViewIds.cancelButtonText);

        confirmLayout = (RelativeLayout) findViewById(ViewIds.confirmButtonLayout);
        cancelLayout = (RelativeLayout) findViewById(ViewIds.cancelButtonLayout);
        confirmLayout.setOnClickListener(confirmClickListener);

        titleText.setText(title);
        messageText.setText(message);

        // A null or empty label leaves the layout's default button text in place, but the callback
        // still receives that null or empty label.
        if (!TextUtils.isEmpty(cancelLabel)) {
            cancelText.setText(cancelLabel);
        }
        if (!TextUtils.isEmpty(confirmLabel)) {
            confirmText.setText(confirmLabel);
        }

        // Cancel only reports to the callback with the stored cancel label; this handler does not
        // dismiss the dialog itself.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onCancel(cancelLabel);
            }
        });
    }

    /**
     * Each method receives the label given to the constructor for the pressed button, which may be
     * null or empty.
     */
    public interface Callback {
        void onConfirm(String label);

        void onCancel(String label);
    }

}

package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * Two-button confirm dialog: title and message, a cancel and a confirm button, each with its own
 * click callback. The colour ids and the anchor view are accepted for the callers' signature; the
 * system dialog styles the buttons.
 */
public class CommonDialog {

    public interface OnButtonClickListener {
        void onClick();
    }

    private final Context context;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public void showDialog(View anchor, String title, String message, String subMessage,
                           String cancelText, int cancelColorId, String confirmText, int confirmColorId,
                           Object extra, boolean cancelable,
                           final OnButtonClickListener cancelListener, final OnButtonClickListener confirmListener) {
        if (context == null) {
            return;
        }
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (!TextUtils.isEmpty(subMessage)) {
            text.append('\n').append(subMessage);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(text.toString())
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (cancelListener != null) cancelListener.onClick();
                })
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (confirmListener != null) confirmListener.onClick();
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}

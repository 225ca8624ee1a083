/*
 * Wraps a single dialog reference in a mutable field.
 */
package app.payment2;

import android.app.Dialog;

/**
 * 确认对话框的持有者，关闭后 dialog 置空
 */
class ConfirmDialogHolder {
    Dialog dialog;

    ConfirmDialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}

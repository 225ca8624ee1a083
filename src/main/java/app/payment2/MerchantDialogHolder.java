/*
 * Wraps a dialog, wires its optional back button to a BackToMerchantClickListener that receives
 * this holder, and shows the dialog through DialogManager's shared instance.
 */
package app.payment2;

import android.app.Dialog;
import android.view.View;

/**
 * “返回商户”对话框的持有者：按钮点击后回到商户并关闭对话框
 */
class MerchantDialogHolder {
    Dialog dialog;

    MerchantDialogHolder(Dialog dialog, View backButton) {
        this.dialog = dialog;
        if (backButton != null) {
            backButton.setOnClickListener(new BackToMerchantClickListener(this));
        }
    }

    void show() {
        DialogManager.getInstance().showDialog(dialog);
    }
}

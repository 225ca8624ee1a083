/*
 * Dismiss listener for a YearAndMonthDialog: when the dialog closes, it calls setClickable(true)
 * on the object YearAndMonthDialog.a returns for the stored dialog.
 */
package app.payment2;

import android.content.DialogInterface;

import com.unionpay.upomp.lthj.plugin.ui.YearAndMonthDialog;

public class YearAndMonthDismissListener implements
        DialogInterface.OnDismissListener {

    final YearAndMonthDialog dialog;

    public YearAndMonthDismissListener(YearAndMonthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 弹出框关闭后恢复可点击
        YearAndMonthDialog.a(this.dialog).setClickable(true);
    }
}

package app.payment2;

import android.content.DialogInterface;

import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

/**
 * Dialog button listener that does nothing on a click except dismiss the dialog that was pressed.
 */
public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final PayActivity activity;

    public DismissDialogListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that stores the BaseActivity passed in; its onClick body is empty, so a
 * press runs no code here.
 */
package app.payment2;

import android.content.DialogInterface;

import com.unionpay.upomp.lthj.plugin.ui.BaseActivity;

public class BaseDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    public BaseDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

/*
 * Dialog button on the pay screen that switches the shown screen to BankCardInfoActivity. It marks
 * the intent with "isQuickPayBind" set to true and hands it to changeSubActivity.
 */
package app.payment2;

import android.content.DialogInterface;
import android.content.Intent;

import com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity;
import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

public class QuickBindDialogListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    public QuickBindDialogListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, BankCardInfoActivity.class);
        // setFlags replaces all flags rather than adding to them; on a new intent the result is
        // the same as addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The target screen reads this key to tell a quick-pay bind apart from other entries.
        intent.putExtra("isQuickPayBind", true);
        activity.a().changeSubActivity(intent);
    }
}

/*
 * On click, runs the static AccountActivity.a on the activity first and then resets the
 * DialogManager singleton, in that order.
 */
package app.payment2;

import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;

public class AccountConfirmClickListener implements View.OnClickListener {
    final AccountActivity activity;

    public AccountConfirmClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountActivity.a(activity);
        DialogManager.getInstance().reset();
    }
}

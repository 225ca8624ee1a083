/*
 * Reads the phone number typed into the field from AccountActivity.c and asks TransactionHelper
 * for an SMS code with type 2. It passes the control that the countdown handler updates.
 */
package app.payment2;

import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;

public class AccountQueryClickListener implements View.OnClickListener {
    final AccountActivity activity;

    public AccountQueryClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = AccountActivity.c(this.activity).getText().toString();
        TransactionHelper.requestSmsCode(phone, "", 2, this.activity, this.activity, AccountActivity.b(this.activity));
    }
}

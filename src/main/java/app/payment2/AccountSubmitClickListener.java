/*
 * Requests an SMS code with type 7 for the mobile number held in the BankCardSession singleton,
 * not for the typed field, passing the control from AccountActivity.b.
 */
package app.payment2;

import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;

public class AccountSubmitClickListener implements View.OnClickListener {
    final AccountActivity activity;

    public AccountSubmitClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String result = BankCardSession.getInstance().mobileNumber.toString();
        TransactionHelper.requestSmsCode(result, "", 7, this.activity, this.activity, AccountActivity.b(this.activity));
    }
}

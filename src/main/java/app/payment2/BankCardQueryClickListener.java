/*
 * Reads the phone number from the field that BankCardInfoActivity.f returns and requests an SMS
 * code with type 5. It passes the control from BankCardInfoActivity.e along with the activity.
 */
package app.payment2;

import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity;

public class BankCardQueryClickListener implements View.OnClickListener {
    final BankCardInfoActivity activity;

    public BankCardQueryClickListener(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = BankCardInfoActivity.f(this.activity).getText().toString();
        TransactionHelper.requestSmsCode(phone, "", 5, this.activity, this.activity, BankCardInfoActivity.e(this.activity));
    }
}

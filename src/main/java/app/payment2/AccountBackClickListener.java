/*
 * Back button on the account screen that logs the step and switches the shown screen to
 * PayActivity through changeSubActivity on the object the activity's a() returns.
 */
package app.payment2;

import android.content.Intent;
import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;
import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

public class AccountBackClickListener implements View.OnClickListener {
    final AccountActivity activity;

    public AccountBackClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil2.log("AccountActivity", "back to pay");
        Intent intent = new Intent(this.activity, PayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Code that reads this flag from the PayActivity intent must use the key exactly as
        // spelled here, "isAcount".
        intent.putExtra("isAcount", true);
        this.activity.a().changeSubActivity(intent);
    }
}

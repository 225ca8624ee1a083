/*
 * Home button on the account screen that switches the shown screen to HomeActivity with CLEAR_TOP
 * set, then resets the DialogManager singleton.
 */
package app.payment2;

import android.content.Intent;
import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.AccountActivity;
import com.unionpay.upomp.lthj.plugin.ui.HomeActivity;

public class AccountHomeClickListener implements View.OnClickListener {
    final AccountActivity activity;

    public AccountHomeClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.a().changeSubActivity(intent);
        // The reset runs after the switch has been requested, so any dialog state is dropped once
        // navigation starts.
        DialogManager.getInstance().reset();
    }
}

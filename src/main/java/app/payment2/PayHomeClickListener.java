/*
 * Home button on the pay screen that switches the shown screen to HomeActivity with CLEAR_TOP set,
 * then resets the DialogManager singleton.
 */
package app.payment2;

import android.content.Intent;
import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.HomeActivity;
import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

public class PayHomeClickListener implements View.OnClickListener {
    final PayActivity activity;

    public PayHomeClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.a().changeSubActivity(intent);
        // The reset runs after the switch has been requested, matching the account screen's home
        // button.
        DialogManager.getInstance().reset();
    }
}

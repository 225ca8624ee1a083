/*
 * Submit button on the bank card screen. It branches on BankCardInfoActivity.a: when that returns
 * true, the shown screen switches to PayActivity with CLEAR_TOP and "isAcount" set to true.
 * Otherwise the click falls back to BankCardInfoActivity.b.
 */
package app.payment2;

import android.content.Intent;
import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity;
import com.unionpay.upomp.lthj.plugin.ui.PayActivity;

public class BankCardSubmitClickListener implements View.OnClickListener {
    final BankCardInfoActivity activity;

    public BankCardSubmitClickListener(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the true branch navigates; the false branch stays on this screen.
        if(BankCardInfoActivity.a(activity)) {
            Intent intent = new Intent(activity, PayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isAcount", true);
            activity.a().changeSubActivity(intent);
        } else {
            BankCardInfoActivity.b(activity);
        }

        // The DialogManager reset runs on both branches.
        DialogManager.getInstance().reset();
    }
}

package app.payment2;

import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity;

/**
 * Click listener that only forwards the click to the static BankCardInfoActivity.h, passing the
 * activity it was built with.
 */
public class BankCardQuaternaryClickListener implements View.OnClickListener {
    final BankCardInfoActivity activity;

    public BankCardQuaternaryClickListener(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BankCardInfoActivity.h(this.activity);
    }
}

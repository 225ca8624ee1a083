// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the pay screen. It never completes a payment.
// Member names are the plugin's obfuscated ones, as its callers use them: a = SMS countdown seconds,
// c = SMS code button, g = countdown handler, j = card row, k = mobile number row.
package com.unionpay.upomp.lthj.plugin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.unionpay.upomp.lthj.widget.LineTextView;

import java.util.TimerTask;

public class PayActivity extends BaseActivity {
    public int a = 60;
    public TimerTask aaTimerTask;

    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    private Button smsButton;
    private LineTextView cardRow;
    private LineTextView mobileRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cardRow = new LineTextView(this);
        mobileRow = new LineTextView(this);
        smsButton = new Button(this);
        root.addView(cardRow);
        root.addView(mobileRow);
        root.addView(smsButton);
        setContentView(root);
    }

    public static Button c(PayActivity activity) {
        return activity.smsButton;
    }

    public static Handler g(PayActivity activity) {
        return activity.countdownHandler;
    }

    public static LineTextView j(PayActivity activity) {
        return activity.cardRow;
    }

    public static LineTextView k(PayActivity activity) {
        return activity.mobileRow;
    }
}

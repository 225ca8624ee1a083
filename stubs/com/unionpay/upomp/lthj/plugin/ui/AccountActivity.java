// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the account screen.
// Member names as the callers use them: a = SMS countdown seconds, a(x) = confirm (nothing to
// confirm here), b = SMS code button, c = phone field, d = countdown handler.
package com.unionpay.upomp.lthj.plugin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.TimerTask;

public class AccountActivity extends BaseActivity {
    public int a = 60;
    public TimerTask aaTimerTask;

    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    private Button smsButton;
    private EditText phoneField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        phoneField = new EditText(this);
        smsButton = new Button(this);
        root.addView(phoneField);
        root.addView(smsButton);
        setContentView(root);
    }

    public static void a(AccountActivity activity) {
    }

    public static Button b(AccountActivity activity) {
        return activity.smsButton;
    }

    public static EditText c(AccountActivity activity) {
        return activity.phoneField;
    }

    public static Handler d(AccountActivity activity) {
        return activity.countdownHandler;
    }
}

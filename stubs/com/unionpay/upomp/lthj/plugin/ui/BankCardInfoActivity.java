// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the bank-card screen.
// Member names as the callers use them: a(x) = whether the card input is complete (never, nothing is
// entered here), b/c/g/h = the screen's button actions (nothing to do), e = SMS code button,
// f = phone field.
package com.unionpay.upomp.lthj.plugin.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class BankCardInfoActivity extends BaseActivity {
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

    public static boolean a(BankCardInfoActivity activity) {
        return false;
    }

    public static void b(BankCardInfoActivity activity) {
    }

    public static void c(BankCardInfoActivity activity) {
    }

    public static Button e(BankCardInfoActivity activity) {
        return activity.smsButton;
    }

    public static EditText f(BankCardInfoActivity activity) {
        return activity.phoneField;
    }

    public static void g(BankCardInfoActivity activity) {
    }

    public static void h(BankCardInfoActivity activity) {
    }
}

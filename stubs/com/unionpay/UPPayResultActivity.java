// Stand-in for the UnionPay payment SDK (UPPayAssistEx; not served by any registry): the pay screen. It shows nothing and closes at
// once with the result extra "pay_result" ("fail" = unpaid unless a test set another answer).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.payResult());
        setResult(RESULT_OK, data);
        finish();
    }
}

// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the activity group hosting the plugin screens.
// Sub-screens are simply started as activities; quitting or going back to the merchant closes it,
// no payment having been made.
package com.unionpay.upomp.lthj.plugin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IndexActivityGroup extends Activity {
    public static IndexActivityGroup instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void changeSubActivity(Intent intent) {
        startActivity(intent);
    }

    public void quitNotice() {
        finish();
    }

    public void backToMerchant() {
        finish();
    }
}

// Stand-in for the UnionPay UPOMP plugin (not served by any registry): base of the plugin screens; a() is the hosting group.
package com.unionpay.upomp.lthj.plugin.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
    public IndexActivityGroup a() {
        if (getParent() instanceof IndexActivityGroup) {
            return (IndexActivityGroup) getParent();
        }
        return IndexActivityGroup.instance;
    }
}

// Stand-in for the UnionPay UPOMP plugin (not served by any registry): a plugin screen (empty).
package com.unionpay.upomp.lthj.plugin.ui;

public class HomeActivity extends BaseActivity {
}

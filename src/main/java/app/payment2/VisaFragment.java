/*
 * Keeps the SplashActivity given at construction in a final field and hands it back unchanged
 * through getActivity.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.ui.SplashActivity;

/**
 * 启动页交给插件保存的辅助对象，持有启动页的引用
 */
public class VisaFragment {

    final SplashActivity activity;

    public VisaFragment(SplashActivity activity) {
        this.activity = activity;
    }

    public SplashActivity getActivity() {
        return activity;
    }
}

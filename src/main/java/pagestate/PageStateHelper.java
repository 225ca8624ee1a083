/*
 * Shows or hides the no-network banner by calling showNetWorkError or closeNetWorkError on the
 * activity. An activity that is not a BaseActivity, including null, is ignored without effect.
 */
package pagestate;

import android.app.Activity;

import com.cynerix.android.view.base.BaseActivity;

/**
 * 页面的无网络提示条：交给所在的 BaseActivity 显示/隐藏网络异常提示
 */
public class PageStateHelper {

    public void showNoNetworkBanner(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showNetWorkError();
        }
    }

    public void hideNoNetworkBanner(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeNetWorkError();
        }
    }
}

/*
 * Click listener that finishes the Activity given to its constructor. It holds that Activity only
 * through a WeakReference, so the listener alone does not keep it reachable.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.cynerix.lib_base.utils.LogUtil;

import java.lang.ref.WeakReference;

public class FinishClickListener implements View.OnClickListener {

    private final WeakReference activityRef;

    public FinishClickListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onClick(View v) {
        // Skips the call once the Activity has been collected or is already finishing, so repeated
        // clicks call finish() only once.
        if (activityRef.get() != null && !((Activity) activityRef.get()).isFinishing()) {
            ((Activity) activityRef.get()).finish();
            LogUtil.f("onClick：-------------------" + "FinishCallback");
        }

    }

}

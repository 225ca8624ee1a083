/*
 * Waits half a second, then dismisses hud and resets its views, unless hud's Activity is
 * finishing, in which case it clears the shared instance and only resets; hud must be assigned
 * before execute.
 */
package com.cynerix.aoyouframework.zprogresshud;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;

class DelayedDismissTask extends AsyncTask<String, String, Long> {
    ZProgressHUD hud;

    @Override
    public Long doInBackground(String... params) {
        SystemClock.sleep(500);
        return null;
    }

    @Override
    public void onPostExecute(Long result) {
        super.onPostExecute(result);
        if (!((Activity)hud.mContext).isFinishing()) {
            hud.dismiss();
        } else {
            ZProgressHUD.instance = null;
        }
        hud.reset();
    }
}

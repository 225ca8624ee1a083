/*
 * Sleeps duration milliseconds in the background, then dismisses hud and resets it to the
 * spinner-only state; hud and duration must be assigned before execute.
 */
package com.cynerix.aoyouframework.zprogresshud;

import android.os.AsyncTask;
import android.os.SystemClock;

class DismissTask extends AsyncTask<String, String, Long> {
    ZProgressHUD hud;
    long duration;

    @Override
    public Long doInBackground(String... params) {
        SystemClock.sleep(duration);
        return null;
    }

    @Override
    public void onPostExecute(Long result) {
        super.onPostExecute(result);
        hud.dismiss();
        hud.reset();
    }
}

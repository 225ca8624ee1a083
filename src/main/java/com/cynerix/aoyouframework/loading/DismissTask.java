/*
 * Delayed dismiss: sleeps 500 ms in the background, then on the main thread dismisses `dialog`, or
 * clears the shared instance if the Activity is finishing. Set dialog before executing.
 */
package com.cynerix.aoyouframework.loading;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;

class DismissTask extends AsyncTask<String , Void , Long> {
    CynerixLoadingDialog dialog;

    @Override
    protected Long doInBackground(String... params) {
        SystemClock.sleep(500);
        return null;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
        if (!((Activity) dialog.mContext).isFinishing()){
            dialog.dismiss();
        }else{
            CynerixLoadingDialog.instance = null;
        }

    }
}

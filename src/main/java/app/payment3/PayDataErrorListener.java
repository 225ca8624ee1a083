/*
 * Volley error callback for PayDataRunnable's request. It reports the error through
 * VolleyErrorHelper with the requester's context. It then posts code 6 with null, so
 * onSingleOrderPayInitialized still receives a result.
 */
package app.payment3;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.network.volley.VolleyErrorHelper;

class PayDataErrorListener implements Response.ErrorListener{

    final PayDataRunnable runnable;

    PayDataErrorListener(PayDataRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHelper.onErrResponse(volleyError, runnable.requester.context);
        Message msg = new Message();
        msg.what = 6;
        msg.obj = null;
        PayDataRequester.getHandler(runnable.requester).sendMessage(msg);
    }
}

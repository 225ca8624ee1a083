/*
 * Volley success callback for PayDataRunnable's request. It parses the JSON with
 * parseCommonPayOrder, using the runnable's ids, and posts the result as code 6. A non-zero or
 * missing ReturnCode gives null.
 */
package app.payment3;

import android.os.Message;

import com.android.volley.Response;
import com.cynerix.android.model.CommonPayOrderVo;

import org.json.JSONObject;

class PayDataSuccessListener implements Response.Listener{

    final PayDataRunnable runnable;

    PayDataSuccessListener(PayDataRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        CommonPayOrderVo payOrderVo = runnable.requester.parseCommonPayOrder(runnable.payId, runnable.mainOrderId, response);
        Message msg = new Message();
        msg.what = 6;
        msg.obj = payOrderVo;
        PayDataRequester.getHandler(runnable.requester).sendMessage(msg);
    }
}

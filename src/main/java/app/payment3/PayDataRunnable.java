/*
 * Builds and sends the single-order pay-data request on the thread that
 * PayDataRequester.initPayData starts. It fills the body from the pay id and main-order id, then
 * attaches a PayDataSuccessListener and a PayDataErrorListener bound to itself. Those listeners
 * read requester, payId and mainOrderId back to post code 6.
 */
package app.payment3;

import android.os.Message;

import com.cynerix.android.common.Settings;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.lib_base.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayDataRunnable implements Runnable{

    final PayDataRequester requester;
    final int payId;
    final int mainOrderId;

    PayDataRunnable(PayDataRequester requester, int payId, int mainOrderId){
        this.requester = requester;
        this.payId = payId;
        this.mainOrderId = mainOrderId;
    }

    @Override
    public void run() {
        // A zero id skips the network and posts code 6 with null, so onSingleOrderPayInitialized
        // still runs.
        if (payId != 0 && mainOrderId != 0){
            JSONObject param = new JSONObject();
            try {
                param.put("MemberId", -1);
                param.put("PayId", payId);
                param.put("MainOrderId", mainOrderId);
                JSONArray banks = new JSONArray();
                // Copies every entry of Settings.UNION_PAY_BANK_CODE, in order, into the BankCode
                // array.
                for (int i=0; i<Settings.UNION_PAY_BANK_CODE.length; i++){
                    int banke = Settings.UNION_PAY_BANK_CODE[i];
                    banks.put(banke);
                }
                param.put("BankCode", banks);
                LogUtil.j(this, "Init pay param:" + param.toString());
            }catch (JSONException e){
                e.printStackTrace();
            }
            // Uses the requester's app for headers and queueing, so results go to the same handler
            // as every other request.
            VolleyHttpRequest request = new VolleyHttpRequest(requester.app.getHeaders(), "/api35/Payment/GetPayDataForApp", param,
                    new PayDataSuccessListener(this),
                    new PayDataErrorListener(this));
            requester.app.addToRequestQueue(request, requester.context);
        }else {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = null;
            PayDataRequester.getHandler(requester).sendMessage(msg);
        }
    }
}

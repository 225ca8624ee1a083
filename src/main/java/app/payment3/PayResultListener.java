/*
 * Receives PayDataRequester results on the handler's thread; a payload can be null when a request
 * fails or is rejected.
 */
package app.payment3;

import com.cynerix.android.model.CommonPayOrderVo;
import com.cynerix.android.model.PayOrderVo;

import org.json.JSONObject;

public interface PayResultListener {

    void onPayDataLoaded(JSONObject result);
    void onAllBankPayInitialized(PayOrderVo payOrder);
    void onUnionPayTnLoaded(JSONObject result);
    void onSingleOrderPayInitialized(CommonPayOrderVo result);

}

// Stand-in for the UnionPay payment SDK (UPPayAssistEx; not served by any registry): secure-element pay info callback.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onError(String seName, String seType, String errorCode, String errorDesc);

    void onResult(String seName, String seType, int cardNum, Bundle otherData);
}

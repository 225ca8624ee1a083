// Stand-in for the Getui one-tap login SDK (com.g.gysdk, vendor repository only, not served here):
// the callback of an asynchronous SDK call.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}

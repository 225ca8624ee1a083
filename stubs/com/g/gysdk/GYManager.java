// Stand-in for the Getui one-tap login SDK (com.g.gysdk, vendor repository only, not served here).
// There is no carrier gateway here, so this stand-in logs nobody in: no pre-login result is ever
// valid, and pre-login and one-tap login always report failure on the main thread.
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

public final class GYManager {

    /** Code reported for every call: the one-tap login service is not available. */
    public static final int CODE_UNAVAILABLE = -1;

    private static final GYManager INSTANCE = new GYManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    private GYManager() {
    }

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult(false, null, null);
    }

    public void ePreLogin(int timeoutMs, GyCallBack callBack) {
        fail(callBack, "one-tap login is not available");
    }

    public void eAccountLogin(EloginActivityParam param, int timeoutMs, GyCallBack callBack) {
        fail(callBack, "one-tap login is not available");
    }

    private void fail(final GyCallBack callBack, final String msg) {
        if (callBack == null) {
            return;
        }
        main.post(() -> callBack.onFailed(new GYResponse(CODE_UNAVAILABLE, msg, null)));
    }
}

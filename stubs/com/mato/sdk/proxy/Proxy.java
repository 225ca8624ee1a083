// Stand-in for the Mato (MAA) network acceleration SDK (com.mato.sdk.proxy, proprietary, not on
// Maven): pass-through. WebView traffic is not routed through any accelerator; it goes out directly.
package com.mato.sdk.proxy;

import android.content.Context;

public final class Proxy {

    private Proxy() {
    }

    /** Pass-through: WebViews of this context keep their direct connection. */
    public static void supportWebview(Context context) {
    }
}

// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha, not served here). There is no
// captcha service here, so no verification passes by itself: validate() reports an error to the
// configured listener on the main thread and never calls onValidate.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public final class Captcha {

    private static final Captcha INSTANCE = new Captcha();

    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaListener listener = configuration != null ? configuration.listener : null;
        if (listener == null) {
            return;
        }
        main.post(() -> listener.onError("captcha service is not available"));
    }
}

// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha, not served here): the events
// of one captcha run.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(String msg);

    void onClose();
}

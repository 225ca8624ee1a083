/*
 * Returns the string resource ids for the verification-code button's resend text and countdown
 * suffix, both read from the generated R class.
 */
package app.payment2;

import com.cynerix.android.R;

/**
 * 插件界面用到的文字资源ID
 */
public abstract class ResourceIds {

    /** “重新获取”验证码按钮文字 */
    public static int resendCodeText() {
        return R.string.resendCodeText;
    }

    /** 倒计时秒数后面的文字 */
    public static int countdownSuffixText() {
        return R.string.countdownSuffixText;
    }
}

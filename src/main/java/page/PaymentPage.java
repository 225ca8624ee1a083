package page;

import com.cynerix.android.model.Payment.PaymentResultVo;

/**
 * 收银台里的支付页（Fragment）与宿主 Activity 之间的约定：返回键交给支付页处理，
 * 支付结束后由支付页给出结果对象（失败结果、已支付时的结果）。
 */
public interface PaymentPage {

    /** 支付失败时交给结果页的结果 */
    PaymentResultVo buildPaymentResult();

    /** 宿主的返回键 */
    void handleBackPressed();

    /** 订单已加载时的支付结果，未加载时为 null */
    PaymentResultVo getPaymentResultIfPaid();
}

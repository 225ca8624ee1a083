package com.cynerix.android.view.booking;

import com.cynerix.android.view.widget.VerificationCodeView;
import com.cynerix.lib_base.utils.ToastUtil;

/**
 * Fires when the user has typed every digit of the verification code and sends it for login and
 * registration.
 */
class OrderWriteVerifyCodeCompleteListener implements VerificationCodeView.OnInputCompleteListener {
   final VerificationCodeView codeView;
   final OrderWriteActivity activity;

   OrderWriteVerifyCodeCompleteListener(OrderWriteActivity activity, VerificationCodeView codeView) {
      this.activity = activity;
      this.codeView = codeView;
   }

   private void showNetworkError(String message) {
      // The message argument is ignored; a fixed network error toast is always shown. The loading
      // dialog of onComplete is hidden and the entry cleared, so the code can be typed again.
      this.activity.cynerixLoadingDialog.hideLoading();
      ToastUtil.showToastMessage(this.activity.getActivityContext(), "网络加载错误");
      this.codeView.clearInput();
   }

   @Override
   public void onComplete(String s) {
      this.activity.cynerixLoadingDialog.setStatus(0, "");
      this.activity.cynerixLoadingDialog.show();
      // The phone is trimmed here; the code id and type come from the earlier send-code request,
      // so that request must have finished first.
      OrderWriteActivity.getOrderApi(this.activity).validVerifyCodeForLoginAndRegister(this.activity, OrderWriteActivity.getVerifyCodeVo(this.activity).getVerifyCodeId(), s, OrderWriteActivity.getPhoneEdit(this.activity).getText().toString().trim(), OrderWriteActivity.getVerifyCodeVo(this.activity).getVerifyCodeType(), new OrderWriteVerifyCodeLoginCallback(this), (error) -> this.showNetworkError((String) error));
   }

}

/*
 * Handles the positive button of the order-writing dialog by the label it reports: a label
 * containing 验证 checks the image code field and then requests a verification code, and a label
 * containing 提交 triggers the order submission.
 */
package com.cynerix.android.view.booking;

import app.listeners.DataCallback;

import com.cynerix.android.util.TextUtil;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;

class OrderWritePrivacyDialogListener implements DataCallback {
   final OrderWriteActivity activity;

   OrderWritePrivacyDialogListener(OrderWriteActivity activity) {
      this.activity = activity;
   }

   /**
    * Runs after the code request succeeds: it opens the verify popup and ticks the sign checkbox;
    * the result string is not used.
    */
   private void acceptAgreement(String s) {
      OrderWriteActivity.openVerifyPopup(this.activity);
      this.activity.signCheckBox.setChecked(true);
   }

   @Override
   public void onData(Object data) {
      String buttonText = (String)data;
      // Blank labels, and labels containing neither word, do nothing.
      if (!TextUtil.isBlank(buttonText)) {
         if (buttonText.indexOf("验证") != -1) {
            LogUtil.info("onPositive：验证");
            // An empty image-code field stops here with a toast and sends no request.
            if (OrderWriteActivity.getVerifyCodeEdit(this.activity).getText().toString().isEmpty()) {
               ToastUtil.showToastMessage(this.activity.getActivityContext(), "请输入图片验证码");
               return;
            }

            OrderWriteActivity.sendVerifyCode(this.activity, (result) -> this.acceptAgreement((String) result));
         } else if (buttonText.indexOf("提交") != -1) {
            LogUtil.info("onPositive：提交");
            OrderWriteActivity.triggerSubmit(this.activity);
         }
      }

   }
}

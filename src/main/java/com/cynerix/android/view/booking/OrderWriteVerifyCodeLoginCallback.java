/*
 * Finishes the verify-code login of the order page once the check returns: a successful result
 * records the member id as the logged-in user and switches the page to its ordering layout, and
 * any other result reports the error and clears the code entry. The activity and code view are
 * reached through the OrderWriteVerifyCodeCompleteListener that creates this callback.
 */
package com.cynerix.android.view.booking;

import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;

import android.view.View;

import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.model.booking.OrderWriteVerifyCodeResultVo;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;

import scrollContainer.ResultCallback;

class OrderWriteVerifyCodeLoginCallback implements ResultCallback {
   final OrderWriteVerifyCodeCompleteListener listener;

   OrderWriteVerifyCodeLoginCallback(OrderWriteVerifyCodeCompleteListener listener) {
      this.listener = listener;
   }

   public void handleVerifyResult(OrderWriteVerifyCodeResultVo result) {
      OrderWriteActivity activity = this.listener.activity;
      // The dialog is hidden only if showing, before either status below is shown in it.
      if (activity.cynerixLoadingDialog.isShowing()) {
         activity.cynerixLoadingDialog.hideLoading();
      }

      // A null result is handled as a failed check.
      if (result != null && result.isSuccess()) {
         // The member id goes into the activity and the session here, and further below into the
         // DB cache, preferences and the application user agent.
         OrderWriteActivity.setUserId(activity, result.getMemberId());
         UserSessionManager.getInstance(activity.getActivityContext()).setUserId2(String.valueOf(result.getMemberId()));
         OrderWriteActivity.requestSubmitRefresh(activity);
         // Name and email are filled only into empty fields and only with values that pass
         // isValidText, so typed input is kept.
         if (TextUtil.isTextViewEmpty(OrderWriteActivity.getNameEdit(activity)) && TextUtil.isValidText(result.getUserName())) {
            OrderWriteActivity.getNameEdit(activity).setText(result.getUserName());
         }

         if (TextUtil.isTextViewEmpty(OrderWriteActivity.getEmailEdit(activity)) && TextUtil.isValidText(result.getUserEmail())) {
            OrderWriteActivity.getEmailEdit(activity).setText(result.getUserEmail());
         }

         activity.cynerixLoadingDialog.setStatus(1, "验证通过");
         activity.cynerixLoadingDialog.show();
         OrderWriteActivity.getPopupWindow(activity).dismiss();
         activity.setBackgroundAlpha(1.0F);
         // Confirm type 0 shows the direct-pay layout, hides the others and loads this member's
         // travelers; type 1 shows the confirm-only layout and also hides the contract layout;
         // other values change no layout.
         if (OrderWriteActivity.getWriteDetail(activity).getConfirmType() == 0) {
            OrderWriteActivity.getDirectPayLayout(activity).setVisibility(View.VISIBLE);
            ViewHelper.setVisibilityAll(View.GONE, OrderWriteActivity.getConfirmOnlyLayout(activity), OrderWriteActivity.getLoginLayout(activity), OrderWriteActivity.getDividerView(activity), OrderWriteActivity.getTravelFooterLayout(activity));
            OrderWriteActivity.requestTravelerList(activity, result.getMemberId());
         } else if (OrderWriteActivity.getWriteDetail(activity).getConfirmType() == 1) {
            OrderWriteActivity.getConfirmOnlyLayout(activity).setVisibility(View.VISIBLE);
            ViewHelper.setVisibilityAll(View.GONE, OrderWriteActivity.getLoginLayout(activity), OrderWriteActivity.getDividerView(activity), OrderWriteActivity.getDirectPayLayout(activity), OrderWriteActivity.getContractLayout(activity), OrderWriteActivity.getTravelFooterLayout(activity));
         }

         DbCacheManager cacheManager = new DbCacheManager(activity);
         DBCacheEntry cacheEntry = new DBCacheEntry();
         cacheEntry.setCacheType(DBCacheType.MYAOYOU.getCode());
         cacheEntry.setCacheSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
         cacheEntry.setCacheValue(String.valueOf(result.getMemberId()));
         cacheManager.saveCache(cacheEntry);
         activity.sharePreferenceHelper.putString("user_id", String.valueOf(result.getMemberId()));
         activity.sharePreferenceHelper.putString("uesr_name", result.getUserName());
         activity.sharePreferenceHelper.putString("user_phone", result.getMobileNo());
         OrderWriteActivity.getCynerixApplication(activity).getUserAgent().setUserId(String.valueOf(result.getMemberId()));
         OrderWriteActivity.getCynerixApplication(activity).refreshHeader();
      } else {
         // A failed check shows status 2 with an error message and clears the code view for
         // another try; the popup is not dismissed.
         activity.cynerixLoadingDialog.setStatus(2, "验证码错误");
         activity.cynerixLoadingDialog.show();
         this.listener.codeView.clearInput();
      }

   }

   @Override
   public void callback(Object data) {
      // Entry point from the request layer; the data is cast to OrderWriteVerifyCodeResultVo.
      this.handleVerifyResult((OrderWriteVerifyCodeResultVo) data);
   }
}

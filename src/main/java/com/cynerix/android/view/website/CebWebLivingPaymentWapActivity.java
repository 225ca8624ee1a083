/*
 * Builds the page address by appending the stored user_id preference ("0" when none is stored) to
 * the living-payment URL, and overwrites any url and title the caller passed before
 * ThirdWebActivity.initData() runs.
 */
package com.cynerix.android.view.website;

import android.content.Intent;

import app.common.PreferenceStore;

import com.cynerix.android.network.HybridWapUrlConfig;

/**
 * 光大云缴费（生活缴费）第三方页面：在 ThirdWebActivity 中打开 URL_CEB_LIVING_PAYMENT，并在末尾拼上当前用户ID。
 * 未登录时用户ID为 "0"（我的傲游页在未登录时先跳登录，再打开本页）。
 */
public class CebWebLivingPaymentWapActivity extends ThirdWebActivity {

   @Override
   public void initData() {
      String userId = new PreferenceStore(this).getString2("user_id", "0");
      Intent intent = getIntent();
      intent.putExtra("url", HybridWapUrlConfig.URL_CEB_LIVING_PAYMENT + userId);
      intent.putExtra("title", "云缴费");
      super.initData();
   }
}

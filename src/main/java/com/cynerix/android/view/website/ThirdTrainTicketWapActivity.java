/*
 * Overwrites the intent's url with the train-ticket URL plus the stored user_id ("0" when none is
 * stored) and fixes the title to 火车票, all before the base initData() runs.
 */
package com.cynerix.android.view.website;

import android.content.Intent;

import app.common.PreferenceStore;

import com.cynerix.android.network.HybridWapUrlConfig;

/**
 * 火车票（票多多）第三方页面：在 ThirdWebActivity 中打开 URL_TRAIN_PIAODUODUO，并在末尾拼上当前用户ID。
 * 未登录时用户ID为 "0"。
 */
public class ThirdTrainTicketWapActivity extends ThirdWebActivity {

   @Override
   public void initData() {
      String userId = new PreferenceStore(this).getString2("user_id", "0");
      Intent intent = getIntent();
      intent.putExtra("url", HybridWapUrlConfig.URL_TRAIN_PIAODUODUO + userId);
      intent.putExtra("title", "火车票");
      super.initData();
   }
}

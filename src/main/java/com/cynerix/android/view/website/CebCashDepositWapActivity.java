/*
 * Puts the default title 光大存单 into the launching intent when it carries none, before
 * super.initData() runs, and leaves the caller's url untouched.
 */
package com.cynerix.android.view.website;

import android.content.Intent;

/**
 * 光大银行存单 / 现金存款第三方页面：在 ThirdWebActivity 中打开调用方以 extra "url" 传入的地址。
 */
public class CebCashDepositWapActivity extends ThirdWebActivity {

   @Override
   public void initData() {
      Intent intent = getIntent();
      if (intent.getStringExtra("title") == null) {
         intent.putExtra("title", "光大存单");
      }
      super.initData();
   }
}

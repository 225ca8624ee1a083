package com.cynerix.android.view.website;

import android.content.Intent;

/**
 * 光大银行出境卡申请第三方页面：在 ThirdWebActivity 中打开调用方以 extra "url" 传入的地址，
 * 标题取 extra "title"。
 */
public class CebAbroadAndCardWapActivity extends ThirdWebActivity {

   @Override
   public void initData() {
      Intent intent = getIntent();
      if (intent.getStringExtra("title") == null) {
         intent.putExtra("title", "光大出境卡");
      }
      super.initData();
   }
}

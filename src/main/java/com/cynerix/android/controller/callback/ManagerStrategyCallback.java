/*
 * Hands a manager strategy notice object to an implementer in one method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ProductMoblieInfoNoticeVo;

public abstract interface ManagerStrategyCallback
{
  public abstract void onReceivedManagerStrategy(ProductMoblieInfoNoticeVo noticeVo);
}

/*
 * Hands a manager recommendation notice object to an implementer in one method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ProductMoblieInfoNoticeVo;

public abstract interface ManagerRecommendCallback
{
  public abstract void onReceivedManagerRecommend(ProductMoblieInfoNoticeVo noticeVo);
}

/*
 * Hands a manager history notice object to an implementer through one method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ProductMoblieInfoNoticeVo;

public abstract interface ManagerHistoryRecommendCallback
{
  public abstract void onReceivedManagerHistoryCallback(ProductMoblieInfoNoticeVo noticeVo);
}

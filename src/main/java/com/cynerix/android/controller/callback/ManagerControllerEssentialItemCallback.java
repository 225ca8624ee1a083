/*
 * Receives essential-item results, each through its own method: an add result string, a delete
 * result map, and lists of cities, items and notices.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.NoticeVo;

import java.util.List;
import java.util.Map;

public abstract interface ManagerControllerEssentialItemCallback
{
  public abstract void onReceivedAddEssentialItemResult(String result);
  
  /**
   * Delete results arrive as a map from integer keys to strings.
   */
  public abstract void onReceivedDeleteEssentialItem(Map<Integer, String> deleteResult);
  
  public abstract void onReceivedEssentialItemCityList(List<CityVo> cityList);
  
  public abstract void onReceivedEssentialItemList(List<EssentialItemVo> essentialItemList);
  
  public abstract void onReceivedNoticeList(List<NoticeVo> noticeList);
}

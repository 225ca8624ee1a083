/*
 * Receives wish-list and journey results, each through its own method: add and delete result
 * strings, one journey detail, grouped journeys, an unread count, a message list and a welcome
 * message.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.JourneyDetailVo;
import com.cynerix.android.model.MessageHistoryVo;

import java.util.List;
import java.util.Map;

public abstract interface ManagerControllerWishListCallback
{
  public abstract void onReceivedAddJourneyResult(String result);
  
  public abstract void onReceivedDeleteJourneyResult(String result);
  
  public abstract void onReceivedJourneyDetail(JourneyDetailVo journeyDetail);
  
  /**
   * Journeys arrive grouped in a map, and each string key holds a list of them.
   */
  public abstract void onReceivedJourneyList(Map<String, List<JourneyDetailVo>> journeyMap);
  
  public abstract void onReceivedUnreadWishListCount(int unreadCount);
  
  public abstract void onReceivedUserMessageList(List<MessageHistoryVo> messageList);
  
  public abstract void onReceivedWelcomeString(MessageHistoryVo welcomeMessage);
}

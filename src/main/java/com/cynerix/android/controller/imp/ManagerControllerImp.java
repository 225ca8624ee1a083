/*
 * Connects the manager screens to local database DAOs and to the remote ManagerBusinessImp calls.
 * Most fetch methods start a worker thread, or post to a HandlerThread. They call the business
 * layer with the application headers, print and swallow the four network exception types, and post
 * a Message whose what code selects a case in the handler field. That handler casts msg.obj,
 * sometimes fills it in from local city or notice tables, and hands it to whichever callback a
 * setter registered; with no callback set, the result is dropped. Message history and essential
 * items are written to the database and read back before posting, so callbacks get cached rows
 * even when the network call failed.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.BaseAdapter;

import com.cynerix.android.business.imp.ManagerBusinessImp;
import com.cynerix.android.controller.IController;
import com.cynerix.android.controller.callback.CynerixManagerCallback;
import com.cynerix.android.controller.callback.ManagerControllerEssentialItemCallback;
import com.cynerix.android.controller.callback.ManagerControllerWishListCallback;
import com.cynerix.android.controller.callback.ManagerHistoryRecommendCallback;
import com.cynerix.android.controller.callback.ManagerRecommendCallback;
import com.cynerix.android.controller.callback.ManagerStrategyCallback;
import com.cynerix.android.controller.callback.ManagerVisaCallback;
import com.cynerix.android.controller.callback.ManagerVisaCountryCallback;
import com.cynerix.android.controller.callback.ManagerVisaCountryContentCallback;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.dao.imp.ManagerEssentialItemDaoImp;
import com.cynerix.android.dao.imp.ManagerMessageDaoImp;
import com.cynerix.android.dao.imp.ManagerNoticeDaoImp;
import com.cynerix.android.dao.imp.ManagerSettingsDaoImp;
import com.cynerix.android.model.CynerixManagerDetailVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.JourneyDetailVo;
import com.cynerix.android.model.ManagerSettingsVo;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.model.ProductMoblieInfoNoticeVo;
import com.cynerix.android.model.VisaCountryContentVo;
import com.cynerix.android.model.VisaCountryListVo;
import com.cynerix.android.model.VisaVo;
import com.cynerix.android.util.ImageUtils;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.manager.ManagerChooseActivity;
import com.cynerix.android.view.manager.ManagerEssentialItemListActivity;
import com.cynerix.android.view.manager.ManagerHomeActivity;
import com.cynerix.android.view.manager.ManagerWishListActivity;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context and cynerixApplication fields used throughout are not declared in this class and
 * come from BaseControllerImp, whose constructor receives the Context first.
 */
public class ManagerControllerImp extends BaseControllerImp implements IController 
{
    /**
     * Values for Message.what, shared with MANAGER_GET_WELCOME_STRING (0). A worker's code must
     * match the case in handleMessage whose cast fits the object it puts in msg.obj, so a new
     * request type needs its own distinct number.
     */
    public static final int MANAGER_GET_USER_ALL_MESSAGES = 1;
    public static final int MANAGER_GET_JOURNEY_DETAIL = 2;
    public static final int MANAGER_GET_JOURNEY_LIST = 3;
    public static final int MANAGER_ADD_WISH_LIST_JOURNEY = 4;
    public static final int MANAGER_DELETE_WISH_LIST_JOURNEY = 5;
    public static final int MANAGER_ADD_ESSENTIAL_ITEM = 6;
    public static final int MANAGER_GET_ESSENTIAL_ITEM_LIST = 7;
    public static final int MANAGER_GET_ESSENTIAL_ITEM_CITY_LIST = 8;
    public static final int MANAGER_DELETE_ESSENTIAL_ITEM = 9;
    public static final String MANAGER_CHOOSE = "manager_choose";
    public static final String MANAGER_JOURNEY_DETAIL = "manager_journey_detail";
    public static final String MANAGER_MESSAGE_DETAIL = "manager_message_detail";
    public static final String MANAGER_NOTICE_DETAIL = "manager_essential_item_notice";
    public static final int MANAGER_GET_NOTICE_LIST = 10;
    public static final int MANAGER_RECOMMEND = 11;
    public static final int MANAGER_HISTORY_RECOMMEND = 12;//历史推荐
    public static final String MANAGER_NOTICE_LIST = "manager_essential_item_notice";
    public static final int MANAGER_VISA = 13;//签证类型
    public static final int MANAGER_VISA_COUNTRY = 14;//签证国家列表
    public static final int MANAGER_VISA_COUNTRY_CONTENT = 15;//签证国家内容
    public static final int MANAGER_GET_WISH_LIST_COUNT = 16; //获取意向单未读条数
    public static final int CYNERIX_MANAGER_DETAIL = 17; //获取合意客户经理
    public static final int CYNERIX_MANAGER_RESET_DETAIL = 18;
    /**
     * Being 0, this code equals the what field of a freshly constructed Message.
     */
    @SuppressLint("NewApi")
    public static final int MANAGER_GET_WELCOME_STRING = 0;
    /**
     * Promotion type codes passed to the business layer. 1 is used for the recommendation feed and
     * its history, 2 for the strategy feed and its history.
     */
    private static final int PROMO_TYPE_RECOMMEND = 1;
    private static final int PROMO_TYPE_STAYGE = 2;
    
    /**
     * Both city DAOs are built anew inside the handler each time a journey or essential-item
     * result arrives. The other four DAOs are built once in the constructor.
     */
    private DepartCityDaoImp departCityDaoImp;
    private DestCityDaoImp destCityDaoImp;
    private ManagerMessageDaoImp managerMessageDaoImp;
    private ManagerSettingsDaoImp managerSettingsDaoImp;
    private ManagerEssentialItemDaoImp managerEssentialItemDaoImp;
    private ManagerNoticeDaoImp managerNoticeDaoImp;
    
    /**
     * One listener slot per result kind. Each setter replaces the previous listener, and an empty
     * slot makes the handler silently drop the matching results.
     */
    private ManagerControllerWishListCallback wishListCallback;
    private ManagerControllerEssentialItemCallback essentialItemCallback;
    private ManagerRecommendCallback managerRecommendCallback;
    private ManagerHistoryRecommendCallback managerHistoryRecommendCallback;
    /**
     * No case in the handler calls this callback. Strategy results are posted with
     * MANAGER_RECOMMEND and MANAGER_HISTORY_RECOMMEND, so they reach managerRecommendCallback or
     * managerHistoryRecommendCallback instead.
     */
    private ManagerStrategyCallback managerStrategyCallback;
    private ManagerVisaCallback managerVisaCallback;
    private ManagerVisaCountryCallback managerVisaCountryCallback;
    private ManagerVisaCountryContentCallback managerVisaCountryContentCallback;
    private CynerixManagerCallback cynerixManagerCallback;
    
    /**
     * Holds the item whose notices were last requested through getNoticeList. The worker thread
     * there reads this field, not a copy of the argument, so it works on whatever item the latest
     * call stored.
     */
    private EssentialItemVo essentialItemVo;
    private ManagerBusinessImp managerBusinessImp;
    /**
     * Page size sent with both paged product feeds (recommend and strategy).
     */
    private int pageSize = 15;
    /**
     * Category codes passed to countAllUnReadMessage to count unread messages of one kind: 1 for
     * wish-list, 4 for recommendation, 5 for strategy messages.
     */
    private int wishMsg = 1;
    private int recommendMsg = 4;
    private int strategyMsg = 5;

    // Dispatches background results to the registered callbacks on the main thread
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Handler was built with the no-argument constructor, so it runs on the looper of the
        // thread that created this controller. The city and notice DAO queries in the cases below
        // therefore run on that thread, not on the worker threads.
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast without checking, so each worker must put exactly the type expected
            // here: a list, map, string, Integer or value object, or null.
            switch (msg.what) {
                case MANAGER_GET_WELCOME_STRING:
                    if (wishListCallback != null) {
                        wishListCallback.onReceivedWelcomeString((MessageHistoryVo) msg.obj);
                    }
                    break;
                case MANAGER_GET_USER_ALL_MESSAGES:
                    if (wishListCallback != null) {
                        wishListCallback.onReceivedUserMessageList((List) msg.obj);
                    }
                    break;
                // A journey detail that is null (failed call) is forwarded as null. A deleted
                // journey keeps the city objects sent by the server; any other journey has both
                // cities replaced by full rows read by city ID from the local tables.
                case MANAGER_GET_JOURNEY_DETAIL:
                    if (wishListCallback != null) {
                        if (msg.obj != null) {
                            JourneyDetailVo journeyDetail = (JourneyDetailVo) msg.obj;
                            if (!journeyDetail.isDeleted()) {
                                departCityDaoImp = new DepartCityDaoImp(context);
                                destCityDaoImp = new DestCityDaoImp(context);
                                CityVo departCity = journeyDetail.getDepartCity();
                                CityVo destCity = journeyDetail.getDestCity();
                                departCity = departCityDaoImp.findCityByCityID(departCity.getCityID());
                                // The destination lookup passes true as a second argument, which
                                // only DestCityDaoImp interprets; the depart lookup has no such
                                // flag.
                                destCity = destCityDaoImp.findCityByCityID(destCity.getCityID(), true);
                                journeyDetail.setDepartCity(departCity);
                                journeyDetail.setDestCity(destCity);
                            }
                            wishListCallback.onReceivedJourneyDetail(journeyDetail);
                        } else {
                            wishListCallback.onReceivedJourneyDetail(null);
                        }
                    }
                    break;
                // The worker's map holds two lists under the keys JourneyComplete and
                // JourneyUnComplete. Each journey in a non-empty list gets its cities swapped for
                // local rows, in place, before the whole map is forwarded; a null map is forwarded
                // as null.
                case MANAGER_GET_JOURNEY_LIST:
                    if (wishListCallback != null) {
                        if (msg.obj != null) {
                            departCityDaoImp = new DepartCityDaoImp(context);
                            destCityDaoImp = new DestCityDaoImp(context);
                            Map<String, List<JourneyDetailVo>> journeyListMap = (Map<String, List<JourneyDetailVo>>) msg.obj;
                            List<JourneyDetailVo> completeList = journeyListMap.get("JourneyComplete");
                            if (ListUtil.isNotEmpty(completeList)) {
                                for (JourneyDetailVo journeyDetail : completeList) {
                                    CityVo departCity = journeyDetail.getDepartCity();
                                    CityVo destCity = journeyDetail.getDestCity();
                                    departCity = departCityDaoImp.findCityByCityID(departCity.getCityID());
                                    destCity = destCityDaoImp.findCityByCityID(destCity.getCityID(), true);
                                    journeyDetail.setDepartCity(departCity);
                                    journeyDetail.setDestCity(destCity);
                                }
                                // The same list object goes back under its own key, so the map
                                // afterwards holds the journeys as updated in the loop.
                                journeyListMap.put("JourneyComplete", completeList);
                            }
                            List<JourneyDetailVo> unCompleteList = journeyListMap.get("JourneyUnComplete");
                            if (ListUtil.isNotEmpty(unCompleteList)) {
                                for (JourneyDetailVo journeyDetail : unCompleteList) {
                                    CityVo departCity = journeyDetail.getDepartCity();
                                    CityVo destCity = journeyDetail.getDestCity();
                                    departCity = departCityDaoImp.findCityByCityID(departCity.getCityID());
                                    destCity = destCityDaoImp.findCityByCityID(destCity.getCityID(), true);
                                    journeyDetail.setDepartCity(departCity);
                                    journeyDetail.setDestCity(destCity);
                                }
                                journeyListMap.put("JourneyUnComplete", unCompleteList);
                            }
                            wishListCallback.onReceivedJourneyList(journeyListMap);
                        } else {
                            wishListCallback.onReceivedJourneyList(null);
                        }
                    }
                    break;
                case MANAGER_ADD_WISH_LIST_JOURNEY:
                    if (wishListCallback != null) {
                        wishListCallback.onReceivedAddJourneyResult((String) msg.obj);
                    }
                    break;
                case MANAGER_DELETE_WISH_LIST_JOURNEY:
                    if (wishListCallback != null) {
                        wishListCallback.onReceivedDeleteJourneyResult((String) msg.obj);
                    }
                    break;
                case MANAGER_ADD_ESSENTIAL_ITEM:
                    if (essentialItemCallback != null) {
                        essentialItemCallback.onReceivedAddEssentialItemResult((String) msg.obj);
                    }
                    break;
                // Each item gets its destination city resolved locally and its alarm notices
                // loaded from managerNoticeDaoImp by forSingleID. A list that ListUtil.isNotEmpty
                // rejects is forwarded unchanged.
                case MANAGER_GET_ESSENTIAL_ITEM_LIST:
                    if (essentialItemCallback != null) {
                        destCityDaoImp = new DestCityDaoImp(context);
                        List<EssentialItemVo> essentialItemList = (List<EssentialItemVo>) msg.obj;
                        if (ListUtil.isNotEmpty(essentialItemList)) {
                            for (EssentialItemVo itemVo : essentialItemList) {
                                CityVo destCity = itemVo.getDestCity();
                                destCity = destCityDaoImp.findCityByCityID(destCity.getCityID(), true);
                                itemVo.setDestCity(destCity);
                                List<NoticeVo> noticeList = managerNoticeDaoImp.getAllEssentialItemAlarmNotice(itemVo.getForSingleID());
                                itemVo.setNoticeList(noticeList);
                            }
                        }
                        essentialItemCallback.onReceivedEssentialItemList(essentialItemList);
                    }
                    break;
                case MANAGER_GET_ESSENTIAL_ITEM_CITY_LIST:
                    if (essentialItemCallback != null) {
                        essentialItemCallback.onReceivedEssentialItemCityList((List) msg.obj);
                    }
                    break;
                // The map has a single entry, forSingleID to the server result, or is empty if the
                // call threw. This lets the callback tell which item the result belongs to.
                case MANAGER_DELETE_ESSENTIAL_ITEM:
                    if (essentialItemCallback != null) {
                        essentialItemCallback.onReceivedDeleteEssentialItem((Map) msg.obj);
                    }
                    break;
                case MANAGER_GET_NOTICE_LIST:
                    if (essentialItemCallback != null) {
                        essentialItemCallback.onReceivedNoticeList((List) msg.obj);
                    }
                    break;
                case MANAGER_RECOMMEND:
                    if (managerRecommendCallback != null) {
                        managerRecommendCallback.onReceivedManagerRecommend((ProductMoblieInfoNoticeVo) msg.obj);
                    }
                    break;
                case MANAGER_HISTORY_RECOMMEND:
                    if (managerHistoryRecommendCallback != null) {
                        managerHistoryRecommendCallback.onReceivedManagerHistoryCallback((ProductMoblieInfoNoticeVo) msg.obj);
                    }
                    break;
                case MANAGER_VISA:
                    if (managerVisaCallback != null) {
                        managerVisaCallback.onReceivedManagerVisaCallback((List) msg.obj);
                    }
                    break;
                case MANAGER_VISA_COUNTRY:
                    if (managerVisaCountryCallback != null) {
                        managerVisaCountryCallback.onReceivedManagerVisaCountryCallback((VisaCountryListVo) msg.obj);
                    }
                    break;
                case MANAGER_VISA_COUNTRY_CONTENT:
                    if (managerVisaCountryContentCallback != null) {
                        managerVisaCountryContentCallback.onReceivedManagerVisaCountryContentCallback((VisaCountryContentVo) msg.obj);
                    }
                    break;
                // The worker boxed its int count into msg.obj, so this Integer cast matches it.
                case MANAGER_GET_WISH_LIST_COUNT:
                    if (wishListCallback != null) {
                        wishListCallback.onReceivedUnreadWishListCount((Integer) msg.obj);
                    }
                    break;
                case CYNERIX_MANAGER_DETAIL:
                    if (cynerixManagerCallback != null) {
                        cynerixManagerCallback.onGetCynerixManagerDetail((CynerixManagerDetailVo) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates the DAOs kept for the controller's lifetime and the business object. super(context)
     * runs first, so the inherited context is set before it is handed to the DAOs.
     */
    public ManagerControllerImp(Context context) {
        super(context);
        managerMessageDaoImp = new ManagerMessageDaoImp(context);
        managerSettingsDaoImp = new ManagerSettingsDaoImp(context);
        managerEssentialItemDaoImp = new ManagerEssentialItemDaoImp(context);
        managerNoticeDaoImp = new ManagerNoticeDaoImp(context);
        managerBusinessImp = new ManagerBusinessImp();
    }
    /**
     * Saves a new settings row holding only the current user's ID and the given sex. It calls
     * save, not modify, so whether an existing row is replaced depends on ManagerSettingsDaoImp.
     */
    public void saveManagerSex(int sex)
    {
    	ManagerSettingsVo settingsVo = new ManagerSettingsVo();
    	settingsVo.setUserID(cynerixApplication.getUserAgent().getUserId());
    	settingsVo.setSex(sex);
    	managerSettingsDaoImp.save(settingsVo);
    }
    /**
     * Falls back to 1 when settingsVo is null or its ID is 0 or less. For example, an object with
     * id 0 and sex 2 yields 1, while one with id 3 and sex 2 yields 2.
     */
    public int getManagerSex(ManagerSettingsVo settingsVo)
    {
    	int sex = 1;
    	if (settingsVo != null && settingsVo.getId() >0)
    	{
    		sex = settingsVo.getSex();
    	}
    	return sex;
    }
    /**
     * Same rule as the overload above, applied to the first stored settings row; this one queries
     * the database.
     */
    public int getManagerSex()
    {
    	int sex = 1;
    	ManagerSettingsVo settingsVo = managerSettingsDaoImp.getFirstSetting();
    	if (settingsVo != null && settingsVo.getId() >0)
    	{
    		sex = settingsVo.getSex();
    	}
    	return sex;
    }
    /**
     * Updates the first stored row when it exists with a positive ID, otherwise inserts a new one.
     * A null nickname or portrait leaves that field as stored (update) or unset (insert); non-null
     * values are trimmed. In both branches the id argument overwrites the row ID. Only the update
     * branch writes memberid as the user ID.
     */
    public void saveManagerSettings(int id, String memberid, String nickname, String portraitUri,int sex) {
        ManagerSettingsVo settingsVo = managerSettingsDaoImp.getFirstSetting();
        if (settingsVo != null && settingsVo.getId() >0) {
        	if(nickname!=null) {
        		settingsVo.setNickName(nickname.trim());
        	}
        	if(portraitUri !=null) {
        		settingsVo.setPortraitUri(portraitUri.trim());
        	}
        	settingsVo.setId(id);
        	settingsVo.setUserID(memberid);
        	settingsVo.setSex(sex);
            managerSettingsDaoImp.modify(settingsVo);
        } else {
            ManagerSettingsVo settingsVo1 = new ManagerSettingsVo();
            if(nickname!=null) {
            	settingsVo1.setNickName(nickname.trim());
            }
            if(portraitUri !=null) {
            	settingsVo1.setPortraitUri(portraitUri.trim());
            }
            settingsVo1.setId(id);
            settingsVo1.setSex(sex);
            managerSettingsDaoImp.save(settingsVo1);
        }
    }

    /**
     * May return null; the callers in this class treat null, or an ID of 0 or less, as no stored
     * settings.
     */
    public ManagerSettingsVo getManagerSettings() {
        return managerSettingsDaoImp.getFirstSetting();
    }

    /**
     * True only when checkSettingExist returns a positive number; 0 or a negative value counts as
     * not activated.
     */
    public boolean checkManagerActivated() {
        boolean flag = false;
        int val = managerSettingsDaoImp.checkSettingExist();
        if(val >0)
        {
        	flag = true;
        }
        return flag;
    }

    /**
     * The number of locally stored messages is sent as the index argument of the server
     * message-list call.
     */
    private int getMessageIndex() {
        int index = 0;
        index = managerMessageDaoImp.countAllMessage();
        return index;
    }

    /**
     * Fetches the message history on a worker thread, merges it into the local table and posts the
     * full local table with MANAGER_GET_USER_ALL_MESSAGES.
     */
    public void getUserMessageList() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                int index = getMessageIndex();
                List<MessageHistoryVo> messageHistoryList = null;
                try {
                    messageHistoryList = managerBusinessImp.getManagerMessageList(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent(), index);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                // Only a non-empty server result replaces the local history, wiping every stored
                // message first. A failure or an empty result leaves the cache as it was.
                if (ListUtil.isNotEmpty(messageHistoryList) && messageHistoryList.size() > 0)
                {
                	managerMessageDaoImp.deleteAllMessageHistory();
                	managerMessageDaoImp.batchSave(messageHistoryList);
                }
                // The table is read back whether or not the network call succeeded, so the
                // callback gets the cached list even when offline.
                messageHistoryList = managerMessageDaoImp.getAll();
                Message message = new Message();
                message.obj = messageHistoryList;
                message.what = MANAGER_GET_USER_ALL_MESSAGES;
                handler.sendMessage(message);
            }
        }).start();
    }
    
    /**
     * The business call sits outside any try block, so it declares none of the four checked
     * exceptions caught elsewhere. The int count is autoboxed into msg.obj.
     */
    public void getUnreadWishCount() {
        new Thread(new Runnable() {

            @Override
            public void run() {
            	int count = 0;
            	count = managerBusinessImp.getUnreadWishCount(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent());
                Message msg = new Message();
                msg.obj = count;
                msg.what = MANAGER_GET_WISH_LIST_COUNT;
                handler.sendMessage(msg);
            }
        }).start();
    }

    public void getManagerWelcomeString() {
        new Thread(new Runnable() {

            @Override
            public void run() {
            	// The sex setting is read from the database on the worker thread and sent to the
            	// server, which picks the welcome text from it.
            	int sex = getManagerSex();
                MessageHistoryVo messageVo = null;
                try {
                    messageVo = managerBusinessImp.getWelcomeString(cynerixApplication.getHeaders(),sex);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                if(messageVo!=null) {
                	// Turns each %@ placeholder into %s so the text can be filled in with
                	// String.format. For example, "Hello %@" becomes "Hello %s". A null messageVo
                	// from a failed call is posted as is.
                	String content = messageVo.getContent().replaceAll("%@", "%s");
                	messageVo.setContent(content);
                }
                Message message = new Message();
                message.obj = messageVo;
                message.what = MANAGER_GET_WELCOME_STRING;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Posts null after any of the four caught failures, which the handler passes on as a null
     * journey detail. City resolution happens later in the handler, not on this thread.
     */
    public void getJourneyDetail(final int journeyID) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                JourneyDetailVo journeyDetailVo = null;
                try {
                    journeyDetailVo = managerBusinessImp.getManagerJourneyDetail(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent(), journeyID);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.obj = journeyDetailVo;
                message.what = MANAGER_GET_JOURNEY_DETAIL;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The raw map from the server is posted unchanged; the handler resolves the cities of both
     * lists on its own thread.
     */
    public void getJourneyList() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, List<JourneyDetailVo>> journeyListMap = null;
                try {
                	journeyListMap = managerBusinessImp.getManagerJourneyList(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent());
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.obj = journeyListMap;
                message.what = MANAGER_GET_JOURNEY_LIST;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Posts the server's result string, or null if the call threw. The journey object is read on
     * the worker thread, so the caller should not change it meanwhile.
     */
    public void addWishListJourney(final JourneyDetailVo journeyDetailVo) {
        new Thread(new Runnable() {

            @Override
            public void run() {
            	String result = null;
                try {
                	result = managerBusinessImp.addManagerWishListJourney(cynerixApplication.getHeaders(), journeyDetailVo);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.obj = result;
                message.what = MANAGER_ADD_WISH_LIST_JOURNEY;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Posts the server's result string for the journey ID, or null on failure.
     */
    public void delWishListJourney(final int journeyID) {
        new Thread(new Runnable() {

            @Override
            public void run() {
            	String result = null;
                try {
                	result = managerBusinessImp.delManagerWishListJourney(cynerixApplication.getHeaders(), journeyID);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.obj = result;
                message.what = MANAGER_DELETE_WISH_LIST_JOURNEY;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Marks the message read locally (readFlag 1) on the calling thread, then tells the server on
     * a worker thread without waiting or posting any result. An ID with no local row does nothing.
     */
    public void updateMessageRead(int messageID) {
        final MessageHistoryVo messageVo = managerMessageDaoImp.findByMessageHistoryID(messageID);
        if (messageVo != null) {
            messageVo.setReadFlag(1);
            managerMessageDaoImp.modify(messageVo);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    managerBusinessImp.setHistoryMessageRead(cynerixApplication.getHeaders(), messageVo);
                }
            }).start();
        }
    }
    
    /**
     * Works like updateMessageRead but for an object the caller already holds. It redraws the
     * adapter straight away rather than after the server call, so it must run on the UI thread,
     * and adapter must be non-null whenever messageVo is.
     */
    public void updateMessageReadByMessageVo(final MessageHistoryVo messageVo,final BaseAdapter adapter) {
    	if (messageVo != null) {
            messageVo.setReadFlag(1);
            managerMessageDaoImp.modify(messageVo);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    managerBusinessImp.setHistoryMessageRead(cynerixApplication.getHeaders(), messageVo);
                }
            }).start();
            adapter.notifyDataSetChanged();
    	}
    }
    
    /**
     * Deletes the local row first, then sends the message's history ID to
     * delManagerWishListJourney on a worker thread. A failure there is only printed, so the local
     * delete stands.
     */
    public void deleteHistoryMessage(int messageID) {
        final MessageHistoryVo messageVo = managerMessageDaoImp.findByMessageHistoryID(messageID);
        if (messageVo != null) {
            managerMessageDaoImp.delete(messageVo);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        managerBusinessImp.delManagerWishListJourney(cynerixApplication.getHeaders(), messageVo.getHistoryID());
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BadServerException e) {
                        e.printStackTrace();
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Local counts only, with no server call. This form passes no category; the three below filter
     * by wishMsg, recommendMsg and strategyMsg.
     */
    public int getUserUnreadMessageCount() {
        int count;
        count = managerMessageDaoImp.countAllUnReadMessage();
        return count;
    }
    
    /**
     * Counts unread messages in category wishMsg, which is 1.
     */
    public int getUserWishListUnreadMessageCount() {
        int count;
        count = managerMessageDaoImp.countAllUnReadMessage(wishMsg);
        return count;
    }
    
    /**
     * Counts unread messages in category recommendMsg, which is 4.
     */
    public int getRecommendListUnreadMessageCount() {
        int count;
        count = managerMessageDaoImp.countAllUnReadMessage(recommendMsg);
        return count;
    }
    
    /**
     * Counts unread messages in category strategyMsg, which is 5.
     */
    public int getStrategyListUnreadMessageCount() {
        int count;
        count = managerMessageDaoImp.countAllUnReadMessage(strategyMsg);
        return count;
    }

    /**
     * The type is handed to ManagerChooseActivity under the extra key extra_type.
     */
    public void gotoIntroActivity(int type) {
    	Intent intent = new Intent (context,ManagerChooseActivity.class);
    	intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, because it is cast so the current screen can finish after
     * HomeActivity starts; any other Context throws ClassCastException.
     */
    public void gotoHomeActivity() {
        context.startActivity(new Intent(context, HomeActivity.class));
        ((Activity) context).finish();
    }


    /**
     * Opens the wish list with destination_type 3.
     */
    public void gotoWishListActivity() {
    	Intent wishListIntent = new Intent(context, ManagerWishListActivity.class);
    	wishListIntent.putExtra("destination_type", 3);
        context.startActivity(wishListIntent);
    }
    /**
     * Same as gotoWishListActivity plus flag_type 1, so the receiving screen can tell which entry
     * point opened it.
     */
    public void gotoWishListActivityforsource() {
    	Intent wishListIntent = new Intent(context, ManagerWishListActivity.class);
    	wishListIntent.putExtra("destination_type", 3);
    	wishListIntent.putExtra("flag_type", 1);
        context.startActivity(wishListIntent);
    }
    public void gotoEssentialItemListActivity() {
        context.startActivity(new Intent(context, ManagerEssentialItemListActivity.class));
    }

    /**
     * The type reaches ManagerHomeActivity under manager_show_type.
     */
    public void gotoManagerHomeActivity(int type) {
    	Intent managerHomeIntent = new Intent(context, ManagerHomeActivity.class);
    	managerHomeIntent.putExtra("manager_show_type", type);
        context.startActivity(managerHomeIntent);
    }

    public ManagerControllerWishListCallback getWishListCallback() {
        return wishListCallback;
    }
    
    public void setCynerixManagerCallback(CynerixManagerCallback cynerixManagerCallback) {
    	this.cynerixManagerCallback = cynerixManagerCallback;
    }

    public void setWishListCallback(ManagerControllerWishListCallback wishListCallback) {
        this.wishListCallback = wishListCallback;
    }

    /**
     * Local item count, sent as the index argument of the server essential-item query.
     */
    public int getEssentialItemIndex() {
        int index = 0;
        index = managerEssentialItemDaoImp.countAllItemList();
        return index;
    }
    
    /**
     * Re-reads the item by its ID; essentialItemVo must be non-null.
     */
    public EssentialItemVo refreshEssentialItemVo(EssentialItemVo essentialItemVo)
    {
    	return managerEssentialItemDaoImp.query(essentialItemVo.getId());
    }

    /**
     * Unlike the message history, downloaded items are batch-saved over the existing rows without
     * clearing the table first. The whole table is then read back and posted, so the callback sees
     * cached items even when the call failed.
     */
    public void getEssentialItemList() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                int index = 0;
                List<EssentialItemVo> essentialItemVoList = null;
                index = getEssentialItemIndex();
                try {
                    essentialItemVoList = managerBusinessImp.getManagerEssentialItemList(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent(), index);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                if(ListUtil.isNotEmpty(essentialItemVoList))
                {
                	managerEssentialItemDaoImp.batchSave(essentialItemVoList);
                }
                essentialItemVoList = managerEssentialItemDaoImp.getAll();
                Message message = new Message();
                message.obj = essentialItemVoList;
                message.what = MANAGER_GET_ESSENTIAL_ITEM_LIST;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Posts the server's result string for the new item, or null if the call threw.
     */
    public void addEssentialItem(final EssentialItemVo essentialItemVo) {
        new Thread(new Runnable() {

            @Override
            public void run() {
               String result = null;
                try {
                    result = managerBusinessImp.addManagerEssentialItemList(cynerixApplication.getHeaders(), essentialItemVo);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.obj = result;
                message.what = MANAGER_ADD_ESSENTIAL_ITEM;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Posts the city list from the server, or null on failure; nothing is cached locally.
     */
    public void getEssentialItemCityList() {
        new Thread(new Runnable() {

            @Override
            public void run() {
            	List<CityVo> cityList = null;
                try {
                    cityList = managerBusinessImp.getEssentialItemCityList(cynerixApplication.getHeaders());
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.obj = cityList;
                message.what = MANAGER_GET_ESSENTIAL_ITEM_CITY_LIST;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The lint suppression is for the HashMap with Integer keys built below.
     */
    @SuppressLint("UseSparseArrays")
	public void deleteManagerEssentialItem(final int forSingleID) {
        new Thread(new Runnable() {

            @Override
            public void run() {
            	// The map is created before the call, so a failure posts an empty map rather than
            	// null. The entry is added only after a successful call.
            	Map<Integer,String> resultMap = new HashMap<Integer, String>();
                String result = null;
                try {
                	result = managerBusinessImp.delManagerEssentialItem(cynerixApplication.getHeaders(), forSingleID);
                	resultMap.put(Integer.valueOf(forSingleID), result);
                } catch (TimeOutException e) {
                    e.printStackTrace();
                } catch (BadServerException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }
               Message message = new Message();
                message.obj = resultMap;
                message.what = MANAGER_DELETE_ESSENTIAL_ITEM;
                handler.sendMessage(message);
            }
        }).start();
    }

    public ManagerControllerEssentialItemCallback getEssentialItemCallback() {
        return essentialItemCallback;
    }

    public void setEssentialItemCallback(ManagerControllerEssentialItemCallback essentialItemCallback) {
        this.essentialItemCallback = essentialItemCallback;
    }

    /**
     * An isCached value of 0 means this item's notices have not been downloaded yet. They are
     * fetched on a worker thread, saved, read back by forSingleID, each linked to the item, and
     * the item is flagged and stored with isCached 1. Any other value serves the notices from the
     * local table.
     */
    public void getNoticeList(EssentialItemVo essentialItem) {
    	essentialItemVo = essentialItem;
        if (essentialItemVo.getIsCached() == 0) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                	List<NoticeVo> noticeList = null;
                    try {
                    	noticeList = managerBusinessImp.getManagerNoticeList(cynerixApplication.getHeaders(), essentialItemVo);
                    } catch (TimeOutException e) {
                        e.printStackTrace();
                    } catch (BadServerException e) {
                        e.printStackTrace();
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        e.printStackTrace();
                    }
                    // When the server returns nothing or fails, isCached stays 0 so the next call
                    // tries the network again, and the null or empty list is posted.
                    if(ListUtil.isNotEmpty(noticeList))
                    {
	                    managerNoticeDaoImp.batchSave(noticeList);
	                    // Reading back by forSingleID posts the stored rows, including any saved
	                    // earlier for this item, rather than the server's objects.
	                    noticeList = managerNoticeDaoImp.findByForSingleID(essentialItemVo.getForSingleID());
	                    for (NoticeVo noticeVo : noticeList) {
	                    	noticeVo.setEssentialItemVo(essentialItemVo);
						}
	                    essentialItemVo.setIsCached(1);
	                    managerEssentialItemDaoImp.changeIsCached(essentialItemVo);
                    }
                    Message message = new Message();
                    message.obj = noticeList;
                    message.what = MANAGER_GET_NOTICE_LIST;
                    handler.sendMessage(message);
                }
            }).start();
        } else {
        	// The cached branch queries the database on the calling thread. It still posts through
        	// handler, so the callback arrives through the message queue like the network branch.
        	List<NoticeVo> noticeList = managerNoticeDaoImp.findByForSingleID(essentialItemVo.getForSingleID());
        	if(ListUtil.isNotEmpty(noticeList))
			{
				for (NoticeVo noticeVo2 : noticeList) {
					noticeVo2.setEssentialItemVo(essentialItemVo);
				}
			}
            Message message = new Message();
            message.obj = noticeList;
            message.what = MANAGER_GET_NOTICE_LIST;
            handler.sendMessage(message);
        }
    }
    
    /**
     * Re-reads the notice by ID and carries over the in-memory link to its essential item, which
     * this read does not restore. Returns null for null input.
     */
    public NoticeVo refreshNotice(@SuppressWarnings("hiding") NoticeVo noticeVo) {
    	NoticeVo notice = null;
    	if (noticeVo != null)
    	{
    		EssentialItemVo essentialItemVo = noticeVo.getEssentialItemVo();
	    	notice = managerNoticeDaoImp.query(noticeVo.getId());
	    	notice.setEssentialItemVo(essentialItemVo);
    	}
		return notice;
    }
    
    /**
     * Writes a new notice row; null is ignored.
     */
    public void addNewNotice(NoticeVo noticeVo) {
    	if (noticeVo != null)
    	{
    		managerNoticeDaoImp.save(noticeVo);
    	}
    }
    /**
     * Stores the notice's reminder fields through setEventRemind; null is ignored.
     */
    public void setNoticeAlarm(NoticeVo noticeVo) {
    	if (noticeVo != null)
    	{
    		managerNoticeDaoImp.setEventRemind(noticeVo);
    	}
    }
    /**
     * Passes the notice to the DAO's status update; null is ignored.
     */
    public void changeNoticeStatus(NoticeVo noticeVo) {
    	if (noticeVo != null)
    	{
    		managerNoticeDaoImp.changeNoticeStatus(noticeVo);
    	}
    }
    /**
     * Resets every reminder field to 0 or an empty string and writes them with setEventRemind,
     * leaving the notice without a reminder. The object passed in is changed in place, so the
     * caller's copy reflects the reset.
     */
    public void setNotice(@SuppressWarnings("hiding") NoticeVo noticeVo) {
    	if (noticeVo != null)
    	{
    		noticeVo.setIsremind(0);
    		noticeVo.setCalendarID(0L);
    		noticeVo.setEventID(0L);
    		noticeVo.setEventTitle("");
    		noticeVo.setIsAllDay(0);
    		noticeVo.setBeginTime(0L);
    		noticeVo.setEndTime(0L);
    		noticeVo.setUserRemark("");
    		noticeVo.setAlarmClock(0L);
    		noticeVo.setRemindText("");
    		managerNoticeDaoImp.setEventRemind(noticeVo);
    	}
    }
    
    /**
     * Deletes the notice row; null is ignored.
     */
    public void deleteNotice(NoticeVo noticeVo) {
    	if (noticeVo != null)
    	{
    		managerNoticeDaoImp.delete(noticeVo);
    	}
    }

    public ManagerRecommendCallback getManagerRecommendCallback() {
        return managerRecommendCallback;
    }

    public void setManagerRecommendCallback(ManagerRecommendCallback managerRecommendCallback) {
        this.managerRecommendCallback = managerRecommendCallback;
    }

	public ManagerHistoryRecommendCallback getManagerHistoryRecommendCallback() {
		return managerHistoryRecommendCallback;
	}


	public void setManagerHistoryRecommendCallback(
			ManagerHistoryRecommendCallback managerHistoryRecommendCallback) {
		this.managerHistoryRecommendCallback = managerHistoryRecommendCallback;
	}



	public ManagerStrategyCallback getManagerStrategyCallback() {
		return managerStrategyCallback;
	}


	public void setManagerStrategyCallback(
			ManagerStrategyCallback managerStrategyCallback) {
		this.managerStrategyCallback = managerStrategyCallback;
	}


	public ManagerVisaCallback getManagerVisaCallback() {
		return managerVisaCallback;
	}


	public void setManagerVisaCallback(ManagerVisaCallback managerVisaCallback) {
		this.managerVisaCallback = managerVisaCallback;
	}


	public ManagerVisaCountryCallback getManagerVisaCountryCallback() {
		return managerVisaCountryCallback;
	}


	public void setManagerVisaCountryCallback(
			ManagerVisaCountryCallback managerVisaCountryCallback) {
		this.managerVisaCountryCallback = managerVisaCountryCallback;
	}


	public ManagerVisaCountryContentCallback getManagerVisaCountryContentCallback() {
		return managerVisaCountryContentCallback;
	}


	public void setManagerVisaCountryContentCallback(
			ManagerVisaCountryContentCallback managerVisaCountryContentCallback) {
		this.managerVisaCountryContentCallback = managerVisaCountryContentCallback;
	}
	/******获取推荐首页 得到推荐列表******/
	public void getRecommendList(final int count) {
		// Sends count and pageSize (15) with type 1 (recommend). The result, or null on failure,
		// goes to managerRecommendCallback through MANAGER_RECOMMEND.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ProductMoblieInfoNoticeVo moblieInfoNoticeVo = null;
				try {
					moblieInfoNoticeVo = managerBusinessImp.getManagerProductMoblieInfo(cynerixApplication.getHeaders(), count, pageSize, PROMO_TYPE_RECOMMEND);
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.obj = moblieInfoNoticeVo;
				message.what = MANAGER_RECOMMEND;
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * 获取历史推荐
	 */
	public void getRecommendHistoryList(final int SubGroupID) {
		// Asks for recommendation history (type 1) within the given sub-group. The result goes to
		// managerHistoryRecommendCallback.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ProductMoblieInfoNoticeVo hisMoblieInfoNoticeVo = null;
				try {
					hisMoblieInfoNoticeVo = managerBusinessImp.getHistoryManagerProductMoblieInfo(cynerixApplication.getHeaders(), PROMO_TYPE_RECOMMEND, SubGroupID);
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.obj = hisMoblieInfoNoticeVo;
				message.what = MANAGER_HISTORY_RECOMMEND;
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * 获取旅游攻略历史记录
	 */
	public void getStrategHistoryList(final int SubGroupID) {
		// Uses type 2 but posts MANAGER_HISTORY_RECOMMEND, so strategy history reaches the same
		// callback as recommendation history; the listener must know which one it requested.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ProductMoblieInfoNoticeVo hisMoblieInfoNoticeVo = null;
				try {
					hisMoblieInfoNoticeVo = managerBusinessImp.getHistoryManagerProductMoblieInfo(cynerixApplication.getHeaders(),PROMO_TYPE_STAYGE,SubGroupID);
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.obj = hisMoblieInfoNoticeVo;
				message.what = MANAGER_HISTORY_RECOMMEND;
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/**** 获取推荐首页 得到旅游攻略列表***/
	public void getStrategy(final int count) {
		// Sends count and pageSize with type 2 but posts MANAGER_RECOMMEND, so strategy results
		// arrive at managerRecommendCallback like recommendations.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ProductMoblieInfoNoticeVo moblieInfoNoticeVo = null;
				try {
					moblieInfoNoticeVo = managerBusinessImp.getManagerProductMoblieInfo(cynerixApplication.getHeaders(), count, pageSize, PROMO_TYPE_STAYGE);
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.obj = moblieInfoNoticeVo;
				message.what = MANAGER_RECOMMEND;
				handler.sendMessage(message);
			}
		}).start();
	}

	/****签证类型**/
	public void getVisa() {

		// Posts the visa type list, or null on failure, to managerVisaCallback.
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<VisaVo> visaVoList = null;
				try {
					visaVoList = managerBusinessImp.getVisaInfo(cynerixApplication
							.getHeaders());
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.obj = visaVoList;
				message.what = MANAGER_VISA;
				handler.sendMessage(message);
			}
		}).start();
	}
	
	
	/***获取签证国家列表***/
	public void getManagerVisaCountry(final String GroupID) {

		// Sends the group ID and posts the country list, or null, to managerVisaCountryCallback.
		new Thread(new Runnable() {

			@Override
			public void run() {
				VisaCountryListVo visaCountryVoList = null;
				try {
					visaCountryVoList = managerBusinessImp.getManagerVisaCountry(cynerixApplication
							.getHeaders(),GroupID);
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.obj = visaCountryVoList;
				message.what = MANAGER_VISA_COUNTRY;
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/***获取我的合意客户经理**/
    public void getCynerixManagerDetail(final int MemberID) {
        // Each call starts its own HandlerThread and posts one task to it. The result still comes
        // back through the handler field.
        HandlerThread thread = new HandlerThread("GetCynerixManagerDetail");
        thread.start(); //创建一个HandlerThread并启动它
        Handler mhandler = new Handler(thread.getLooper()); //使用HandlerThread的looper对象创建Handler，如果使用默认的构造方法，很有可能阻塞UI线程
        mhandler.post(new Runnable() {
			
			@Override
			public void run() {
				CynerixManagerDetailVo cynerixManagerDetailVo = null;
				try {
					cynerixManagerDetailVo = managerBusinessImp.getCynerixManagerDetail(cynerixApplication.getHeaders(),MemberID);
					// Only a detail with a positive manager ID updates the portrait and settings.
					// A null detail, or one without a positive ID, is posted unchanged.
					if(cynerixManagerDetailVo!=null&&cynerixManagerDetailVo.getCynerixManagerID()>0){
                        String newUrl = cynerixManagerDetailVo.getImageUrl();
                        String newFileName = getFileName(newUrl);
                        String oldFileName = "";
                        
                        // Null, an empty string and the literal text "null" all count as having no
                        // image URL, so no download is tried.
                        if(newUrl!=null&&!"".equals(newUrl)&&!"null".equals(newUrl)){
                        	
                        	ManagerSettingsVo msv = getManagerSettings();
                        	
                        	if(msv!=null){
                        		oldFileName = getFileName(msv.getPortraitUri());
                        	}
                        	
                        	//当旧的头像路径与新路径不同时保存新头像
                        	if(msv==null||!newFileName.equals(oldFileName)){
                        		// The image is downloaded when no settings row exists or the
                        		// stored portrait's derived file name differs from the new one.
                        		// Matching names skip the download.
                        		Bitmap img = TakePhotoTools.getPicByUrl(cynerixManagerDetailVo.getImageUrl());
                            	if(img!=null){
                            		TakePhotoTools.saveImg(newFileName, img);
                            		ImageUtils.toRoundBitmap(img);
                            		// Frees the bitmap's pixel memory once it is saved; img must
                            		// not be used after this.
                            		img.recycle();
	                            }
                        	}
                        }
                        // Settings are written even when nothing was downloaded. The portrait
                        // value stored is the derived file name, not the URL, and later calls
                        // compare against it.
                        saveManagerSettings(cynerixManagerDetailVo.getCynerixManagerID(), cynerixApplication.getUserAgent().getUserId(),
                        		cynerixManagerDetailVo.getNickname(), newFileName,cynerixManagerDetailVo.getSex());

					}
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				// Posted after success and failure alike; a call that threw leaves the detail
				// null.
				Message message = new Message();
				message.obj = cynerixManagerDetailVo;
				message.what = CYNERIX_MANAGER_DETAIL;
				handler.sendMessage(message);
			}
		});
        
	}
    
    /**
     * 取文件名
     */
    public String getFileName(String filePath){
		 // Uses / as the separator if the path contains one, otherwise a backslash. A path
		 // containing neither is returned exactly as given, without going through
		 // TakePhotoTools.getFileName.
		 String inter = "/";
		 if(filePath.indexOf(inter)>-1){
			 
		 }else{
			 inter = "\\";
			 if(filePath.indexOf(inter)>-1){
				 
			 }else {
				 return filePath;
			 }
		 }
		 
		 String[] arrfname = filePath.split(inter);
		 String fname = arrfname[arrfname.length-1];
		 if(fname.equals("")){
			 filePath="";
		 }else{
			 // The last segment goes through TakePhotoTools.getFileName. Both the new URL and the
			 // stored portrait value pass through this method, so the comparison in
			 // getCynerixManagerDetail compares names derived the same way.
			 filePath = TakePhotoTools.getFileName(fname);
		 }
			 
		return filePath;
    }
        

	/***获取签证国家内容***/
	public void getVisaContent(final int CountryID,final int VisaTypeID) {

		// Sends the country and visa type IDs and posts the content, or null, to
		// managerVisaCountryContentCallback.
		new Thread(new Runnable() {

			@Override
			public void run() {
				VisaCountryContentVo visaContent = null;
				try {
					visaContent = managerBusinessImp.getVisaContent(cynerixApplication
							.getHeaders(),CountryID,VisaTypeID);
				} catch (TimeOutException e) {
					e.printStackTrace();
				} catch (BadServerException e) {
					e.printStackTrace();
				} catch (NetworkErrorException e) {
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.obj = visaContent;
				message.what = MANAGER_VISA_COUNTRY_CONTENT;
				handler.sendMessage(message);
			}
		}).start();
	}
	/**更新最新历史消息**/
	public void setAlreadyReadMessageHistory(final int type){
		// Local read state is updated at once on the calling thread, then the server update is
		// posted to a new HandlerThread. The local variable handler shadows the field, so nothing
		// returns to any callback.
		managerBusinessImp.setAlreadyReadMessageHistoryInMobile(context, type);
		HandlerThread ht = new HandlerThread("HandlerThread");
		ht.start();
		Handler handler = new Handler(ht.getLooper());
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				managerBusinessImp.setAlreadyReadMessageHistory(cynerixApplication
							.getHeaders(),type);
			}
		});
	}
	/**点击推荐咨询排行榜**/
	public void AccessToRecommendFun (final int proMoID,final int proType){
		// Reports the click on a worker thread and posts no result; the business call sits outside
		// any try block, so it declares none of the four checked exceptions.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				managerBusinessImp.AccessToRecommendFun(cynerixApplication.getHeaders(), proMoID, proType);
			}
		}).start();
	}
}

/*
 * Fetches overseas-payment data from a remote service and hands each parsed result to a registered
 * listener: advertising banners, an exception clause, city lists, merchant lists, merchant
 * details, search results, forum threads and topic lists. Each public request method builds a JSON
 * body and queues a VolleyHttpRequest through the inherited application object. Its success
 * listener passes the response to a SeaBusinessImp parser and wraps the result in a Message whose
 * what code names the request; on any error the Message carries null instead. A single Handler
 * switches on that code and calls the matching callback field, which callers set beforehand
 * through the setters. The advertising request alone first replays cached data, and it can delay
 * one error report, controlled by the refreshFlag set through setnoDataRefresh.
 */
package com.cynerix.android.controller.imp.overseapay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.overseapay.SeaBusinessImp;
import com.cynerix.android.controller.callback.aoyouhelp.OnToiclistResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnExceptionClauseResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnPreciousResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnPreferredMerchantResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaAdvertisingResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaChoiceCityResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaCountryCityResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaPromtionAdsResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaPromtionMerchantListResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaPromtionZLPbyCityResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaSearchResultReceivedCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.DiscountSearchParam;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.overseapay.ChoiceCityInfoVo;
import com.cynerix.android.model.overseapay.ExceptionClauseVo;
import com.cynerix.android.model.overseapay.InfoCountryForCityVo;
import com.cynerix.android.model.overseapay.PrefMapAdsVo;
import com.cynerix.android.model.overseapay.PromotionVo;
import com.cynerix.android.model.overseapay.SeaAdvertisingVo;
import com.cynerix.android.model.overseapay.ShopInfoVo;
import com.cynerix.android.model.overseapay.ZLPInfoVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.CacheUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers register a callback with the matching setter and then call a request method; the result
 * arrives later through the handler. One instance can run several requests at once and tells them
 * apart only by message code.
 */
public class SeaControllerImp extends BaseControllerImp {
	/**
	 * Message codes posted to the handler, one per kind of request. getAllPreferredMerchant picks
	 * between codes 2 and 3 by its type argument, and every other request method posts its own
	 * single code. The values must stay distinct because the handler switch relies on them.
	 */
	public static final int MSG_SEAADVERTISING_LIST = 1;
	public static final int MSG_PREFERRED_MERCHANT_LIST_SHOP = 2;
	public static final int MSG_PREFERRED_MERCHANT_LIST_YOUHUI = 3;
	public static final int MSG_SEAADVERTISING_CLAUSE = 4;
	public static final int MSG_SEAADVERTISING_CHOICE_CITY = 5;
	public static final int MSG_SEAADVERTISING_INFO_COUNTRY_FOR_CITY = 6;
	public static final int MSG_SEAADVERTISING_GET_APP_PREF_MAP_ADS = 7;
	public static final int MSG_SEAADVERTISING_GET_PREF_MERCHANT_LIST = 8;
	public static final int MSG_SEAADVERTISING_GET_PREF_MERCHANT = 9;
	public static final int MSG_SEAADVERTISING_GET_SEARCH_PREF_MERCHANT_LIST = 10;
	public static final int MSG_SEAADVERTISING_GET_ZLP_BY_CITY_INFO = 11;
	public static final int MSG_SEAADVERTISING_GET_ZLP_TOPIC_LIST = 12;
	
	/**
	 * Parser that turns each JSON response into model objects; created once per controller in the
	 * constructor and used by every success listener.
	 */
	private SeaBusinessImp seaBusinessImp;
	/**
	 * Listener slots, each null until its setter is called. The handler reads them only when a
	 * message is handled, so the listener in place at that moment is the one called.
	 */
	private OnSeaAdvertisingResultReceivedCallback onSeaAdvertisingResultReceivedCallback;
	private OnPreferredMerchantResultReceivedCallback onPreferredMerchantResultReceivedCallback;
	private OnSeaChoiceCityResultReceivedCallback onSeaPromtionChoiceCityResultReceivedCallback;
	private OnSeaCountryCityResultReceivedCallback onSeaPromtionInfoCountryCityResultReceivedCallback;
	private OnSeaPromtionAdsResultReceivedCallback onSeaPromtionAdsResultReceivedCallback;
	private OnSeaPromtionMerchantListResultReceivedCallback onSeaPromtionMerchantListResultReceivedCallback;
	private OnPreciousResultReceivedCallback onPreciousResultReceivedCallback;
	private OnSeaPromtionZLPbyCityResultReceivedCallback onSeaPromtionZLPbyCityResultReceivedCallback;
	private OnSeaSearchResultReceivedCallback onSeaSearchResultReceivedCallback;
	private OnToiclistResultReceivedCallback onTopiclistResultReceivedCallback;
	private OnExceptionClauseResultReceivedCallback onExceptionClauseResultReceivedCallback;
	/**
	 * One-shot switch for getSeaAdvertising. When true, the next failed advertising request clears
	 * it and reports its null result after a one-second delay instead of at once.
	 */
	private boolean refreshFlag;
	public SeaControllerImp(Context context) {
		super(context);
		seaBusinessImp = new SeaBusinessImp();
	}

	/**
	 * 获取被除条款
	 */
	public void getExceptionClause(){
		// Empty body: this endpoint is called with no parameters.
		JSONObject object = new JSONObject();
		
		// Headers and the request queue come from the inherited application object. The queued
		// request completes later, and its listeners report back only through the handler.
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetExceptionClause",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Posted with code 4; the handler casts the object to ExceptionClauseVo,
						// so the parser's return type and that cast must match.
						ExceptionClauseVo result=seaBusinessImp.getExceptionClause(response);
						Message msg=new Message();
						msg.what=MSG_SEAADVERTISING_CLAUSE;
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure posts the same code with a null object, so the listener always hears
				// back and must accept null.
				Message msg=new Message();
				msg.what=MSG_SEAADVERTISING_CLAUSE;
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	
	/**
	 * 获取可选城市列表
	 */
	public void getChoiceCityInfo(){
		
		JSONObject object = new JSONObject();
		
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetChoiceCityInfo",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The list handed to the choice-city listener on code 5, or null when the
						// request fails.
						List<ChoiceCityInfoVo> result=seaBusinessImp.getChoiceCityInfo(response);
						Message msg=new Message();
						msg.what=MSG_SEAADVERTISING_CHOICE_CITY;
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				msg.what=MSG_SEAADVERTISING_CHOICE_CITY;
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	
	/**
	 * 获取国家-城市信息，用于筛选国家城市列表
	 */
	public void getInfoCountryForCity(){
		
		JSONObject object = new JSONObject();
		
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetInfoCountryForCity",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Parsed by getCityContent into country-city items and delivered on code
						// 6.
						List<InfoCountryForCityVo> result=seaBusinessImp.getCityContent(response);
						Message msg=new Message();
						msg.what=MSG_SEAADVERTISING_INFO_COUNTRY_FOR_CITY;
						msg.obj= result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only this request reports its error through VolleyErrorHelper with the context
				// before posting null; every other method here posts null without it.
				VolleyErrorHelper.onErrResponse(error, context);
				Message msg=new Message();
				msg.what=MSG_SEAADVERTISING_INFO_COUNTRY_FOR_CITY;
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	
	/**
	 * 获取城市信用卡推广列表/优惠列表
	 */
	public void getAppPrefMapAds(String Cityname){
		
		JSONObject object = new JSONObject();
		// If put throws, the exception is only printed and the request still goes out with
		// whatever keys were already set.
		try {
			// Sent under CityName exactly as passed. A null name leaves the key out, because
			// org.json's put with a null value removes the mapping.
			object.put("CityName", Cityname);
			
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetAppPrefMapAds",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The list of city ads goes to the ads listener on code 7.
						List<PrefMapAdsVo> result=seaBusinessImp.getAppPrefMapAds(response);
						Message msg=new Message();
						msg.what=MSG_SEAADVERTISING_GET_APP_PREF_MAP_ADS;
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				msg.what=MSG_SEAADVERTISING_GET_APP_PREF_MAP_ADS;
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	/**
	 * 获取海外首页广告栏的数据
	 */
	public void getSeaAdvertising(final DiscountSearchParam param) {
		// 在子线程中读取缓存并发起请求
		new Thread(new Runnable() {
			// Runs on a new background thread so the cache read stays off the caller's thread. The
			// Volley request is also queued from here, and its listeners still deliver through the
			// shared handler.
			@Override
			public void run() {
				// 上次获取的缓存数据先显示
				if (CacheUtil.getJson("http://mservice.example/BankInfo/GetTheSeaAdvertising") != null) {
					// Cached JSON, when present, is parsed with the flag true and posted before
					// the network call. The advertising listener can therefore fire twice: first
					// with cached data, then with the fresh or null result.
					List<SeaAdvertisingVo> result = seaBusinessImp
							.getSeaAdvertisingNew(
									CacheUtil
											.getJson("http://mservice.example/BankInfo/GetTheSeaAdvertising"),
									true);
					Message msg = new Message();
					msg.what = MSG_SEAADVERTISING_LIST;
					msg.obj = result;
					handler.sendMessage(msg);
				}

				JSONObject object = new JSONObject();

				VolleyHttpRequest request = new VolleyHttpRequest(
						cynerixApplication.getHeaders(),
						"https://mservice.example/BankInfo/GetTheSeaAdvertising",
						object, new Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								// Fresh responses are parsed with the flag false, so the parser
								// can treat live data differently from the cached replay above.
								List<SeaAdvertisingVo> result = seaBusinessImp
										.getSeaAdvertisingNew(response, false);
								Message msg = new Message();
								msg.what = MSG_SEAADVERTISING_LIST;
								msg.obj = result;
								handler.sendMessage(msg);
							}

						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								// With refreshFlag set, the first failure clears it and posts null
								// from a new thread after sleeping 3 * 1000 / 3 = 1000 ms. Later
								// failures post null at once until setnoDataRefresh(true) arms the
								// flag again.
								if (refreshFlag) {
									refreshFlag = false;
									new Thread() {
										public void run() {
											try {
												// If the sleep is interrupted, the stack trace is
												// printed and the null result is still posted, just
												// sooner.
												sleep(3 * 1000 / 3);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											Message msg = new Message();
											msg.what = MSG_SEAADVERTISING_LIST;
											msg.obj = null;
											handler.sendMessage(msg);
										};
									}.start();
								} else {
									Message msg = new Message();
									msg.what = MSG_SEAADVERTISING_LIST;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();

	}
	
	/**
	 * 优惠排行榜/商家列表
	 */
	public void getAllPreferredMerchant(final int type){
		
		JSONObject object = new JSONObject();
		try {
			// type is sent as is and also selects the code. A value of 1 posts
			// MSG_PREFERRED_MERCHANT_LIST_SHOP; any other value, for example 2, posts
			// MSG_PREFERRED_MERCHANT_LIST_YOUHUI.
			object.put("type", type);

		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetAllPreferredMerchant",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						List<PromotionVo> result=seaBusinessImp.getAllPreferredMerchant(response);
						Message msg=new Message();
						// Success and failure choose the code the same way, so a null result still
						// reaches the listener tagged with the same kind.
						if(1==type){
							msg.what=MSG_PREFERRED_MERCHANT_LIST_SHOP;
						}else{
							msg.what=MSG_PREFERRED_MERCHANT_LIST_YOUHUI;		
						}
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				if(1==type){
					msg.what=MSG_PREFERRED_MERCHANT_LIST_SHOP;
				}else{
					msg.what=MSG_PREFERRED_MERCHANT_LIST_YOUHUI;		
				}
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	
	/**
	 * 当前城市的优惠商家列表
	 */
	public void getShopInfoList(String city ,int PageIndex,String shopType,String prefType){
		
		JSONObject object = new JSONObject();
		try {
			object.put("city", city);
			//页码
			object.put("pageIndex", PageIndex+1);
			// A null shopType or prefType is left out of the body instead of being sent.
			if(null!=shopType){
				object.put("type", shopType);
			}
			if(null!=prefType){
				object.put("PrefType", prefType);
			}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetPreferredMerchantListInfo",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Success and failure both post code 8, so the merchant-list listener gets
						// either a list or null.
						List<ShopInfoVo> result=seaBusinessImp.getPrefMerchantList(response);
						Message msg=new Message();
						
							msg.what=MSG_SEAADVERTISING_GET_PREF_MERCHANT_LIST;
						
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				
					msg.what=MSG_SEAADVERTISING_GET_PREF_MERCHANT_LIST;
				
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	

	/**
	 * 根据店铺ID获取店铺信息
	 */
	public void getPrefMerchant(String PM_ID){
		
		JSONObject object = new JSONObject();
		try {
			// The merchant id goes under PMID; the single parsed ShopInfoVo, or null on failure,
			// is posted on code 9.
			object.put("PMID", PM_ID);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetPreferredMerchant",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						ShopInfoVo result=seaBusinessImp.getPrefMerchant(response);
						Message msg=new Message();
						
							msg.what=MSG_SEAADVERTISING_GET_PREF_MERCHANT;
						
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				
					msg.what=MSG_SEAADVERTISING_GET_PREF_MERCHANT;
				
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}

	/**
	 * 搜索优惠商家
	 * @param PagaIndex
	 */
	public void getSearchPrefMerchantList(int PagaIndex,String key){
		JSONObject object = new JSONObject();
		try {
			object.put("Key", key);
			// Unlike getShopInfoList, the page index here is sent unchanged, with no +1 shift.
			object.put("pageIndex", PagaIndex);
			
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/BankInfo/GetSearchPreferredMerchantList",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Search results go to the search listener on code 10, or null on failure.
						List<ShopInfoVo> result=seaBusinessImp.getSearchPrefMerchantList(response);
						Message msg=new Message();
						
							msg.what=MSG_SEAADVERTISING_GET_SEARCH_PREF_MERCHANT_LIST;
						
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				
					msg.what=MSG_SEAADVERTISING_GET_SEARCH_PREF_MERCHANT_LIST;
				
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
		
	}
	/**
	 * Requests forum threads for one city from the BBS endpoint, sending the city name plus a
	 * fixed fid value. The parsed list is delivered on code 11, or null on failure.
	 */
	public void getZLPByCityInfo(String CityName){
		JSONObject object = new JSONObject();
		try {
			object.put("CityName", CityName);
			object.put("fid", "167");
			
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/api35/BBS/GetThreadInfoByCityInfo",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						List<ZLPInfoVo> result=seaBusinessImp.getZLPByCityInfo(response);
						Message msg=new Message();
						
							msg.what=MSG_SEAADVERTISING_GET_ZLP_BY_CITY_INFO;
						
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				
				msg.what=MSG_SEAADVERTISING_GET_ZLP_BY_CITY_INFO;
				
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	
	/**
	 * 获取直拉贴查询
	 * @param PageNo
	 * @param PageSize
	 * @param filterId
	 */
	public void getZLPTopicList(int PageNo,int PageSize,int filterId){
		// Topic-list query with fixed forum, sort and filter settings. Only filterId, PageNo and
		// PageSize vary per call, and they are sent unchanged.
		JSONObject object = new JSONObject();
		try {
			object.put("Fid", "167");
			object.put("Sortby", "new");
			object.put("FilterType", "typeid");
			object.put("FilterId", filterId);
			object.put("PageNo", PageNo);
			object.put("PageSize", PageSize);
			object.put("IsRatio", 1);
			object.put("IsImageList", 1);
			object.put("TopOrder", 0);
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"https://mservice.example/api35/BBS/GetTopicList",object,new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The topic-list listener receives a single AYBangTopicVo here, not a
						// list.
						AYBangTopicVo result=seaBusinessImp.getZLPTopicList(response);
						Message msg=new Message();
						
							msg.what=MSG_SEAADVERTISING_GET_ZLP_TOPIC_LIST;
						
						msg.obj=result;
						handler.sendMessage(msg);					
				
				}
					
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg=new Message();
				
					msg.what=MSG_SEAADVERTISING_GET_ZLP_TOPIC_LIST;
				
				msg.obj=null;
				handler.sendMessage(msg);
			}
		});
		cynerixApplication.addToRequestQueue(request, context);
	}
	
	
	
	/**
	 * Created during field initialization with the no-argument constructor, so it binds to the
	 * Looper of the thread that constructs the controller. That thread must have a Looper, and
	 * every listener runs on it rather than on the network or background threads.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each case casts msg.obj to the type its request posted. After a failed request obj
			// is null, and the casts pass null through unchanged.
			switch (msg.what) {
			case MSG_SEAADVERTISING_LIST:
				if (onSeaAdvertisingResultReceivedCallback != null) {
					onSeaAdvertisingResultReceivedCallback.onReceived((List<SeaAdvertisingVo>) msg.obj);
				}	
				break;
			case MSG_PREFERRED_MERCHANT_LIST_SHOP:
			case MSG_PREFERRED_MERCHANT_LIST_YOUHUI:
				if (onPreferredMerchantResultReceivedCallback != null) {
					// Both merchant-list codes share one listener, which also receives msg.what so
					// it can tell shop results from preferential ones.
					onPreferredMerchantResultReceivedCallback.onReceived((List) msg.obj, msg.what);
				}	
				break;
			case MSG_SEAADVERTISING_CLAUSE:
				if (onExceptionClauseResultReceivedCallback != null) {
					onExceptionClauseResultReceivedCallback.onReceived((ExceptionClauseVo) msg.obj);
				}	
				break;
			case MSG_SEAADVERTISING_CHOICE_CITY:
				if (onSeaPromtionChoiceCityResultReceivedCallback != null) {
					onSeaPromtionChoiceCityResultReceivedCallback.onReceived((List<ChoiceCityInfoVo>) msg.obj);
				}	
				break;
			case MSG_SEAADVERTISING_INFO_COUNTRY_FOR_CITY:
				if (onSeaPromtionInfoCountryCityResultReceivedCallback != null) {
					onSeaPromtionInfoCountryCityResultReceivedCallback.onReceived((List<InfoCountryForCityVo>) msg.obj);
				}	
				break;
			case MSG_SEAADVERTISING_GET_APP_PREF_MAP_ADS:
				if (onSeaPromtionAdsResultReceivedCallback != null) {
					onSeaPromtionAdsResultReceivedCallback.onReceived((List<PrefMapAdsVo>) msg.obj);
				}	
				break;
			case MSG_SEAADVERTISING_GET_PREF_MERCHANT_LIST:
				// This listener is called with no null check, so it must be registered before
				// getShopInfoList's result arrives.
				onSeaPromtionMerchantListResultReceivedCallback.onReceived((List<ShopInfoVo>) msg.obj);	
				break;
			case MSG_SEAADVERTISING_GET_PREF_MERCHANT:
				// Likewise called unconditionally, so setOnPreciousResultReceivedCallback must run
				// before getPrefMerchant's result arrives.
				onPreciousResultReceivedCallback.onReceived((ShopInfoVo) msg.obj);	
				break;
			case MSG_SEAADVERTISING_GET_SEARCH_PREF_MERCHANT_LIST:
				if (msg != null && onSeaSearchResultReceivedCallback != null) {
					onSeaSearchResultReceivedCallback.onReceived((List<ShopInfoVo>) msg.obj);
				}	
				break;
			case MSG_SEAADVERTISING_GET_ZLP_BY_CITY_INFO:
				if (msg != null && onSeaPromtionZLPbyCityResultReceivedCallback != null) {
					onSeaPromtionZLPbyCityResultReceivedCallback.onReceived((List<ZLPInfoVo>) msg.obj);
				}	
				break;
			case MSG_SEAADVERTISING_GET_ZLP_TOPIC_LIST:
				if (onTopiclistResultReceivedCallback != null) {
					onTopiclistResultReceivedCallback.onReceived((AYBangTopicVo) msg.obj);
				}	
				break;
			}
		}
	};
	
	//海外首页广告栏回调
	public OnSeaAdvertisingResultReceivedCallback getOnTourSearchResultReceivedCallback() {return onSeaAdvertisingResultReceivedCallback;}
	/**
	 * Sets the same field that getOnTourSearchResultReceivedCallback returns: the code 1 listener,
	 * which can fire twice per getSeaAdvertising call.
	 */
	public void setOnSeaAdvertisingResultReceivedCallback(OnSeaAdvertisingResultReceivedCallback onTourSearchResultReceivedCallback) {this.onSeaAdvertisingResultReceivedCallback = onTourSearchResultReceivedCallback;}
		
	//优惠回调
	public OnPreferredMerchantResultReceivedCallback getOnPreferredMerchantResultReceivedCallback() {return onPreferredMerchantResultReceivedCallback;}
	/**
	 * Listener for codes 2 and 3 from getAllPreferredMerchant; one registration covers both list
	 * kinds.
	 */
	public void setOnPreferredMerchantResultReceivedCallback(OnPreferredMerchantResultReceivedCallback onPreferredMerchantResultReceivedCallback) {this.onPreferredMerchantResultReceivedCallback = onPreferredMerchantResultReceivedCallback;}
		
	
	//返回城市推广广告回调
	public OnSeaPromtionAdsResultReceivedCallback getOnSeaPromtionAdsResultReceivedCallback() {return onSeaPromtionAdsResultReceivedCallback;}
	/**
	 * Listener for code 7, the city ads list from getAppPrefMapAds.
	 */
	public void setOnSeaPromtionAdsResultReceivedCallback(OnSeaPromtionAdsResultReceivedCallback onSeaPromtionAdsResultReceivedCallback) {this.onSeaPromtionAdsResultReceivedCallback = onSeaPromtionAdsResultReceivedCallback;}
	
	//返回国家城市信息回调
	public OnSeaCountryCityResultReceivedCallback getOnSeaPromtionInfoCountryCityResultReceivedCallback() {return onSeaPromtionInfoCountryCityResultReceivedCallback;}
	/**
	 * Listener for code 6, the country-city list from getInfoCountryForCity.
	 */
	public void setOnSeaCountryCityResultReceivedCallback(OnSeaCountryCityResultReceivedCallback onSeaPromtionInfoCountryCityResultReceivedCallback) {this.onSeaPromtionInfoCountryCityResultReceivedCallback = onSeaPromtionInfoCountryCityResultReceivedCallback;}
	
	//返回可选城市列表回调
	public OnSeaChoiceCityResultReceivedCallback getOnSeaPromtionChoiceCityResultReceivedCallback() {return onSeaPromtionChoiceCityResultReceivedCallback;}
	/**
	 * Listener for code 5, the choice-city list from getChoiceCityInfo.
	 */
	public void setOnSeaChoiceCityResultReceivedCallback(OnSeaChoiceCityResultReceivedCallback onSeaPromtionChoiceCityResultReceivedCallback) {this.onSeaPromtionChoiceCityResultReceivedCallback = onSeaPromtionChoiceCityResultReceivedCallback;}
	
	//返回当前城市的优惠店铺列表回调
	public OnSeaPromtionMerchantListResultReceivedCallback getOnSeaPromtionMerchantListResultReceivedCallback() {return onSeaPromtionMerchantListResultReceivedCallback;}
	/**
	 * Listener for code 8 from getShopInfoList; it must be set, because the handler calls it
	 * unconditionally.
	 */
	public void setOnSeaPromtionMerchantListResultReceivedCallback(OnSeaPromtionMerchantListResultReceivedCallback onSeaPromtionMerchantListResultReceivedCallback) {this.onSeaPromtionMerchantListResultReceivedCallback = onSeaPromtionMerchantListResultReceivedCallback;}
	
	//获取店铺信息回调
	public void setOnPreciousResultReceivedCallback(OnPreciousResultReceivedCallback callback) { onPreciousResultReceivedCallback = callback; }

	//获取直拉贴回调
	public OnSeaPromtionZLPbyCityResultReceivedCallback getOnSeaPromtionZLPbyCityResultReceivedCallback() {return onSeaPromtionZLPbyCityResultReceivedCallback;}
	/**
	 * Listener for code 11, the city thread list from getZLPByCityInfo.
	 */
	public void setOnSeaPromtionZLPbyCityResultReceivedCallback(OnSeaPromtionZLPbyCityResultReceivedCallback onSeaPromtionZLPbyCityResultReceivedCallback) {this.onSeaPromtionZLPbyCityResultReceivedCallback = onSeaPromtionZLPbyCityResultReceivedCallback;}

	//优惠商家搜索回调
	public OnSeaSearchResultReceivedCallback getOnSeaSearchResultReceivedCallback() {return onSeaSearchResultReceivedCallback;}
	/**
	 * Listener for code 10, the search results from getSearchPrefMerchantList.
	 */
	public void setOnSeaSearchResultReceivedCallback(OnSeaSearchResultReceivedCallback onSeaSearchResultReceivedCallback) {this.onSeaSearchResultReceivedCallback = onSeaSearchResultReceivedCallback;}
	
	//获取直拉贴详细列表回调
	public void setOnTopiclistResultReceivedCallback(OnToiclistResultReceivedCallback callback) { onTopiclistResultReceivedCallback = callback; }
	
	//获取免责条款回调
	public void setOnExceptionClauseResultReceivedCallback(OnExceptionClauseResultReceivedCallback callback) { onExceptionClauseResultReceivedCallback = callback; }
	
	
	/**
	 * Arms or disarms the delayed error report of getSeaAdvertising. The flag is read only when a
	 * failure arrives, so it applies to the next failure reported after this call.
	 */
	public void setnoDataRefresh(boolean b) {
		refreshFlag=b;
	}

}

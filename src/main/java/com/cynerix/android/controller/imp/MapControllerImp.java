/*
 * Drives the map screens: it fetches merchant, ATM, bank, country, city, organization and
 * keyword-search data from the server, routes the results to the UI, and moves between the map
 * activities. Each fetch method starts a thread that builds a JSON body and queues a
 * VolleyHttpRequest. The parsed response, or null on error, is posted through the handler to the
 * single MapControllerCallback currently installed. The filter screens share one MapScreenParmVo
 * holding country, city and unit. Value pickers are opened for result with request codes 1 to 3,
 * and atmResult or pmResult merge the returned choice into that shared object.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.business.imp.PrivilegeMapBunsinessImp;
import com.cynerix.android.controller.callback.MapControllerCallback;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapSScreenParmVo;
import com.cynerix.android.model.MapScreenParmVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.model.adapter.MapFilterValueAdapter;
import com.cynerix.android.model.adapter.MapScreenAdapter;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.map.ATMDetailActivity;
import com.cynerix.android.view.map.ATMListActivity;
import com.cynerix.android.view.map.ATMScreenActivity;
import com.cynerix.android.view.map.ATMScreenValueActivity;
import com.cynerix.android.view.map.BankTermsActivity;
import com.cynerix.android.view.map.MerchantScreenValueActivity;
import com.cynerix.android.view.map.PreferredMerchantListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map控制层实现
 */
@SuppressLint("HandlerLeak")
public class MapControllerImp extends BaseControllerImp {

	/**
	 * The context is also used as an Activity by every method that calls setResult, finish or
	 * startActivityForResult, so those methods require an Activity here.
	 */
	public MapControllerImp(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Message codes for the handler: each fetch method posts under its own code, and handleMessage
	 * picks the matching callback method by this value.
	 */
	private final static int GETPMLIST_RECEIVED = 1;
	private final static int GETTERMS_RECEIVED = 2;
	private final static int GETBANKLIST_RECEIVED = 3;
	private final static int GETATMLIST_RECEIVED = 4;
	private final static int GETCOUNTRYLIST_RECEIVED = 5;
	private final static int GETCITYLIST_RECEIVED = 6;
	private final static int GETORGANIZATIONLIST_RECEIVED = 7;
	private final static int GETPMTYPELIST_RECEIVED = 8;
	private final static int GETSEACHE_RECEIVED = 9;
	/**
	 * Request codes for the filter pickers and result codes for the filter screen: 1 is country, 2
	 * is city and 3 is unit or type, the same numbering as the "1"/"2"/"3" parameter-type strings.
	 */
	private final static int STEP1 = 1;
	private final static int STEP2 = 2;
	private final static int STEP3 = 3;
	/**
	 * Intent extra keys under which the filter object travels back: the two list keys are used for
	 * the whole filter, and MODEL_LIST is used for a single picked value.
	 */
	private final static String ATM_SCREEN_LIST = "ATM_SCREEN_LIST";
	private final static String PMSCREENLIST = "PMSCREENLIST";
	private final static String MODEL_LIST = "MODEL_LIST";
	/**
	 * Page size sent as "count" by getSearchinfo; the other paged requests take their sizes from
	 * the caller.
	 */
	private  static int pageSize = 20;

	/**
	 * Only one receiver at a time: each set replaces the previous one, so results from a request
	 * reach whichever callback is installed when the handler runs, not when the request was sent.
	 */
	private MapControllerCallback mapControllerCallback;

	private MapControllerImp mapControllerImp;

	private MapFilterValueAdapter mapFilterValueAdapter;

	/**
	 * Working filter state shared by the list loaders, the picker launchers and the result
	 * mergers. It must be set, through setDefault or setAtmScreenParmVo, before listViewLoad,
	 * atmListViewLoad or atmResult/pmResult dereference it.
	 */
	public MapScreenParmVo ScreenParmVo;

	private MapScreenAdapter mapScreenAdapter;

	/**
	 * Rows of the filter list, rebuilt from ScreenParmVo on every load so they show its current
	 * values.
	 */
	private List<MapSScreenParmVo> listParmVos;
	/** 摇动次数 **/
	public int ShakeCount;

	/**
	 * City sent by getBankList; setCityBankOrinstitution changes it only to a concrete city, never
	 * to the "unlimited" label.
	 */
	private String getBankCity = "香港";
	/**
	 * Bank or institution chosen for the ATM filter; it is updated by setCityBankOrinstitution and
	 * setBankOrinstitution.
	 */
	private String atmBankOrinstitution = "";

	/** 搜索关键字 **/
	private String keyWord;

	/**
	 * 将异步获取的数据分发给回调
	 *
	 */
	private Handler handler = new Handler() {

		// Runs on the thread whose Looper this handler was bound to when the controller was
		// created, so callbacks can touch views when the controller is built on the UI thread.
		@Override
		public void handleMessage(Message msg) {

			// The payload is cast without checks. A failed request sends null for every code, so
			// each callback must accept null, and a code with no case is ignored.
			switch (msg.what) {
			case GETPMLIST_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedPMList((List<ShopVo>) msg.obj);
				}

				break;
			case GETTERMS_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedTerms((String) msg.obj);
				}

				break;
			case GETBANKLIST_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedBankList((List<MapBankVo>) msg.obj);
				}
				break;
			case GETATMLIST_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedATMList((List<AtmVo>) msg.obj);
				}
				break;
			case GETCOUNTRYLIST_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedCountryList((ArrayList<String>) msg.obj);
				}
				break;
			case GETCITYLIST_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedCityList((ArrayList<String>) msg.obj);
				}
				break;
			case GETORGANIZATIONLIST_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedOrganizationList((ArrayList<String>) msg.obj);
				}
				break;
			case GETPMTYPELIST_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedPMTypeList((ArrayList<String>) msg.obj);
				}
				break;
			case GETSEACHE_RECEIVED:

				if (mapControllerCallback != null) {
					mapControllerCallback.onReceivedSearchInfo((MapSearchInfoVo) msg.obj);
				}
				break;
			}
		}

	};

	/**
	 * 异步获取地图商家列表数据
	 *
	 * 国家、城市、类型为空时不作为条件
	 */

	public void getPMList(final String country, final String city, final String type, final int pageCount, final int pageIndex) {

		// The thread only builds the body and enqueues the request; Volley performs the network
		// call and invokes the listeners itself.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject jsonObject = new JSONObject();
				try {
					// Empty strings mean "no filter" and leave the key out of the body, so a null
					// argument would throw here instead. For example, ("", "X", "", 20, 1) sends
					// only City, pageCount and pageIndex.
					if (!country.equals("")) {
						jsonObject.put("Country", country);
					}
					if (!city.equals("")) {
						jsonObject.put("City", city);
					}
					if (!type.equals("")) {
						jsonObject.put("Type", type);
					}

					// If a put throws, the exception is only printed and the request still goes
					// out with whatever keys were already added.
					jsonObject.put("pageCount", pageCount);
					jsonObject.put("pageIndex", pageIndex);
					LogTools.e(this, "getPMList param:" + jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The listener below parses the response with PrivilegeMapBunsinessImp and posts
				// the list; the error listener reports the error through VolleyErrorHelper and
				// posts null under the same code.
				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetPreferredMerchantList", jsonObject, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								// Parsing happens in the Volley listener, and the result is handed
								// to the handler rather than to the callback directly, so delivery
								// always goes through handleMessage.
								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								List<ShopVo> PMLIST = new ArrayList<ShopVo>();
								PMLIST = webservice.getPMList(response);

								Message msg = new Message();
								msg.what = GETPMLIST_RECEIVED;
								msg.obj = PMLIST;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// Posting null after the error report lets the screen stop
								// waiting; callbacks tell failure apart by the null payload.
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETPMLIST_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				// Queued with the context, which VolleyErrorHelper also uses when an error
				// arrives.
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * 异步获取例外条款信息
	 *
	 */
	public void getTerms() {
		// Sends an empty JSON body; the parsed text, or null on error, arrives through
		// onReceivedTerms.
		new Thread(new Runnable() {

			@Override
			public void run() {
				JSONObject jsonObject = new JSONObject();
				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetExceptionClause", jsonObject, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {

								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								String txtString = webservice.getTermsInfo(response);

								Message msg = new Message();
								msg.what = GETTERMS_RECEIVED;
								msg.obj = txtString;
								handler.sendMessage(msg);
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETTERMS_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * 获取银行数据
	 */
	public void getBankList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				JSONObject jsonObject = new JSONObject();

				try {
					// An empty city falls back to the built-in default city string, so the body
					// always carries a "city" key.
					if (getBankCity.equals("")) {
						jsonObject.put("city", "香港");
					} else {
						jsonObject.put("city", getBankCity);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetATMBankInfo", jsonObject, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								List<MapBankVo> listbank = new ArrayList<MapBankVo>();
								listbank = webservice.getBankList(response);

								Message msg = new Message();
								msg.what = GETBANKLIST_RECEIVED;
								msg.obj = listbank;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETBANKLIST_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * 异步获取地图ATM列表数据
	 *
	 * 城市、银行或者机构名称为空时不作为条件
	 */

	public void getATMList(final String city, final String type,final  int pageCount,final int pageIndex) {

		// Same pattern as getPMList: optional keys, then paging, then a list of AtmVo or null
		// through onReceivedATMList.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject jsonObject = new JSONObject();
				try {
					// The type argument travels as BankOrInstitution. Empty strings drop their
					// key, but pageCount and pageIndex are always sent.
					if (!city.equals("")) {
						jsonObject.put("City", city);
					}
					if (!type.equals("")) {
						jsonObject.put("BankOrInstitution", type);
					}
					jsonObject.put("pageCount", pageCount);
					jsonObject.put("pageIndex", pageIndex);
					LogTools.e(this, "getATMList param:" + jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetSearchATM", jsonObject, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								List<AtmVo> listatm = webservice.getATMList(response);

								Message msg = new Message();
								msg.what = GETATMLIST_RECEIVED;
								msg.obj = listatm;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETATMLIST_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * 获取银行或者机构国家，type=1 银行;type=2 机构
	 */
	public void getCountryList(final String type) {

		// The type string is sent as given; the filter screens pass "1" from the ATM side and "2"
		// from the merchant side.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", type);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetInfoCountry", jsonObject, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								ArrayList<String> listbank = webservice.getArrarListCountryList(response);

								Message msg = new Message();
								msg.what = GETCOUNTRYLIST_RECEIVED;
								msg.obj = listbank;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETCOUNTRYLIST_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}
	/**
	 * 获取银行或者机构城市
	 */
	public void getCityList(final String type,final String country) {

		// Both keys are always sent, even when empty; the resulting city names arrive through
		// onReceivedCityList.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", type);
					jsonObject.put("country", country);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetInfoForCity", jsonObject, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								ArrayList<String> listbank = webservice.getCityList(response);

								Message msg = new Message();
								msg.what = GETCITYLIST_RECEIVED;
								msg.obj = listbank;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETCITYLIST_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * 按关键字搜索ATM和商家
	 */
	public void getSearchinfo(final String keyword,final int pageIndex) {

		// The keyword is sent as is under "key", with the page under "index" and the fixed
		// pageSize under "count". The combined ATM and merchant result, or null, arrives through
		// onReceivedSearchInfo.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject param = new JSONObject();
				try {
					param.put("key", keyword);
					param.put("index", pageIndex);
					param.put("count", pageSize);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetATMAndPreferred", param, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								MapSearchInfoVo searchInfoVo = webservice.getSearchinfo(response);

								Message msg = new Message();
								msg.what = GETSEACHE_RECEIVED;
								msg.obj = searchInfoVo;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETSEACHE_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * 获取机构名称列表
	 */
	public void getOrganizationVoList(final String type,final String country,final String city,final int pageCount,final int pageIndex) {

		// All five keys are always sent. getScreenIndo calls this with type "1", page size 50 and
		// page 1, so at most the first page of names is shown.
		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", type);
					jsonObject.put("country", country);
					jsonObject.put("city", city);
					jsonObject.put("pageCount", pageCount);
					jsonObject.put("pageIndex", pageIndex);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://api.example/BankInfo/GetNameList", jsonObject, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								PrivilegeMapBunsinessImp webservice = new PrivilegeMapBunsinessImp();
								ArrayList<String> listbank = webservice.getOrganizationVoList(response);

								Message msg = new Message();
								msg.what = GETORGANIZATIONLIST_RECEIVED;
								msg.obj = listbank;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = GETORGANIZATIONLIST_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * 获取PM地图类型
	 */
	public void getPMtypelist(final ArrayList<String> listType) {

		// No network call: the given list is posted under GETPMTYPELIST_RECEIVED, so the type
		// picker receives it through the same handler path as the server lists.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Message msg = new Message();
					msg.what = GETPMTYPELIST_RECEIVED;
					msg.obj = listType;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * 打开地图商家列表Activity<BR>
	 *
	 */
	public void gotoPMActivityList(String typeName, String typeValue) {
		// The extra is stored under the caller's key, so the receiving screen must read it with
		// the same name.
		Intent intent = new Intent(context, PreferredMerchantListActivity.class);
		intent.putExtra(typeName, typeValue);
		context.startActivity(intent);
	}

	/** 打开ATM详情Activity<BR> */
	public void gotoATMInfoActivityList(String stringName, AtmVo atmVo) {
		// AtmVo goes in as an extra, so it must be Serializable or Parcelable for putExtra to
		// accept it.
		Intent intent = new Intent(context, ATMDetailActivity.class);
		intent.putExtra(stringName, atmVo);
		context.startActivity(intent);
	}

	/** 搜索ATM<BR> */
	public void gotoSearchATM() {
		// Returns the whole current filter to the screen that opened this one, with result code
		// STEP1, and closes this screen; the caller reads it under ATM_SCREEN_LIST.
		Intent it = new Intent();
		it.putExtra(ATM_SCREEN_LIST, ScreenParmVo);
		((Activity) context).setResult(STEP1, it);
		((Activity) context).finish();
	}

	/**
	 * 分别返回设置參数信息<BR>
	 * 
	 */
	public void gotoSearchATMParam(String gallery, String paramName, MapScreenParmVo atmScreenParmVo) {
		// The parameter-type string becomes the result code: "2" gives result code 2. A
		// non-numeric value throws NumberFormatException before any result is set.
		int galleryvalue = Integer.parseInt(gallery);
		Intent it = new Intent();
		it.putExtra(paramName, atmScreenParmVo);
		((Activity) context).setResult(galleryvalue, it);
		((Activity) context).finish();
	}

	/**
	 * 通过选择的内容&类型跳转，并取回值<BR>
	 * 
	 */
	public void gotoSearchParamVlaue(int gotoType, String paramType, MapScreenParmVo atmScreenParmVo) {
		// Opens the ATM value picker for result, with the request code from the caller. The picker
		// receives the parameter type under the key "0" and the current filter under "type", which
		// getScreenIndo then uses.
		Intent intent = new Intent(context, ATMScreenValueActivity.class);
		intent.putExtra("0", paramType);
		intent.putExtra("type", atmScreenParmVo);
		((Activity) context).startActivityForResult(intent, gotoType);
	}

	/**
	 * 通过选择的内容&类型跳转，并取回值<BR>
	 * 
	 */
	public void gotoSearchPMParamVlaue(int gotoType, String paramType, MapScreenParmVo pmScreenParmVo) {
		// Merchant counterpart of gotoSearchParamVlaue: same extras and request code, but it opens
		// the merchant value picker.
		Intent intent = new Intent(context, MerchantScreenValueActivity.class);
		intent.putExtra("0", paramType);
		intent.putExtra("type", pmScreenParmVo);
		((Activity) context).startActivityForResult(intent, gotoType);
	}

	/**
	 * 搜索PM<BR>
	 */
	public void gotoSearchPM() {
		// Same as gotoSearchATM, but the filter travels under PMSCREENLIST.
		Intent it = new Intent();
		it.putExtra(PMSCREENLIST, ScreenParmVo);
		((Activity) context).setResult(STEP1, it);
		((Activity) context).finish();
	}

	/**
	 * 单独设置參数<BR>
	 */
	public void gotoSearchPMParam(String gallery, String paramName, MapScreenParmVo pmScreenParmVo) {
		// Merchant counterpart of gotoSearchATMParam, with the same parsing of the type string
		// into the result code.
		int galleryvalue = Integer.parseInt(gallery);
		Intent it = new Intent();
		it.putExtra(paramName, pmScreenParmVo);
		((Activity) context).setResult(galleryvalue, it);
		((Activity) context).finish();
	}

	/**
	 * 打开首页Activity
	 * 
	 */
	public void gotoHomeActivity() {
		// Starts the home screen and then finishes the current one, so back does not return here.
		context.startActivity(new Intent(context, HomeActivity.class));
		((Activity) context).finish();
	}

	/**
	 * 返回地图Activity<BR>
	 * 
	 */
	public void gotoMapIndexActivity() {
		((Activity) context).finish();
	}

	/**
	 * 打开例外条款Activity<BR>
	 * 
	 */
	public void gotoTermsActivity() {
		context.startActivity(new Intent(context, BankTermsActivity.class));
	}

	/**
	 * atmlist返回地图<BR>
	 * 
	 */
	public void gotoATMList() {
		((Activity) context).finish();
	}

	/**
	 * 进入商家列表
	 * 
	 */
	public void gotoPMListActivity(String type) {
		// The filter type goes in under the key "type".
		Intent intent = new Intent(context, PreferredMerchantListActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * 跳转到ATM查询条件Activity<BR>
	 * 
	 */
	public void gotoATMParamActivity(int screen) {
		// The caller's value is the request code that comes back in onActivityResult.
		Intent intent = new Intent(context, ATMScreenActivity.class);

		((Activity) context).startActivityForResult(intent, screen);
	}

	/**
	 * 设置城市和银行或机构<BR>
	 */
	public void setCityBankOrinstitution(MapScreenParmVo atmScreenParmVo) {
		// Fields are overwritten only when the choice is not the localized "unlimited" label, so
		// picking "unlimited" keeps the previous city and bank instead of clearing them.
		if (!atmScreenParmVo.getCity().equals(context.getResources().getString(R.string.map_screen_unlimited))) {
			getBankCity = atmScreenParmVo.getCity();
		}

		if (!atmScreenParmVo.getUnit().equals(context.getResources().getString(R.string.map_screen_unlimited))) {
			atmBankOrinstitution = atmScreenParmVo.getUnit();
		}

	}

	/**
	 * atmlist页面加载<BR>
	 * 
	 */
	public void atmListViewLoad(ListView listView) {
		// Builds three rows, country, city and unit, from ScreenParmVo. Each click opens the
		// matching picker with request code STEP1 to STEP3 and type "1" to "3".
		listParmVos = new ArrayList<MapSScreenParmVo>();
		MapSScreenParmVo parmVo2 = new MapSScreenParmVo(context.getResources().getString(R.string.map_filter_country), ScreenParmVo.getCountry());
		listParmVos.add(parmVo2);

		MapSScreenParmVo parmVo3 = new MapSScreenParmVo(context.getResources().getString(R.string.map_filter_city), ScreenParmVo.getCity());
		listParmVos.add(parmVo3);

		MapSScreenParmVo parmVo4 = new MapSScreenParmVo(context.getResources().getString(R.string.map_filter_unit), ScreenParmVo.getUnit());
		listParmVos.add(parmVo4);

		mapScreenAdapter = new MapScreenAdapter(context, listParmVos);
		listView.setAdapter(mapScreenAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are matched by their localized label text, not by position, so the labels
				// here must match the ones used when the rows were built.
				MapSScreenParmVo currentItem = (MapSScreenParmVo) parent.getAdapter().getItem(position);

				if (currentItem.getParameterName() != null) {
					if (currentItem.getParameterName().equals(context.getResources().getString(R.string.map_filter_country))) {
						gotoSearchParamVlaue(STEP1, "1", ScreenParmVo);
					}
					// A city can be picked only after a concrete country; while the country is
					// still "unlimited", a toast is shown and no picker opens.
					if (currentItem.getParameterName().equals(context.getResources().getString(R.string.map_filter_city))) {
						if (ScreenParmVo.getCountry().equals(context.getResources().getString(R.string.map_screen_unlimited))) {
							Toast.makeText(context, context.getResources().getString(R.string.map_select_country), Toast.LENGTH_SHORT).show();
							return;
						} else {
							gotoSearchParamVlaue(STEP2, "2", ScreenParmVo);
						}

					}

					// The unit picker is likewise blocked until a concrete city is chosen.
					if (currentItem.getParameterName().equals(context.getResources().getString(R.string.map_filter_unit))) {
						if (ScreenParmVo.getCity().equals(context.getResources().getString(R.string.map_screen_unlimited))) {
							Toast.makeText(context, context.getResources().getString(R.string.map_select_city), Toast.LENGTH_SHORT).show();
						} else {
							gotoSearchParamVlaue(STEP3, "3", ScreenParmVo);
						}
					}

				}

			}
		});
	}

	/**
	 * 获取新的数据<BR>
	 * 
	 */
	public void atmResult(MapScreenParmVo newAtmScreenParmVo) {
		// Changing a higher-level choice resets the levels below it. For example, with country A,
		// city X and unit U, a result with country B gives B, unlimited, unlimited. Same country
		// but city Y gives A, Y, unlimited. Otherwise the returned object replaces ScreenParmVo
		// entirely, which takes in a changed unit.
		if (!ScreenParmVo.getCountry().equals(newAtmScreenParmVo.getCountry())) {
			ScreenParmVo.setCountry(newAtmScreenParmVo.getCountry());
			ScreenParmVo.setCity(context.getResources().getString(R.string.map_screen_unlimited));
			ScreenParmVo.setUnit(context.getResources().getString(R.string.map_screen_unlimited));
		} else if (!ScreenParmVo.getCity().equals(newAtmScreenParmVo.getCity())) {
			ScreenParmVo.setCity(newAtmScreenParmVo.getCity());
			ScreenParmVo.setUnit(context.getResources().getString(R.string.map_screen_unlimited));
		} else {
			ScreenParmVo = newAtmScreenParmVo;
		}
	}

	/**
	 * 获取新的pm<BR>
	 */
	public void pmResult(MapScreenParmVo newpmScreenParmVo) {
		// Same reset rules as atmResult, applied to the merchant filter.
		if (!ScreenParmVo.getCountry().equals(newpmScreenParmVo.getCountry())) {
			ScreenParmVo.setCountry(newpmScreenParmVo.getCountry());
			ScreenParmVo.setCity(context.getResources().getString(R.string.map_screen_unlimited));
			ScreenParmVo.setUnit(context.getResources().getString(R.string.map_screen_unlimited));
		} else if (!ScreenParmVo.getCity().equals(newpmScreenParmVo.getCity())) {
			ScreenParmVo.setCity(newpmScreenParmVo.getCity());
			ScreenParmVo.setUnit(context.getResources().getString(R.string.map_screen_unlimited));
		} else {
			ScreenParmVo = newpmScreenParmVo;
		}
	}

	/**
	 * 获取Screen设置信息<BR>
	 * 
	 */
	public void getScreenIndo(final ListView listView, final MapScreenParmVo atmScreenParmVo, final String parmTypeString, TextView textViewtitle) {
		// Installs a callback that fills the picker list with whichever country, city or
		// organization names arrive. Null payloads from failed requests leave the list unchanged,
		// and the other results are ignored.
		this.setMapControllerCallback(new MapControllerCallback() {

			public void onReceivedPMList(List<ShopVo> list) {
			}

			@Override
			public void onReceivedTerms(String txtString) {
			}

			public void onReceivedOrganizationList(ArrayList<String> obj) {
				if (obj != null) {
					mapFilterValueAdapter = new MapFilterValueAdapter(context, obj);
					listView.setAdapter(mapFilterValueAdapter);
				}
			}

			public void onReceivedCountryList(ArrayList<String> obj) {
				if (obj != null) {
					mapFilterValueAdapter = new MapFilterValueAdapter(context, obj);
					listView.setAdapter(mapFilterValueAdapter);
				}
			}

			public void onReceivedCityList(ArrayList<String> obj) {
				if (obj != null) {
					mapFilterValueAdapter = new MapFilterValueAdapter(context, obj);
					listView.setAdapter(mapFilterValueAdapter);
				}

			}

			public void onReceivedBankList(List<MapBankVo> list) {
			}

			public void onReceivedATMList(List<AtmVo> obj) {
			}

			public void onReceivedPMTypeList(ArrayList<String> obj) {
			}

			@Override
			public void onReceivedSearchInfo(MapSearchInfoVo obj) {
			}

		});

		// A tapped name is written into the field chosen by the type string. The filter is then
		// returned with the type as result code under MODEL_LIST, and this picker closes.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String parmCountry = (String) parent.getItemAtPosition(position);
				if (parmTypeString.equals("1")) {
					atmScreenParmVo.setCountry(parmCountry);

				} else if (parmTypeString.equals("2")) {
					atmScreenParmVo.setCity(parmCountry);
				} else if (parmTypeString.equals("3")) {
					atmScreenParmVo.setUnit(parmCountry);
				}
				gotoSearchATMParam(parmTypeString, MODEL_LIST, atmScreenParmVo);

			}

		});

		// The fetch starts only after the callback above is installed, so the response cannot
		// arrive with no receiver. The ATM pickers request type "1".
		if (parmTypeString.equals("1")) {
			getCountryList("1");
			textViewtitle.setText(context.getResources().getString(R.string.map_filter_country));
		} else if (parmTypeString.equals("2")) {
			getCityList("1", atmScreenParmVo.getCountry());
			textViewtitle.setText(context.getResources().getString(R.string.map_filter_city));
		} else if (parmTypeString.equals("3")) {
			textViewtitle.setText(context.getResources().getString(R.string.map_filter_unit));
			// Organizations are filtered by both the chosen country and city, and only the first
			// 50 are fetched.
			getOrganizationVoList("1", atmScreenParmVo.getCountry(),atmScreenParmVo.getCity(),50,1);
		}

	}
	/**
	 * 获取PM  Screen数据
	 *
	 */
	public void getSearchpmInfo(final ListView listView, final String parmTypeString, TextView textViewtitle,final MapScreenParmVo pmScreenParmVo) {
		// Merchant picker variant: it handles countries, cities and the local type list, and
		// ignores organization results.
		this.setMapControllerCallback(new MapControllerCallback() {

			public void onReceivedPMList(List<ShopVo> list) {
			}

			@Override
			public void onReceivedTerms(String txtString) {
			}

			public void onReceivedOrganizationList(ArrayList<String> obj) {
			}

			public void onReceivedCountryList(ArrayList<String> obj) {
				if (obj != null) {
					mapFilterValueAdapter = new MapFilterValueAdapter(context, obj);
					listView.setAdapter(mapFilterValueAdapter);
				}
			}

			public void onReceivedCityList(ArrayList<String> obj) {
				if (obj != null) {
					mapFilterValueAdapter = new MapFilterValueAdapter(context, obj);
					listView.setAdapter(mapFilterValueAdapter);
				}
			}

			public void onReceivedBankList(List<MapBankVo> list) {
			}

			public void onReceivedATMList(List<AtmVo> obj) {
			}

			public void onReceivedPMTypeList(ArrayList<String> obj) {
				if (obj != null) {
					mapFilterValueAdapter = new MapFilterValueAdapter(context, obj);
					listView.setAdapter(mapFilterValueAdapter);
				}
			}

			@Override
			public void onReceivedSearchInfo(MapSearchInfoVo obj) {
			}

		});

		// Same click handling as the ATM picker, but it returns through gotoSearchPMParam.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String parmCountry = (String) parent.getItemAtPosition(position);
				if (parmTypeString.equals("1")) {
					pmScreenParmVo.setCountry(parmCountry);

				} else if (parmTypeString.equals("2")) {
					pmScreenParmVo.setCity(parmCountry);
				} else if (parmTypeString.equals("3")) {
					pmScreenParmVo.setUnit(parmCountry);
				}
				gotoSearchPMParam(parmTypeString, MODEL_LIST, pmScreenParmVo);

			}

		});
		
		// The merchant pickers request type "2". Level 3 shows the four local categories from
		// setPmType instead of server data.
		if (parmTypeString.equals("1")) {
			getCountryList("2");
			textViewtitle.setText(context.getResources().getString(R.string.map_filter_country));
		} else if (parmTypeString.equals("2")) {
			getCityList("2", pmScreenParmVo.getCountry());
			textViewtitle.setText(context.getResources().getString(R.string.map_filter_city));
		} else if (parmTypeString.equals("3")) {
			// Posted through the handler like server data, so the list is filled by
			// onReceivedPMTypeList on the handler's thread.
			getPMtypelist(setPmType());
			textViewtitle.setText(context.getResources().getString(R.string.map_filter_type));
		}
	}

	/**
	 * 获取PM类型
	 * 
	 */
	public ArrayList<String> setPmType() {
		// Four category labels from string resources, in a fixed order that sets the order of the
		// type picker.
		ArrayList<String> listType = new ArrayList<String>();
		listType.add(context.getResources().getString(R.string.map_food));
		listType.add(context.getResources().getString(R.string.map_shopping));
		listType.add(context.getResources().getString(R.string.map_happy));
		listType.add(context.getResources().getString(R.string.map_health));
		return listType;
	}

	/**
	 * 银行和机构
	 * 
	 */

	public void setBankOrinstitution(String bankOrinstitution) {
		// Unlike setCityBankOrinstitution, this stores any value, including an empty string.
		atmBankOrinstitution = bankOrinstitution;
	}

	/**
	 * 设置初始的搜索条件<BR>
	 * 
	 */
	public void setDefault(String country, String city, String unit) {
		// Creates a new filter object, so any earlier ScreenParmVo held by other screens is no
		// longer updated by later merges.
		ScreenParmVo = new MapScreenParmVo();
		ScreenParmVo.setCountry(country);
		ScreenParmVo.setCity(city);
		ScreenParmVo.setUnit(unit);
	}

	/**
	 * 加载设置信息界面
	 */
	public void listViewLoad(ListView listView) {
		// Merchant version of atmListViewLoad: the third row uses the type label instead of the
		// unit label, and clicks open the merchant picker.
		listParmVos = new ArrayList<MapSScreenParmVo>();
		MapSScreenParmVo parmVo2 = new MapSScreenParmVo(context.getResources().getString(R.string.map_filter_country), ScreenParmVo.getCountry());
		listParmVos.add(parmVo2);

		MapSScreenParmVo parmVo3 = new MapSScreenParmVo(context.getResources().getString(R.string.map_filter_city), ScreenParmVo.getCity());
		listParmVos.add(parmVo3);

		MapSScreenParmVo parmVo4 = new MapSScreenParmVo(context.getResources().getString(R.string.map_filter_type), ScreenParmVo.getUnit());
		listParmVos.add(parmVo4);

		mapScreenAdapter = new MapScreenAdapter(context, listParmVos);
		listView.setAdapter(mapScreenAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// As in the ATM list, rows are recognized by label, and the city and type rows
				// stay blocked while the level above is "unlimited".
				MapSScreenParmVo currentItem = (MapSScreenParmVo) parent.getAdapter().getItem(position);
				if (currentItem.getParameterName() != null) {
					if (currentItem.getParameterName().equals(context.getResources().getString(R.string.map_filter_country))) {

						gotoSearchPMParamVlaue(STEP1, "1", ScreenParmVo);

					}
					if (currentItem.getParameterName().equals(context.getResources().getString(R.string.map_filter_city))) {

						if (ScreenParmVo.getCountry().equals(context.getResources().getString(R.string.map_screen_unlimited))) {
							Toast.makeText(context, context.getResources().getString(R.string.map_select_country), Toast.LENGTH_SHORT).show();
							return;
						} else {
							gotoSearchPMParamVlaue(STEP2, "2", ScreenParmVo);
						}

					}

					if (currentItem.getParameterName().equals(context.getResources().getString(R.string.map_filter_type))) {
						if (ScreenParmVo.getCity().equals(context.getResources().getString(R.string.map_screen_unlimited))) {
							Toast.makeText(context, context.getResources().getString(R.string.map_select_city), Toast.LENGTH_SHORT).show();
						} else {
							gotoSearchPMParamVlaue(STEP3, "3", ScreenParmVo);
						}
					}

				}

			}
		});

	}

	/**
	 * 给首页搜索赋值
	 * */
	@SuppressLint("NewApi")
	public void searchGetInfo(SearchView searchView, final LinearLayout layoutParent, final LinearLayout layoutOne, final LinearLayout layoutTwo) {
		// Installs a callback for the search screen, then fetches the bank list to build buttons
		// and wires the search box to keyword search.
		this.setMapControllerCallback(new MapControllerCallback() {

			public void onReceivedPMList(List<ShopVo> list) {
			}

			@Override
			public void onReceivedTerms(String txtString) {
			}

			public void onReceivedOrganizationList(ArrayList<String> obj) {
			}

			public void onReceivedCountryList(ArrayList<String> obj) {

			}

			public void onReceivedCityList(ArrayList<String> obj) {

			}

			public void onReceivedBankList(List<MapBankVo> list) {
				// a failed request delivers null
				if (list == null) {
					return;
				}
				// The parent's width is read when the bank list arrives, so each button gets half
				// of it. If the layout has not been measured yet, the width is 0 and setWidth(0)
				// is used.
				int width = layoutParent.getWidth();
				for (int i = 0; i < list.size(); i++) {
					Button btn = new Button(context);
					btn.setText(list.get(i).getName());
					btn.setBackgroundResource(R.drawable.solid_square_border_gray);

					LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					btnParams.leftMargin = 10;
					btnParams.rightMargin = 10;
					btnParams.topMargin = 10;
					btnParams.gravity = Gravity.CENTER;
					btnParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
					btn.setTextSize(12);
					// Each button opens the ATM list and passes its own bank name as the extra.
					btn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, ATMListActivity.class);
							intent.putExtra("", ((Button) view).getText());
							context.startActivity(intent);
						}
					});

					// buttons alternate between the two columns
					if (i % 2 == 0) {
						btn.setWidth(width / 2);
						layoutOne.addView(btn, btnParams);
					} else if (i % 2 == 1) {
						btn.setWidth(width / 2);
						layoutTwo.addView(btn, btnParams);
					}

				}
				// A 10-pixel spacer is added only to the first column, below the buttons.
				TextView txtTextView = new TextView(context);
				txtTextView.setHeight(10);
				layoutOne.addView(txtTextView);

			}

			public void onReceivedATMList(List<AtmVo> obj) {

			}

			public void onReceivedPMTypeList(ArrayList<String> obj) {

			}

			public void onReceivedSearchInfo(MapSearchInfoVo obj) {
				// a failed request delivers null
				if (obj == null) {
					return;
				}
				// Nothing found in either list shows a toast. Merchant results take priority over
				// ATM results, so a search with both opens the merchant list.
				if (obj.getListAtm().size() <= 0 && obj.getListPm().size() <= 0) {
					Toast.makeText(context, "没有搜索到数据", Toast.LENGTH_SHORT).show();
				} else if (obj.getListPm().size() > 0) {
					// The keyword stored at submit time and the whole result are passed on, and
					// this screen is closed.
					Intent intent = new Intent();
					intent.setClass(context, PreferredMerchantListActivity.class);
					intent.putExtra("SEARCHKEY", keyWord);
					intent.putExtra("SEARCHPMLIST", obj);
					context.startActivity(intent);
					((Activity) context).finish();

				} else if (obj.getListAtm().size() > 0) {

				}

			}

		});

		// Requested once when the screen is set up; the buttons appear when onReceivedBankList
		// runs.
		getBankList();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Saved so that onReceivedSearchInfo, which runs later, can pass the keyword on to
				// the merchant list.
				keyWord = query;
				getSearchinfo(query,1);
				// Returning false leaves the SearchView free to perform its default submit
				// handling as well.
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});

	}

	public MapControllerCallback getMapControllerCallback() {
		return mapControllerCallback;
	}

	/**
	 * Replaces any earlier callback; results from requests still in flight will reach this one.
	 */
	public void setMapControllerCallback(MapControllerCallback mapControllerCallback) {
		this.mapControllerCallback = mapControllerCallback;
	}

	public MapScreenParmVo getAtmScreenParmVo() {
		return ScreenParmVo;
	}

	/**
	 * Replaces the shared filter object, which the list loaders and result mergers then read and
	 * update.
	 */
	public void setAtmScreenParmVo(MapScreenParmVo atmScreenParmVo) {
		this.ScreenParmVo = atmScreenParmVo;
	}

}

/*
 * Sends ticket queries and orders to a remote JSON service through Volley, turns each JSON reply
 * into model objects, and posts the result as a Message to one Handler that forwards it to a
 * registered callback. Detail screens are filled by chains of requests: each success listener
 * starts the next request and adds to one shared ViewSpotDetailVo, and only the last step posts
 * that object. Any network error, and in most steps any non-zero ReturnCode or parse failure, ends
 * the chain with a null result instead. Callbacks must be set before a reply arrives, or that
 * reply is dropped. Because the Handler binds to the Looper of the thread that builds the
 * controller, callbacks run on that thread.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.business.imp.TicketBusinessImp;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.callback.OnTicketControllerCallback;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.ThemeVo;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.TicketOrderVo;
import com.cynerix.android.model.TicketPackageVo;
import com.cynerix.android.model.TicketSearchParam;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketControllerImp extends BaseControllerImp {
	private TicketBusinessImp ticketBusiness;

	// 门票控制器接口实现
	public static final int MSG_TICKET_DETAIL_RECEIVED = 1;
	/**
	 * These codes are the msg.what values the handler dispatches on. Codes 1 and 6 both end in
	 * onTicketDetail, so the plain and discount detail chains report to the same callback method.
	 * Codes 4 and 5 carry the same ViewSpotDataVo type but go to different callback methods,
	 * depending on whether the page was the first one.
	 */
	public static final int MSG_TICKET_DAY_PRICE_RECEIVED = 2;
	public static final int MSG_TICKET_ORDER_SUBMIT_RESULT = 3;
	public static final int MSG_TICKET_SEARCH_RESULT = 4;
	public static final int MSG_TICKET_PAGE_SEARCH_RESULT = 5;
	public static final int MSG_DISCOUNT_TICKET_DETAIL_RECEIVED = 6;
	public static final int MSG_TICKET_SEARCH_PRODUCT = 7;

	// 门票控制器接口
	private OnDayPriceReceivedCallback onDayPriceReceivedCallback;

	/**
	 * Receives every result except day prices, which go to onDayPriceReceivedCallback. A null here
	 * means results are discarded silently in handleMessage.
	 */
	private OnTicketControllerCallback onTicketControllerCallback;

	/**
	 * The no-argument Handler constructor uses the Looper of the constructing thread, so the
	 * controller must be created on a thread that has one. Volley listeners only enqueue messages
	 * here, so every callback runs on that thread, in the order the messages were sent.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each case casts msg.obj to the type its sender put there. A null obj means the
			// request failed and must be handled by the callback. Codes with no case are ignored.
			switch (msg.what) {
			// Code 6 comes from the discount chain that starts in getDiscountTicketDetail, and its
			// final object has only discount tickets left in it.
			case MSG_DISCOUNT_TICKET_DETAIL_RECEIVED:
				 if(onTicketControllerCallback != null){
				 onTicketControllerCallback.onTicketDetail((ViewSpotDetailVo)
				 msg.obj);
				 }
				break;
			// Code 1 comes from the five-step chain started by getViewSpotDetail.
			case MSG_TICKET_DETAIL_RECEIVED:
				 if(onTicketControllerCallback != null){
						onTicketControllerCallback.onTicketDetail((ViewSpotDetailVo) msg.obj);
					 }
				break;
			// The list holds one MonthPriceVo per month returned by getTicketDayPrice, in either
			// of its two formats.
			case MSG_TICKET_DAY_PRICE_RECEIVED:
				if (onDayPriceReceivedCallback != null) {
					onDayPriceReceivedCallback
							.onReceived((List<MonthPriceVo>) msg.obj);
				}
				break;
			// Both submit methods post this code. Callers must check for null (failure) and also
			// check the validity flag set on the return object.
			case MSG_TICKET_ORDER_SUBMIT_RESULT:
				if (onTicketControllerCallback != null) {
					onTicketControllerCallback
							.onTicketOrderSumited((TicketOrderReturnVo) msg.obj);
				}
				break;
			// Code 4 is sent for page 1 of a search, so the callback can replace what it shows
			// instead of appending.
			case MSG_TICKET_SEARCH_RESULT:
				if (onTicketControllerCallback != null) {
					onTicketControllerCallback
							.onTicketUpdateRefresh((ViewSpotDataVo) msg.obj);
				}
				break;
			case MSG_TICKET_PAGE_SEARCH_RESULT:
				if (onTicketControllerCallback != null) {
					onTicketControllerCallback
							.onTicketMoreRefresh((ViewSpotDataVo) msg.obj);
				}
				break;
			// Comes from getTicketInfo, with a list of departure cities or null.
			case MSG_TICKET_SEARCH_PRODUCT:
				if (onTicketControllerCallback != null) {
					onTicketControllerCallback
							.onTicketProductFilter((List<ProductFilterTicketBean>) msg.obj);
				}
				break;	
			}
		}
	};

	/**
	 * The context is kept by the base class, and the request tag uses its class name. Several
	 * methods below cast it to Activity to reach the application headers, so it must be an
	 * Activity when those methods are called.
	 */
	public TicketControllerImp(Context context) {
		super(context);
		ticketBusiness = new TicketBusinessImp();
	}

	// 查询门票列表
	public void getViewSpotList(final TicketSearchParam param,
			boolean isFilter) {

		// Optional filters are only added when set. getKeyWord must not return null because equals
		// is called on it. A city or theme id of zero or less means no filter, so the key is left
		// out of the body.
		JSONObject jsonObject = new JSONObject();
			try {
				if (!param.getKeyWord().equals("")) {
					jsonObject.put("Key_Word", param.getKeyWord());
				}
				if (param.getCityID() > 0) {
					jsonObject.put("CityID", param.getCityID());
				}
				if (param.getThemeID() > 0) {
					jsonObject.put("Theme_ID", param.getThemeID());
				}
				// Sort, today-only flag and paging are always sent. The page size goes under
				// RowNum, and the page number is PageIndex, unlike getTicketInfo which uses
				// PageNum.
				jsonObject.put("SortType", param.getSortType());
				jsonObject.put("SortMode", param.getSortMode());
				jsonObject.put("IsNowDay", param.isNowDay());
				jsonObject.put("PageIndex", param.getPageIndex());
				jsonObject.put("RowNum", param.getPageSize());

			// The body is posted with the application's headers. Both listeners below always post
			// either code 4 or code 5, so each call that gets as far as this point produces one
			// callback.
			VolleyHttpRequest request = new VolleyHttpRequest(
					cynerixApplication.getHeaders(),
					"https://mservice.tickets.example/Ticket/Search", jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								ViewSpotDataVo data = new ViewSpotDataVo();
								// The ReturnCode is stored before checking it, so on a non-zero
								// code the callback still gets an object, with the code set and no
								// lists filled.
								data.setReturnCode(response.getInt("ReturnCode"));
								if (response.getInt("ReturnCode") == 0) {
									List<ViewSpotVo> list = new ArrayList<ViewSpotVo>();
									JSONArray array = null;
									// Data is turned back into text and parsed again for each of
									// the three lists. A missing TicketList, ThemeList or CityList
									// key throws, and the whole result becomes null through the
									// catch below.
									array = NBSJSONArrayInstrumentation.init(NBSJSONObjectInstrumentation
											.init(response.get("Data")
											.toString())
											.getString("TicketList").toString());
									for (int i = 0; i < array.length(); i++) {

										JSONObject jsonObject = array
												.getJSONObject(i);
										ViewSpotVo viewSpotVo = new ViewSpotVo(
												jsonObject);
										// Each parsed item is written to the log at error level.
										// This happens for themes and cities too.
										Log.e("viewSpotVo", viewSpotVo.toString());
										list.add(viewSpotVo);

									}
									data.setViewSpotList(list);
									List<ThemeVo> tList = new ArrayList<ThemeVo>();
									JSONArray array2 = NBSJSONArrayInstrumentation
											.init(NBSJSONObjectInstrumentation
													.init(response.get("Data")
															.toString())
													.getString("ThemeList")
													.toString());
									for (int i = 0; i < array2.length(); i++) {
										JSONObject jsonObject = array2
												.getJSONObject(i);
										ThemeVo themeVo = new ThemeVo(
												jsonObject);
										Log.e("themeVo", themeVo.toString());
										tList.add(themeVo);
									}
									data.setThemeList(tList);
									List<CityVo> cityList = new ArrayList<CityVo>();
									JSONArray array3 = NBSJSONArrayInstrumentation
											.init(NBSJSONObjectInstrumentation
													.init(response.get("Data")
															.toString())
													.getString("CityList")
													.toString());
									for (int i = 0; i < array3.length(); i++) {
										JSONObject jsonObject = array3
												.getJSONObject(i);
										CityVo cityVo = new CityVo(jsonObject);
										Log.e("cityVo", cityVo.toString());
										cityList.add(cityVo);
									}
									data.setCityList(cityList);
								}

								// Page 1 means a fresh search, which the callback treats as a
								// replace. Any other index is treated as a further page. For
								// example, pageIndex 3 leads to onTicketMoreRefresh.
								Message msg = new Message();
								if (param.getPageIndex() == 1) {
									LogTools.e(this, "Update");
									msg.what = MSG_TICKET_SEARCH_RESULT;
								} else {
									msg.what = MSG_TICKET_PAGE_SEARCH_RESULT;
									LogTools.e(this, "Add");
								}

								msg.obj = data;
								handler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse failure part way through posts null instead of the
								// partly filled data object, but with the same page-based code so
								// the right callback still hears about it.
								Message msg = new Message();
								msg.what = param.getPageIndex() == 1 ? MSG_TICKET_SEARCH_RESULT
										: MSG_TICKET_PAGE_SEARCH_RESULT;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Network errors use the same page routing as a success and carry no
							// data.
							Message msg = new Message();
							if (param.getPageIndex() == 1) {
								LogTools.e(this, "Update");
								msg.what = MSG_TICKET_SEARCH_RESULT;
							} else {
								msg.what = MSG_TICKET_PAGE_SEARCH_RESULT;
								LogTools.e(this, "Add");
							}

							msg.obj = null;
							handler.sendMessage(msg);
						}
					});

			// The calling context's class name is passed along with the request to the application
			// queue.
			cynerixApplication.addToRequestQueue(request, getContext().getClass()
					.getName());
			} catch (JSONException e) {
				// If building the body fails, no request is sent and no message is posted, so the
				// caller never gets a callback for this call.
				e.printStackTrace();
			}
	}
	/**
	 * 查询搜索门票列表中出发城市列表
	 * @param ticketParam
	 */
	public void getTicketInfo(final TicketSearchParam ticketParam) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Keyword, sort mode, today flag, page number and a fixed row count of 25 are only
			// sent when a keyword is given. Without one, only city, theme and sort type go out.
			if (!ticketParam.getKeyWord().equals("")) {

				jsonObject.put("Key_Word", ticketParam.getKeyWord());
				jsonObject.put("SortMode", ticketParam.getSortMode());
				jsonObject.put("IsNowDay", ticketParam.isNowDay());
				jsonObject.put("PageNum", ticketParam.getPageIndex());
				jsonObject.put("RowNum", 25);
			}
			if (ticketParam.getCityID() > 0) {
				jsonObject.put("CityID", ticketParam.getCityID());
			}
			if (ticketParam.getThemeID() > 0) {
				jsonObject.put("Theme_ID", ticketParam.getThemeID());
			}
			jsonObject.put("SortType", ticketParam.getSortType());
			
			VolleyHttpRequest request = new VolleyHttpRequest(
					cynerixApplication.getHeaders(),
					"https://mservice.tickets.example/api35/Ticket/GetTicketCityList", jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								// Only a zero ReturnCode yields a list. Any other code, a parse
								// failure or a network error all post null under the same code.
								if (response.getInt("ReturnCode") == 0) {
									List<ProductFilterTicketBean> list=new ArrayList<ProductFilterTicketBean>();
									// If Data is missing, optString gives an empty string, which
									// the JSONArray constructor rejects, so the catch posts null.
									JSONArray array = NBSJSONArrayInstrumentation.init(response.optString("Data"));
									for (int x = 0; x < array.length(); x++) {
										ProductFilterTicketBean productFilterTicketBean=new ProductFilterTicketBean();
										JSONObject jsonObjectB = array.getJSONObject(x);
										// CityID, CityName and CityNameEN are read with getInt and
										// getString, which throw if a key is missing. One bad
										// element therefore turns the whole list into null.
										productFilterTicketBean.setCityID(jsonObjectB.getInt("CityID"));
										productFilterTicketBean.setCityName(jsonObjectB.getString("CityName"));
										productFilterTicketBean.setCityNameEN(jsonObjectB.getString("CityNameEN"));
										list.add(productFilterTicketBean);
									}
									Message msg = new Message();
									msg.what = MSG_TICKET_SEARCH_PRODUCT;
									msg.obj = list;
									handler.sendMessage(msg);
									} else {
										Message msg = new Message();
										msg.what = MSG_TICKET_SEARCH_PRODUCT;
										msg.obj = null;
										handler.sendMessage(msg);
									}
							} catch (JSONException e) {
								e.printStackTrace();
								Message msg = new Message();
								msg.what = MSG_TICKET_SEARCH_PRODUCT;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Message msg = new Message();
							msg.what = MSG_TICKET_SEARCH_PRODUCT;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					});

			cynerixApplication.addToRequestQueue(request, getContext().getClass().getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Starts a chain of five requests that fill one ViewSpotDetailVo: base data, ticket packages,
	 * booking notices, summary, then traffic. The same body carrying only TPID is reused for every
	 * step. The object reaches the callback only if all five steps succeed, and the first failure
	 * posts null under code 1.
	 */
	public void getViewSpotDetail(final ViewSpotVo vo) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("TPID", vo.getViewSpotId());

			VolleyHttpRequest request = new VolleyHttpRequest(
					cynerixApplication.getHeaders(), "https://mservice.tickets.example/Ticket/Index",
					jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								if (response.getInt("ReturnCode") == 0) {
									// The base fields come from the Data object. The next step
									// reuses this method's TPID body, which the listener can read
									// because the local is never reassigned.
									ViewSpotDetailVo detailVo = new ViewSpotDetailVo(response.getJSONObject("Data"));

									packageList(cynerixApplication.getHeaders(),
											jsonObject, detailVo);
								} else {
									Message msg = new Message();
									msg.what = MSG_TICKET_DETAIL_RECEIVED;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();

								Message msg = new Message();
								msg.what = MSG_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Message msg = new Message();
							msg.what = MSG_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					});

			cynerixApplication.addToRequestQueue(request, getContext().getClass()
					.getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Step two of the plain detail chain. Data is an array of packages, each with a type name and
	 * its own ticket array stored as text. For example, two packages holding three and one tickets
	 * give a list of two TicketPackageVo whose ticket lists have sizes 3 and 1.
	 */
	private void packageList(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo) {
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/Select", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								List<TicketPackageVo> packageList = new ArrayList<TicketPackageVo>();
								JSONArray packageArray = NBSJSONArrayInstrumentation.init(response
										.getString("Data"));

								for (int i = 0; i < packageArray.length(); i++) {
									TicketPackageVo vo = new TicketPackageVo();
									vo.setPackageName(packageArray
											.getJSONObject(i).optString(
													"Ticket_Type_Name"));
									// optString yields an empty string when Attr_Tickets is
									// missing. Parsing that throws, so one package without tickets
									// fails the whole detail.
									JSONArray ticketArray = NBSJSONArrayInstrumentation.init(packageArray
											.getJSONObject(i).optString(
													"Attr_Tickets"));
									List<TicketVo> list = new ArrayList<TicketVo>();
									for (int j = 0; j < ticketArray.length(); j++) {
										// This loop variable hides the method's jsonObject only
										// inside the loop. The call to getBookNoticeList below
										// still forwards the TPID body.
										JSONObject jsonObject = ticketArray
												.getJSONObject(j);
										TicketVo ticketVo = new TicketVo(
												jsonObject);
										list.add(ticketVo);
									}
									vo.setTicketList(list);
									packageList.add(vo);
								}

								detailVo.setTicketList(packageList);

								// The package list is stored on the shared detail before the next
								// step, so later steps only add fields to it.
								getBookNoticeList(headers, jsonObject,
										detailVo);
							} else {
								Message msg = new Message();
								msg.what = MSG_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	/**
	 * Step three reads Data as an object whose Notices array holds Key and Content pairs. Each
	 * pair becomes a FilterItemValueVo with the key as its name. A missing Notices key yields an
	 * empty string that fails to parse, and null is posted.
	 */
	private void getBookNoticeList(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo) {
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/AttrBookNotice", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								List<FilterItemValueVo> noticeList = new ArrayList<FilterItemValueVo>();

								JSONArray noticeArray = NBSJSONArrayInstrumentation
										.init(NBSJSONObjectInstrumentation.init(response
												.getString("Data"))
												.optString("Notices"));
								for (int i = 0; i < noticeArray.length(); i++) {
									FilterItemValueVo temp = new FilterItemValueVo();
									temp.setValueName(noticeArray
											.getJSONObject(i).optString("Key"));
									temp.setValue(noticeArray.getJSONObject(i)
											.optString("Content"));
									noticeList.add(temp);
								}

								detailVo.setBookNoticeList(noticeList);

								getSummary(headers, jsonObject, detailVo);
							} else {
								Message msg = new Message();
								msg.what = MSG_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	/**
	 * Step four copies Data's ResDesc text into the summary. A missing ResDesc gives an empty
	 * summary, but a missing Data throws and ends the chain with null.
	 */
	private void getSummary(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo) {
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/AttrSummary", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								

								detailVo.setSummary(NBSJSONObjectInstrumentation.init(
										response.getString("Data")).optString(
										"ResDesc"));

								getTraffic(headers, jsonObject, detailVo);
							} else {
								Message msg = new Message();
								msg.what = MSG_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());

	}

	/**
	 * The last step of the plain detail chain. Only here, after traffic text is stored, does the
	 * filled detail object reach the callback under code 1.
	 */
	private void getTraffic(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo) {
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/AttrTraffic", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {

								detailVo.setTraffic(NBSJSONObjectInstrumentation.init(
										response.getString("Data")).optString(
										"ResDesc"));
								Message msg = new Message();
								msg.what = MSG_TICKET_DETAIL_RECEIVED;
								msg.obj = detailVo;
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = MSG_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	// 获取活动门票的详细信息
	public void getDiscountTicketDetail(final ProductVo vo) {
		// Starts the discount detail chain, which posts under code 6. Base data comes first, then
		// the activity price, the ticket packages, the discount prices, the booking notices, the
		// summary and the traffic. Unlike the plain chain, the last three steps skip a field on a
		// non-zero code or a parse error and go on. Only network errors stop the chain there, and
		// only the last step posts the object.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("TPID", vo.getProductId());

			VolleyHttpRequest request = new VolleyHttpRequest(
					((CynerixApplication) ((Activity) context).getApplication())
							.getHeaders(), "https://mservice.tickets.example/Ticket/Index", jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								if (response.getInt("ReturnCode") == 0) {
									// The activity lookup uses a new body keyed by activityID, not
									// TPID. The local jsonObject declared here hides the method's
									// body only in this block.
									final ViewSpotDetailVo detailVo = new ViewSpotDetailVo(
											response.getJSONObject("Data"));

									// 增加活动得到的信息
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("activityID",
											vo.getActivityId());
									getDiscountTicketDetailForTicket(
											((CynerixApplication) ((Activity) context)
													.getApplication())
													.getHeaders(), jsonObject,
											detailVo, vo);
								} else {
									Message msg = new Message();
									msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();

								Message msg = new Message();
								msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Message msg = new Message();
							msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					});

			cynerixApplication.addToRequestQueue(request, getContext().getClass()
					.getName());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 得到活动的商品Info 活动应用的门票信息
	private void getDiscountTicketDetailForTicket(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo,
			final ProductVo vo) {
		// Unlike the other early steps, a non-zero ReturnCode here does not stop the chain. The
		// price and dates are left unset, and the ticket lookup is still sent with the product's
		// TPID.
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/ActivityProduct/Index", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// PromotionalPrice is rounded to a whole number away from zero. For
							// example, 12.01 becomes "13", 12.0 stays "12", and a missing value
							// gives "0". Since the BigDecimal is built from the exact binary
							// double, a value such as 12.1 also becomes "13".
							if (response.getInt("ReturnCode") == 0) {
								// 当前可预定的最低价活动门票价格 取整。
								detailVo.setLowestPrice(new BigDecimal(response
										.getJSONObject("Data")
										.optDouble("PromotionalPrice", 0))
										.setScale(0, BigDecimal.ROUND_UP)
										.toString());
								// 抢票必须知道抢票的开始时间
								detailVo.setStartBookDate(DateTools.stringConvertDate(response
										.getJSONObject("Data").optString(
												"StartBookingTime")));
								// The booking start and end times are parsed by DateTools from the
								// strings in Data.
								detailVo.setEndTime(DateTools.stringConvertDate(response
										.getJSONObject("Data").optString(
												"EndTime")));
							}
							// 得到了活动的门票价格 就需要查询 门票的信息
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("TPID", vo.getProductId());

							getViewspotDetailTicketInfo(headers, jsonObject,
									detailVo, vo);

						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	// 得到门票信息
	private void getViewspotDetailTicketInfo(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo,
			final ProductVo vo) {
		// Parses ticket packages as packageList does, but each TicketVo also gets the package's
		// Last_Time string, and the package's TPTID is stored through setTPPID. getDiscountInfo
		// later replaces that value for tickets it matches.
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/Select", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								List<TicketPackageVo> packageList = new ArrayList<TicketPackageVo>();
								JSONArray packageArray = NBSJSONArrayInstrumentation.init(response
										.getString("Data"));

								for (int i = 0; i < packageArray.length(); i++) {
									// This loop variable hides the ProductVo parameter inside the
									// loop. After the loop, vo again refers to the product when
									// the next body is built.
									TicketPackageVo vo = new TicketPackageVo();
									vo.setPackageName(packageArray
											.getJSONObject(i).optString(
													"Ticket_Type_Name"));
									JSONArray ticketArray = NBSJSONArrayInstrumentation.init(packageArray
											.getJSONObject(i).optString(
													"Attr_Tickets"));
									List<TicketVo> list = new ArrayList<TicketVo>();
									for (int j = 0; j < ticketArray.length(); j++) {
										// The loop variable hides the method's jsonObject inside
										// the loop only.
										JSONObject jsonObject = ticketArray
												.getJSONObject(j);
										// 添加门票的最后出票时间
										String s=packageArray
												.getJSONObject(i).optString(
														"Last_Time");
										TicketVo ticketVo = new TicketVo(jsonObject,s);
										
										// 添加门票的TPTID类别对应ID号
										ticketVo.setTPPID(packageArray
												.getJSONObject(i).optInt("TPTID"));
										
										list.add(ticketVo);
									}
									vo.setTicketList(list);
									packageList.add(vo);
								}

								// The full package list is stored first. The next step then marks
								// the discounted tickets and strips the rest from this same list.
								detailVo.setTicketList(packageList);
								
								// 当查询到门票 去查询门票的了活动信息
								JSONObject jsonObject = new JSONObject();
								// The discount price lookup is keyed by the product's channel type
								// and TPID.
								jsonObject.put("channelType",
										vo.getChannelType());
								jsonObject.put("TPID", vo.getProductId());
								getDiscountInfo(headers, jsonObject, detailVo,
										vo);
							} else {
								Message msg = new Message();
								msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	// 得到门票是否是特价票 如果是特价票信息
	private void getDiscountInfo(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo,
			final ProductVo vo) {
		// Reads the discounted ticket entries, copies their terms onto the matching tickets
		// already stored on detailVo, and then deletes every ticket and package that did not
		// match. If the ReturnCode is not zero, no merge or deletion happens and the chain goes on
		// with all tickets still in place.
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/ActivityProduct/GetDiscountTicketTypePrice", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								JSONArray ticketArray = NBSJSONArrayInstrumentation.init(response
										.optString("Data"));
								List<TicketVo> discountTicketList = new ArrayList<TicketVo>();
								for (int i = 0; i < ticketArray.length(); i++) {
									// Each entry becomes a temporary TicketVo that only carries
									// the discount terms to be copied. The temporary objects are
									// not kept after the merge.
									TicketVo ticketVo = new TicketVo();
									ticketVo.setProductId(vo.getProductId());
									// 活动 ID
									ticketVo.setDiscountID(ticketArray
											.getJSONObject(i)
											.optInt("DiscountID"));
									ticketVo.setTPPID(ticketArray
											.getJSONObject(i).optInt("TPPID"));
									// 现价
									double optDouble = ticketArray.getJSONObject(
											i).optDouble("promotionPrice", 0);
									// Current and original prices are rounded away from zero to
									// whole numbers, as the lowest price is. For example, 59.2
									// becomes "60".
									ticketVo.setCurrentPrice(new BigDecimal(
											optDouble).setScale(
											0, BigDecimal.ROUND_UP)
											.toString());
									// 原价
									double optDouble2 = ticketArray.getJSONObject(
											i).optDouble("fakePrice", 0);
									ticketVo.setOriginalPrice(new BigDecimal(
											optDouble2).setScale(
											0, BigDecimal.ROUND_UP)
											.toString());
									ticketVo.setTicketId(ticketArray
											.getJSONObject(i).optInt("TicketID"));
									// 最小购票数量
									ticketVo.setMinBookNum(ticketArray
											.getJSONObject(i).optInt(
													"MinBookingNum"));
									ticketVo.setMaxBookNum(ticketArray
											.getJSONObject(i).optInt(
													"MaxBookingNum"));
									// The initial booking count starts at the minimum allowed, so
									// a ticket with MinBookingNum 2 opens with 2 selected.
									ticketVo.setBookNum(ticketArray
											.getJSONObject(i).optInt(
													"MinBookingNum"));
									// The requirement texts are trimmed, so surrounding whitespace
									// from the service does not reach the ticket.
									ticketVo.setRealNameRequire(ticketArray
											.getJSONObject(i)
											.optString("Real_Name_Require")
											.trim());
									ticketVo.setGetTicketRequire(ticketArray
											.getJSONObject(i)
											.optString("Get_Ticket_Require")
											.trim());
									discountTicketList.add(ticketVo);
								}

								// For each ticket in each package, the first discount entry with
								// the same ticket id is copied over, and the ticket is marked as a
								// discount. Because of the break, a later entry with the same id
								// is ignored. For example, with packages A[101, 102] and B[103]
								// and discounts for 102 only, only ticket 102 is marked.
								if (detailVo != null
										&& detailVo.getTicketList() != null) {
									for (int i = 0; i < detailVo.getTicketList()
											.size(); i++) {
										for (int j = 0; j < detailVo
												.getTicketList().get(i)
												.getTicketList().size(); j++) {
											for (int m = 0; m < discountTicketList
													.size(); m++) {
												if (detailVo
														.getTicketList()
														.get(i)
														.getTicketList()
														.get(j).getTicketId() == discountTicketList
														.get(m).getTicketId()) {
													// 设置活动可用票信息
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setProductId(
																	discountTicketList
																			.get(m)
																			.getProductId());
													// 处理门票类别ID
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setTPPID(
																	discountTicketList
																			.get(m)
																			.getTPPID());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setDiscountID(
																	discountTicketList
																			.get(m)
																			.getDiscountID());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setCurrentPrice(
																	discountTicketList
																			.get(m)
																			.getCurrentPrice());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setOriginalPrice(
																	discountTicketList
																			.get(m)
																			.getOriginalPrice());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setMinBookNum(
																	discountTicketList
																			.get(m)
																			.getMinBookNum());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setMaxBookNum(
																	discountTicketList
																			.get(m)
																			.getMaxBookNum());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setBookNum(
																	discountTicketList
																			.get(m)
																			.getBookNum());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setDepartDate(
																	discountTicketList
																			.get(m)
																			.getDepartDate());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setRealNameRequire(
																	discountTicketList
																			.get(m)
																			.getRealNameRequire());
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setGetTicketRequire(
																	discountTicketList
																			.get(m)
																			.getGetTicketRequire());
													
													// This flag is what the removal pass below checks,
													// and getTicketDayPrice also reads it to choose its
													// request.
													detailVo.getTicketList()
															.get(i)
															.getTicketList()
															.get(j)
															.setDiscount(true);
													break;
												}
											}
										}
									}
									// 删除非活动门票 然后去除无票的票包
									for (int i = 0; i < detailVo.getTicketList()
											.size(); i++) {
										// Removal happens in place while the loops go on. j-- and
										// i-- step back after a removal so the element that
										// shifted into the freed index is not skipped. Continuing
										// the example, A keeps only 102, and B, left with no
										// tickets, is removed.
										for (int j = 0; j < detailVo
												.getTicketList().get(i)
												.getTicketList().size(); j++) {
											if (!detailVo.getTicketList()
													.get(i).getTicketList()
													.get(j).isDiscount()) {
												detailVo.getTicketList().get(i)
														.getTicketList()
														.remove(j);
												j--;
											}
										}
										if (detailVo.getTicketList().get(i)
												.getTicketList().size() <= 0) {
											detailVo.getTicketList().remove(i);
											i--;
										}
									}

								} else {
									// With no ticket list to merge into, the detail is marked not
									// valid, but the chain still goes on.
									detailVo.setVoVaild(false);
								}

							}

							// The remaining steps are all keyed by TPID alone.
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("TPID", vo.getProductId());
							if (detailVo != null) {
								getViewspotDetailNotice(headers, jsonObject,
										detailVo, vo);
							} else {

								Message msg = new Message();
								msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	// 得到门票预定须知 只在预定须知时显示
	private void getViewspotDetailNotice(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo,
			final ProductVo vo) {
		// Parses notices as getBookNoticeList does. Here a non-zero code or a parse error only
		// leaves the notices unset, and the summary request is still sent.
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/AttrBookNotice", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								List<FilterItemValueVo> noticeList = new ArrayList<FilterItemValueVo>();

								JSONArray noticeArray = NBSJSONArrayInstrumentation
										.init(NBSJSONObjectInstrumentation.init(response
												.getString("Data"))
												.optString("Notices"));
								for (int i = 0; i < noticeArray.length(); i++) {
									FilterItemValueVo temp = new FilterItemValueVo();
									temp.setValueName(noticeArray
											.getJSONObject(i).optString("Key"));
									temp.setValue(noticeArray.getJSONObject(i)
											.optString("Content"));
									noticeList.add(temp);
								}

								detailVo.setBookNoticeList(noticeList);
							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
						if (detailVo != null) {
							getViewSpotDetailDesc(headers, jsonObject,
									detailVo, vo);
						} else {

							Message msg = new Message();
							msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	// 得到vo 的详细描述
	private void getViewSpotDetailDesc(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo,
			final ProductVo vo) {
		// The summary step of the discount chain. A failed parse or non-zero code leaves the
		// summary unset and moves on to traffic.
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/AttrSummary", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {

								detailVo.setSummary(NBSJSONObjectInstrumentation.init(
										response.getString("Data")).optString(
										"ResDesc"));

							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
						if (detailVo != null) {
							getDetailTransport(headers, jsonObject, detailVo,
									vo);
						} else {

							Message msg = new Message();
							msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	private void getDetailTransport(final Header[] headers,
			final JSONObject jsonObject, final ViewSpotDetailVo detailVo,
			final ProductVo vo) {
		// The last discount step. Any reply, whether or not its traffic text could be read, posts
		// the collected detail under code 6. Only a network error posts null.
		VolleyHttpRequest request = new VolleyHttpRequest(headers,
				"https://mservice.tickets.example/Ticket/AttrTraffic", jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {

								detailVo.setTraffic(NBSJSONObjectInstrumentation.init(
										response.getString("Data")).optString(
										"ResDesc"));

							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
						Message msg = new Message();
						msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
						msg.obj = detailVo;
						handler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_DISCOUNT_TICKET_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	// 获取门票日价格
	public void getTicketDayPrice(final TicketVo vo) {
		// The TicketVo's discount flag selects the request. Discount tickets ask for trip dates by
		// discount id and last booking time. Other tickets ask for a price calendar by ticket id,
		// starting from today. Both branches post a list of MonthPriceVo or null under code 2.
		JSONObject jsonObject = new JSONObject();
		// Only the non-discount branch reads this calendar, and it uses the default time zone and
		// locale.
		Calendar calendar = Calendar.getInstance();
		try {

			String requestUrl;
			if (vo.isDiscount()) {
				requestUrl = "https://mservice.tickets.example/api35/ActivityProduct/GetTripTime";

				jsonObject.put("discountID", vo.getDiscountID());
				jsonObject.put("lastTime", vo.getLastTime());

				VolleyHttpRequest request = new VolleyHttpRequest(
						((CynerixApplication) ((Activity) context)
								.getApplication()).getHeaders(), requestUrl,
						jsonObject, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								try {
									if (response.getInt("ReturnCode") == 0) {

										List<MonthPriceVo> monthTicketGroups = new ArrayList<MonthPriceVo>();

										LogTools.e(this,
												"Calendar:"
														+ response.getString("Data"));

										// Discount data is nested three levels deep: groups, then
										// TripDateMonthList, then TripDateDayList. One
										// MonthPriceVo is made per month entry, not per group. For
										// example, one group with two months gives two
										// MonthPriceVo.
										JSONArray groupArray = response
												.optJSONArray("Data");
										for (int i = 0; i < groupArray.length(); i++) {
											JSONArray subList = groupArray
													.getJSONObject(i)
													.getJSONArray(
															"TripDateMonthList");

											for (int j = 0; j < subList
													.length(); j++) {
												JSONArray subDateDayList = subList
														.getJSONObject(j)
														.getJSONArray(
																"TripDateDayList");
												// Each month object is built from its parent group,
												// and its month number is then replaced with the
												// month entry's value. Months in the same group
												// therefore share the group-level fields.
												MonthPriceVo group = new MonthPriceVo(
														groupArray
																.getJSONObject(i));
												List<CalendarPriceVo> cList = new ArrayList<CalendarPriceVo>();
												group.setMonth(subList
														.getJSONObject(j)
														.optInt("month"));
												for (int k = 0; k < subDateDayList
														.length(); k++) {
													// discountType 1 is written into the reply's day
													// object before CalendarPriceVo reads it, so every
													// day in this branch is built as a discount day.
													subDateDayList
															.getJSONObject(k)
															.put("discountType",
																	1);
													CalendarPriceVo calendarTicketVo = new CalendarPriceVo(
															subDateDayList
																	.getJSONObject(k));

													cList.add(calendarTicketVo);
												}
												group.setDayPriceList(cList);

												monthTicketGroups.add(group);
											}

										}

										Message msg = new Message();
										msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
										msg.obj = monthTicketGroups;
										handler.sendMessage(msg);
									} else {
										Message msg = new Message();
										msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
										msg.obj = null;
										handler.sendMessage(msg);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Message msg = new Message();
									msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Message msg = new Message();
								msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});

				cynerixApplication.addToRequestQueue(request, getContext()
						.getClass().getName());
			} else {

				requestUrl = "https://mservice.tickets.example/Ticket/PriceCalendar";

				jsonObject.put("ticketId", vo.getTicketId());
				// Calendar.MONTH counts from zero, so 1 is added. Month and day are not
				// zero-padded, so single-digit values are sent as one digit.
				jsonObject.put("date", calendar.get(Calendar.YEAR) + "-"
						+ (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH));

				VolleyHttpRequest request = new VolleyHttpRequest(
						((CynerixApplication) ((Activity) context)
								.getApplication()).getHeaders(), requestUrl,
						jsonObject, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								try {
									if (response.getInt("ReturnCode") == 0) {

										List<MonthPriceVo> monthTicketGroups = new ArrayList<MonthPriceVo>();

										LogTools.e(this,
												"Calendar:"
														+ response.getString("Data"));

										JSONArray groupArray = response
												.optJSONArray("Data");
										// Here each Data element is already one month, and its
										// days are in SalesItemViewList.
										for (int i = 0; i < groupArray.length(); i++) {
											List<CalendarPriceVo> cList = new ArrayList<CalendarPriceVo>();
											MonthPriceVo group = new MonthPriceVo(
													groupArray.getJSONObject(i));
											JSONArray subList = groupArray
													.getJSONObject(i)
													.getJSONArray(
															"SalesItemViewList");
											for (int j = 0; j < subList
													.length(); j++) {
												CalendarPriceVo calendarTicketVo = new CalendarPriceVo(
														subList.getJSONObject(j));

												cList.add(calendarTicketVo);
											}
											group.setDayPriceList(cList);

											monthTicketGroups.add(group);
										}
										Message msg = new Message();
										msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
										msg.obj = monthTicketGroups;
										handler.sendMessage(msg);
									} else {
										Message msg = new Message();
										msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
										msg.obj = null;
										handler.sendMessage(msg);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Message msg = new Message();
									msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Message msg = new Message();
								msg.what = MSG_TICKET_DAY_PRICE_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});

				cynerixApplication.addToRequestQueue(request, getContext()
						.getClass().getName());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 门票提交订单
	public void submitTicketOrder(final Header[] headers, PersonVo member,
			List<TicketVo> ticketList, List<PersonVo> travellerList) {

		// Builds the order body with a fixed customer id of -1 and a fixed source sub-type of 8.
		// Each ticket and each traveller becomes one entry in its own array, in list order.
		JSONObject submitObject = new JSONObject();
		try {
			submitObject.put("CustomerID", -1);
			submitObject.put("SourceTypeSubID", 8);

			JSONArray ticketArray = new JSONArray();
			for (int i = 0; i < ticketList.size(); i++) {
				JSONObject ticketObject = new JSONObject();
				ticketObject.put("TPPID",
						ticketList.get(i).getTicketProductPriceId());
				ticketObject.put("BookNum", ticketList.get(i).getBookNum());
				// Use_Date is formatted as yyyy-MM-dd from the ticket's depart date, which must be
				// set, or format throws.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
						Locale.getDefault());
				ticketObject.put("Use_Date",
						format.format(ticketList.get(i).getDepartDate()));
				ticketArray.put(ticketObject);
			}
			submitObject.put("TicketInfoList", ticketArray);

			JSONArray travellerArray = new JSONArray();
			for (int j = 0; j < travellerList.size(); j++) {
				JSONObject travellerObject = new JSONObject();
				travellerObject.put("Name", travellerList.get(j).getName());
				travellerObject.put("Phone", travellerList.get(j)
						.getTelephone());
				travellerObject.put("Email", travellerList.get(j).getEmail());
				travellerObject.put("IDCardType", travellerList.get(j)
						.getIdcardType());
				travellerObject
						.put("IDCardNo", travellerList.get(j).getIdCode());
				travellerArray.put(travellerObject);
			}
			submitObject.put("TicketPassengerList", travellerArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		VolleyHttpRequest request = new VolleyHttpRequest(
				((CynerixApplication) ((Activity) context).getApplication())
						.getHeaders(), "https://mservice.tickets.example/api35/Reservation/CreateTicket",
				submitObject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// A zero ReturnCode yields a TicketOrderReturnVo holding one
							// TicketOrderVo per entry in TicketOrderInfoList. Any other code, a
							// parse error or a network error posts null.
							if (response.getInt("ReturnCode") == 0) {
								TicketOrderReturnVo returnVo = new TicketOrderReturnVo();
								returnVo.setPayId(response.optJSONObject("Data")
										.optInt("PayId"));
								JSONArray orderList = response.optJSONObject(
										"Data").optJSONArray(
										"TicketOrderInfoList");

								List<TicketOrderVo> list = new ArrayList<TicketOrderVo>();
								LogTools.e(this,
										"orderList length:" + orderList.length());
								for (int i = 0; i < orderList.length(); i++) {
									TicketOrderVo orderVo = new TicketOrderVo();
									orderVo.setOrderId(orderList.getJSONObject(
											i).optInt("OrderID"));
									orderVo.setOrderNo(orderList.getJSONObject(
											i).optString("OrderNo"));
									orderVo.setBookNum(orderList.getJSONObject(
											i).optInt("BookNum"));
									orderVo.setProductName(orderList.getJSONObject(
											i).optString("ProductName"));
									// optInt drops any fraction of the amount, so an Order_Money
									// of 99.5 becomes "99".
									orderVo.setOrderTotalMoney(""+orderList.getJSONObject(
											i).optInt("Order_Money"));
									orderVo.setValidDateInfo(orderList.getJSONObject(
											i).optString("Valid_date_info"));
									orderVo.setUnitPrice(orderList.getJSONObject(
											i).optString("Unit_Price"));
									orderVo.setUseDate(DateTools.stringConvertDate(orderList.getJSONObject(
											i).optString("Use_Date")));									
									// An order id of zero or less marks both that order and the
									// whole return object not valid. For example, ids 55 and 0
									// give one valid and one invalid order, and an invalid return.
									if (orderList.getJSONObject(i).optInt(
											"OrderID") <= 0) {
										orderVo.setVoVaild(false);
										returnVo.setVoVaild(false);
									}
									list.add(orderVo);
								}
								returnVo.setOrderList(list);
								Message msg = new Message();
								msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
								msg.obj = returnVo;
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	// 特价门票 提交订单
	public void submitDiscountTicketOrder(final Header[] headers,
			PersonVo member, List<TicketVo> ticketList,
			List<PersonVo> travellerList) {

		// Discount orders are sent for one ticket only. The count, TPPID, activity id and product
		// id all come from the first ticket, and the contact fields come from the first traveller.
		// Both lists must therefore be non-empty, because get(0) throws an exception the catch
		// below does not handle. All travellers are still sent as passengers.
		JSONObject ticketObject = new JSONObject();
		JSONObject ticketOrderBookingInfo=new JSONObject();
		JSONArray travellerArray=new JSONArray();
		try {
			for (int j = 0; j < travellerList.size(); j++) {
				JSONObject travellerObject = new JSONObject();
				travellerObject.put("Name", travellerList.get(j).getName());
				travellerObject.put("Phone", travellerList.get(j)
						.getTelephone());
				travellerObject.put("Email", travellerList.get(j).getEmail());
				travellerObject.put("IDCardType", travellerList.get(j)
						.getIdcardType());
				travellerObject
						.put("IDCardNo", travellerList.get(j).getIdCode());
				travellerArray.put(travellerObject);
			}
			ticketOrderBookingInfo.put("Passengers", travellerArray);
			ticketOrderBookingInfo.put("ContactNo",travellerList.get(0).getTelephone());
			ticketOrderBookingInfo.put("ContactPerson", travellerList.get(0).getName());
			ticketOrderBookingInfo.put("ContactEmail", travellerList.get(0).getEmail());
			ticketOrderBookingInfo.put("CustomerName", travellerList.get(0).getName());
			ticketOrderBookingInfo.put("TotalCount", ticketList.get(0).getBookNum());
			ticketOrderBookingInfo.put("TPPID", ticketList.get(0).getTPPID());
			// The discount order uses source sub-type 11 and customer id -1. The customer id is
			// set inside the booking info and also at the top level.
			ticketOrderBookingInfo.put("SourceTypeSubID", 11);
			ticketOrderBookingInfo.put("CustomerID",-1);
			ticketObject.put("bookingInfo", ticketOrderBookingInfo);
			ticketObject.put("ActivityID", ticketList.get(0).getDiscountID());
			// The ticket id is sent under ProductId, and the activity id is the discountID that
			// getDiscountInfo copied onto the ticket.
			ticketObject.put("ProductId", ticketList.get(0).getTicketId());
			ticketObject.put("CustomerID", -1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		VolleyHttpRequest request = new VolleyHttpRequest(
				((CynerixApplication) ((Activity) context).getApplication())
						.getHeaders(), "https://mservice.tickets.example/api35/Reservation/ActivityTickeProduct",
				ticketObject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// The reply holds a single order object, so the list always has one
							// entry. The pay id is read from PayID, which differs in case from the
							// PayId used by submitTicketOrder.
							if (response.getInt("ReturnCode") == 0) {
								TicketOrderReturnVo returnVo = new TicketOrderReturnVo();
								 JSONObject orderObject = response.optJSONObject(
										"Data");

								List<TicketOrderVo> list = new ArrayList<TicketOrderVo>();

									TicketOrderVo orderVo = new TicketOrderVo();
									returnVo.setPayId(orderObject.optInt("PayID"));
									orderVo.setOrderId(orderObject
											.optInt("OrderID"));
									orderVo.setOrderNo(orderObject
											.optString("OrderNo"));
									orderVo.setProductName(orderObject
											.optString("ProductName"));
									orderVo.setOrderTotalMoney(""+orderObject.optInt(
											"OrderMoney"));
									orderVo.setCanPay(orderObject.optBoolean("IsCanPay"));
									// As in the normal order path, an order id of zero or less
									// marks both the order and the return object not valid.
									if (orderObject.optInt("OrderID") <= 0) {
										orderVo.setVoVaild(false);
										returnVo.setVoVaild(false);
									}
									list.add(orderVo);
								
								LogTools.e(this, "OrderList length>>:" + list.size());
								returnVo.setOrderList(list);
								Message msg = new Message();
								msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
								msg.obj = returnVo;
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();

							Message msg = new Message();
							msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_TICKET_ORDER_SUBMIT_RESULT;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

		cynerixApplication.addToRequestQueue(request, getContext().getClass()
				.getName());
	}

	public OnTicketControllerCallback getOnTicketControllerCallback() {
		return onTicketControllerCallback;
	}

	/**
	 * Must be set before any request's reply arrives. Replacing the callback while requests are
	 * pending sends their results to the new one.
	 */
	public void setOnTicketControllerCallback(
			OnTicketControllerCallback onTicketControllerCallback) {
		this.onTicketControllerCallback = onTicketControllerCallback;
	}

	public OnDayPriceReceivedCallback getOnDayPriceReceivedCallback() {
		return onDayPriceReceivedCallback;
	}

	/**
	 * Only getTicketDayPrice results reach this callback. Leaving it null drops them.
	 */
	public void setOnDayPriceReceivedCallback(
			OnDayPriceReceivedCallback onDayPriceReceivedCallback) {
		this.onDayPriceReceivedCallback = onDayPriceReceivedCallback;
	}
}

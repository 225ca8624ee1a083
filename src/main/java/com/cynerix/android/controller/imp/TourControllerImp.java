/*
 * Fetches tour data for the UI and hands each result to a registered listener. Destination and
 * departure city lists come from local DAOs. Searches, product details, price calendars, discount
 * labels, contracts, order previews, order submissions, service phone and filtered results come
 * from JSON HTTP endpoints. Each network method builds a JSONObject payload and queues a Volley
 * request tagged with the context's class name. Its response or error listener turns the reply
 * into model objects and posts them to one Handler under a message code, and the Handler routes
 * each code to one listener field. Some details are fetched as a chain of requests that ends in a
 * single detail message, and most failures post the same code with a null obj.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.TourBusinessImp;
import com.cynerix.android.controller.callback.OnCityListReceivedCallback;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.callback.OnProductFilterReceivedCallback;
import com.cynerix.android.controller.callback.OnProductIsCombinedReceivedCallback;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourContractInfoReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDestListReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.callback.OnTourDiscountLabelReceivedCallbakc;
import com.cynerix.android.controller.callback.OnTourOrderCallback;
import com.cynerix.android.controller.callback.OnTourOrderSubmitReturnCallback;
import com.cynerix.android.controller.callback.OnTourSearchResultDownReceivedCallback;
import com.cynerix.android.controller.callback.OnTourSearchResultReceivedCallback;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.LabelCollectionVo;
import com.cynerix.android.model.LabelVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.SearchResultView;
import com.cynerix.android.model.TourContractInfoVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.TourSearchParam;
import com.cynerix.android.model.TourSearchResult;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.LogTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.cynerix.android.model.TourNativeServiceSearchParam;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.product.TourAdditionParam;
import java.util.Calendar;
import org.apache.http.Header;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.common.ProductMarkEnum;
import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.SearchConditionView;
import com.cynerix.android.model.SearchProductFilterPara;
import java.util.HashMap;
import java.util.Map;

/**
 * Relies on the base class for getContext() and for the application object that supplies request
 * headers and owns the request queue. Every result reaches the UI only through the handler below
 * and the listener fields that the setters at the end of the class fill in.
 */
public class TourControllerImp extends BaseControllerImp {
	/**
	 * Message codes for Handler.what. The fifteen values run from 1 to 15 with no repeats, and
	 * they must stay distinct, because the handler's switch dispatches on them and duplicate case
	 * labels do not compile. The codes declared below the handler can still appear in its case
	 * labels because they are static final compile-time constants.
	 */
	private static final int MES_PRODUCT_FILTER_RECEIVED = 14;// 产品过滤数据的接收回调
	/**
	 * Posted only by getDepartList, and delivered to onCityListReceivedCallback with a List of
	 * CityVo.
	 */
	private static final int MSG_MAIN_DEPART_LIST_RECEIVED = 9;
	/**
	 * Shared by searchTourByCity and searchTourNativeServiceByCity, so first pages of both kinds
	 * of search reach the same listener and cannot be told apart by code.
	 */
	private static final int MSG_TOUR_SEARCH_LIST_RECEIVED = 2;
	/**
	 * Load-more code. The handler sends these results to onDownReceived of the load-more listener
	 * rather than to the first-page listener, so paging never replaces the first page through the
	 * wrong callback.
	 */
	private static final int MSG_TOUR_SEARCH_LIST_RECEIVED_DOWN = 12;
	/**
	 * Carries a Boolean, never null, from getIsCombinedByProductID.
	 */
	private static final int MES_PRODUCT_Is_Combined = 15;

	/**
	 * Local store of departure cities. It is created in the constructor from the controller's
	 * context and is read only on the worker thread started by getDepartList.
	 */
	private DepartCityDaoImp departCityDao;



	/**
	 * Built while the controller is being constructed, with the no-argument Handler constructor,
	 * so it binds to the Looper of the constructing thread. A thread without a Looper makes that
	 * constructor throw, so the controller has to be created on a Looper thread such as the UI
	 * thread. Results from Volley listeners and from the worker threads all pass through here, so
	 * every listener call runs on that Looper's thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each listener field is read when the message is handled, not when the request was
			// made. A listener set, replaced or cleared between the call and the reply therefore
			// decides who hears the result, and a null listener means the result is dropped. Every
			// case passes a null obj through as null, except the contract content and start
			// description cases, which turn null into an empty string.
			switch (msg.what) {
			case MSG_MAIN_DEST_LIST_RECEIVED:
				// A null obj reaches the listener as null, so the listener has to tell a failed
				// load from an empty list.
				if (onTourDestListReceivedCallback != null) {
					onTourDestListReceivedCallback
							.onReceived(msg.obj != null ? (List<RegionVo>) msg.obj
									: null);
				}
				break;
			case MSG_TOUR_SEARCH_LIST_RECEIVED:
				if (onTourSearchResultReceivedCallback != null) {
					onTourSearchResultReceivedCallback
							.onReceived(msg.obj != null ? (TourSearchResult) msg.obj
									: null);
				}
				break;
			case MSG_TOUR_SEARCH_LIST_RECEIVED_DOWN:
				if (onTourSearchResultDownReceivedCallback != null) {
					onTourSearchResultDownReceivedCallback
							.onDownReceived(msg.obj != null ? (TourSearchResult) msg.obj
									: null);
				}
				break;
			case MSG_TOUR_DETAIL_RECEIVED:
				if (onTourDetailReceivedCallbakc != null) {
					onTourDetailReceivedCallbakc
							.onReceived(msg.obj != null ? (TourDetailVo) msg.obj
									: null);
				}
				break;
			// Day prices arrive as a raw List, which getDayPrice fills with MonthPriceVo items.
			// The same list object can arrive several times as more months are added to it.
			case MSG_TOUR_DAY_PRICE_RECEIVED:
				if (onDayPriceReceivedCallback != null) {
					onDayPriceReceivedCallback
							.onReceived(msg.obj != null ? (List) msg.obj
									: null);
				}
				break;
			case MSG_TOUR_ORDER_DETAIL_RECEIVED:
				if (onTourOrderCallback != null) {
					onTourOrderCallback
							.onOrderReceived(msg.obj != null ? (TourOrderVo) msg.obj
									: null);
				}
				break;
			case MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED:
				if (onTourOrderSubmitReturnCallback != null) {
					onTourOrderSubmitReturnCallback
							.onReceived(msg.obj != null ? (TourOrderBookReturnVo) msg.obj
									: null);
				}
				break;
			// The listener never receives null content here. A null obj, as posted by the error
			// listeners, becomes an empty string before the call.
			case MSG_TOUR_CONTRACT_CONTENT_RECEIVED:
				if (onTourContractInfoReceivedCallback != null) {
					onTourContractInfoReceivedCallback
							.onContractContentReceived(msg.obj == null ? ""
									: (String) msg.obj);
				}
				break;
			// The notice object for types 3, 6 and 99 is posted just before the content string, so
			// for those types this case runs first.
			case MSG_TOUR_CONTRACT_NOTICE_RECEIVED:
				if (onTourContractInfoReceivedCallback != null) {
					onTourContractInfoReceivedCallback
							.onContractNoticeReceived(msg.obj != null ? (TourContractInfoVo) msg.obj
									: null);
				}
				break;
			case MSG_MAIN_DEPART_LIST_RECEIVED:
				if (onCityListReceivedCallback != null) {
					onCityListReceivedCallback
							.onReceived(msg.obj != null ? (List<CityVo>) msg.obj
									: null);
				}
				break;
			// Posted by getStartingDescription but delivered through the day-price listener. One
			// listener therefore gets both the calendar and the start-price text, each through its
			// own method.
			case MSG_TOUR_STARTDESCRIPTION_RECEIVED:
				if (onDayPriceReceivedCallback != null) {
					onDayPriceReceivedCallback
							.onStartDescription(msg.obj == null ? ""
									: (String) msg.obj);
				}
				break;
			// Only getDiscountLabel posts this code. getTourDiscountLabel stores its labels on the
			// detail object instead and ends in the detail code.
			case MSG_TOUR_DISCOUNTLABEL:
				if (onDiscountLabelReceivedCallbakc!=null) {
					onDiscountLabelReceivedCallbakc.onReceived(msg.obj!=null?(List<DiscountLabel>)msg.obj:null);
				}
				break;
				// The phone string from getServicePhoine. A transport error posts null, and the
				// handler passes it on as null.
				case MES_SERVER_PHONE_RECEIVED:
				if(onServerPhoneReceivedCallback != null){
					onServerPhoneReceivedCallback.onReceived(msg.obj != null ? (String)msg.obj : null);
				}
				break;
				// A SearchResultView built by TourBusinessImp from getProductFilter's reply, or
				// null after a transport error.
				case MES_PRODUCT_FILTER_RECEIVED:
				if(onProductFilterReceivedCallback != null){
					onProductFilterReceivedCallback.onReceived(msg.obj!=null?(SearchResultView)msg.obj:null);
				}
				break;
				// getIsCombinedByProductID posts false on every failure path, so obj is always a
				// Boolean here. Being the last case, it needs no break.
				case MES_PRODUCT_Is_Combined:
					if(onProductIsCombinedReceivedCallback!=null){
						onProductIsCombinedReceivedCallback.onReceived(msg.obj!=null?(Boolean)msg.obj:null);
					}
			}
		}
	};
	/**
	 * Posted by both getDestList and getDestListAndroid. The destination listener gets whichever
	 * list is handled last when both run.
	 */
	private static final int MSG_MAIN_DEST_LIST_RECEIVED = 1;
	/**
	 * Local region store, read by the two destination-list methods on their own worker threads.
	 */
	private DestCityDaoImp destCityDao;
	private static final int MSG_TOUR_DETAIL_RECEIVED = 3;
	private static final int MSG_TOUR_DAY_PRICE_RECEIVED = 4;
	private static final int MSG_TOUR_ORDER_DETAIL_RECEIVED = 5;
	private static final int MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED = 8;
	private static final int MSG_TOUR_CONTRACT_CONTENT_RECEIVED = 6;
	private static final int MSG_TOUR_CONTRACT_NOTICE_RECEIVED = 7;
	private static final int MSG_TOUR_STARTDESCRIPTION_RECEIVED = 10;
	private static final int MSG_TOUR_DISCOUNTLABEL = 11;
	private static final int MES_SERVER_PHONE_RECEIVED = 13;

	/**
	 * Needs a Context for both DAOs. Field initializers, the handler among them, have already run
	 * when this body starts.
	 */
	public TourControllerImp(Context context) {
		super(context);
		destCityDao = new DestCityDaoImp(getContext());
		departCityDao = new DepartCityDaoImp(getContext());
		// Replaces the TourBusinessImp built by the field initializer, which runs before the
		// constructor body. getProductFilter parses with this instance.
		tourBusinessImp = new TourBusinessImp();
	}

	// 获取（筛选条件）目的地列表
	public void getDestList(final boolean isForeign) {
		// Reads the region table off the calling thread, on a fresh thread per call, and posts the
		// list under code 1. Overlapping calls each post their own message, and nothing orders
		// their arrival.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<RegionVo> regionList = destCityDao.getAllRegion(isForeign);
				Message msg = new Message();
				msg.what = MSG_MAIN_DEST_LIST_RECEIVED;
				// The list is handed over by reference. The worker thread drops it after posting,
				// so only the listener holds it afterwards.
				msg.obj = regionList;
				handler.sendMessage(msg);
			}
		}).start();
	}

	// 获取手机目的地列表
	public void getDestListAndroid(final boolean isForeign) {
		// Same flow as getDestList but reads getAllRegionAndroid, under the same code, so the
		// listener cannot tell which of the two produced a list.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<RegionVo> regionList = destCityDao
						.getAllRegionAndroid(isForeign);
				Message msg = new Message();
				msg.what = MSG_MAIN_DEST_LIST_RECEIVED;
				msg.obj = regionList;
				handler.sendMessage(msg);
			}
		}).start();
	}

	// 获取（筛选条件）出发的列表
	public void getDepartList() {
		// Loads every departure city on a worker thread and posts the list under code 9 to the
		// city-list listener.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<CityVo> departList = departCityDao.getAll();
				Message msg = new Message();
				msg.what = MSG_MAIN_DEPART_LIST_RECEIVED;
				msg.obj = departList;
				handler.sendMessage(msg);
			}
		}).start();
	}

	// 搜索
	public void searchTourByCity(TourSearchParam param) {
		// Builds the search payload from param and sends it. On ReturnCode 0 it turns Data into a
		// TourSearchResult posted under code 2 to the first-page listener. A transport error posts
		// null under the same code, while another ReturnCode or a parse exception posts nothing.
		// The collecting lists are created per call and captured by the listener, so overlapping
		// searches each fill their own result.
		JSONObject jsonObject = new JSONObject();
		// 返回的总结果集
		final TourSearchResult searchResult = new TourSearchResult();
		// 返回结果中的天数数据
		final List<Integer> durationList = new ArrayList<Integer>();
		// 返回结果中的浮动价格数据
		final List<String> priceRangeList = new ArrayList<String>();
		// 返回结果中的分类目的地数据
		final List<CityVo> destList = new ArrayList<CityVo>();
		// Special-label collections, each with its own label list, are kept apart from the flat
		// destination labels above.
		final List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
		// 返回结果中的产品数据
		final List<ProductVo> productList = new ArrayList<ProductVo>();
		// Discounted products are gathered apart from productList, so they can be sorted and put
		// at the front after the parse.
		final List<ProductVo> discountProductVoList = new ArrayList<ProductVo>();
		try {
			// BeginCityID, page index, page size and keywords are always put. The remaining keys
			// are added only when they carry a filter.
			jsonObject.put("BeginCityID", param.getDepartCityID());
			// A label id of 0 counts as unset and sends no LabelID.
			if (param.getLabelID() != 0) {
				jsonObject.put("LabelID", param.getLabelID());
			}
			jsonObject.put("CurrentPageIndex", param.getPageIndex());
			jsonObject.put("PageSize", param.getPageSize());
			// org.json's put removes the key when the value is null, so a null title sends no
			// KeyWords, while an empty title sends an empty string.
			jsonObject.put("KeyWords", param.getTitle());
			// ProductType is sent only for tour types 3 and 4. Any other value leaves the search
			// unfiltered by type.
			if (param.getTourType()==4 || param.getTourType() == 3)
					jsonObject.put("ProductType", param.getTourType());
			// Months and SPLabelIDList are copied in list order, and only when non-empty, so an
			// empty list and a null list both send nothing.
			if (param.getMonths() != null && param.getMonths().size() > 0) {
				JSONArray jsonArray = new JSONArray();

				for(int i = 0; i< param.getMonths().size(); i++){
					jsonArray.put( param.getMonths().get(i));
				}
				jsonObject.put("Months",jsonArray);
			}
			if (param.getSpecialLabelIDList() != null && param.getSpecialLabelIDList().size() > 0) {
				JSONArray jsonArray = new JSONArray();

				for(int i = 0; i< param.getSpecialLabelIDList().size(); i++){
					jsonArray.put( param.getSpecialLabelIDList().get(i));
				}
				jsonObject.put("SPLabelIDList",jsonArray);
			}
			// The price range is sent only when its ends differ. Low 0 and high 0 send no price
			// keys, while low 1000 and high 3000 send PriceStart 1000 and PriceEnd 3000.
			if (param.getPriceLowLimit() != param.getPriceHighLimit()) {
				jsonObject.put("PriceStart", param.getPriceLowLimit());
				jsonObject.put("PriceEnd", param.getPriceHighLimit());
			}
			// Only a positive duration is sent, so 0 means any length.
			if (param.getTourDuration() > 0)
				jsonObject.put("Duration", param.getTourDuration());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHttpRequest jsObjRequest = new VolleyHttpRequest(
				cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/ProductSearch/",
				jsonObject, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// getInt throws JSONException when ReturnCode is missing. That
							// exception lands in the catch at the end, which only prints it.
							if (response.getInt("ReturnCode") == 0) {
								// Every section of Data is optional. optJSONArray returns null for
								// a missing key, the matching loop is skipped, and that list stays
								// empty rather than null. Data itself must be present, or
								// getJSONObject throws.
								JSONArray durationListArr = response
										.getJSONObject("Data").optJSONArray(
												"ProductDayList");
								JSONArray priceRangeListArr = response
										.getJSONObject("Data").optJSONArray(
												"PriceRangeList");
								JSONArray destListArr = response
										.getJSONObject("Data").optJSONArray(
												"labelViewList");
								JSONArray collectionArr = response.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
								JSONArray productListArr = response
										.getJSONObject("Data").optJSONArray(
												"Products");
								// ProListType defaults to 0 when the key is absent.
								int proListType = response.getJSONObject("Data").optInt("ProListType");
								if (durationListArr != null) {
									for (int i = 0; i < durationListArr.length(); i++) {
										durationList.add(durationListArr
												.optInt(i));
									}
								}
								if (priceRangeListArr != null) {
									for (int i = 0; i < priceRangeListArr
											.length(); i++) {
										priceRangeList.add(priceRangeListArr
												.optString(i));
									}
								}
								// Destination labels are stored as CityVo. LabelID becomes the
								// city id, -1 when missing, and LabelName becomes the city name.
								if (destListArr != null) {
									for (int i = 0; i < destListArr.length(); i++) {
										CityVo cityVo = new CityVo();
										cityVo.setCityID(destListArr
												.optJSONObject(i).optInt(
														"LabelID", -1));
										cityVo.setCityName(destListArr
												.optJSONObject(i).optString(
														"LabelName"));
										destList.add(cityVo);
									}
								}
								// Each special-label collection becomes a LabelCollectionVo with
								// its own LabelVo list. A collection without SpLabelViewList still
								// gets an empty list, never null.
								if (collectionArr!=null) {
									for (int i = 0; i < collectionArr.length(); i++) {
										LabelCollectionVo collectionVo = new LabelCollectionVo();
										collectionVo.setCollectionId(collectionArr.optJSONObject(i).optInt("SpLabelID"));
										collectionVo.setCollectionName(collectionArr.optJSONObject(i).optString("SpLabelTypeName"));
										JSONArray labelArr = collectionArr.optJSONObject(i).optJSONArray("SpLabelViewList");
										List<LabelVo> labelList = new ArrayList<LabelVo>();
										if (labelArr!=null) {
											for (int j = 0; j < labelArr.length(); j++) {
												LabelVo labelVo = new LabelVo();
												labelVo.setLabelId(labelArr.optJSONObject(j).optInt("LabelID"));
												labelVo.setLabelName(labelArr.optJSONObject(j).optString("LabelName"));
												labelVo.setLabelTypeName(labelArr.optJSONObject(j).optString("LabelTypeName"));
												labelList.add(labelVo);
											}
										}
										collectionVo.setLabelList(labelList);
										collectionList.add(collectionVo);
									}
								}
								if (productListArr != null) {
									for (int i = 0; i < productListArr.length(); i++) {
										// Unlike the opt calls, getJSONObject throws for an entry
										// that is not an object. The whole page then ends in the
										// JSONException catch with no message.
										JSONObject tempObject = productListArr
												.getJSONObject(i);
										ProductVo tempVo = new ProductVo();
										tempVo.setProductId(tempObject.optInt(
												"ProductID", 0));
										// Prices are rounded to whole units with ROUND_UP, which
										// rounds away from zero. ProductSale 1299.2 gives "1300",
										// 1299.0 stays "1299", and a missing value gives "0". The
										// discount sort later parses these whole-number strings
										// with Integer.valueOf.
										tempVo.setOriginalPrice( new BigDecimal(tempObject.optDouble("ProductSale", 0)).setScale(0,BigDecimal.ROUND_UP).toString());// 原价
										tempVo.setCurrentPrice( new BigDecimal(tempObject.optDouble("ProductOnlineSale", 0)).setScale(0,BigDecimal.ROUND_UP).toString());// 现价
										CityVo cityVo = new CityVo();
										cityVo.setCityID(tempObject.optInt(
												"BeginCityID", -1));
										cityVo.setCityName(tempObject
												.optString("BeginCityName"));
										tempVo.setDepartureCity(cityVo);
										// The list view shows one picture, so the Pic field
										// becomes a one-item image list, holding an empty string
										// when Pic is missing.
										List<String> imageUrlList = new ArrayList<String>();
										imageUrlList.add(tempObject
												.optString("Pic"));
										tempVo.setImageUrlList(imageUrlList);
										tempVo.setActivityId(tempObject.optInt("activityId"));
										tempVo.setSurplusNum(tempObject.optInt("Hits"));// 剩余报名人数
										tempVo.setProductName(tempObject
												.optString("ProductName"));// 产品名
										// ProductName fills both the name and the title.
										// ProductSubName fills the subtitle.
										tempVo.setProductTitle(tempObject
												.optString("ProductName"));// 产品标题
										tempVo.setProductSubTitle(tempObject
												.optString("ProductSubName"));// 产品副标题
										// A missing ProductType becomes -1, which getTourDetail
										// and the other type switches do not handle.
										tempVo.setProductType(tempObject
												.optInt("ProductType", -1));
										tempVo.setProductSubType(tempObject.optInt("ProductSubType"));
										tempVo.setProductOrginalType(tempObject.optInt("ProductOriginalType"));
										// Any non-zero ProductFavorableSign, negative values
										// included, maps to discount type 1. Only 0 and 1
										// therefore reach the switch below.
										tempVo.setDiscountType(tempObject.optInt("ProductFavorableSign")==0?0:1);
										// 校验上述数值
										if (AppUtils
												.checkStringValueInvaild(tempObject
														.optString("ProductID"))
												|| AppUtils.checkStringValueInvaild(tempObject
														.optString("ProductType"))
												|| AppUtils.checkStringValueInvaild(tempObject
														.optString("ProductName"))
												|| AppUtils.checkStringValueInvaild(tempObject
														.optString("ProductSale"))
												|| AppUtils.checkStringValueInvaild(tempObject
														.optString("ProductOnlineSale")))
											tempVo.setVoVaild(false);

										// A product is dropped when
										// AppUtils.checkStringValueInvaild flags any of its five
										// key fields. Valid products with discount type 0 go to
										// productList in server order, and type 1 go to the
										// discount list.
										if (tempVo.isVoVaild()) {
											switch (tempVo.getDiscountType()) {
											case 0:
												productList.add(tempVo);
												break;
											case 1:
												discountProductVoList.add(tempVo);
												break;
											default:

												break;
											}

										}
									}
									// 优惠产品按现价从高到低排序，再逐个插到产品列表头部
									for(int i=0;i<discountProductVoList.size();i++){
										// Bubble sort by current price, highest first. Pass i
										// moves the smallest remaining price to index size-1-i,
										// and the prices are compared as ints parsed from the
										// rounded strings. Equal prices are not swapped, so ties
										// keep server order. Example: 500, 800, 650 ends as 800,
										// 650, 500.
										for (int j = 0; j < discountProductVoList.size()-1-i; j++) {
											if(Integer.valueOf(discountProductVoList.get(j).getCurrentPrice())<Integer.valueOf(discountProductVoList.get(j+1).getCurrentPrice())){
												
												ProductVo templastProductVo = discountProductVoList.get(j);
												discountProductVoList.set(j, discountProductVoList.get(j+1));
												discountProductVoList.set(j+1, templastProductVo);
											}
										}
									}
									// Each discounted product is inserted at index 0 in turn,
									// which reverses the sorted order. From 800, 650, 500 the list
									// becomes 500, 650, 800, followed by the other products in
									// server order. The discounted products thus lead the list in
									// ascending price.
									for(int i=0;i<discountProductVoList.size();i++){
										productList.add(0, discountProductVoList.get(i));
										
									}
								}

								// Products are removed from Data only after they are parsed, so
								// the log line prints the rest of Data without the product array.
								// Doing this before the optJSONArray read above would leave the
								// product list empty.
								response.getJSONObject("Data").remove(
										"Products");
								LogTools.e(this, "TourList result>>>:"
										+ response.getJSONObject("Data"));
								// Every setter gets a list created before the request, so the
								// result's lists are never null, only possibly empty.
								searchResult.setProListType(proListType);
								searchResult.setDurationList(durationList);
								searchResult
										.setPriceRangeList(priceRangeList);
								searchResult.setDestList(destList);
								searchResult.setCollectionList(collectionList);
								searchResult.setProductList(productList);
								Message msg = new Message();
								// The listener reads the result only once this message is handled,
								// after onResponse has finished filling it.
								msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED;
								msg.obj = searchResult;
								handler.sendMessage(msg);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					// Transport failure posts null under the success code, and the handler passes
					// it on as a null result.
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});
		// Queued under the context's class name as the tag. The application object owns the queue.
		cynerixApplication.addToRequestQueue(jsObjRequest, getContext()
				.getClass().getName());
	}




	/**
	 * Same payload and parsing as searchTourByCity, with three differences. The request is built
	 * inside the try, the result goes under code 12 to the load-more listener, and Data is neither
	 * stripped nor logged. A JSONException while building the payload skips queuing, so that call
	 * gets no message.
	 */
	public void searchDownTourByCity(TourSearchParam request) {
		JSONObject jsonObject = new JSONObject();
		final TourSearchResult result = new TourSearchResult();
		final List<Integer> durationList = new ArrayList<Integer>();
		final List<String> priceRangeList = new ArrayList<String>();
		final List<CityVo> destList = new ArrayList<CityVo>();
		final List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
		final List<ProductVo> productList = new ArrayList<ProductVo>();
		final List<ProductVo> discountProductVoList = new ArrayList<ProductVo>();
		
		try {
			jsonObject.put("BeginCityID", request.getDepartCityID());
			// LabelID 0 counts as unset, as in the first-page search, so both pages filter alike.
			if(request.getLabelID() != 0){
				jsonObject.put("LabelID", request.getLabelID());
			}
			jsonObject.put("CurrentPageIndex", request.getPageIndex());
			jsonObject.put("PageSize", request.getPageSize());
			jsonObject.put("KeyWords", request.getTitle());
			if(request.getTourType() == 4 ||
					request.getTourType() == 3){
				jsonObject.put("ProductType", request.getTourType()); 
			}
			// Months and special labels are sent only when non-empty, in list order.
			if (request.getMonths() != null && request.getMonths().size() > 0){
				JSONArray array = new JSONArray();
				for (int i = 0; i < request.getMonths().size(); i ++){
					array.put(request.getMonths().get(i));
				}
				jsonObject.put("Months", array);
			}
			if (request.getSpecialLabelIDList() != null  && request.getSpecialLabelIDList().size() > 0){
				JSONArray array = new JSONArray();
				for(int i = 0; i < request.getSpecialLabelIDList().size(); i ++){
					array.put(request.getSpecialLabelIDList().get(i));
				}
				jsonObject.put("SPLabelIDList", array);
			}
			// Equal limits, such as the 0 and 0 of an unset range, add no price keys. Otherwise
			// both ends are sent as given.
			if(request.getPriceLowLimit() == request.getPriceHighLimit()){
				//do nothing
			}else{
				jsonObject.put("PriceStart", request.getPriceLowLimit());
				jsonObject.put("PriceEnd", request.getPriceHighLimit());
			}
			if(request.getTourDuration()>0){
				jsonObject.put("Duration", request.getTourDuration());
			}
		
			VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tourapp.example/ProductInfo/ProductSearch/", jsonObject, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
						// Only ReturnCode 0 builds a result. Any other code falls through with no
						// message.
						if (response.getInt("ReturnCode") == 0){
							JSONArray durationArray = response.getJSONObject("Data").optJSONArray("ProductDayList");
							JSONArray priceRangeArray = response.getJSONObject("Data").optJSONArray("PriceRangeList");
							JSONArray destArray = response.getJSONObject("Data").optJSONArray("labelViewList");
							JSONArray collectionArray = response.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
							// Products may be absent. The list then stays empty and the result is
							// still posted.
							JSONArray productArray = response.getJSONObject("Data").optJSONArray("Products");
							// ProListType is copied as in the first-page search, so both pages
							// carry the same value.
							int proListType = response.getJSONObject("Data").optInt("ProListType");
							if(durationArray != null){
								for(int i=0; i<durationArray.length();i++){
									durationList.add(durationArray.optInt(i));
								}
							}
							if(priceRangeArray != null){
								for(int i=0; i<priceRangeArray.length();i++){
									priceRangeList.add(priceRangeArray.optString(i));
								}
							}
							if(destArray != null){
								for(int i=0; i<destArray.length();i++){
									CityVo destCityVo = new CityVo();
									destCityVo.setCityID(destArray.optJSONObject(i).optInt("LabelID", -1));
									destCityVo.setCityName(destArray.optJSONObject(i).optString("LabelName"));
									destList.add(destCityVo);
								}
							}
							if(collectionArray != null){
								for(int i = 0; i <collectionArray.length(); i ++){
									LabelCollectionVo collectionVo = new LabelCollectionVo();
									collectionVo.setCollectionId(collectionArray.optJSONObject(i).optInt("SpLabelID"));
									collectionVo.setCollectionName(collectionArray.optJSONObject(i).optString("SpLabelTypeName"));
									JSONArray labelvoArray = collectionArray.optJSONObject(i).optJSONArray("SpLabelViewList");
									List<LabelVo> labelList = new ArrayList<LabelVo>();
									if (labelvoArray != null){
										for (int k = 0; k < labelvoArray.length(); k ++){
											LabelVo labelVo = new LabelVo();
											labelVo.setLabelId(labelvoArray.optJSONObject(k).optInt("LabelID"));
											labelVo.setLabelName(labelvoArray.optJSONObject(k).optString("LabelName"));
											labelVo.setLabelTypeName(labelvoArray.optJSONObject(k).optString("LabelTypeName"));
											labelList.add(labelVo);
										}
									}
									collectionVo.setLabelList(labelList);
									collectionList.add(collectionVo);
								}
							}
							if(productArray != null){
								for(int i=0; i<productArray.length();i++){
									// getJSONObject throws for a non-object entry, which drops the
									// whole page in the JSONException catch.
									JSONObject tempObject = productArray.getJSONObject(i);
									ProductVo productVo = new ProductVo();
									productVo.setProductId(tempObject.optInt("ProductID", 0));
									// Rounded up to whole units as in the first-page search. 899.1
									// gives "900", and a missing value gives "0".
									productVo.setOriginalPrice(new BigDecimal(tempObject.optDouble("ProductSale", 0.00)).setScale(0, BigDecimal.ROUND_UP).toString());
									productVo.setCurrentPrice(new BigDecimal(tempObject.optDouble("ProductOnlineSale", 0.00)).setScale(0, BigDecimal.ROUND_UP).toString());
									CityVo departCityvo = new CityVo();
									departCityvo.setCityID(tempObject.optInt("BeginCityID", -1));
									departCityvo.setCityName(tempObject.optString("BeginCityName"));
									productVo.setDepartureCity(departCityvo);
									List<String> imageList = new ArrayList<String>();
									imageList.add(tempObject.optString("Pic"));
									productVo.setImageUrlList(imageList);
									productVo.setActivityId(tempObject.optInt("activityId"));
									productVo.setSurplusNum(tempObject.optInt("Hits"));
									productVo.setProductName(tempObject.optString("ProductName"));
									productVo.setProductTitle(tempObject.optString("ProductName"));
									productVo.setProductSubTitle(tempObject.optString("ProductSubName"));
									productVo.setProductType(tempObject.optInt("ProductType", -1));
									productVo.setProductSubType(tempObject.optInt("ProductSubType"));
									productVo.setProductOrginalType(tempObject.optInt("ProductOriginalType"));
									// The discount split uses ProductFavorableSign, as in the
									// first-page search, so pages from both calls group alike.
									productVo.setDiscountType(tempObject.optInt("ProductFavorableSign") == 0
											? 0 : 1);
									if (AppUtils.checkStringValueInvaild(tempObject.optString("ProductID"))
											|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductType"))
											|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductName"))
											|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductSale"))
											|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductOnlineSale"))){
										productVo.setVoVaild(false);
									}
									if (productVo.isVoVaild()){
										switch (productVo.getDiscountType()){
											case 0:
												productList.add(productVo);
												break;
											case 1:
												discountProductVoList.add(productVo);
												break;
											default:
												break;
										}
									}
								}
								
								// sort discounted products by current price, highest first
								for (int i = 0; i < discountProductVoList.size(); i ++){
									// Same descending bubble sort as searchTourByCity. A price
									// string that is not an integer throws NumberFormatException
									// and drops the page.
									for (int k = 0; k < discountProductVoList.size() - 1 - i; k ++){
										if ((Integer.valueOf(discountProductVoList.get(k).getCurrentPrice())).intValue() <
												(Integer.valueOf(discountProductVoList.get(k + 1).getCurrentPrice())).intValue()){
											ProductVo temp = discountProductVoList.get(k);
											discountProductVoList.set(k, discountProductVoList.get(k + 1));
											discountProductVoList.set(k + 1, temp);
										}
									}
								}
								
								// Head insertion again puts the discounted products first, in
								// ascending price.
								for (int i = 0; i < discountProductVoList.size(); i ++){
									productList.add(0, discountProductVoList.get(i));
								}
							}

							result.setProListType(proListType);
							result.setDurationList(durationList);
							result.setPriceRangeList(priceRangeList);
							result.setDestList(destList);
							result.setCollectionList(collectionList);
							result.setProductList(productList);
							
							Message msg = new Message();
							msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED_DOWN;
							msg.obj = result;
							handler.sendMessage(msg);

						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED_DOWN;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			});
			
			// Reached only if every put above succeeded. The catch below covers both the payload
			// and building the request.
			cynerixApplication.addToRequestQueue(volleyHttpRequest, getContext().getClass().getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches services by service type and target city, with its own payload keys: TargetCityID,
	 * OrderFlag, ElementSubType, and lowercase pageIndex and pageSize. It parses the reply like
	 * the tour search and posts under code 2, the same code as searchTourByCity. A transport error
	 * posts null.
	 */
	public void searchTourNativeServiceByCity(TourNativeServiceSearchParam param) {
		TourSearchResult result = new TourSearchResult();
		final List<Integer> durationList = new ArrayList<Integer>();
		final List<String> priceRangeList = new ArrayList<String>();
		final List<CityVo> destList = new ArrayList<CityVo>();
		final List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
		final List<ProductVo> productList = new ArrayList<ProductVo>();
		final List<ProductVo> discountProductVoList = new ArrayList<ProductVo>();
		JSONObject jsonObject = new JSONObject();
		try {
			// A city id of 0 sends no TargetCityID. A null title sends no KeyWords, while an empty
			// title is still sent.
			if(param.getDestCityId() != 0){
				jsonObject.put("TargetCityID", param.getDestCityId());
			}
			// Sort mode and service type are always sent, whatever their values.
			jsonObject.put("OrderFlag", param.getSortMode());
			jsonObject.put("ElementSubType", param.getServiceType());
			jsonObject.put("pageIndex", param.getPageIndex());
			jsonObject.put("pageSize", param.getPageSize());
			if(param.getTitle()!= null){
				jsonObject.put("KeyWords", param.getTitle());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tourapp.example/ProductInfo/ProductSearch/", jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// optInt gives 0 for a missing ReturnCode, so a reply without that key is
					// parsed as a success here, unlike the getInt check in the tour searches.
					if (response.optInt("ReturnCode") == 0){
						JSONArray durationArray = response.getJSONObject("Data").optJSONArray("ProductDayList");
						JSONArray priceRangeArray = response.getJSONObject("Data").optJSONArray("PriceRangeList");
						JSONArray destArray = response.getJSONObject("Data").optJSONArray("labelViewList");
						JSONArray collectionArray = response.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
						JSONArray productArray = response.getJSONObject("Data").optJSONArray("Products");
						if(durationArray != null){
							for(int i=0; i<durationArray.length();i++){
								durationList.add(durationArray.optInt(i));
							}
						}
						if(priceRangeArray != null){
							for(int i=0; i<priceRangeArray.length();i++){
								priceRangeList.add(priceRangeArray.optString(i));
							}
						}
						if(destArray != null){
							for(int i=0; i<destArray.length();i++){
								CityVo destCityVo = new CityVo();
								destCityVo.setCityID(destArray.optJSONObject(i).optInt("LabelID", -1));
								destCityVo.setCityName(destArray.optJSONObject(i).optString("LabelName"));
								destList.add(destCityVo);
							}
						}
						if(collectionArray != null){
							for(int i = 0; i <collectionArray.length(); i ++){
								LabelCollectionVo collectionVo = new LabelCollectionVo();
								collectionVo.setCollectionId(collectionArray.optJSONObject(i).optInt("SpLabelID"));
								collectionVo.setCollectionName(collectionArray.optJSONObject(i).optString("SpLabelTypeName"));
								JSONArray labelvoArray = collectionArray.optJSONObject(i).optJSONArray("SpLabelViewList");
								List<LabelVo> labelList = new ArrayList<LabelVo>();
								if (labelvoArray != null){
									for (int k = 0; k < labelvoArray.length(); k ++){
										LabelVo labelVo = new LabelVo();
										labelVo.setLabelId(labelvoArray.optJSONObject(k).optInt("LabelID"));
										labelVo.setLabelName(labelvoArray.optJSONObject(k).optString("LabelName"));
										labelVo.setLabelTypeName(labelvoArray.optJSONObject(k).optString("LabelTypeName"));
										labelList.add(labelVo);
									}
								}
								collectionVo.setLabelList(labelList);
								collectionList.add(collectionVo);
							}
						}

						if(productArray != null){
							for(int i=0; i<productArray.length();i++){
								JSONObject tempObject = productArray.getJSONObject(i);
								ProductVo productVo = new ProductVo();
								// Prices are rounded up to whole units as in the tour search. This
								// reply has no Hits field to copy.
								productVo.setProductId(tempObject.optInt("ProductID", 0));
								productVo.setOriginalPrice(new BigDecimal(tempObject.optDouble("ProductSale", 0.00)).setScale(0, BigDecimal.ROUND_UP).toString());
								productVo.setCurrentPrice(new BigDecimal(tempObject.optDouble("ProductOnlineSale", 0.00)).setScale(0, BigDecimal.ROUND_UP).toString());
								CityVo departCityvo = new CityVo();
								departCityvo.setCityID(tempObject.optInt("BeginCityID", -1));
								departCityvo.setCityName(tempObject.optString("BeginCityName"));
								productVo.setDepartureCity(departCityvo);
								List<String> imageList = new ArrayList<String>();
								imageList.add(tempObject.optString("Pic"));
								productVo.setImageUrlList(imageList);
								productVo.setActivityId(tempObject.optInt("activityId"));
								productVo.setProductName(tempObject.optString("ProductName"));
								productVo.setProductTitle(tempObject.optString("ProductName"));
								productVo.setProductSubTitle(tempObject.optString("ProductSubName"));
								productVo.setProductType(tempObject.optInt("ProductType", -1));
								productVo.setProductSubType(tempObject.optInt("ProductSubType"));
								productVo.setProductOrginalType(tempObject.optInt("ProductOriginalType"));

								if (AppUtils.checkStringValueInvaild(tempObject.optString("ProductID"))
										|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductType"))
										|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductName"))
										|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductSale"))
										|| AppUtils.checkStringValueInvaild(tempObject.optString("ProductOnlineSale"))){
									productVo.setVoVaild(false);
								}

								// The discount split depends on activityId, not
								// ProductFavorableSign. Any non-zero activity id puts the service
								// in the discounted group. The flag is set after the validity
								// check, which does not read it.
								productVo.setDiscountType(tempObject.optInt("activityId") == 0
										? 0 : 1);

								// Invalid services are dropped. Valid ones go to productList or
								// the discount list by the flag just set.
								if (productVo.isVoVaild()){
									switch (productVo.getDiscountType()){
										case 0:
											productList.add(productVo);
											break;
										case 1:
											discountProductVoList.add(productVo);
											break;
										default:
											break;
									}
								}
							}
							// sort discounted products by current price, highest first
							for (int i = 0; i < discountProductVoList.size(); i ++){
								// Same descending sort as the tour search. Ties keep server order
								// because equal prices are not swapped.
								for (int k = 0; k < discountProductVoList.size() - 1 - i; k ++){
									if ((Integer.valueOf(discountProductVoList.get(k).getCurrentPrice())).intValue() <
											(Integer.valueOf(discountProductVoList.get(k + 1).getCurrentPrice())).intValue()){
										ProductVo temp = discountProductVoList.get(k);
										discountProductVoList.set(k, discountProductVoList.get(k + 1));
										discountProductVoList.set(k + 1, temp);
									}
								}
							}
							// Head insertion leaves the discounted services first in ascending
							// price, then the rest in server order.
							for (int i = 0; i < discountProductVoList.size(); i ++){
								productList.add(0, discountProductVoList.get(i));
							}

						}
						// No ProListType is set for service results, so it keeps whatever
						// TourSearchResult holds by default.
						result.setDurationList(durationList);
						result.setPriceRangeList(priceRangeList);
						result.setDestList(destList);
						result.setCollectionList(collectionList);
						result.setProductList(productList);

						Message msg = new Message();
						// The code is shared by the success path and the error path; a null obj
						// marks failure.
						msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Transport failure posts null under code 2, the same code the success path uses.
				Message msg = new Message();
				msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED;
				msg.obj = null;
				handler.sendMessage(msg);
			}
		});

		cynerixApplication.addToRequestQueue(request, getContext().getClass().getName());
	}


    /**
     * Load-more twin of searchTourNativeServiceByCity. It sends the same payload and parses the
     * same way, but posts under code 12 so the first-page listener is left alone.
     */
    public void searchDownTourNativeServiceByCity(TourNativeServiceSearchParam param) {

        final TourSearchResult searchResult = new TourSearchResult();

        final List<Integer> durationList = new ArrayList<Integer>();
        final List<String> priceRangeList = new ArrayList<String>();
        final List<CityVo> destList = new ArrayList<CityVo>();
        final List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
        final List<ProductVo> productList = new ArrayList<ProductVo>();
        final List<ProductVo> discountProductVoList = new ArrayList<ProductVo>();

        //添加查询参数
        JSONObject jsonObject = new JSONObject();
        try {
            // TargetCityID is left out for city id 0, and KeyWords for a null title.
            if (param.getDestCityId() != 0) {
                jsonObject.put("TargetCityID", param.getDestCityId());
            }
            jsonObject.put("OrderFlag", param.getSortMode());
            jsonObject.put("ElementSubType", param.getServiceType());
            jsonObject.put("pageIndex", param.getPageIndex());
            jsonObject.put("pageSize", param.getPageSize());
            if (param.getTitle() != null) {
                jsonObject.put("KeyWords", param.getTitle());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour.example/ProductInfo/ProductSearch/", jsonObject,
                new Response.Listener<JSONObject>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Replies with a code other than 0, and parse exceptions, post
                            // nothing. Only a transport error posts null.
                            if (response.optInt("ReturnCode") == 0) {
                                JSONArray durationArray = response.getJSONObject("Data").optJSONArray("ProductDayList");
                                JSONArray priceRangeArray = response.getJSONObject("Data").optJSONArray("PriceRangeList");
                                JSONArray destArray = response.getJSONObject("Data").optJSONArray("labelViewList");
                                JSONArray collectionArray = response.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
                                JSONArray productArray = response.getJSONObject("Data").optJSONArray("Products");

                                if (durationArray != null) {
                                    for (int i = 0; i < durationArray.length(); i++) {
                                        durationList.add(durationArray.optInt(i));
                                    }
                                }

                                if (priceRangeArray != null) {
                                    for (int i = 0; i < priceRangeArray.length(); i++) {
                                        priceRangeList.add(priceRangeArray.optString(i));
                                    }
                                }

                                if (destArray != null) {
                                    for (int i = 0; i < destArray.length(); i++) {
                                        CityVo cityVo = new CityVo();
                                        cityVo.setCityID(destArray.optJSONObject(i).optInt("LabelID", -1));
                                        cityVo.setCityName(destArray.optJSONObject(i).optString("LabelName"));
                                        destList.add(cityVo);
                                    }
                                }

                                // A collection without SpLabelViewList keeps an empty label list.
                                if (collectionArray != null) {
                                    for (int i = 0; i < collectionArray.length(); i++) {
                                        LabelCollectionVo collectionVo = new LabelCollectionVo();
                                        collectionVo.setCollectionId(collectionArray.optJSONObject(i).optInt("SpLabelID"));
                                        collectionVo.setCollectionName(collectionArray.optJSONObject(i).optString("SpLabelTypeName"));
                                        JSONArray labelArray = collectionArray.optJSONObject(i).optJSONArray("SpLabelViewList");
                                        List<LabelVo> labelList = new ArrayList<LabelVo>();
                                        if (labelArray != null) {
                                            for (int j = 0; j < labelArray.length(); j++) {
                                                LabelVo labelVo = new LabelVo();
                                                labelVo.setLabelId(labelArray.optJSONObject(j).optInt("LabelID"));
                                                labelVo.setLabelName(labelArray.optJSONObject(j).optString("LabelName"));
                                                labelVo.setLabelTypeName(labelArray.optJSONObject(j).optString("LabelTypeName"));
                                                labelList.add(labelVo);
                                            }
                                        }
                                        collectionVo.setLabelList(labelList);
                                        collectionList.add(collectionVo);
                                    }
                                }

                                if (productArray != null) {
                                    for (int i = 0; i < productArray.length(); i++) {
                                        final JSONObject tempObject = productArray.getJSONObject(i);
                                        ProductVo tempVo = new ProductVo();
                                        // Rounded up to whole units: 99.5 gives "100".
                                        tempVo.setProductId(tempObject.optInt("ProductID", 0));
                                        tempVo.setOriginalPrice(new BigDecimal(tempObject.optDouble("ProductSale", 0)).setScale(0, BigDecimal.ROUND_UP).toString());
                                        tempVo.setCurrentPrice(new BigDecimal(tempObject.optDouble("ProductOnlineSale", 0)).setScale(0, BigDecimal.ROUND_UP).toString());

                                        CityVo cityVo = new CityVo();
                                        cityVo.setCityID(tempObject.optInt("BeginCityID", -1));
                                        cityVo.setCityName(tempObject.optString("BeginCityName"));
                                        tempVo.setDepartureCity(cityVo);

                                        List<String> imageUrlList = new ArrayList<String>();
                                        imageUrlList.add(tempObject.optString("Pic"));
                                        tempVo.setImageUrlList(imageUrlList);

                                        tempVo.setActivityId(tempObject.optInt("activityId"));
                                        tempVo.setProductName(tempObject.optString("ProductName"));
                                        tempVo.setProductTitle(tempObject.optString("ProductName"));
                                        tempVo.setProductSubTitle(tempObject.optString("ProductSubName"));
                                        tempVo.setProductType(tempObject.optInt("ProductType", -1));
                                        tempVo.setProductSubType(tempObject.optInt("ProductSubType"));
                                        tempVo.setProductOrginalType(tempObject.optInt("ProductOriginalType"));

                                        if (AppUtils.checkStringValueInvaild(tempObject.optString("ProductID")) || AppUtils.checkStringValueInvaild(tempObject.optString("ProductType"))
                                                || AppUtils.checkStringValueInvaild(tempObject.optString("ProductName")) || AppUtils.checkStringValueInvaild(tempObject.optString("ProductSale"))
                                                || AppUtils.checkStringValueInvaild(tempObject.optString("ProductOnlineSale"))) {
                                            tempVo.setVoVaild(false);
                                        }

                                        // 0: no discount, 1: has discount
                                        tempVo.setDiscountType(tempObject.optInt("activityId") == 0 ? 0 : 1);

                                        // Services flagged invalid by the key-field check are
                                        // dropped. The rest split by activityId.
                                        if (tempVo.isVoVaild()) {
                                            switch (tempVo.getDiscountType()) {
                                                case 0:
                                                    productList.add(tempVo);
                                                    break;
                                                case 1:
                                                    discountProductVoList.add(tempVo);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                    }

                                    // Descending bubble sort by parsed current price. The inner
                                    // loop has no braces, so only the if statement belongs to it.
                                    for (int i = 0; i < discountProductVoList.size(); i++) {
                                        for (int j = 0; j < discountProductVoList.size() - 1 - i; j++)
                                            if (Integer.valueOf(discountProductVoList.get(j).getCurrentPrice()) < Integer.valueOf(discountProductVoList.get(j + 1).getCurrentPrice())) {
                                                ProductVo tmp = discountProductVoList.get(j);
                                                discountProductVoList.set(j, discountProductVoList.get(j + 1));
                                                discountProductVoList.set(j + 1, tmp);
                                            }
                                    }

                                    // Head insertion reverses the sorted order, putting the
                                    // discounted services first in ascending price.
                                    for (int i = 0; i < discountProductVoList.size(); i++) {
                                        productList.add(0, discountProductVoList.get(i));
                                    }

                                }

                                searchResult.setDurationList(durationList);
                                searchResult.setPriceRangeList(priceRangeList);
                                searchResult.setDestList(destList);
                                searchResult.setCollectionList(collectionList);
                                searchResult.setProductList(productList);

                                Message msg = new Message();
                                msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED_DOWN;
                                msg.obj = searchResult;
                                handler.sendMessage(msg);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failure posts null under the load-more code.
                        Message msg = new Message();
                        msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED_DOWN;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                }
        );

        cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());

    }

    /**
     * 获取跟团游或者自由行的产品详情
     * @param vo
     */
    public void getTourDetail(final ProductVo vo){
        // Only product types 3 and 4 send a request. Any other type returns without posting, so
        // the detail listener is not called. Both branches build a TourDetailVo from Data and pass
        // it to getTourDiscountLabel, which starts the chain that ends in the detail message.
        switch (vo.getProductType()) {
            case 3://请求跟团游详情
                JSONObject jsonObjectGroup = new JSONObject();
                try {
                    jsonObjectGroup.put("productID", vo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                VolleyHttpRequest requestGroup = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour.example/api35/ProductInfo/GetSingleGroupProduct", jsonObjectGroup,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // A ReturnCode other than 0 stops the chain with no message,
                                    // while a transport error posts null under code 3.
                                    if (response.getInt("ReturnCode") == 0) {
                                        JSONObject detailObject = response.optJSONObject("Data");
                                        TourDetailVo tourDetailVo = new TourDetailVo(detailObject);

                                        // The detail is only flagged invalid, not dropped. The
                                        // chain goes on and the listener still receives it, so the
                                        // receiver has to check the flag.
                                        if (AppUtils.checkStringValueInvaild(detailObject.optString("ProductID")) || AppUtils.checkStringValueInvaild(detailObject.optString("ProductType"))
                                                || AppUtils.checkStringValueInvaild(detailObject.optString("ProductName")) || AppUtils.checkStringValueInvaild(detailObject.optString("SpecialPremium"))) {
                                            tourDetailVo.setVoVaild(false);
                                        }

                                        //判断是否有优惠
                                        getTourDiscountLabel(cynerixApplication.getHeaders(), vo, tourDetailVo);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A transport error ends the chain here with a null detail.
                                Message msg = new Message();
                                msg.what = MSG_TOUR_DETAIL_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        }
                );

                cynerixApplication.addToRequestQueue(requestGroup, this.getContext().getClass().getName());
                break;

            case 4://请求自由行详情
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("productID", vo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Same flow as the type 3 branch, with another endpoint. Type 4 details pass
                // through the calendar and add-on requests before they are posted.
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour.example/api35/ProductInfo/GetSingleFreeProduct", jsonObject,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getInt("ReturnCode") == 0) {
                                        JSONObject detailObject = response.optJSONObject("Data");
                                        TourDetailVo tourDetailVo = new TourDetailVo(detailObject);

                                        // The free-travel check adds OtherInfo to the fields that
                                        // flag the detail invalid.
                                        if (AppUtils.checkStringValueInvaild(detailObject.optString("ProductID")) || AppUtils.checkStringValueInvaild(detailObject.optString("ProductType"))
                                                || AppUtils.checkStringValueInvaild(detailObject.optString("ProductName")) || AppUtils.checkStringValueInvaild(detailObject.optString("SpecialPremium"))
                                                || AppUtils.checkStringValueInvaild(detailObject.optString("OtherInfo"))) {
                                            tourDetailVo.setVoVaild(false);
                                        }

                                        //判断是否有优惠
                                        getTourDiscountLabel(cynerixApplication.getHeaders(), vo, tourDetailVo);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Message msg = new Message();
                                msg.what = MSG_TOUR_DETAIL_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        }
                );

                cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());
                break;
            default:
                break;
        }
    }

    /**
     * 获取跟团游打折活动信息
     */
    public void getTourDiscountLabel(Header[] headers, final ProductVo productVo, final TourDetailVo tourDetailVo) {
        // Fetches discount labels for the product, stores them on tourDetailVo, then ends the
        // detail chain by product type. Type 4 continues to the free-travel price calendar. Types
        // 3 and 1 post the detail under code 3 at once. Any other type posts nothing on success. A
        // transport error posts null under code 3.
        final List<DiscountLabel> list = new ArrayList<DiscountLabel>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productID", productVo.getProductId());

            // Built inside the try, so a failed put skips the request and the chain stops with no
            // message.
            VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour.example/Preference/Index/", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getInt("ReturnCode") == 0) {
                                    // getJSONArray throws when Data is not an array. The
                                    // JSONException is only printed, which ends the chain with no
                                    // message.
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        //遍历优惠标签信息
                                        DiscountLabel label = new DiscountLabel(jsonArray.getJSONObject(i));
                                        list.add(label);
                                    }
                                    // The list is made per call, so each detail gets its own label
                                    // list, empty when Data is an empty array.
                                    tourDetailVo.setDiscountLabelList(list);
                                    // Type 4 never posts here. Its detail reaches the listener
                                    // only after the calendar and add-on requests.
                                    if (productVo.getProductType() == 4) {
                                        //获取自由行价格日历
                                        getTourFreeCalendarPrice(cynerixApplication.getHeaders(), productVo, tourDetailVo);
                                    }
                                    if (productVo.getProductType() == 3 || productVo.getProductType() == 1) {
                                        Message msg = new Message();
                                        msg.what = MSG_TOUR_DETAIL_RECEIVED;
                                        msg.obj = tourDetailVo;
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Message msg = new Message();
                            msg.what = MSG_TOUR_DETAIL_RECEIVED;
                            msg.obj = null;
                            handler.sendMessage(msg);
                        }
                    }
            );
            cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取自由行的价格日历信息
     */
    public void getTourFreeCalendarPrice(Header[] headers, final ProductVo productVo, final TourDetailVo tourDetailVo) {
        // Loads the free-travel price calendar and uses the first month that has any day price to
        // request add-on products for that departure. getAdditionProductList then posts the
        // finished detail. Months are parsed in reply order, and parsing stops at that first
        // month.
        final List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productID", productVo.getProductId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only ReturnCode 0 is parsed. Any other code posts nothing and the
                            // chain ends here.
                            if (response.getInt("ReturnCode") == 0) {
                                JSONArray monthArray = response.optJSONObject("Data").optJSONArray("ItemList");

                                if (monthArray != null) {
                                    for (int i = 0; i < monthArray.length(); i++) {
                                        LogTools.e(this, "getTourFreeCalendarPrice month:" + monthArray.optJSONObject(i).toString());
                                        MonthPriceVo priceGroup = new MonthPriceVo();
                                        priceGroup.setYear(monthArray.optJSONObject(i).optInt("year"));
                                        priceGroup.setMonth(monthArray.optJSONObject(i).optInt("month"));
                                        JSONArray priceArray = monthArray.optJSONObject(i).optJSONArray("SalesItemViewList");
                                        List<CalendarPriceVo> priceList = new ArrayList<CalendarPriceVo>();
                                        for (int j = 0; j < priceArray.length(); j++) {
                                            TourFreeCalendarPriceVo priceVo = new TourFreeCalendarPriceVo();
                                            // ShowPrice is read with optInt, which drops any
                                            // fraction before the scale step, so 899.6 becomes
                                            // "899". The same ShowPrice also fills the adult air
                                            // ticket price below.
                                            priceVo.setPrice(new BigDecimal(priceArray.optJSONObject(j).optInt("ShowPrice")).setScale(0, BigDecimal.ROUND_UP).toString());
                                            priceVo.setDate(DateTools.stringConvertDate(priceArray.optJSONObject(j).optString("DepartDate")));
                                            // Calendar.MONTH is zero-based, so a day in March
                                            // stores month 2, while the month group keeps the
                                            // server's own month field.
                                            priceVo.setYear(DateTools.dateConvertCalendar(priceVo.getDate()).get(Calendar.YEAR));
                                            priceVo.setMonth(DateTools.dateConvertCalendar(priceVo.getDate()).get(Calendar.MONTH));
                                            priceVo.setDayOfMonth(DateTools.dateConvertCalendar(priceVo.getDate()).get(Calendar.DAY_OF_MONTH));

                                            priceVo.setAudltAirTicketPrice(priceArray.optJSONObject(j).optInt("ShowPrice") + "");
                                            priceVo.setChildAirTicketPrice(priceArray.optJSONObject(j).optInt("ChildAirPrice") + "");
                                            // Air and hotel stock are copied as ints, and a
                                            // missing stock reads as 0.
                                            priceVo.setAirTicketStock(priceArray.optJSONObject(j).optInt("AirStock"));
                                            priceVo.setHotelStock(priceArray.optJSONObject(j).optInt("HotelStock"));
                                            priceVo.setRoomPrice(priceArray.optJSONObject(j).optInt("RoomPrice") + "");

                                            // ReserveDeadLine is parsed with the same DateTools
                                            // conversion as DepartDate.
                                            priceVo.setLastDayCanBook(DateTools.stringConvertDate(priceArray.optJSONObject(j).optString("ReserveDeadLine")));
                                            // Type 1 sets confirmImmediate false. Any other value,
                                            // including a missing one read as 0, sets it true.
                                            priceVo.setConfirmImmediate(priceArray.optJSONObject(j).optInt("Type") == 1 ? false : true);

                                            //将遍历得到的日历价格信息与VO绑定
                                            priceList.add(priceVo);
                                        }
                                        priceGroup.setDayPriceList(priceList);
                                        list.add(priceGroup);

                                        if (tourDetailVo != null && list != null) {
                                            // Fires on the first month whose day list is
                                            // non-empty. It then clears the month list and breaks
                                            // out, so add-ons are requested once per calendar
                                            // reply. When every month is empty no add-on request
                                            // is made and no detail message follows.
                                            if (list.size() > 0 && !priceList.isEmpty()) {
                                                //获取自由行附加产品
                                                TourAdditionParam param = new TourAdditionParam();
                                                param.setProductId(tourDetailVo.getProductId());
                                                // The stay runs from the first listed day for
                                                // getDurationDay() days, so the end is departure
                                                // plus duration minus one. Example: a 5-day product
                                                // departing on the 10th ends on the 14th.
                                                param.setDepartDate(priceList.get(0).getDate());
                                                Calendar calendar = Calendar.getInstance();
                                                calendar.setTime(priceList.get(0).getDate());
                                                calendar.add(Calendar.DAY_OF_MONTH, tourDetailVo.getDurationDay() - 1);
                                                param.setEndDate(calendar.getTime());
                                                param.setProductDepartId(tourDetailVo.getProductDepartId());
                                                // getDestCity() must be set on the detail, since its
                                                // city id is read here.
                                                param.setDestCityId(tourDetailVo.getDestCity().getCityID());
                                                // Both flags map a boolean to 2 for true and 1 for
                                                // false, for immediate confirmation and for foreign
                                                // travel.
                                                param.setConfirmFlag(tourDetailVo.isConfirmImeediate() ? 2 : 1);
                                                param.setForeignFlag(tourDetailVo.isForeign() ? 2 : 1);
                                                getAdditionProductList(cynerixApplication.getHeaders(), param, tourDetailVo);
                                                list.clear();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());
    }




	/**
	 * 根据入参获取加购产品数据
	 * 
	 * @param headers
	 * @param param
	 * @param detailVo
	 */
	public void getAdditionProductList(Header[] headers,
			TourAdditionParam param, final TourDetailVo detailVo) {
		// Requests add-on products for one departure window and posts the detail under code 3 with
		// its add-on list attached, the last step of the type 4 detail chain. Dates are sent as
		// yyyy-MM-dd text, and each add-on price is rounded up to a whole unit. A transport error
		// posts null under the detail code.
		final List<ProductVo> tempList = new ArrayList<ProductVo>();
		JSONObject jsonObj = new JSONObject();
		try {
			// The foreign flag goes out as interFlag, the confirm flag as FreeTourType and the
			// depart id as ProductDept, all as prepared by getTourFreeCalendarPrice.
			jsonObj.put("productID", param.getProductId());
			jsonObj.put("interFlag", param.getForeignFlag());
			jsonObj.put("DestinationCity", param.getDestCityId());
			jsonObj.put("startDate",
					DateTools.dateToString(param.getDepartDate(), "yyyy-MM-dd"));
			jsonObj.put("endDate",
					DateTools.dateToString(param.getEndDate(), "yyyy-MM-dd"));
			jsonObj.put("FreeTourType", param.getConfirmFlag());
			jsonObj.put("ProductDept", param.getProductDepartId()
					);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyHttpRequest jsonObjRequest = new VolleyHttpRequest(
				cynerixApplication.getHeaders(),
				"https://mservice.tour.example/ProductInfo/AdditionProductList/",
				jsonObj, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {

							if (response.getInt("ReturnCode") == 0) {
								if (response.getInt("ReturnCode") == 0) {
									JSONArray jsonArray = response
											.optJSONArray("Data");
									// Each add-on keeps only its id, type, title, feature text and
									// rounded sale price. SalePrice 49.01 becomes "50", and a
									// missing id or type becomes 0 or -1.
									for (int i = 0; i < jsonArray.length(); i++) {
										ProductVo productVo = new ProductVo();
										productVo.setProductId(jsonArray
												.optJSONObject(i).optInt(
														"ProductID", 0));
										productVo.setProductType(jsonArray
												.optJSONObject(i).optInt(
														"ProductType", -1));
										productVo.setProductName(jsonArray
												.optJSONObject(i).optString(
														"Title"));
										productVo.setProductSubName(jsonArray
												.optJSONObject(i).optString(
														"Feature"));
										productVo
												.setCurrentPrice(new BigDecimal(
														jsonArray.optJSONObject(
																i).optDouble(
																"SalePrice", 0))
														.setScale(0,
																BigDecimal.ROUND_UP)
														.toString());
										tempList.add(productVo);
									}
									// The add-on list replaces any earlier one on the detail. An
									// empty Data array still posts the detail, with an empty list.
									detailVo.setAdditionList(tempList);
									Message message = new Message();
									message.what = MSG_TOUR_DETAIL_RECEIVED;
									message.obj = detailVo;
									handler.sendMessage(message);
								}

							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed add-on request posts a null detail, so the labels and calendar
						// gathered earlier in the chain are not delivered.
						Message message = new Message();
						message.what = MSG_TOUR_DETAIL_RECEIVED;
						message.obj = null;
						handler.sendMessage(message);
					}
				});
		cynerixApplication.addToRequestQueue(jsonObjRequest, getContext()
				.getClass().getName());
	}

	/**
	 * Loads the per-day price calendar for a product and posts it month by month under code 4.
	 * Types 3 and 99 use the group calendar, whose days carry a group id, stock and a list of
	 * price details. Type 4 uses the combined-product or free-travel calendar, picked by
	 * iscombined, whose days carry air, hotel and room fields.
	 */
	public void getDayPrice(ProductVo product,boolean iscombined) {
		final List<MonthPriceVo> monthPriceList = new ArrayList<MonthPriceVo>();
		JSONObject jsonObj = new JSONObject();
		VolleyHttpRequest jsonObjRequest=null;
		try {
			jsonObj.put("productID", product.getProductId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Response.Listener<JSONObject> listener=null;
		Response.ErrorListener errorListener=null;
		switch(product.getProductType())
		{
		case 3:
		case 99:
			listener = new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
					// On this branch a ReturnCode other than 0 posts nothing. Any exception,
					// including a missing ItemList or day list, posts null.
					if (response.getInt("ReturnCode") == 0) {
						JSONArray jsonArray = response
								.optJSONObject("Data").optJSONArray(
										"ItemList");
						for (int i = 0; i < jsonArray.length(); i++) {
							MonthPriceVo monthPriceVo = new MonthPriceVo();
							monthPriceVo.setYear(jsonArray.optJSONObject(i)
									.optInt("year"));
							monthPriceVo.setMonth(jsonArray.optJSONObject(i)
									.optInt("month"));
							JSONArray dayPriceArray = jsonArray
									.optJSONObject(i).optJSONArray(
											"SalesItemViewList");
							List<CalendarPriceVo> tempList = new ArrayList<CalendarPriceVo>();
							// Each day becomes a TourGroupCalendarPriceVo. Its year, month and day
							// come from a Calendar of DepartDate, with MONTH zero-based.
							for (int j = 0; j < dayPriceArray.length(); j++) {
								TourGroupCalendarPriceVo tour = new TourGroupCalendarPriceVo();
								tour.setGroupId(dayPriceArray
										.optJSONObject(j).optInt("GroupID"));
								tour.setGroupStock(dayPriceArray
										.optJSONObject(j).optInt("Stock"));
								tour.setDate(DateTools.stringConvertDate(dayPriceArray
										.optJSONObject(j).optString(
												"DepartDate")));
								tour.setYear(DateTools.dateConvertCalendar(tour.getDate()).get(Calendar.YEAR));
								tour.setMonth(DateTools.dateConvertCalendar(tour.getDate()).get(Calendar.MONTH));
								tour.setDayOfMonth(DateTools.dateConvertCalendar(tour.getDate()).get(Calendar.DAY_OF_MONTH));
								// ShowPrice is read as an int and kept as text: 1280 gives "1280".
								tour.setPrice(new BigDecimal(dayPriceArray
										.optJSONObject(j).optInt(
												"ShowPrice")).setScale(0,
										BigDecimal.ROUND_UP).toString());
								tour.setLastDayCanBook(DateTools.stringConvertDate(dayPriceArray
										.optJSONObject(j).optString(
												"ReserveDeadLine")));
								// Any Type other than 1, a missing one included, sets
								// confirmImmediate true.
								tour.setConfirmImmediate(dayPriceArray
										.optJSONObject(j).optInt("Type") != 1);
								List<PriceVo> tempDescriptionList = new ArrayList<PriceVo>();
								JSONArray descriptionArray = dayPriceArray
										.optJSONObject(j).optJSONArray(
												"PriceDetailList");
								// Price details are copied one to one, with Price read as an int
								// and kept as text. getTourOrderDetail later sends these PriceVo
								// items back as priceView, adding a reserve count to each.
								for (int k = 0; k < descriptionArray
										.length(); k++) {
									PriceVo price = new PriceVo();
									price.setPrice(""
											+ descriptionArray
													.optJSONObject(k)
													.optInt("Price"));
									price.setPriceId(descriptionArray
											.optJSONObject(k).optInt(
													"PriceID"));
									price.setPriceType(descriptionArray
											.optJSONObject(k).optInt(
													"PriceType"));
									price.setPriceTypeName(descriptionArray
											.optJSONObject(k).optString(
													"PriceTypeText"));
									price.setPriceDescription(descriptionArray
											.optJSONObject(k)
											.optString("Remark"));
									tempDescriptionList.add(price);
								}
								tour.setPriceList(tempDescriptionList);
								tempList.add(tour);
							}
							monthPriceVo.setDayPriceList(tempList);
							monthPriceList.add(monthPriceVo);
							// the list is sent again after every month is added
							Message message = new Message();
							message.what = MSG_TOUR_DAY_PRICE_RECEIVED;
							// Each message carries a reference to the same growing list, not a
							// copy. A listener that keeps it sees later months appear in it.
							message.obj = monthPriceList;
							handler.sendMessage(message);
						}
					}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						Message message = new Message();
						message.what = MSG_TOUR_DAY_PRICE_RECEIVED;
						message.obj = null;
						handler.sendMessage(message);
					}
				}
			};
			
			// A transport error posts null under the day-price code, the same as a parse failure.
			errorListener=new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Message message = new Message();
					message.what = MSG_TOUR_DAY_PRICE_RECEIVED;
					message.obj = null;
					handler.sendMessage(message);
				}
			};
			jsonObjRequest = new VolleyHttpRequest(
					cynerixApplication.getHeaders(),
					"https://mservice.tour.example/api35/ProductInfo/GetGroupTourSalesItemViewList",
					jsonObj, listener,errorListener);
			break;
		case 4:
			String method=null;
			// iscombined picks the calendar endpoint. The parsing below is the same for both.
			if(iscombined)
			{
				method="https://mservice.tour.example/api35/ProductInfo/GetCombinedProductPriceCalendar";
			}
			else
			{
				method="https://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/";
			}
			listener = new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
					// This branch posts null for a ReturnCode other than 0, unlike the group
					// branch.
					if (response.getInt("ReturnCode") == 0) {
						JSONArray jsonArray = response 
								.optJSONObject("Data").optJSONArray(
										"ItemList");
						
						// A missing ItemList posts no message at all, while a ReturnCode other
						// than 0 posts null below.
						if(jsonArray!=null)
						{
						for (int i = 0; i < jsonArray.length(); i++) {
							LogTools.e(this, "getTourFreeCalendarPrice month:" + jsonArray.optJSONObject(i).toString());
							MonthPriceVo monthPriceVo = new MonthPriceVo();
							monthPriceVo.setYear(jsonArray.optJSONObject(i)
									.optInt("year"));
							monthPriceVo.setMonth(jsonArray.optJSONObject(i)
									.optInt("month"));
							JSONArray dayPriceArray = jsonArray
									.optJSONObject(i).optJSONArray(
											"SalesItemViewList");
							List<CalendarPriceVo> tempList = new ArrayList<CalendarPriceVo>();
							for (int j = 0; j < dayPriceArray.length(); j++) {
								TourFreeCalendarPriceVo tour = new TourFreeCalendarPriceVo();
								tour.setPrice(new BigDecimal(dayPriceArray
										.optJSONObject(j).optInt("ShowPrice"))
										.setScale(0, BigDecimal.ROUND_UP)
										.toString());
								tour.setDate(DateTools.stringConvertDate(dayPriceArray
										.optJSONObject(j).optString(
												"DepartDate")));
								tour.setYear(DateTools.dateConvertCalendar(tour.getDate()).get(Calendar.YEAR));
								tour.setMonth(DateTools.dateConvertCalendar(tour.getDate()).get(Calendar.MONTH));
								tour.setDayOfMonth(DateTools.dateConvertCalendar(tour.getDate()).get(Calendar.DAY_OF_MONTH));
								// The adult air ticket price reuses ShowPrice, the same number as
								// the day's display price.
								tour.setAudltAirTicketPrice(""
										+ dayPriceArray.optJSONObject(j)
												.optInt("ShowPrice"));
								tour.setChildAirTicketPrice(""
										+ dayPriceArray.optJSONObject(j)
												.optInt("ChildAirPrice"));
								// Stocks are ints, and 0 when missing. Room and child air prices
								// are kept as int text.
								tour.setAirTicketStock(dayPriceArray
										.optJSONObject(j).optInt("AirStock"));
								tour.setHotelStock(dayPriceArray.optJSONObject(
										j).optInt("HotelStock"));
								tour.setRoomPrice(""
										+ dayPriceArray.optJSONObject(j)
												.optInt("RoomPrice"));
								tour.setLastDayCanBook(DateTools.stringConvertDate(dayPriceArray
										.optJSONObject(j).optString(
												"ReserveDeadLine")));
								tour.setConfirmImmediate(dayPriceArray
										.optJSONObject(j).optInt("Type") != 1);
								tempList.add(tour);
							}
							monthPriceVo.setDayPriceList(tempList);
							monthPriceList.add(monthPriceVo);
							// the list is sent again after every month is added
							Message message = new Message();
							message.what = MSG_TOUR_DAY_PRICE_RECEIVED;
							message.obj = monthPriceList;
							handler.sendMessage(message);
						}
						}
					}else
					{
						Message message = new Message();
						message.what = MSG_TOUR_DAY_PRICE_RECEIVED;
						message.obj = null;
						handler.sendMessage(message);
					}
				}catch(Exception e)
					{
					e.printStackTrace();
					Message message = new Message();
					message.what = MSG_TOUR_DAY_PRICE_RECEIVED;
					message.obj = null;
					handler.sendMessage(message);}
				}
			};
			
			errorListener=new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Message message = new Message();
					message.what = MSG_TOUR_DAY_PRICE_RECEIVED;
					message.obj = null;
					handler.sendMessage(message);
				}
			};
			jsonObjRequest = new VolleyHttpRequest(
					cynerixApplication.getHeaders(), method,
					jsonObj, listener,errorListener);
			break;
		default:
			break;
		}
		cynerixApplication.addToRequestQueue(jsonObjRequest, getContext().getClass()
				.getName());
	}

	/**
	 * 通过产品编号判断是否为组合产品
	 * 
	 * @param ProductId
	 */
	public void getIsCombinedByProductID(int ProductId) {
		// Asks whether a product is combined and posts a Boolean under code 15. ReturnCode is not
		// read, and only Data.IsCombined decides. True is posted only when that key is present and
		// true. A missing Data, any exception and a transport error all post false.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ProductId", ProductId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyHttpRequest jsonObjRequest = new VolleyHttpRequest(
				cynerixApplication.getHeaders(),
				"https://mservice.tour.example/api35/PackageProduct/GetIsCombinedByProductID", jsonObj,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getJSONObject("Data").optBoolean(
									"IsCombined", false)) {
								Message message = new Message();
								message.what = MES_PRODUCT_Is_Combined;
								message.obj = true;
								handler.sendMessage(message);
							} else {
								Message message = new Message();
								message.what = MES_PRODUCT_Is_Combined;
								message.obj = false;
								handler.sendMessage(message);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message message = new Message();
							message.what = MES_PRODUCT_Is_Combined;
							message.obj = false;
							handler.sendMessage(message);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Message message = new Message();
						message.what = MES_PRODUCT_Is_Combined;
						message.obj = false;
						handler.sendMessage(message);
					}
				});
		cynerixApplication.addToRequestQueue(jsonObjRequest, getContext().getClass()
				.getName());
	}

	/**
	 * 获取优惠标签列表
	 * 
	 * @param product
	 *            产品
	 */
	public void getDiscountLabel(ProductVo product) {
		// Fetches the discount labels for a product and posts them under code 11 to the
		// discount-label listener. An empty Data array posts an empty list. A ReturnCode other
		// than 0, or a parse error, posts nothing. A transport error posts null.
		final List<DiscountLabel> tempList = new ArrayList<DiscountLabel>();
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("productID", product.getProductId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyHttpRequest jsonObjRequest = new VolleyHttpRequest(
				cynerixApplication.getHeaders(), "https://mservice.tour.example/Preference/Index/",
				jsonObj, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {

							if (response.getInt("ReturnCode") == 0) {
								JSONArray jsonArray = response
										.getJSONArray("Data");
								// DiscountLabel builds itself from each JSON object. getJSONObject
								// throws for a non-object entry, which discards the labels
								// gathered so far.
								for (int i = 0; i < jsonArray.length(); i++) {

									DiscountLabel discountLabel = new DiscountLabel(
											jsonArray.getJSONObject(i));
									tempList.add(discountLabel);
								}
								Message message = new Message();
								message.what = MSG_TOUR_DISCOUNTLABEL;
								message.obj = tempList;
								handler.sendMessage(message);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Message message = new Message();
						message.what = MSG_TOUR_DISCOUNTLABEL;
						message.obj = null;
						handler.sendMessage(message);
					}
				});
		cynerixApplication.addToRequestQueue(jsonObjRequest, getContext().getClass()
				.getName());
	}

	/**
	 * 获取真实起价描述
	 * 
	 * @param product
	 * @param iscombined
	 */
	public void getStartingDescription(ProductVo product,boolean iscombined) {
		// Sends the same calendar requests as getDayPrice, picked by the same type and iscombined
		// rules, but reads only Data.StartingDescription and posts it under code 10. ReturnCode is
		// not checked, and a missing key gives an empty string from optString. A missing Data or a
		// transport error posts null, which the handler also turns into an empty string.
		JSONObject jsonObj = new JSONObject();
		VolleyHttpRequest jsonObjRequest=null;
		try {
			jsonObj.put("productID", product.getProductId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Response.Listener<JSONObject> listener=null;
		Response.ErrorListener errorListener=null;
		switch(product.getProductType())
		{
		case 3:
		case 99:
			listener=new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
							String description = response.optJSONObject("Data")
									.optString("StartingDescription");
							Message message = new Message();
							message.what = MSG_TOUR_STARTDESCRIPTION_RECEIVED;
							message.obj = description;
							handler.sendMessage(message);
					}catch(Exception e)
					{
						e.printStackTrace();
					    Message message = new Message();
				        message.what = MSG_TOUR_STARTDESCRIPTION_RECEIVED;
			            message.obj = null;
			           handler.sendMessage(message);
					}
				}
			};
			// Transport failure posts null, which reaches the listener as an empty string.
			errorListener=new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Message message = new Message();
					message.what = MSG_TOUR_STARTDESCRIPTION_RECEIVED;
					message.obj = null;
					handler.sendMessage(message);
				}
			};
			jsonObjRequest = new VolleyHttpRequest(
					cynerixApplication.getHeaders(),
					"https://mservice.tour.example/api35/ProductInfo/GetGroupTourSalesItemViewList",
					jsonObj, listener,errorListener );
			break;
		// For type 4 the description is read from the combined or free-travel calendar reply,
		// picked as in getDayPrice.
		case 4:
			String method=null;
			if(iscombined)
			{
				method="https://mservice.tour.example/api35/ProductInfo/GetCombinedProductPriceCalendar";
			}
			else
			{
				method="https://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/";
			}
			listener = new Response.Listener<JSONObject>() {
				
				@Override
				public void onResponse(JSONObject response) {
					try {
						String description = response.optJSONObject("Data")
								.optString("StartingDescription");
						Message message = new Message();
						message.what = MSG_TOUR_STARTDESCRIPTION_RECEIVED;
						message.obj = description;
						handler.sendMessage(message);
				}catch(Exception e)
				{
					e.printStackTrace();
				    Message message = new Message();
			        message.what = MSG_TOUR_STARTDESCRIPTION_RECEIVED;
		            message.obj = null;
		           handler.sendMessage(message);
				}
		}
	};
	errorListener=new Response.ErrorListener() {
		
		@Override
		public void onErrorResponse(VolleyError error) {
			Message message = new Message();
			message.what = MSG_TOUR_STARTDESCRIPTION_RECEIVED;
			message.obj = null;
			handler.sendMessage(message);
		}
	};
	jsonObjRequest = new VolleyHttpRequest(
			cynerixApplication.getHeaders(), method,
			jsonObj, listener,errorListener);
			break;
		default:
			break;
		}
		cynerixApplication.addToRequestQueue(jsonObjRequest, getContext().getClass()
			.getName());
	}


	/**
	 * 跟团游，自然出游，单品获取详细信息
	 */
	public void getTourOrderDetail(int tourType,final CalendarPriceVo vo) {
		// Requests the booking input view for the chosen calendar entry and posts a TourOrderVo
		// under code 5. tourType picks the payload and endpoint, and vo must be the matching
		// subclass: TourGroupCalendarPriceVo for 3 and TourFreeCalendarPriceVo for 4. Otherwise
		// the cast throws ClassCastException out of this method. Type 99 reads only base-class
		// fields.
		JSONObject json = new JSONObject();
		VolleyHttpRequest request = null;
		switch (tourType) {
		//跟团
		case 3:
			try {
				json.put("productID", vo.getId());
				json.put("groupID", ((TourGroupCalendarPriceVo)vo).getGroupId());
				// priceView sends each price line from the calendar entry back to the server,
				// adding its ReserveCount from getNum(). A null price list sends an empty array.
				JSONArray priceViewArray=new JSONArray();
				JSONObject priceJson=null;
				if(((TourGroupCalendarPriceVo)vo).getPriceList()!=null){
					for (int i = 0; i < ((TourGroupCalendarPriceVo)vo).getPriceList().size(); i++) {
						
						priceJson=new JSONObject();
						priceJson.put("PriceID",((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceId());
						priceJson.put("Price", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPrice());
						priceJson.put("PriceType", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceType());
						priceJson.put("PriceTypeText", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceTypeName());
						priceJson.put("ReserveCount", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getNum());
						priceJson.put("Remark", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceDescription());
						priceViewArray.put(priceJson);
					}
				}
				json.put("priceView", priceViewArray);
			
				request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"https://travel-service.example/api35/Booking/GetGroupTourBookingInputView", json,  
					new Response.Listener<JSONObject>() {  

						@Override  
						public void onResponse(JSONObject jsObj) {    
							try {
								// Only ReturnCode 0 posts. In this overload other codes and parse
								// errors post nothing, and a transport error posts null.
								if (jsObj.getInt("ReturnCode")==0) {
									// TourOrderVo parses Data itself. The product id is then set
									// from the calendar entry rather than from the reply.
									TourOrderVo tourOrderVo=new TourOrderVo(jsObj.optJSONObject("Data"));
									tourOrderVo.setProductId(vo.getId());
									
									// Validity is judged on the raw Data. The order is flagged
									// invalid, not dropped, when checkStringValueInvaild flags any
									// listed field, and the listener still receives it.
									JSONObject dataObj= jsObj.getJSONObject("Data");;
									//判断购物车实体是否可用
									if(AppUtils.checkStringValueInvaild(dataObj.optString("StartTime"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("GuestCount"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("OrginalPrice"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("ToPayMoney"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("ProductName"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("BeginCityName"))){
										tourOrderVo.setVoVaild(false);
									} 
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
									msg.obj = tourOrderVo;  										
									handler.sendMessage(msg);
								}
								
							}catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							} 
						}  
					}, new Response.ErrorListener() {  
						@Override  
						public void onErrorResponse(VolleyError volleyError) {  
							Message msg = new Message();
							msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
							msg.obj = null;  									
							handler.sendMessage(msg);
						}  
					}); 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		//自由行
		case 4:
			try {
				json.put("productID", vo.getId());
				// The free-travel view is priced from the departure date and the adult, child and
				// room counts held on the calendar entry. The date is sent as yyyy-MM-dd text.
				json.put("departDate", DateTools.dateToString(vo.getDate(),"yyyy-MM-dd"));
				json.put("adultCount", ((TourFreeCalendarPriceVo)vo).getAudltNum());
				json.put("childCount", ((TourFreeCalendarPriceVo)vo).getChildNum());
				json.put("roomCount", ((TourFreeCalendarPriceVo)vo).getRoomNum());
				String url = "https://travel-service.example/api35/Booking/GetFreeTourBookingInputView";
				request = new VolleyHttpRequest(cynerixApplication.getHeaders(),url, json,  
					new Response.Listener<JSONObject>() {  

						@Override  
						public void onResponse(JSONObject jsObj) {    
							try {
								if (jsObj.getInt("ReturnCode")==0) {
									TourOrderVo tourOrderVo=new TourOrderVo(jsObj.optJSONObject("Data"));
									tourOrderVo.setProductId(vo.getId());
									
									// The free-travel check also covers AdultCount, ChildCount and
									// ConfirmType.
									JSONObject dataObj= jsObj.getJSONObject("Data");;
									//判断购物车实体是否可用
									if(AppUtils.checkStringValueInvaild(dataObj.optString("StartTime"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("AdultCount"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("ChildCount"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("ConfirmType"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("OrginalPrice"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("ToPayMoney"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("ProductName"))||
											AppUtils.checkStringValueInvaild(dataObj.optString("BeginCityName"))){
										tourOrderVo.setVoVaild(false);
									} 
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
									msg.obj = tourOrderVo;  										
									handler.sendMessage(msg);
								}
								
							}catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							} 
						}  
					}, new Response.ErrorListener() {  
						@Override  
						public void onErrorResponse(VolleyError volleyError) {  
							Message msg = new Message();
							msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
							msg.obj = null;  									
							handler.sendMessage(msg);
						}  
					}); 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		//单品
		case 99:
			try {
				// Single items use getProductId and getPriceId, where types 3 and 4 use getId.
				// count is the quantity from getNum().
				json.put("productID", vo.getProductId());
				json.put("priceID", vo.getPriceId());
				json.put("count", vo.getNum());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"https://travel-service.example/api35/Booking/GetElementPreReserveView", json,  
					new Response.Listener<JSONObject>() {  

						@Override  
						public void onResponse(JSONObject jsObj) {    
							try {
								if (jsObj.getInt("ReturnCode")==0) { 
									JSONObject dataObj= jsObj.optJSONObject("Data");
									TourOrderVo tourOrderVo=new TourOrderVo();
									// Price and ToPayMoney are read with optInt, which drops any
									// fraction before rounding, so Price 120.8 becomes "120".
									BigDecimal onebig=new BigDecimal(dataObj.optInt("Price"));
									tourOrderVo.setOrginalPrice(onebig.setScale(0, BigDecimal.ROUND_UP).intValue()+"");
									tourOrderVo.setGusetCount(dataObj.optInt("Count"));
									// ConfirmType 1 sets the immediate flag false. Any other value
									// sets it true.
									tourOrderVo.setConfirmImeediate(dataObj.optInt("ConfirmType")==1?false:true);
									tourOrderVo.setProductDept(dataObj.optString("ProductDept"));
									tourOrderVo.setProductId(dataObj.optInt("ProductID", 0));
									tourOrderVo.setTitle(dataObj.optString("ProductName"));
									BigDecimal total=new BigDecimal(dataObj.optInt("ToPayMoney"));
									tourOrderVo.setTotalPrice(total.setScale(0, BigDecimal.ROUND_UP).intValue()+"");
									tourOrderVo.setValidDateInfo(dataObj.optString("ValidDate"));
									// IsStock defaults to false when absent.
									tourOrderVo.setStock(dataObj.optBoolean("IsStock"));
									//价格列表
									List<PriceVo> priceList=new ArrayList<PriceVo>();
									// The single price line gets only its id and price. Type and
									// name keep their PriceVo defaults.
									PriceVo priceVo=new PriceVo();
									priceVo.setPriceId(dataObj.optInt("PriceID"));
									priceVo.setPrice(onebig.setScale(0, BigDecimal.ROUND_UP).intValue()+"");
									priceList.add(priceVo);
									tourOrderVo.setPriceList(priceList);
									JSONObject data = jsObj.getJSONObject("Data");
									//判断购物车实体是否可用
									if(AppUtils.checkStringValueInvaild(data.optString("ProductID"))||
											AppUtils.checkStringValueInvaild(data.optString("PriceID"))||
											AppUtils.checkStringValueInvaild(data.optString("Price"))||
											data.optInt("ProductID")==0||
											data.optInt("PriceID")==0||
											data.optInt("Price")==0){
										// The order is flagged invalid when ProductID, PriceID or
										// Price is missing or zero.
										tourOrderVo.setVoVaild(false);
									} 
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
									msg.obj = tourOrderVo;  										
									handler.sendMessage(msg);
									}
								
							}catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							} 
						}  
					}, new Response.ErrorListener() {  
						@Override  
						public void onErrorResponse(VolleyError volleyError) {  
							Message msg = new Message();
							msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
							msg.obj = null;  									
							handler.sendMessage(msg);
						}  
					}); 
			break;

		}

		cynerixApplication.addToRequestQueue(request,getContext().getClass().getName());
	}

	/**
	 * 跟团游，自然出游（可选组合），单品获取详细信息
	 * @param tourType
	 * @param vo
	 * @param isCombined
	 */
	public void getTourOrderDetail(int tourType,final CalendarPriceVo vo,final boolean isCombined){
		// Same requests as the two-argument overload, plus a combined-product variant for type 4.
		// This overload posts null under code 5 on any exception, and for type 4 also on a
		// ReturnCode other than 0. Types 3 and 99 still post nothing on a non-zero code.
		JSONObject json = new JSONObject();
		VolleyHttpRequest request = null;
		switch (tourType) {
			//跟团
			case 3:
				try {
					json.put("productID", vo.getId());
					json.put("groupID", ((TourGroupCalendarPriceVo)vo).getGroupId());
					JSONArray priceViewArray=new JSONArray();
					JSONObject priceJson=null;
					if(((TourGroupCalendarPriceVo)vo).getPriceList()!=null){
						for (int i = 0; i < ((TourGroupCalendarPriceVo)vo).getPriceList().size(); i++) {

							priceJson=new JSONObject();
							priceJson.put("PriceID",((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceId());
							priceJson.put("Price", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPrice());
							priceJson.put("PriceType", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceType());
							priceJson.put("PriceTypeText", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceTypeName());
							priceJson.put("ReserveCount", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getNum());
							priceJson.put("Remark", ((TourGroupCalendarPriceVo)vo).getPriceList().get(i).getPriceDescription());
							priceViewArray.put(priceJson);
						}
					}
					json.put("priceView", priceViewArray);

					request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"https://travel-service.example/api35/Booking/GetGroupTourBookingInputView", json,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject jsObj) {
								try {
									if (jsObj.getInt("ReturnCode")==0) {
										TourOrderVo tourOrderVo=new TourOrderVo(jsObj.optJSONObject("Data"));
										tourOrderVo.setProductId(vo.getId());

										JSONObject dataObj= jsObj.getJSONObject("Data");;
										//判断购物车实体是否可用
										if(AppUtils.checkStringValueInvaild(dataObj.optString("StartTime"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("GuestCount"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("OrginalPrice"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("ToPayMoney"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("ProductName"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("BeginCityName"))){
											tourOrderVo.setVoVaild(false);
										}
										Message msg = new Message();
										msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
										msg.obj = tourOrderVo;
										handler.sendMessage(msg);
									}

								}catch (Exception e) {
									// Any exception, a failed cast in parsing included, posts
									// null, so the listener hears back after a parse error too.
									e.printStackTrace();
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Message msg = new Message();
						msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			//自由行
			case 4:
				try {
					json.put("productID", vo.getId());
					json.put("departDate", DateTools.dateToString(vo.getDate(),"yyyy-MM-dd"));
					json.put("adultCount", ((TourFreeCalendarPriceVo)vo).getAudltNum());
					json.put("childCount", ((TourFreeCalendarPriceVo)vo).getChildNum());
					json.put("roomCount", ((TourFreeCalendarPriceVo)vo).getRoomNum());
					// For combined products the payload also carries AirSlnID 0 and an empty
					// HotelSlnID list, and the request goes to the combined booking view.
					if (isCombined){
						List<Integer> listHotelSlnIDs = new ArrayList<Integer>();
						json.put("AirSlnID", 0);
						json.put("HotelSlnID", listHotelSlnIDs);
					}
					String url;
					if (isCombined) {
						url = "https://travel-service.example/api35/Booking/GetFreeCombinedTourBookingInputView";
					}else {
						url = "https://travel-service.example/api35/Booking/GetFreeTourBookingInputView";
					}
					request = new VolleyHttpRequest(cynerixApplication.getHeaders(),url, json,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject jsObj) {
								try {
									if (jsObj.getInt("ReturnCode")==0) {
										TourOrderVo tourOrderVo=new TourOrderVo(jsObj.optJSONObject("Data"));
										tourOrderVo.setProductId(vo.getId());

										JSONObject dataObj= jsObj.getJSONObject("Data");;
										//判断购物车实体是否可用
										if(AppUtils.checkStringValueInvaild(dataObj.optString("StartTime"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("AdultCount"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("ChildCount"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("ConfirmType"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("OrginalPrice"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("ToPayMoney"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("ProductName"))||
												AppUtils.checkStringValueInvaild(dataObj.optString("BeginCityName"))){
											tourOrderVo.setVoVaild(false);
										}
										Message msg = new Message();
										msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
										msg.obj = tourOrderVo;
										handler.sendMessage(msg);
									}else{
										Message msg = new Message();
										msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
										msg.obj = null;
										handler.sendMessage(msg);
									}
								}catch (Exception e) {
									e.printStackTrace();
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Message msg = new Message();
						msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			//单品
			case 99:
				try {
					// Single items send product id, price id and quantity, as in the two-argument
					// overload.
					json.put("productID", vo.getProductId());
					json.put("priceID", vo.getPriceId());
					json.put("count", vo.getNum());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"https://travel-service.example/api35/Booking/GetElementPreReserveView", json,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject jsObj) {
								try {
									if (jsObj.getInt("ReturnCode")==0) {
										JSONObject dataObj= jsObj.optJSONObject("Data");
										TourOrderVo tourOrderVo=new TourOrderVo();
										BigDecimal onebig=new BigDecimal(dataObj.optInt("Price"));
										tourOrderVo.setOrginalPrice(onebig.setScale(0, BigDecimal.ROUND_UP).intValue()+"");
										tourOrderVo.setGusetCount(dataObj.optInt("Count"));
										tourOrderVo.setConfirmImeediate(dataObj.optInt("ConfirmType")==1?false:true);
										tourOrderVo.setProductDept(dataObj.optString("ProductDept"));
										tourOrderVo.setProductId(dataObj.optInt("ProductID", 0));
										tourOrderVo.setTitle(dataObj.optString("ProductName"));
										BigDecimal total=new BigDecimal(dataObj.optInt("ToPayMoney"));
										tourOrderVo.setTotalPrice(total.setScale(0, BigDecimal.ROUND_UP).intValue()+"");
										tourOrderVo.setValidDateInfo(dataObj.optString("ValidDate"));
										tourOrderVo.setStock(dataObj.optBoolean("IsStock"));
										//价格列表
										List<PriceVo> priceList=new ArrayList<PriceVo>();
										PriceVo priceVo=new PriceVo();
										priceVo.setPriceId(dataObj.optInt("PriceID"));
										priceVo.setPrice(onebig.setScale(0, BigDecimal.ROUND_UP).intValue()+"");
										priceList.add(priceVo);
										tourOrderVo.setPriceList(priceList);
										JSONObject data = jsObj.getJSONObject("Data");
										//判断购物车实体是否可用
										if(AppUtils.checkStringValueInvaild(data.optString("ProductID"))||
												AppUtils.checkStringValueInvaild(data.optString("PriceID"))||
												AppUtils.checkStringValueInvaild(data.optString("Price"))||
												data.optInt("ProductID")==0||
												data.optInt("PriceID")==0||
												data.optInt("Price")==0){
											// Flagged invalid on a missing or zero ProductID,
											// PriceID or Price, and still posted.
											tourOrderVo.setVoVaild(false);
										}
										Message msg = new Message();
										msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
										msg.obj = tourOrderVo;
										handler.sendMessage(msg);
									}

								}catch (Exception e) {
									e.printStackTrace();
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Message msg = new Message();
						msg.what = MSG_TOUR_ORDER_DETAIL_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});
				break;

		}

		cynerixApplication.addToRequestQueue(request,getContext().getClass().getName());
	}


    /**
     * Loads the contract text and booking notices for an order and reports them as two messages:
     * code 6 with the content string and code 7 with a TourContractInfoVo. Type 3 and types 6 and
     * 99 get both from one request. Type 4 sends two independent requests, so its content and
     * notice can arrive in either order. The three DescriptionVo lists are created per call and
     * shared by the vo and the listeners.
     */
    public void getTourContractInfo(final int tourType,TourOrderVo orderVo){
        VolleyHttpRequest requestContent=null;
        VolleyHttpRequest requesInfo=null;
        JSONObject jsonObject;
        final TourContractInfoVo contractInfoVo=new  TourContractInfoVo();
        final List<DescriptionVo> bookList=new ArrayList<>();
        final List<DescriptionVo> includeList=new ArrayList<>();
        final List<DescriptionVo> excludeList=new ArrayList<>();

        switch (tourType){
            case 3:
                jsonObject=new JSONObject();
                try {
                    // The group contract is chosen by the order's department and contract type.
                    jsonObject.put("ProductDept",orderVo.getProductDept());
                    jsonObject.put("Type",orderVo.getContractType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requesInfo =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Contract/GetGroupContract/", jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // On a code other than 0 the vo is still posted, with its
                                    // lists and notice unset, followed by its content. The handler
                                    // turns a null content into an empty string.
                                    if (response.optInt("ReturnCode")==0){
                                        contractInfoVo.setContractContent(response.optJSONObject("Data").optString("Resdesc"));
                                        contractInfoVo.setBookNoticeList(bookList);
                                        contractInfoVo.setFeeIncludeList(includeList);
                                        contractInfoVo.setFeeExcludeList(excludeList);
                                        contractInfoVo.setSpecialNotice("");
                                    }
                                    // The notice is sent before the content. Both go to the same
                                    // handler, so the listener sees code 7 first.
                                    Message msg2=new Message();
                                    msg2.what=MSG_TOUR_CONTRACT_NOTICE_RECEIVED;
                                    msg2.obj=contractInfoVo;
                                    handler.sendMessage(msg2);
                                    Message msg=new Message();
                                    msg.what=MSG_TOUR_CONTRACT_CONTENT_RECEIVED;
                                    msg.obj=contractInfoVo.getContractContent();
                                    handler.sendMessage(msg);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg2=new Message();
                        msg2.what=MSG_TOUR_CONTRACT_NOTICE_RECEIVED;
                        msg2.obj=null;
                        handler.sendMessage(msg2);
                        Message msg=new Message();
                        msg.what=MSG_TOUR_CONTRACT_CONTENT_RECEIVED;
                        msg.obj=null;
                        handler.sendMessage(msg);
                    }
                });
                break;
            case 4:
				/*合同部分接口*/
                try {
                    jsonObject=new JSONObject();
                    // ContractType is fixed at 3 for this request. The start date is sent as
                    // yyyy-MM-dd text, together with the three counts.
                    jsonObject.put("ContractType",3);
                    jsonObject.put("productID",orderVo.getProductId());
                    jsonObject.put("StartTime", DateTools.dateToString(orderVo.getStartDate(),"yyyy-MM-dd"));
                    jsonObject.put("AdultCount",orderVo.getAdultCount());
                    jsonObject.put("ChildCount",orderVo.getChildCount());
                    jsonObject.put("RoomCount",orderVo.getRoomCount());

                    requestContent=new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Contract/GetPackageContract/",  jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // content starts as an empty string, so a ReturnCode other
                                    // than 0 posts "" rather than null. Only a transport error
                                    // posts null.
                                    String content="";
                                    try {
                                        if (response.getInt("ReturnCode")==0) {
                                            content=response.optJSONObject("Data").optString("Resdesc");
                                        }
                                        Message msg=new Message();
                                        msg.what=MSG_TOUR_CONTRACT_CONTENT_RECEIVED;
                                        msg.obj=content;
                                        handler.sendMessage(msg);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Message msg=new Message();
                            msg.what=MSG_TOUR_CONTRACT_CONTENT_RECEIVED;
                            msg.obj=null;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                jsonObject=new JSONObject();
                try {
                    jsonObject.put("productID",orderVo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                requesInfo =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Booking/GetFreeTourBookingAppendView", jsonObject,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                JSONObject jsonObject;
                                JSONArray bookNoticeArray;
                                JSONArray feeIncludeArray;
                                JSONArray feeExcludeArray;
                                try {
                                    // Each entry of BookingPolicy, FeeInclude and FeeExclude
                                    // becomes a DescriptionVo. The notice message is posted only
                                    // on ReturnCode 0.
                                    if (response.optInt("ReturnCode")==0) {
                                        jsonObject=response.optJSONObject("Data");
                                        bookNoticeArray=jsonObject.optJSONArray("BookingPolicy");
                                        feeIncludeArray=jsonObject.optJSONArray("FeeInclude");
                                        feeExcludeArray=jsonObject.optJSONArray("FeeExclude");
                                        for (int i=0;i<bookNoticeArray.length();i++){
                                            bookList.add(new DescriptionVo(bookNoticeArray.optJSONObject(i)));
                                        }
                                        for (int i=0;i<feeIncludeArray.length();i++){
                                            includeList.add(new DescriptionVo(feeIncludeArray.optJSONObject(i)));
                                        }
                                        for (int i=0;i<feeExcludeArray.length();i++){
                                            excludeList.add(new DescriptionVo(feeExcludeArray.optJSONObject(i)));
                                        }
                                        contractInfoVo.setBookNoticeList(bookList);
                                        contractInfoVo.setFeeIncludeList(includeList);
                                        contractInfoVo.setFeeExcludeList(excludeList);
                                        // FreeTravelNotice fills the special notice, the field
                                        // that SafetyInstruction fills for single items.
                                        contractInfoVo.setSpecialNotice(jsonObject.optString("FreeTravelNotice"));
                                        Message msg2=new Message();
                                        msg2.what=MSG_TOUR_CONTRACT_NOTICE_RECEIVED;
                                        msg2.obj=contractInfoVo;
                                        handler.sendMessage(msg2);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg2=new Message();
                        msg2.what=MSG_TOUR_CONTRACT_NOTICE_RECEIVED;
                        msg2.obj=null;
                        handler.sendMessage(msg2);
                    }
                });
                break;
            // Types 6 and 99 share the single-product contract request.
            case 6:
            case 99:
                jsonObject=new JSONObject();
                try {
                    jsonObject.put("ProductId",orderVo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                requesInfo =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Contract/GetSingleContract/", jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.optInt("ReturnCode")==0){
                                        contractInfoVo.setContractContent(response.optJSONObject("Data").optString("ContractTemplate"));
                                        // This endpoint returns Feature and FeeDetail as plain
                                        // text, so each is put into a one-item list to match the
                                        // list shape of type 4, with an empty title (the notice
                                        // page prints each title before its text). The exclude
                                        // list stays empty.
                                        DescriptionVo dNotice=new DescriptionVo();
                                        dNotice.setElement("");
                                        dNotice.setDescription(response.optJSONObject("Data").optString("Feature"));
                                        bookList.add(dNotice);
                                        contractInfoVo.setBookNoticeList(bookList);
                                        DescriptionVo feeVo=new DescriptionVo();
                                        feeVo.setElement("");
                                        feeVo.setDescription(response.optJSONObject("Data").optString("FeeDetail"));
                                        includeList.add(feeVo);
                                        contractInfoVo.setFeeIncludeList(includeList);
                                        contractInfoVo.setFeeExcludeList(excludeList);
                                        contractInfoVo.setSpecialNotice(response.optJSONObject("Data").optString("SafetyInstruction"));
                                    }
                                    // The notice goes before the content, as in type 3. On a code
                                    // other than 0 the vo is posted with nothing filled in.
                                    Message msg2=new Message();
                                    msg2.what=MSG_TOUR_CONTRACT_NOTICE_RECEIVED;
                                    msg2.obj=contractInfoVo;
                                    handler.sendMessage(msg2);
                                    Message msg=new Message();
                                    msg.what=MSG_TOUR_CONTRACT_CONTENT_RECEIVED;
                                    msg.obj=contractInfoVo.getContractContent();
                                    handler.sendMessage(msg);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg2=new Message();
                        msg2.what=MSG_TOUR_CONTRACT_NOTICE_RECEIVED;
                        msg2.obj=null;
                        handler.sendMessage(msg2);
                        Message msg=new Message();
                        msg.what=MSG_TOUR_CONTRACT_CONTENT_RECEIVED;
                        msg.obj=null;
                        handler.sendMessage(msg);
                    }
                });
                break;
            default:
                break;
        }

		/* Add the request to the RequestQueue. */
        cynerixApplication.addToRequestQueue(requestContent,getContext().getClass().getName());
        cynerixApplication.addToRequestQueue(requesInfo,getContext().getClass().getName());
    }


	/**
	 * Builds the reservation payload for the given tour type and queues the request.
	 * The result is posted to the handler with what = 8 (obj is null on failure).
	 */
	public void submitTourOrder(final TourOrderVo vo,int tourType,boolean isCombined) {
		// Type 3 posts nothing for a ReturnCode other than 0, type 4 posts null for it, and type
		// 99 posts nothing. Every transport error posts null. vo must carry a contact person and a
		// traveler list. Types 3 and 99 also need a member and a price list, and type 4 needs an
		// add-on service list.
		JSONObject jsonObject = new JSONObject();
		VolleyHttpRequest request = null;
		switch (tourType) {
		case 3:
			try {
				jsonObject.put("AdultCount", vo.getAdultCount());
				jsonObject.put("ChildCount", vo.getChildCount());
				jsonObject.put("ProductID",  vo.getProductId());
				jsonObject.put("DepartDate", DateTools.dateToString(vo.getStartDate(), "yyyy-MM-dd"));

				// CustomerID is always sent as -1, and the member's name goes in CustomerName.
				jsonObject.put("CustomerID", -1);
				jsonObject.put("CustomerName", vo.getMember().getName());

				jsonObject.put("ContactEmail", vo.getContactPerson().getEmail());
				jsonObject.put("Contact", vo.getContactPerson().getName());
				jsonObject.put("ContactMobile", vo.getContactPerson().getTelephone());

				jsonObject.put("Source", vo.getSourceFrom());
				jsonObject.put("IsContractConfirmed", vo.isContractConfirmed());

				jsonObject.put("GroupNo", vo.getGroupNo());
				jsonObject.put("GuestCount", vo.getGusetCount());
				JSONArray priceArray = new JSONArray();
				for(int i=0; i<vo.getPriceList().size(); i++) {
					JSONObject priceObject = new JSONObject();
					priceObject.put("PriceID", vo.getPriceList().get(i).getPriceId());
					LogTools.e(this, "Price:"+vo.getPriceList().get(i).getPrice());
					// Each price string is parsed and rounded up to a whole number, so "1299.5" is
					// sent as 1300. A non-numeric price string throws NumberFormatException out of
					// this method.
					BigDecimal priceDecimal = new BigDecimal(vo.getPriceList().get(i).getPrice());
					priceObject.put("Price", priceDecimal.setScale(0, BigDecimal.ROUND_UP));
					priceObject.put("PriceType", vo.getPriceList().get(i).getPriceType());
					priceObject.put("ReserveCount", vo.getPriceList().get(i).getNum());
					priceArray.put(priceObject);
				}
				jsonObject.put("PriceDetailList", priceArray);

				JSONArray travelerArray = new JSONArray();
				for(int i=0; i<vo.getTravelerList().size(); i++) {
					JSONObject travler = new JSONObject();
					travler.put("Name", vo.getTravelerList().get(i).getName());
					// A sex of 0 is sent as 1. Other values pass through unchanged.
					travler.put("Sex", (vo.getTravelerList().get(i).getSex()==0) ? 1 : vo.getTravelerList().get(i).getSex());
					travler.put("CertificateType", vo.getTravelerList().get(i).getIdcardType());
					travler.put("CertificateNo", vo.getTravelerList().get(i).getIdCode());
					// Birthdays go out as yyyy-MM-dd text, like the departure date.
					travler.put("Birthday", DateTools.dateToString(vo.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));
					travelerArray.put(travler);
				}
				jsonObject.put("TravelerList", travelerArray);

				request =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour-portal.example/api35/Reservation/Group", jsonObject,
						new Response.Listener<JSONObject>() {
							public void onResponse(JSONObject response) {
								try {
									if(response.optInt("ReturnCode")==0) {
										JSONObject data = response.optJSONObject("Data");
										TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(data);
										Message msg = new Message();
							    		    msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
							    		    msg.obj = returnVo;
							    		    handler.sendMessage(msg);
									}								
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}, new com.android.volley.Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Message msg = new Message();
								msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				jsonObject.put("AdultCount",vo.getAdultCount());
				jsonObject.put("ChildCount", vo.getChildCount());
				jsonObject.put("RoomCount", vo.getRoomCount());

				JSONArray additionArray= new JSONArray();
				for(int i=0; i<vo.getAdditionServiceList().size(); i++) {
					// Only add-on services with a positive count are sent. A count of 0 leaves
					// that service out of AdditionProductList.
					if(vo.getAdditionServiceList().get(i).getCount() > 0) {
						JSONObject addition = new JSONObject();
						addition.put("Count", vo.getAdditionServiceList().get(i).getCount());
						addition.put("PriceID", vo.getAdditionServiceList().get(i).getPriceId());
						addition.put("ProductID", vo.getAdditionServiceList().get(i).getProductId());
						additionArray.put(addition);
					}
				}
				jsonObject.put("AdditionProductList", additionArray);
				jsonObject.put("ProductID",vo.getProductId());
				jsonObject.put("DepartDate", DateTools.dateToString(vo.getStartDate(), "yyyy-MM-dd"));

				jsonObject.put("CustomerID", -1);
				jsonObject.put("ContactEmail", vo.getContactPerson().getEmail());
				jsonObject.put("Contact", vo.getContactPerson().getName());
				jsonObject.put("ContactMobile", vo.getContactPerson().getTelephone());

				JSONArray travelerArray = new JSONArray();
				for(int i=0; i<vo.getTravelerList().size(); i++) {
					JSONObject travler = new JSONObject();
					travler.put("Name", vo.getTravelerList().get(i).getName());
					travler.put("Sex", (vo.getTravelerList().get(i).getSex()==0) ? 1 : vo.getTravelerList().get(i).getSex());
					travler.put("CertificateType", vo.getTravelerList().get(i).getIdcardType());
					travler.put("CertificateNo", vo.getTravelerList().get(i).getIdCode());
					travler.put("Birthday", DateTools.dateToString(vo.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));

					// For free travel each traveler also carries a mobile number.
					travler.put("ContactMobile", vo.getTravelerList().get(i).getTelephone());
					travelerArray.put(travler);
				}
				jsonObject.put("TravelerList", travelerArray);
				jsonObject.put("Source", vo.getSourceFrom());
				jsonObject.put("IsContractConfirmed", vo.isContractConfirmed());

				String url = null;
				// isCombined picks the combined reservation endpoint. The payload is the same
				// either way.
				if(isCombined) {
					url = "https://mservice.tour-portal.example/api35/Reservation/FreeCombined";
				} else {
					url = "https://mservice.tour-portal.example/api35/Reservation/Free";
				}
				request =new VolleyHttpRequest(cynerixApplication.getHeaders(), url, jsonObject,
						new Response.Listener<JSONObject>() {
							public void onResponse(JSONObject response) {
								try {
									if(response.optInt("ReturnCode")==0) {
										JSONObject data = response.optJSONObject("Data");
										TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(data);
										Message msg = new Message();
							    		    msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
							    		    msg.obj = returnVo;
							    		    handler.sendMessage(msg);
									} else {
										Message msg = new Message();
							    		    msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
							    		    msg.obj = null;
							    		    handler.sendMessage(msg);
									}								
								} catch (NumberFormatException e) {
									e.printStackTrace();
									
									Message msg = new Message();
						    		    msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
						    		    msg.obj = null;
						    		    handler.sendMessage(msg);
								}
							}
						}, new com.android.volley.Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Message msg = new Message();
			    		        msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
			    		        msg.obj = null;
			    		        handler.sendMessage(msg);
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 99:
			JSONObject jsonPara = new JSONObject();
			try {
				
				jsonPara.put("ArrivalTime", DateTools.dateToString(vo.getArriveDate(), "yyyy-MM-dd HH:mm:ss"));
				JSONObject jsonObject1 = new JSONObject();
				jsonPara.put("reserveView", jsonObject1);
				// One price line is sent, the first in the price list, so the list must hold at
				// least one entry.
				jsonObject1.put("Count", vo.getGusetCount());
				jsonObject1.put("PriceID", vo.getPriceList().get(0).getPriceId());					
				jsonObject1.put("PriceType", vo.getPriceList().get(0).getPriceType());					
				// org.json's put with a null value removes the key, so the payload carries no
				// Express field.
				jsonObject1.put("Express", null);
				jsonObject1.put("ProductID",vo.getProductId());
				jsonObject1.put("DepartDate",vo.getStartDate());

				jsonObject1.put("CustomerID", -1);
				jsonObject1.put("CustomerName", vo.getMember().getName());

				jsonObject1.put("ContactEmail", vo.getContactPerson().getEmail());
				jsonObject1.put("Contact", vo.getContactPerson().getName());
				jsonObject1.put("ContactMobile", vo.getContactPerson().getTelephone());
				
				boolean isCustomer = false;
				JSONArray travelerArray = new JSONArray();
				if(vo.getMember()!=null && vo.getTravelerList()!=null) {
					for(int i=0; i<vo.getTravelerList().size(); i++) {
						// isCustomer becomes true at the first traveler whose name equals the
						// member's name under case-sensitive String.equals. Later matches change
						// nothing.
						if(!isCustomer && vo.getMember().getName().equals(vo.getTravelerList().get(i).getName())) {
							isCustomer = true;
						}
						JSONObject travler = new JSONObject();
						travler.put("Name", vo.getTravelerList().get(i).getName());
						travler.put("Sex", (vo.getTravelerList().get(i).getSex()==0) ? 1 : vo.getTravelerList().get(i).getSex());
						travler.put("ContactMobile", vo.getTravelerList().get(i).getTelephone());
						travler.put("CertificateType", vo.getTravelerList().get(i).getIdcardType());
						travler.put("CertificateNo", vo.getTravelerList().get(i).getIdCode());
						travler.put("Birthday", DateTools.dateToString(vo.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));

						// A non-empty sign-address string must be a decimal integer, parsed as the
						// sign city id, so "310" is sent as 310.
						if(!vo.getTravelerList().get(i).getVisaSigAddress().equals("") && !vo.getTravelerList().get(i).getVisaSigAddress().equals("")) {
							travler.put("TravelCardSignCityID", Integer.valueOf(vo.getTravelerList().get(i).getVisaSigAddress()));
						}
						travler.put("TravelCardNo", vo.getTravelerList().get(i).getTravelCardCode());
						travler.put("TravelCardType", vo.getTravelerList().get(i).getTravelCardType());
						// The valid date is taken from getValidTime(), the sign date from getVisaSigTime().
						travler.put("TravelCardValidDate", DateTools.dateToString(vo.getTravelerList().get(i).getValidTime(), "yyyy-MM-dd"));
						travler.put("TravelCardSignDate", DateTools.dateToString(vo.getTravelerList().get(i).getVisaSigTime(), "yyyy-MM-dd"));
						travelerArray.put(travler);
					}
				}
				// The travelers go inside the reservation object, next to the contact fields.
				jsonObject1.put("TravelerList", travelerArray);
				jsonObject1.put("Source", vo.getSourceFrom());
				jsonObject1.put("IsContractConfirmed", vo.isContractConfirmed());

				// The order total is parsed from its string and truncated by intValue, so "899.9"
				// is sent as 899.
				BigDecimal priDecimal = new BigDecimal(vo.getTotalPrice());
				jsonObject1.put("OrderMoney", priDecimal.intValue());
				jsonObject1.put("IsCustomer", isCustomer);
				jsonObject1.put("ProductDept", vo.getProductDept());
				// IsCanPay mirrors the order's immediate-confirmation flag.
				jsonObject1.put("IsCanPay", vo.isConfirmImeediate());

				request =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour-portal.example/api35/Reservation/SingleProduct", jsonObject1,
						new Response.Listener<JSONObject>() {
							public void onResponse(JSONObject response) {
								try {
									if(response.optInt("ReturnCode")==0) {
										JSONObject data = response.optJSONObject("Data");
										TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(data);
										Message msg = new Message();
							    		    msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
							    		    msg.obj = returnVo;
							    		    handler.sendMessage(msg);
									} 							
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}, new com.android.volley.Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Message msg = new Message();
			    		        msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
			    		        msg.obj = null;
			    		        handler.sendMessage(msg);
							}
						});
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			break;
		}

		cynerixApplication.addToRequestQueue(request,	getContext().getClass().getName());
	}


/**
 * Two-argument variant of submitTourOrder with its own reservation endpoints. It always uses the
 * non-combined free-travel endpoint for type 4, and for every type a ReturnCode other than 0 posts
 * nothing. A transport error posts null under code 8, and any other type leaves the request unset.
 */
public void submitTourOrder(TourOrderVo tourOrderVo,int productType){
	JSONObject jsonObject = new JSONObject();
	VolleyHttpRequest request = null;
	switch (productType) {
	case 3:
		try {
			jsonObject.put("AdultCount", tourOrderVo.getAdultCount());
			jsonObject.put("ChildCount", tourOrderVo.getChildCount());
			jsonObject.put("ProductID", tourOrderVo.getProductId());
			jsonObject.put("DepartDate", DateTools.dateToString(tourOrderVo.getStartDate(),"yyyy-MM-dd"));
			jsonObject.put("CustomerID", -1);
			// The member's name is sent for types 3, 4 and 99 in this variant, so getMember() must
			// be set.
			jsonObject.put("CustomerName", tourOrderVo.getMember().getName());
			jsonObject.put("ContactEmail", tourOrderVo.getContactPerson().getEmail());
			jsonObject.put("Contact", tourOrderVo.getContactPerson().getName());
			jsonObject.put("ContactMobile", tourOrderVo.getContactPerson().getTelephone());
			jsonObject.put("Source", tourOrderVo.getSourceFrom());
			jsonObject.put("IsContractConfirmed", tourOrderVo.isContractConfirmed());
			jsonObject.put("GroupNo", tourOrderVo.getGroupNo());
			jsonObject.put("GuestCount", tourOrderVo.getGusetCount());
			
			JSONArray priceArray = new JSONArray();
			for (int i = 0; i < tourOrderVo.getPriceList().size(); i++) {
				JSONObject price = new JSONObject();
				price.put("PriceID",tourOrderVo.getPriceList().get(i).getPriceId());
				LogTools.e(this, "Price:" + tourOrderVo.getPriceList().get(i).getPrice());
				BigDecimal d = new BigDecimal(tourOrderVo.getPriceList().get(i).getPrice());
				// Rounding mode 0 is BigDecimal.ROUND_UP, so "1299.5" is sent as 1300, as in the
				// three-argument variant.
				price.put("Price",d.setScale(0, 0));
				price.put("PriceType",tourOrderVo.getPriceList().get(i).getPriceType());
				price.put("ReserveCount", tourOrderVo.getPriceList().get(i).getNum());
				priceArray.put(price);
			}
			jsonObject.put("PriceDetailList", priceArray);
			
			JSONArray travelerArray = new JSONArray();
			for (int i = 0; i < tourOrderVo.getTravelerList().size(); i++) {
				JSONObject travler = new JSONObject();
				travler.put("Name", tourOrderVo.getTravelerList().get(i).getName());
				travler.put("Sex", tourOrderVo.getTravelerList().get(i).getSex()==0?1:tourOrderVo.getTravelerList().get(i).getSex());
				travler.put("CertificateType", tourOrderVo.getTravelerList().get(i).getIdcardType());
				travler.put("CertificateNo", tourOrderVo.getTravelerList().get(i).getIdCode());
				travler.put("Birthday", DateTools.dateToString(tourOrderVo.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
				travelerArray.put(travler);
			}
			jsonObject.put("TravelerList", travelerArray);
			request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
					"https://mservice.tourbooking.example/api35/Reservation/Group", 
					jsonObject,
					new Response.Listener<JSONObject>() {
						public void onResponse(JSONObject response) {
							try {
								boolean isSuccess = response.optInt("ReturnCode") == 0;
								if(isSuccess){
									JSONObject orderObject = response.optJSONObject("Data");
									TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(orderObject);
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
									msg.obj = returnVo;
									handler.sendMessage(msg);
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
				public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		break;
	case 4:
		try {
			jsonObject.put("AdultCount", tourOrderVo.getAdultCount());
			jsonObject.put("ChildCount", tourOrderVo.getChildCount());
			jsonObject.put("RoomCount", tourOrderVo.getRoomCount());
			JSONArray additionArray = new JSONArray();
			// Unlike the three-argument variant, every add-on service is sent, including those
			// with a count of 0.
			for (int i = 0; i < tourOrderVo.getAdditionServiceList().size(); i++) {
				JSONObject additionObject = new JSONObject();
				additionObject.put("Count", tourOrderVo.getAdditionServiceList().get(i).getCount());
				additionObject.put("PriceID", tourOrderVo.getAdditionServiceList().get(i).getPriceId());
				additionObject.put("ProductID", tourOrderVo.getAdditionServiceList().get(i).getProductId());
				additionArray.put(additionObject);
			}
			jsonObject.put("AdditionProductList", additionArray);
			jsonObject.put("ProductID", tourOrderVo.getProductId());
			jsonObject.put("DepartDate", DateTools.dateToString(tourOrderVo.getStartDate(),"yyyy-MM-dd"));
			jsonObject.put("CustomerID", -1);
			jsonObject.put("CustomerName", tourOrderVo.getMember().getName());
			jsonObject.put("ContactEmail", tourOrderVo.getContactPerson().getEmail());
			jsonObject.put("Contact", tourOrderVo.getContactPerson().getName());
			jsonObject.put("ContactMobile", tourOrderVo.getContactPerson().getTelephone());
			
			JSONArray travelerArray = new JSONArray();
			for (int i = 0; i < tourOrderVo.getTravelerList().size(); i++) {
				JSONObject travler = new JSONObject();
				travler.put("Name", tourOrderVo.getTravelerList().get(i).getName());
				travler.put("Sex", tourOrderVo.getTravelerList().get(i).getSex()==0?1:tourOrderVo.getTravelerList().get(i).getSex());
				travler.put("CertificateType", tourOrderVo.getTravelerList().get(i).getIdcardType());
				travler.put("CertificateNo", tourOrderVo.getTravelerList().get(i).getIdCode());
				travler.put("Birthday", DateTools.dateToString(tourOrderVo.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
				travelerArray.put(travler);
			}
			jsonObject.put("TravelerList", travelerArray);
			jsonObject.put("Source", tourOrderVo.getSourceFrom());
			jsonObject.put("IsContractConfirmed", tourOrderVo.isContractConfirmed());
			
			String ts = "https://mservice.tourbooking.example/api35/Reservation/Free";
			request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
					ts, 
					jsonObject,
					new Response.Listener<JSONObject>() {
						public void onResponse(JSONObject response) {
							try {
								boolean isSuccess = response.optInt("ReturnCode") == 0;
								if(isSuccess){
									JSONObject orderObject = response.optJSONObject("Data");
									TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(orderObject);
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
									msg.obj = returnVo;
									handler.sendMessage(msg);
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
				public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		break;
	case 99:
		JSONObject jsonPara = new JSONObject();
		try {
			jsonPara.put("ArrivalTime", DateTools.dateToString(tourOrderVo.getArriveDate(), "yyyy-MM-dd HH:mm:ss"));
			JSONObject jsonObject2 = new JSONObject();
			jsonPara.put("reserveView",jsonObject2);
			jsonObject2.put("Count", tourOrderVo.getGusetCount());
			// The first price line supplies the price id and type, so the price list must not be
			// empty.
			jsonObject2.put("PriceID", tourOrderVo.getPriceList().get(0).getPriceId());
			jsonObject2.put("PriceType", tourOrderVo.getPriceList().get(0).getPriceType());
			jsonObject2.put("Express", null);
			jsonObject2.put("ProductID", tourOrderVo.getProductId());
			jsonObject2.put("DepartDate", tourOrderVo.getStartDate());
			jsonObject2.put("CustomerID", -1);
			jsonObject2.put("CustomerName", tourOrderVo.getMember().getName());
			jsonObject2.put("ContactEmail", tourOrderVo.getContactPerson().getEmail());
			jsonObject2.put("Contact", tourOrderVo.getContactPerson().getName());
			jsonObject2.put("ContactMobile", tourOrderVo.getContactPerson().getTelephone());
			
			boolean isCustomer = false;
			JSONArray travelerArray = new JSONArray();
			if(tourOrderVo.getMember()!=null&&tourOrderVo.getTravelerList()!=null){
				for (int i = 0; i < tourOrderVo.getTravelerList().size(); i++) {
					if(!isCustomer){
						// isCustomer is set by the first exact, case-sensitive name match between
						// the member and a traveler.
						if(tourOrderVo.getMember().getName().equals(tourOrderVo.getTravelerList().get(i).getName())){
							isCustomer = true;
						}
					}
					JSONObject travler = new JSONObject();
					travler.put("Name", tourOrderVo.getTravelerList().get(i).getName());
					travler.put("Sex", tourOrderVo.getTravelerList().get(i).getSex()==0?1:tourOrderVo.getTravelerList().get(i).getSex());
					travler.put("ContactMobile",tourOrderVo.getTravelerList().get(i).getTelephone());
					travler.put("CertificateType", tourOrderVo.getTravelerList().get(i).getIdcardType());
					travler.put("CertificateNo", tourOrderVo.getTravelerList().get(i).getIdCode());
					travler.put("Birthday",DateTools.dateToString(tourOrderVo.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
					// A non-empty sign address must parse as an integer city id, so "310" is sent
					// as 310.
					if(!tourOrderVo.getTravelerList().get(i).getVisaSigAddress().equals("")&&
							!tourOrderVo.getTravelerList().get(i).getVisaSigAddress().equals("")){
						travler.put("TravelCardSignCityID",Integer.valueOf(tourOrderVo.getTravelerList().get(i).getVisaSigAddress()));
					}
					travler.put("TravelCardNo",tourOrderVo.getTravelerList().get(i).getTravelCardCode());
					travler.put("TravelCardType",tourOrderVo.getTravelerList().get(i).getTravelCardType());
					travler.put("TravelCardValidDate",DateTools.dateToString(tourOrderVo.getTravelerList().get(i).getValidTime(),"yyyy-MM-dd"));
					travler.put("TravelCardSignDate",DateTools.dateToString(tourOrderVo.getTravelerList().get(i).getVisaSigTime(),"yyyy-MM-dd"));
					travelerArray.put(travler);
				}
			}
			jsonObject2.put("TravelerList", travelerArray);
			jsonObject2.put("Source", tourOrderVo.getSourceFrom());
			jsonObject2.put("IsContractConfirmed", tourOrderVo.isContractConfirmed());
			
			
			
			// The total is truncated to a whole number: "899.9" is sent as 899.
			BigDecimal priDecimal = new BigDecimal(tourOrderVo.getTotalPrice());
			jsonObject2.put("OrderMoney", priDecimal.intValue());
			jsonObject2.put("IsCustomer", isCustomer);
			jsonObject2.put("ProductDept",tourOrderVo.getProductDept());
			jsonObject2.put("IsCanPay",tourOrderVo.isConfirmImeediate());
			request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
					"https://mservice.tourbooking.example/api35/Reservation/SingleProduct", 
					jsonObject2,
					new Response.Listener<JSONObject>() {
						public void onResponse(JSONObject response) {
							try {
								boolean isSuccess = response.optInt("ReturnCode") == 0;
								if(isSuccess){
									JSONObject orderObject = response.optJSONObject("Data");
									TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(orderObject);
									Message msg = new Message();
									msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
									msg.obj = returnVo;
									handler.sendMessage(msg);
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
				public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = MSG_TOUR_ORDER_SUBMIT_RETURN_RECEIVED;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		break;
	default:
		break;
	}
	cynerixApplication.addToRequestQueue(request, getContext().getClass().getName());
}
/**
 * 获取单项产品详情及其价格日历
 * @param productVo
 */
public void getTourNativeServiceDetail(ProductVo productVo) {
	// Fetches a single-item product and builds a TourDetailVo with images, a price calendar, fee,
	// shopping and feature texts and a safety notice, then posts it under code 3. A ReturnCode
	// other than 0 posts nothing, and a transport error posts null.
	JSONObject jsonObject = new JSONObject();
	try {
		jsonObject.put("productID", productVo.getProductId());
	} catch (JSONException e) {
		e.printStackTrace();
	}
	VolleyHttpRequest request = new VolleyHttpRequest(
			cynerixApplication.getHeaders(),
			"https://mservice.tourbooking.example/Single/Index/",
			jsonObject, new Response.Listener<JSONObject>() {
				public void onResponse(JSONObject response) {
					try {
						if (response.optInt("ReturnCode") == 0) {
							// Counts day entries across every month, for the validity check below.
							int dayPriceSum = 0;
							JSONObject data = response.optJSONObject("Data");
							TourDetailVo tourDetailVo = new TourDetailVo();
							// Images come from ImageList, and a missing array gives an empty list.
							JSONArray imageListArray = data.optJSONArray("ImageList");
							List<String> imageUrlList = new ArrayList<String>();
							if(imageListArray!=null){
								for (int i = 0; i < imageListArray.length(); i++) {
									imageUrlList.add(imageListArray.optString(i));
								}
							}
							tourDetailVo.setImageUrlList(imageUrlList);
							tourDetailVo.setProductDepartId(data.optString("ProductDept"));
							tourDetailVo.setSales(data.optInt("SalesNum"));
							tourDetailVo.setProductName(data
									.optString("Title"));
							tourDetailVo.setProductSubName(data.optString(
									"SubTitle"));
							tourDetailVo.setProductType(data.optInt("ProductType", -1));
							tourDetailVo.setProductSubType(data.optInt(
									"ProductSubType"));
							tourDetailVo
									.setProductId(data.optInt("ProductID", 0));
							tourDetailVo.setOtherInfo(data.optString("OtherInfo"));
							tourDetailVo.setOtherInfoTitle(data.optString("OtherInfoTitle"));
							tourDetailVo.setDepartHeadThreeDay(data.optString("DepartDateStr"));
							tourDetailVo.setPriceType(data.optInt("PriceType"));
							// IsStock defaults to false when absent.
							tourDetailVo.setStock(data.optBoolean("IsStock"));
							JSONArray priceArray = data
									.optJSONArray("PriceList");
							List<MonthPriceVo> priceList = new ArrayList<MonthPriceVo>();
							// A missing or empty PriceList leaves the month list empty, which the
							// validity check below flags.
							if (priceArray != null && priceArray.length()>0) {
								for (int i = 0; i < priceArray.length(); i++) {
									MonthPriceVo monthPriceVo = new MonthPriceVo();
									List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
									JSONObject monthObject = priceArray.optJSONObject(i);
									// A month without SalesItemViewList still adds a month entry,
									// with no days.
									JSONArray salesItemArray = monthObject.optJSONArray("SalesItemViewList");
									
									if (salesItemArray != null) {
										for (int j = 0; j < salesItemArray.length(); j++) {
											CalendarPriceVo calendarPriceVo = new CalendarPriceVo();
											calendarPriceVo.setPriceId(salesItemArray.optJSONObject(j).optInt("PriceID"));
											// SalePrice and MarketPrice are read as ints and
											// formatted as whole-number text. Rounding mode 0 is
											// ROUND_UP.
											BigDecimal priceDecimal = new BigDecimal(salesItemArray.optJSONObject(j).optInt("SalePrice"));
											calendarPriceVo.setPrice(""
													+ priceDecimal.setScale(0, 0).intValue());
											BigDecimal priceOrginalDecimal = new BigDecimal(salesItemArray.optJSONObject(j).optInt("MarketPrice"));
											calendarPriceVo.setOrginalPrice(""
													+ priceOrginalDecimal.setScale(0, 0).intValue());
											// Price type and unit come from the product level and
											// are copied into every day.
											calendarPriceVo.setPriceType(data.optInt("PriceType"));
											calendarPriceVo.setDate(DateTools
													.stringConvertDate(salesItemArray.optJSONObject(j).optString("PriceStartDate")));
											calendarPriceVo.setYear(DateTools
													.dateConvertCalendar(calendarPriceVo.getDate())
													.get(Calendar.YEAR));
											calendarPriceVo.setMonth(DateTools
													.dateConvertCalendar(calendarPriceVo.getDate())
													.get(Calendar.MONTH));
											calendarPriceVo.setDayOfMonth(DateTools
													.dateConvertCalendar(calendarPriceVo.getDate())
													.get(Calendar.DAY_OF_MONTH));
											// Each day starts with a booking count of 1, capped by
											// SpareStock. PriceEndDate becomes the last usable
											// day.
											calendarPriceVo.setNum(1);
											calendarPriceVo.setMaxBookNum(salesItemArray.optJSONObject(j).optInt("SpareStock"));
											calendarPriceVo.setPriceUnit(data.optString("PriceUnits"));
											calendarPriceVo.setLastDayCanUse(DateTools
													.stringConvertDate(salesItemArray.optJSONObject(j).optString("PriceEndDate")));
											LogTools.e(this,"StartDate:"+salesItemArray.optJSONObject(j).optString("PriceStartDate")+",EndDate:"+salesItemArray.optJSONObject(j).optString("PriceEndDate"));
											dayPriceList.add(calendarPriceVo);
											dayPriceSum++ ;
										}
									} 
									// The month group keeps the server's year and month as given,
									// while each day's month comes from Calendar and is
									// zero-based.
									monthPriceVo.setYear(monthObject.optInt("year"));
									monthPriceVo.setMonth(monthObject.optInt("month"));
									monthPriceVo.setDayPriceList(dayPriceList);
									priceList.add(monthPriceVo);
								}
							}
							tourDetailVo.setMonthPriceList(priceList);
							
							
							List<DescriptionVo> feeIncludeList = new ArrayList<DescriptionVo>();
							DescriptionVo feeIncludeVo = new DescriptionVo();
							feeIncludeVo.setElement("");
							feeIncludeVo.setDescription(data.optString("FeeDetail").trim());
							// The fee list is set only when FeeDetail has text after trimming, so
							// a blank value leaves the detail's fee list at its default. Shopping
							// info and feature are always wrapped in one-item lists, even when
							// empty.
							if(!data.optString("FeeDetail").trim().equals("")){
								feeIncludeList.add(feeIncludeVo);
								tourDetailVo.setFeeIncludeList(feeIncludeList);
							}
							
							List<DescriptionVo> bookNotice = new ArrayList<DescriptionVo>();
							DescriptionVo descriptionVo = new DescriptionVo();
							descriptionVo.setElement("");
							descriptionVo.setDescription(data.optString("ShoppingInfo"));
							bookNotice.add(descriptionVo);
							tourDetailVo.setBookNotice(bookNotice);
							
							List<DescriptionVo> productFeatureVo = new ArrayList<DescriptionVo>();
							DescriptionVo descriptionVo2 = new DescriptionVo();
							descriptionVo2.setElement("");
							descriptionVo2.setDescription(data.optString("Feature"));
							productFeatureVo.add(descriptionVo2);
							tourDetailVo.setProductFeature(productFeatureVo);
							tourDetailVo.setTourNotice(data.optString("SafetyInstruction"));
							
							// Keys are removed from Data only after every read of them above. data
							// is the same object, so moving this earlier would make those reads
							// return empty. The validity check below reads only keys that stay.
							response.optJSONObject("Data").remove("OtherInfo");
							response.optJSONObject("Data").remove("Feature");
							response.optJSONObject("Data").remove("ShoppingInfo");
							response.optJSONObject("Data").remove("PriceList");
							
							// 缺少基本信息或没有任何日价格时标记为无效
							if(AppUtils.checkStringValueInvaild(data.optString("ProductID"))||
									AppUtils.checkStringValueInvaild(data.optString("ProductType"))||
									AppUtils.checkStringValueInvaild(data.optString("Title"))||
									!ListUtil.isNotEmpty(tourDetailVo.getMonthPriceList())||
									dayPriceSum==0
									){
								// Example: two months whose day lists are both empty give a
								// non-empty month list but dayPriceSum 0. The detail is flagged
								// invalid and is still posted.
								tourDetailVo.setVoVaild(false);
							}
							
							Message msg = new Message();
							msg.what = MSG_TOUR_DETAIL_RECEIVED;
							msg.obj = tourDetailVo;
							handler.sendMessage(msg);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				// Transport failure posts a null detail under code 3.
				public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = MSG_TOUR_DETAIL_RECEIVED;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			});
	cynerixApplication.addToRequestQueue(request, getContext().getClass().getName());
}

/**
 * Tour controller: service phone and product filter requests, plus the
 * getters and setters for the callback listeners.
 */

    //产品搜索结果数据监听器
    private OnTourSearchResultReceivedCallback onTourSearchResultReceivedCallback;

    /**
     * The constructor assigns a fresh TourBusinessImp over this one. getProductFilter parses each
     * reply with whichever instance is current.
     */
    private TourBusinessImp tourBusinessImp = new TourBusinessImp();

    /**
     * 目的地下拉产品获取服务数据监听器
     */
    private OnTourDestListReceivedCallback onTourDestListReceivedCallback;

    //产品搜索结果加载更多数据监听器
    private OnTourSearchResultDownReceivedCallback onTourSearchResultDownReceivedCallback;

    //产品的详情数据监听器
    private OnTourDetailReceivedCallbakc onTourDetailReceivedCallbakc;

    //酒店的每日最低价格数据监听器
    private OnDayPriceReceivedCallback onDayPriceReceivedCallback;

    //所有条款的信息
    private OnTourContractInfoReceivedCallback onTourContractInfoReceivedCallback;

    //订单提交返回值监听器
    private OnTourOrderSubmitReturnCallback onTourOrderSubmitReturnCallback;

    //订单详情提交监听器
    private OnTourOrderCallback onTourOrderCallback;

    //城市列表数据监听器
    private OnCityListReceivedCallback onCityListReceivedCallback;

    //优惠全的标签数据返回监听器
    private OnTourDiscountLabelReceivedCallbakc onDiscountLabelReceivedCallbakc;

    /**
     * Receives the service phone string, or null after a transport error.
     */
    private OnServerPhoneReceivedCallback onServerPhoneReceivedCallback;

    //产品筛选的监听
    private OnProductFilterReceivedCallback onProductFilterReceivedCallback;

    /**
     * 是否是组合产品
     */
    private OnProductIsCombinedReceivedCallback onProductIsCombinedReceivedCallback;

    /**
     * 获取该产品所属部门的客服电话
     * @param departId  部门ID
     * @param productType  产品类型
     */
    public void getServicePhoine(String departId, int productType, int type) {
        // Looks up the service phone for a department and product type and posts the Data string
        // under code 13. optString gives an empty string for a missing value. A ReturnCode other
        // than 0 posts nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DeptCode", departId);
            jsonObject.put("SourceType", type);
            jsonObject.put("TypeID", productType);
            VolleyHttpRequest requestServicePhoine = new VolleyHttpRequest(cynerixApplication.getHeaders(),
                    "https://api.travel.example/ProductInfo/GetServiceTelByDeptCode",
                    jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        if (response.optInt("ReturnCode") == 0) {
                            String phoneNumber = response.optString("Data");
                            Message msg = new Message();
                            msg.what = MES_SERVER_PHONE_RECEIVED;
                            msg.obj = phoneNumber;
                            handler.sendMessage(msg);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = new Message();
                    msg.what =MES_SERVER_PHONE_RECEIVED;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            });
            cynerixApplication.addToRequestQueue(requestServicePhoine,getContext().getClass().getName());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds a nested payload with a sort block, a searchCondition and a filterCondition. It hands
     * the whole reply to tourBusinessImp.getProductFilter, whose SearchResultView is posted under
     * code 14. ReturnCode is not checked here, so that parse decides what the listener gets. A
     * transport error posts null.
     */
    public void getProductFilter(SearchProductFilterPara searchProductFilterPara) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sortType", searchProductFilterPara.getSortType());
            jsonObject.put("pageSize", searchProductFilterPara.getPageSize());
            jsonObject.put("sortBy", searchProductFilterPara.getSortBy());

            JSONObject searchcondition = new JSONObject();
            SearchConditionView searchConditionView = searchProductFilterPara.getSearchConditionView();

            // getSearchConditionView() and its exclude list must be set. The exclude list is
            // always sent, even when empty.
            List<Integer> lisExcludeProductType = searchConditionView.getExcludeProductTypeList();
            JSONArray jarrayExcludeProductType = new JSONArray();
            for (int i = 0; i < lisExcludeProductType.size(); i++) {
                jarrayExcludeProductType.put(lisExcludeProductType.get(i));
            }

            searchcondition.put("ExcludeProductTypeList", jarrayExcludeProductType);
            // KeyWord is left out when null or empty.
            if (searchConditionView.getKeyWord() != null && !searchConditionView.getKeyWord().equals("")) {
                searchcondition.put("KeyWord", searchConditionView.getKeyWord());
            }

            JSONObject filterCondition = new JSONObject();
            FilterConditionView filterConditionView = searchProductFilterPara.getFilterConditionView();
            // A null filter view sends an empty filterCondition object.
            if (filterConditionView != null) {
                String startDepartDate = filterConditionView.getStartDepartDate();
                if (startDepartDate != null) {
                    filterCondition.put("StartDepartDate", startDepartDate);
                }
                String endDepartDate = filterConditionView.getEndDepartDate();
                if (endDepartDate != null) {
                    filterCondition.put("EndDepartDate", endDepartDate);
                }
                // A price of 0 counts as unset. MinPrice 0 and MaxPrice 0 send no bounds, while
                // MinPrice 500 with MaxPrice 0 sends only the lower bound.
                if (filterConditionView.getMinPrice() != 0) {
                    filterCondition.put("MinPrice", filterConditionView.getMinPrice());
                }
                if (filterConditionView.getMaxPrice() != 0) {
                    filterCondition.put("MaxPrice", filterConditionView.getMaxPrice());
                }

                HashMap<String, List<Integer>> filterItemList = filterConditionView.getFilterItemList();
                if (filterItemList != null) {
                    JSONArray jsonArrayFilterItemList = new JSONArray();
                    // Each map entry becomes an object pairing FilterItemType with its key and
                    // FilterItemTypeValue with its ids. HashMap order is unspecified, so the array
                    // order can differ between calls with equal filters.
                    for (Map.Entry<String,List<Integer>> map:filterItemList.entrySet()) {
                        String key = map.getKey();
                        JSONObject jobFilterItem = new JSONObject();
                        JSONArray jsonValueList = new JSONArray();
                        List<Integer> value = map.getValue();
                        for (Integer integer : value) {
                            jsonValueList.put(integer);
                        }

                        jobFilterItem.put("FilterItemType", key);
                        jobFilterItem.put("FilterItemTypeValue", jsonValueList);
                        jsonArrayFilterItemList.put(jobFilterItem);
                    }

                    filterCondition.put("FilterItemList", jsonArrayFilterItemList);
                }
            }

            List<Integer> lisLabelIdList = searchProductFilterPara.getSearchConditionView().getLabelIDList();
            // Label ids and product types are added only when non-empty. DepartCityID is always
            // sent.
            if (lisLabelIdList != null && lisLabelIdList.size() > 0) {
                JSONArray jarrayLabelIDList = new JSONArray();
                for (int i = 0; i < lisLabelIdList.size(); i++) {
                    jarrayLabelIDList.put(lisLabelIdList.get(i));
                }
                searchcondition.put("LabelIDList", jarrayLabelIDList);
            }

            List<Integer> lisProductType = searchProductFilterPara.getSearchConditionView().getProductTypeList();
            if (lisProductType != null && lisProductType.size() > 0) {
                JSONArray jarrayProductType = new JSONArray();
                for (int i = 0; i < lisProductType.size(); i++) {
                    jarrayProductType.put(lisProductType.get(i));
                }
                searchcondition.put("ProductTypeList", jarrayProductType);
            }

            searchcondition.put("DepartCityID", searchProductFilterPara.getSearchConditionView().getDepartCityID());

            //高端、Clubmed、船票产品标记均传false
            JSONArray jarrayProductMarkDic = new JSONArray();

            JSONObject jobjProductMarkHightEnd = new JSONObject();
            jobjProductMarkHightEnd.put("MarkType", ProductMarkEnum.HightEnd);
            jobjProductMarkHightEnd.put("MarkValue", false);
            jarrayProductMarkDic.put(jobjProductMarkHightEnd);

            JSONObject jobjProductMarkClubmed = new JSONObject();
            jobjProductMarkClubmed.put("MarkType", ProductMarkEnum.Clubmed);
            jobjProductMarkClubmed.put("MarkValue", false);
            jarrayProductMarkDic.put(jobjProductMarkClubmed);

            JSONObject jobjProductMarkBoatTicket = new JSONObject();
            jobjProductMarkBoatTicket.put("MarkType", ProductMarkEnum.BoatTicket);
            jobjProductMarkBoatTicket.put("MarkValue", false);
            jarrayProductMarkDic.put(jobjProductMarkBoatTicket);

            searchcondition.put("ProductMarkDic", jarrayProductMarkDic);

            jsonObject.put("filterCondition", filterCondition);
            jsonObject.put("searchCondition", searchcondition);
            jsonObject.put("pageIndex", searchProductFilterPara.getPageIndex());

            VolleyHttpRequest requestServicePhoine = new VolleyHttpRequest(cynerixApplication.getHeaders(),
                    "https://api.travel.example/api35/ProductSearch/SearchNew",
                    jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // The parse runs in the response listener before the message is posted.
                        // Only NumberFormatException is caught around it.
                        SearchResultView products = tourBusinessImp.getProductFilter(response);
                        Message msg = new Message();
                        msg.what = MES_PRODUCT_FILTER_RECEIVED;
                        msg.obj = products;
                        handler.sendMessage(msg);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = new Message();
                    msg.what =MES_PRODUCT_FILTER_RECEIVED;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            });
            cynerixApplication.addToRequestQueue(requestServicePhoine,getContext().getClass().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain accessors for the listener fields. The handler reads each field when a message is
     * handled, so replacing or clearing a listener affects replies still in flight.
     */
    public OnTourDestListReceivedCallback getOnTourDestListReceivedCallback() {
        return onTourDestListReceivedCallback;
    }

    public void setOnTourDestListReceivedCallback(OnTourDestListReceivedCallback onTourDestListReceivedCallback) {
        this.onTourDestListReceivedCallback = onTourDestListReceivedCallback;
    }

    public OnTourSearchResultReceivedCallback getOnTourSearchResultReceivedCallback() {
        return onTourSearchResultReceivedCallback;
    }

    public void setOnTourSearchResultReceivedCallback(OnTourSearchResultReceivedCallback onTourSearchResultReceivedCallback) {
        this.onTourSearchResultReceivedCallback = onTourSearchResultReceivedCallback;
    }

    public OnTourDetailReceivedCallbakc getOnTourDetailReceivedCallbakc() {
        return onTourDetailReceivedCallbakc;
    }

    public void setOnTourDetailReceivedCallbakc(OnTourDetailReceivedCallbakc onTourDetailReceivedCallbakc) {
        this.onTourDetailReceivedCallbakc = onTourDetailReceivedCallbakc;
    }

    public OnDayPriceReceivedCallback getOnDayPriceReceivedCallback() {
        return onDayPriceReceivedCallback;
    }

    public void setOnDayPriceReceivedCallback(OnDayPriceReceivedCallback onDayPriceReceivedCallback) {
        this.onDayPriceReceivedCallback = onDayPriceReceivedCallback;
    }

    public OnTourOrderCallback getOnTourOrderCallback() {
        return onTourOrderCallback;
    }

    public void setOnTourOrderCallback(OnTourOrderCallback onTourOrderCallback) {
        this.onTourOrderCallback = onTourOrderCallback;
    }

    public OnTourContractInfoReceivedCallback getOnTourContractInfoReceivedCallback() {
        return onTourContractInfoReceivedCallback;
    }

    public void setOnTourContractInfoReceivedCallback(OnTourContractInfoReceivedCallback onTourContractInfoReceivedCallback) {
        this.onTourContractInfoReceivedCallback = onTourContractInfoReceivedCallback;
    }

    public OnTourOrderSubmitReturnCallback getOnTourOrderSubmitReturnCallback() {
        return onTourOrderSubmitReturnCallback;
    }

    public void setOnTourOrderSubmitReturnCallback(OnTourOrderSubmitReturnCallback onTourOrderSubmitReturnCallback) {
        this.onTourOrderSubmitReturnCallback = onTourOrderSubmitReturnCallback;
    }

    public OnCityListReceivedCallback getOnCityListReceivedCallback() {
        return onCityListReceivedCallback;
    }

    public void setOnCityListReceivedCallback(OnCityListReceivedCallback onCityListReceivedCallback) {
        this.onCityListReceivedCallback = onCityListReceivedCallback;
    }

    public OnTourDiscountLabelReceivedCallbakc getOnDiscountLabelReceivedCallbakc() {
        return onDiscountLabelReceivedCallbakc;
    }

    public void setOnDiscountLabelReceivedCallbakc(OnTourDiscountLabelReceivedCallbakc onDiscountLabelReceivedCallbakc) {
        this.onDiscountLabelReceivedCallbakc = onDiscountLabelReceivedCallbakc;
    }

    public OnTourSearchResultDownReceivedCallback getOnTourSearchResultDownReceivedCallback() {
        return onTourSearchResultDownReceivedCallback;
    }

    public void setOnTourSearchResultDownReceivedCallback(OnTourSearchResultDownReceivedCallback onTourSearchResultDownReceivedCallback) {
        this.onTourSearchResultDownReceivedCallback = onTourSearchResultDownReceivedCallback;
    }

    public OnServerPhoneReceivedCallback getOnServerPhoneReceivedCallback() {
        return onServerPhoneReceivedCallback;
    }

    public void setOnServerPhoneReceivedCallback(OnServerPhoneReceivedCallback onServerPhoneReceivedCallback) {
        this.onServerPhoneReceivedCallback = onServerPhoneReceivedCallback;
    }

    public OnProductFilterReceivedCallback getOnProductFilterReceivedCallback() {
        return onProductFilterReceivedCallback;
    }

    public void setOnProductFilterReceivedCallback(OnProductFilterReceivedCallback onProductFilterReceivedCallback) {
        this.onProductFilterReceivedCallback = onProductFilterReceivedCallback;
    }

    public OnProductIsCombinedReceivedCallback getOnProductIsCombinedReceivedCallback() {
        return onProductIsCombinedReceivedCallback;
    }

    public void setOnProductIsCombinedReceivedCallback(OnProductIsCombinedReceivedCallback onProductIsCombinedReceivedCallback) {
        this.onProductIsCombinedReceivedCallback = onProductIsCombinedReceivedCallback;
    }
}

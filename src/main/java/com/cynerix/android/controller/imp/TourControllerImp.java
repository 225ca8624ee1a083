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

/**
 * Controller for tour data. Local lookups run on worker threads, searches go through the Volley
 * queue, and every result is handed back through one Handler. That way registered callbacks run on
 * the thread that built this controller.
 */
public class TourControllerImp extends BaseControllerImp {
	private static final int MES_PRODUCT_FILTER_RECEIVED = 14;// 产品过滤数据的接收回调
	private static final int MSG_MAIN_DEPART_LIST_RECEIVED = 9;
	private static final int MSG_TOUR_SEARCH_LIST_RECEIVED = 2;
	private static final int MSG_TOUR_SEARCH_LIST_RECEIVED_DOWN = 12;
	private static final int MES_PRODUCT_Is_Combined = 15;

	private DepartCityDaoImp departCityDao;
	private TourBusinessImp tourBusinessImp;

	private OnTourSearchResultReceivedCallback onTourSearchResultReceivedCallback;
	private OnTourSearchResultDownReceivedCallback onTourSearchResultDownReceivedCallback;
	private OnCityListReceivedCallback onCityListReceivedCallback;


	/**
	 * The Handler binds to the Looper of the constructing thread, so the controller must be
	 * created on a thread that has one, normally the main thread. Each msg.what value must be
	 * unique, because the switch routes a result to exactly one callback. A null callback means
	 * the result is silently dropped.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Both getDestList and getDestListAndroid post with this code, so both deliver to the
			// same destination-list callback.
			case MSG_MAIN_DEST_LIST_RECEIVED:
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
			case MSG_TOUR_CONTRACT_CONTENT_RECEIVED:
				if (onTourContractInfoReceivedCallback != null) {
					// A missing contract content arrives as an empty string rather than null,
					// unlike most other cases.
					onTourContractInfoReceivedCallback
							.onContractContentReceived(msg.obj == null ? ""
									: (String) msg.obj);
				}
				break;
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
			case MSG_TOUR_STARTDESCRIPTION_RECEIVED:
				if (onDayPriceReceivedCallback != null) {
					onDayPriceReceivedCallback
							.onStartDescription(msg.obj == null ? ""
									: (String) msg.obj);
				}
				break;
			case MSG_TOUR_DISCOUNTLABEL:
				if (onDiscountLabelReceivedCallbakc!=null) {
					onDiscountLabelReceivedCallbakc.onReceived(msg.obj!=null?(List<LabelVo>)msg.obj:null);
				}
				break;
				case MES_SERVER_PHONE_RECEIVED:
				if(onServerPhoneReceivedCallback != null){
					onServerPhoneReceivedCallback.onReceived(msg.obj != null ? (String)msg.obj : null);
				}
				break;
				case MES_PRODUCT_FILTER_RECEIVED:
				if(onProductFilterReceivedCallback != null){
					onProductFilterReceivedCallback.onReceived(msg.obj!=null?(SearchResultView)msg.obj:null);
				}
				break;
				// This is the last case, so leaving the switch ends handling. A null obj passes
				// null to a Boolean parameter.
				case MES_PRODUCT_Is_Combined:
					if(onProductIsCombinedReceivedCallback!=null){
						onProductIsCombinedReceivedCallback.onReceived(msg.obj!=null?(Boolean)msg.obj:null);
					}
			}
		}
	};
	private OnTourDestListReceivedCallback onTourDestListReceivedCallback;
	private OnTourDetailReceivedCallbakc onTourDetailReceivedCallbakc;
	private OnTourDiscountLabelReceivedCallbakc onDiscountLabelReceivedCallbakc;
	private OnDayPriceReceivedCallback onDayPriceReceivedCallback;
	private OnTourOrderCallback onTourOrderCallback;
	private OnTourOrderSubmitReturnCallback onTourOrderSubmitReturnCallback;
	private OnTourContractInfoReceivedCallback onTourContractInfoReceivedCallback;
	private OnServerPhoneReceivedCallback onServerPhoneReceivedCallback;
	private OnProductFilterReceivedCallback onProductFilterReceivedCallback;
	private OnProductIsCombinedReceivedCallback onProductIsCombinedReceivedCallback;
	private static final int MSG_MAIN_DEST_LIST_RECEIVED = 1;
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
	 * The DAOs and the business object are created once per controller, and the context comes from
	 * the base class.
	 */
	public TourControllerImp(Context context) {
		super(context);
		destCityDao = new DestCityDaoImp(getContext());
		departCityDao = new DepartCityDaoImp(getContext());
		tourBusinessImp = new TourBusinessImp();
	}

	// 获取（筛选条件）目的地列表
	public void getDestList(final boolean isForeign) {
		// The DAO is read off the calling thread. Only the Handler message brings the list back to
		// the callback thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<RegionVo> regionList = destCityDao.getAllRegion(isForeign);
				Message msg = new Message();
				msg.what = MSG_MAIN_DEST_LIST_RECEIVED;
				msg.obj = regionList;
				handler.sendMessage(msg);
			}
		}).start();
	}

	// 获取手机目的地列表
	public void getDestListAndroid(final boolean isForeign) {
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
		// Every call builds a new result and new lists. The response listener fills them in, so
		// earlier results are never touched.
		JSONObject jsonObject = new JSONObject();
		// 返回的总结果集
		final TourSearchResult searchResult = new TourSearchResult();
		// 返回结果中的天数数据
		final List<Integer> durationList = new ArrayList<Integer>();
		// 返回结果中的浮动价格数据
		final List<String> priceRangeList = new ArrayList<String>();
		// 返回结果中的分类目的地数据
		final List<CityVo> destList = new ArrayList<CityVo>();
		final List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
		// 返回结果中的产品数据
		final List<ProductVo> productList = new ArrayList<ProductVo>();
		final List<ProductVo> discountProductVoList = new ArrayList<ProductVo>();
		try {
			jsonObject.put("BeginCityID", param.getDepartCityID());
			// A LabelID of 0 means no label filter, and the key is left out.
			if (param.getLabelID() != 0) {
				jsonObject.put("LabelID", param.getLabelID());
			}
			jsonObject.put("CurrentPageIndex", param.getPageIndex());
			jsonObject.put("PageSize", param.getPageSize());
			jsonObject.put("KeyWords", param.getTitle());
			// Only tour types 3 and 4 are sent. Any other type searches without a ProductType
			// filter.
			if (param.getTourType()==4 || param.getTourType() == 3)
					jsonObject.put("ProductType", param.getTourType());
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
			// Equal limits, such as 0 and 0, mean no price filter. Any difference sends both
			// bounds.
			if (param.getPriceLowLimit() != param.getPriceHighLimit()) {
				jsonObject.put("PriceStart", param.getPriceLowLimit());
				jsonObject.put("PriceEnd", param.getPriceHighLimit());
			}
			// Duration of 0 or less is left out.
			if (param.getTourDuration() > 0)
				jsonObject.put("Duration", param.getTourDuration());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHttpRequest jsObjRequest = new VolleyHttpRequest(
				cynerixApplication.getHeaders(), "http://mservice.travel.example/ProductInfo/ProductSearch/",
				jsonObject, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// A nonzero ReturnCode posts nothing, so the search callback is never
							// called for that request. Only a network error posts null.
							if (response.getInt("ReturnCode") == 0) {
								// getJSONObject("Data") throws if Data is absent. The catch below
								// then swallows it and nothing is posted.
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
								// ProListType is read before Products is removed further down, and
								// it defaults to 0 when absent.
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
								if (destListArr != null) {
									for (int i = 0; i < destListArr.length(); i++) {
										CityVo cityVo = new CityVo();
										// A missing LabelID becomes -1, so it can be told apart
										// from a real id.
										cityVo.setCityID(destListArr
												.optJSONObject(i).optInt(
														"LabelID", -1));
										cityVo.setCityName(destListArr
												.optJSONObject(i).optString(
														"LabelName"));
										destList.add(cityVo);
									}
								}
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
										// getJSONObject throws on a non-object entry, and that
										// discards the whole result, not just the one product.
										JSONObject tempObject = productListArr
												.getJSONObject(i);
										ProductVo tempVo = new ProductVo();
										tempVo.setProductId(tempObject.optInt(
												"ProductID", 0));
										// ROUND_UP moves away from zero to a whole number, so
										// 1999.01 becomes "2000". These integer strings are what
										// the sort below parses with Integer.valueOf.
										tempVo.setOriginalPrice( new BigDecimal(tempObject.optDouble("ProductSale", 0)).setScale(0,BigDecimal.ROUND_UP).toString());// 原价
										tempVo.setCurrentPrice( new BigDecimal(tempObject.optDouble("ProductOnlineSale", 0)).setScale(0,BigDecimal.ROUND_UP).toString());// 现价
										CityVo cityVo = new CityVo();
										cityVo.setCityID(tempObject.optInt(
												"BeginCityID", -1));
										cityVo.setCityName(tempObject
												.optString("BeginCityName"));
										tempVo.setDepartureCity(cityVo);
										List<String> imageUrlList = new ArrayList<String>();
										imageUrlList.add(tempObject
												.optString("Pic"));
										tempVo.setImageUrlList(imageUrlList);
										tempVo.setActivityId(tempObject.optInt("activityId"));
										tempVo.setSurplusNum(tempObject.optInt("Hits"));// 剩余报名人数
										tempVo.setProductName(tempObject
												.optString("ProductName"));// 产品名
										tempVo.setProductTitle(tempObject
												.optString("ProductName"));// 产品标题
										tempVo.setProductSubTitle(tempObject
												.optString("ProductSubName"));// 产品副标题
										tempVo.setProductType(tempObject
												.optInt("ProductType", -1));
										tempVo.setProductSubType(tempObject.optInt("ProductSubType"));
										tempVo.setProductOrginalType(tempObject.optInt("ProductOriginalType"));
										// Any nonzero ProductFavorableSign maps to 1, so discount
										// type is only ever 0 or 1. That makes the default branch
										// below unreachable.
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
										// This is a bubble sort on the parsed current price,
										// largest first. If a price string does not parse, the
										// NumberFormatException catch drops the whole result and
										// nothing is posted.
										for (int j = 0; j < discountProductVoList.size()-1-i; j++) {
											if(Integer.valueOf(discountProductVoList.get(j).getCurrentPrice())<Integer.valueOf(discountProductVoList.get(j+1).getCurrentPrice())){
												
												ProductVo templastProductVo = discountProductVoList.get(j);
												discountProductVoList.set(j, discountProductVoList.get(j+1));
												discountProductVoList.set(j+1, templastProductVo);
											}
										}
									}
									// Each insert at index 0 reverses the sorted order. Prices
									// sorted as 300, 200, 100 end up at the head as 100, 200, 300,
									// followed by the non-discounted products in response order.
									for(int i=0;i<discountProductVoList.size();i++){
										productList.add(0, discountProductVoList.get(i));
										
									}
								}

								// Products is removed only after it has been parsed, which keeps
								// the logged Data short. Reading Products after this line would
								// find nothing.
								response.getJSONObject("Data").remove(
										"Products");
								LogTools.e(this, "TourList result>>>:"
										+ response.getJSONObject("Data"));
								searchResult.setProListType(proListType);
								searchResult.setDurationList(durationList);
								searchResult
										.setPriceRangeList(priceRangeList);
								searchResult.setDestList(destList);
								searchResult.setCollectionList(collectionList);
								searchResult.setProductList(productList);
								// The posted object holds the same lists filled above, and they
								// are not modified again after this post.
								Message msg = new Message();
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
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures reuse the success code with a null result, so the
						// callback must treat null as a failed search.
						Message msg = new Message();
						msg.what = MSG_TOUR_SEARCH_LIST_RECEIVED;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});
		// The request is tagged with the context's class name, so requests can be cancelled by
		// that tag when the screen goes away.
		cynerixApplication.addToRequestQueue(jsObjRequest, getContext()
				.getClass().getName());
	}

}

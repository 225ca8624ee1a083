/*
 * Turns search filters, chosen calendar days and filled-in orders into JSON requests for the
 * activity-product service, and turns the JSON replies into the app's model objects for product
 * lists, city and type filters, product detail, price calendars, order previews and bookings. Most
 * operations come in pairs: one overload builds the request, sends it with the caller's headers
 * through the HttpManager singleton and parses the reply, and its twin runs the same parsing on a
 * reply object the caller already holds, so a field change must be made in both. Replies are
 * parsed only when ReturnCode is 0, and the booking methods also accept -1. Checked exceptions
 * from the network and from org.json are caught and printed, except the four network exceptions
 * that the header overload of searchDiscountHotList declares and lets through. Many methods also
 * hand the request and reply to the inherited recordErrorLog.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DestCityChildVo;
import com.cynerix.android.model.DestCityVo;
import com.cynerix.android.model.DiscountSearchParam;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.TourSearchResult;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own, so each call depends only on its arguments, the HttpManager
 * singleton and the inherited recordErrorLog. How a method signals failure varies: some return
 * null, some an empty list, and some a partly filled object. Read each method's contract before
 * swapping one for another.
 */
public class DiscountBusinessImp extends BaseBusinessImp implements IBusiness {

	/**
	 * 查询折扣商品列表
	 * 
	 * @param params
	 * @param searchParam
	 * @return
	 */
	public TourSearchResult searchDiscountList(Header[] params,
			DiscountSearchParam searchParam) {
		// Sends the filter request, then sends a second request with activityType 8 for the
		// Thursday group record, whose ResDesc becomes the label on type-2 items. Returns a
		// TourSearchResult only when the list reply has ReturnCode 0 and a
		// Data.activityProductList array. Otherwise, and after any caught exception, it returns
		// null, so a caller cannot tell an error reply from a network failure and must null-check
		// the result.
		boolean hasError = false;
		JSONObject result;
		JSONObject param = null;
		JSONObject logJson = null;
		try {
			TourSearchResult searchResult = new TourSearchResult();
			param = new JSONObject();
			param.put("PageIndex", searchParam.getPageIndex());
			param.put("PageCount", searchParam.getPageSize());
			param.put("ProductType", searchParam.getProductType());
			param.put("SalesChannel", searchParam.getSalesChannel());
			param.put("cityid", searchParam.getDepartCityId());
			param.put("destcityid", searchParam.getDestCityId());
			// The month and price filters are added only when their lists are non-empty. A null or
			// empty list leaves the key out of the request entirely rather than sending an empty
			// array, and each element is copied in the order the list holds it.
			if (searchParam.getMontheList() != null
					&& searchParam.getMontheList().size() > 0) {
				JSONArray monthlist = new JSONArray();
				for (int i = 0; i < searchParam.getMontheList().size(); i++) {
					monthlist.put(searchParam.getMontheList().get(i));
				}
				param.put("month", monthlist);
			}

			if (searchParam.getPriceSection() != null
					&& searchParam.getPriceSection().size() > 0) {
				JSONArray pricelist = new JSONArray();
				for (int i = 0; i < searchParam.getPriceSection().size(); i++) {
					pricelist.put(searchParam.getPriceSection().get(i));
				}
				param.put("price", pricelist);
			}

			LogTools.e(this, "searchDiscountList param:" + param.toString());

			// Checked exceptions from this main request go to the outer catch blocks. Those
			// catches abandon the whole search and end in the final return of null, so no partial
			// result is produced.
			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/ActivityProduct/GetProductListByCondition/",
							param);

			// 查询星期四拼团
			JSONObject thursdayGroupParam = new JSONObject();
			thursdayGroupParam.put("activityType", 8);
			JSONObject thursdayGroupResult = null;
			// The secondary request has its own catch, so any failure there only leaves
			// thursdayGroupResult null. The list built from the main reply is still returned, but
			// no item gets a Thursday label. The main reply is fetched first, so a failure there
			// skips this call.
			try {
				thursdayGroupResult = HttpManager.getInstance()
						.getSingleResult(params,
								"https://api.travel.example/ActivityProduct/ThursdayGroup",
								thursdayGroupParam);
			} catch (Exception e) {
				e.printStackTrace();
			}

			LogTools.e(this, "searchDiscountList result:" + result);
			// Only ReturnCode 0 is parsed. optInt yields 0 when the key is missing or not numeric,
			// so a reply without ReturnCode also takes this branch and is read as data.
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempData = result.optJSONObject("Data");
				JSONArray array = tempData
						.optJSONArray("activityProductList");
				// When Data has no activityProductList array, control falls out of both ifs to the
				// final return of null, not to an empty result. An empty array gives a result with
				// an empty list.
				if (array != null) {
					List<ProductVo> productList = new ArrayList<ProductVo>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject tempObject = array.optJSONObject(i);
						LogTools.e(this, "tempObject result:" + tempObject);						
						ProductVo tempVo = new ProductVo();
						CityVo departCityVo = new CityVo();
						tempVo.setProductId(tempObject.optInt("ProductID"));
						tempVo.setProductTitle(tempObject
								.optString("ProductName"));
						tempVo.setProductSubTitle(tempObject
								.optString("ProductSubName"));

						tempVo.setSurplusNum(tempObject.optInt("SurplusNum"));
						tempVo.setProductType(tempObject.optInt("ProductType"));
						tempVo.setProductSubType(tempObject.optInt("ProductSubType"));
						tempVo.setActivityId(tempObject.optInt("ActivityID"));
						tempVo.setSalesChannel(tempObject.optInt("SalesChannel"));
						// Prices are read with optInt, so a missing price is stored as "0".
						// setScale(0, ROUND_UP) on a value that is already whole leaves it as it
						// is, so an OrginalPrice of 2599 is stored as the string "2599".
						BigDecimal b1 = new BigDecimal(
								tempObject.optInt("OrginalPrice"));
						tempVo.setOriginalPrice(""
								+ b1.setScale(0, BigDecimal.ROUND_UP)
										.intValue());
						BigDecimal b3 = new BigDecimal(
								tempObject.optInt("PromotionalPrice"));
						tempVo.setCurrentPrice(""
								+ b3.setScale(0, BigDecimal.ROUND_UP)
										.intValue());
						// A DiscountFLag of 0, including a missing flag, maps to discount type 1.
						// Any other value, such as 1, 2 or -1, maps to type 2. The type then
						// decides below whether the item gets the Thursday label and where it is
						// placed in the list.
						tempVo.setDiscountType(tempObject
								.optInt("DiscountFLag") == 0 ? 1 : 2);
						tempVo.setChannelType(tempObject
								.optInt("ChannelType"));	
						// Image URLs are copied in reply order. A product without ImageUrlList
						// still receives an empty list rather than null, so code that reads the
						// list can iterate it without a null test.
						JSONArray imgs=tempObject.optJSONArray("ImageUrlList");
						List<String> imgList = new ArrayList<String>();
						if(imgs!=null){
							for(int j=0;j<imgs.length();j++){
								imgList.add(imgs.optString(j));
							}
						}
						tempVo.setImageUrlList(imgList);
						
						tempVo.setStartBookDate(DateTools.stringConvertDate(tempObject
									.optString("StartBookingTime")));
						// The departure city is assembled from two flat fields of the product
						// entry, BeginCityID and DepartCityName, into a fresh CityVo. A missing id
						// becomes 0 and a missing name becomes an empty string.
						departCityVo.setCityID(tempObject.optInt("BeginCityID"));
						departCityVo.setCityName(tempObject.optString("DepartCityName"));
						tempVo.setDepartureCity(departCityVo);
						// An item that fails ProductVo's own isVoVaild check is dropped with no
						// log or error record. The loop index i still counts it, which matters for
						// the i == 0 test below.
						if (tempVo.isVoVaild()) {
							// Type-1 items are appended in reply order. A type-2 item gets the
							// label when the secondary reply succeeded, but it is added only when
							// it is the very first element of the reply, and then at position 0. A
							// type-2 item at any later index is labelled and discarded. For
							// example, types [2, 1, 2] produce the list [item0, item1].
							if (tempVo.getDiscountType() != 2) {
								productList.add(tempVo);
							} else {
								LogTools.e(this, "thursdayGroupResult=" + thursdayGroupResult);
								// The null check covers the case where the secondary request
								// threw. A non-zero ReturnCode there leaves the label unset, and
								// the item is still handled by the placement rule below.
								if (thursdayGroupResult != null && thursdayGroupResult.optInt("ReturnCode") == 0) {
									JSONObject thursdayGroupData = thursdayGroupResult.optJSONObject("Data");
									tempVo.setThursdayGroupLabel(thursdayGroupData.optString("ResDesc"));
								}
								if (i == 0
										&& tempVo.getDiscountType() == 2) {
									
									productList.add(0, tempVo);
								}
							}
						}
					}
					searchResult.setProductList(productList);
					if (hasError) {
						this.recordErrorLog(
								params,
								logJson,
								"https://api.travel.example/ActivityProduct/GetProductListByCondition/",
								param);
					}
					return searchResult;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					logJson,
					"https://api.travel.example/ActivityProduct/GetProductListByCondition/",
					param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					logJson,
					"https://api.travel.example/ActivityProduct/GetProductListByCondition/",
					param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 查询折扣商品列表
	 * @param thursdayGroupResult
	 * @param result
	 * @return
	 */
	public TourSearchResult searchDiscountList(JSONObject thursdayGroupResult,
			JSONObject result) {
		// Applies the same mapping, validity filter and type-2 placement rule as the request
		// overload to two replies the caller already fetched. This overload has no try block, and
		// it reads thursdayGroupResult without a null check, so the caller must pass a real object
		// whenever a type-2 item can appear. It returns null unless ReturnCode is 0 and the
		// product array exists.
		TourSearchResult searchResult = new TourSearchResult();
		LogTools.e(this, "searchDiscountList result:" + result);
		if (result.optInt("ReturnCode") == 0) {
			JSONObject tempData = result.optJSONObject("Data");
			JSONArray array = tempData
					.optJSONArray("activityProductList");
			if (array != null) {
				List<ProductVo> productList = new ArrayList<ProductVo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject tempObject = array.optJSONObject(i);
					LogTools.e(this, "tempObject result:" + tempObject);						
					ProductVo tempVo = new ProductVo();
					CityVo departCityVo = new CityVo();
					tempVo.setProductId(tempObject.optInt("ProductID"));
					tempVo.setProductTitle(tempObject
							.optString("ProductName"));
					tempVo.setProductSubTitle(tempObject
							.optString("ProductSubName"));

					tempVo.setSurplusNum(tempObject.optInt("SurplusNum"));
					tempVo.setProductType(tempObject.optInt("ProductType"));
					tempVo.setProductSubType(tempObject.optInt("ProductSubType"));
					tempVo.setActivityId(tempObject.optInt("ActivityID"));
					tempVo.setSalesChannel(tempObject.optInt("SalesChannel"));
					BigDecimal b1 = new BigDecimal(
							tempObject.optInt("OrginalPrice"));
					tempVo.setOriginalPrice(""
							+ b1.setScale(0, BigDecimal.ROUND_UP)
									.intValue());
					BigDecimal b3 = new BigDecimal(
							tempObject.optInt("PromotionalPrice"));
					tempVo.setCurrentPrice(""
							+ b3.setScale(0, BigDecimal.ROUND_UP)
									.intValue());
					// The discount type mapping matches the request overload: a flag of 0 gives
					// type 1 and anything else gives type 2. Both methods must keep this mapping
					// identical, because the mapped type decides which items reach the list.
					tempVo.setDiscountType(tempObject
							.optInt("DiscountFLag") == 0 ? 1 : 2);
					tempVo.setChannelType(tempObject
							.optInt("ChannelType"));	
					JSONArray imgs=tempObject.optJSONArray("ImageUrlList");
					List<String> imgList = new ArrayList<String>();
					if(imgs!=null){
						for(int j=0;j<imgs.length();j++){
							imgList.add(imgs.optString(j));
						}
					}
					tempVo.setImageUrlList(imgList);
					
					tempVo.setStartBookDate(DateTools.stringConvertDate(tempObject
								.optString("StartBookingTime")));
					departCityVo.setCityID(tempObject.optInt("BeginCityID"));
					departCityVo.setCityName(tempObject.optString("DepartCityName"));
					tempVo.setDepartureCity(departCityVo);
					// Here too, only the first reply element can be a type-2 item in the result,
					// and it is inserted at the front. Type-2 items later in the array are dropped
					// after being labelled.
					if (tempVo.isVoVaild()) {
						if (tempVo.getDiscountType() != 2) {
							productList.add(tempVo);
						} else {
							LogTools.e(this, "thursdayGroupResult=" + thursdayGroupResult);
							if (thursdayGroupResult.optInt("ReturnCode") == 0) {
								JSONObject thursdayGroupData = thursdayGroupResult.optJSONObject("Data");
								tempVo.setThursdayGroupLabel(thursdayGroupData.optString("ResDesc"));
							}
							if (i == 0
									&& tempVo.getDiscountType() == 2) {
								
								productList.add(0, tempVo);
							}
						}
					}
				}
				searchResult.setProductList(productList);
				return searchResult;
			}
		}
		return null;
	}

	/**
	 * Builds a wider filter request than searchDiscountList, adding SortBy, IsSale and IsSoldOut,
	 * and maps each Data.ActivityProducts entry to a HomeWednesdayAndFridayHoliday. It never
	 * returns null. A failed call, a non-zero ReturnCode or a missing array all yield an empty
	 * list, and a JSONException part-way keeps the items already parsed.
	 */
	public List<HomeWednesdayAndFridayHoliday> searchNewDiscountList(
			Header[] params, DiscountSearchParam searchParam) {
		JSONObject json_result = null;
		JSONObject json_param = null;
		JSONObject logJson = null;
		List<HomeWednesdayAndFridayHoliday> home_discount = new ArrayList<HomeWednesdayAndFridayHoliday>();
		try {
			json_param = new JSONObject();
			json_param.put("PageIndex", searchParam.getPageIndex());
			json_param.put("PageCount", searchParam.getPageSize());
			json_param.put("ProductType", searchParam.getProductType());
			json_param.put("SalesChannel", searchParam.getSalesChannel());
			json_param.put("cityid", searchParam.getDepartCityId());
			json_param.put("destcityid", searchParam.getDestCityId());
			json_param.put("SortBy", searchParam.getSortType());
			json_param.put("IsSale", searchParam.isIsSale());
			// getIsSoldOut is an int flag, but the request needs a boolean. Only the value 1 sends
			// true, while 0, -1 or any other value sends false.
			if (searchParam.getIsSoldOut() == 1) {
				json_param.put("IsSoldOut", true);
			} else {
				json_param.put("IsSoldOut", false);
			}
			// As in searchDiscountList, the month and price arrays are sent only when their lists
			// are non-empty. Otherwise the keys are left out of the request.
			if (searchParam.getMontheList() != null
					&& searchParam.getMontheList().size() > 0) {
				JSONArray monthlist = new JSONArray();
				for (int i = 0; i < searchParam.getMontheList().size(); i++) {
					monthlist.put(searchParam.getMontheList().get(i));
				}
				json_param.put("month", monthlist);
			}

			if (searchParam.getPriceSection() != null
					&& searchParam.getPriceSection().size() > 0) {
				JSONArray pricelist = new JSONArray();
				for (int i = 0; i < searchParam.getPriceSection().size(); i++) {
					pricelist.put(searchParam.getPriceSection().get(i));
				}
				json_param.put("price", pricelist);
			}

			LogTools.e(this, "searchDiscountList param:" + json_param.toString());

			json_result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/ActivityProduct/GetActivityProductList",
							json_param);
			LogTools.e(this, "searchDiscountList result:" + json_result);
			// ProductNum is read once from Data and copied into every item. Each item therefore
			// carries the same reply-wide total, not a count of its own.
			if (json_result.optInt("ReturnCode") == 0) {
				int productNum = json_result.optJSONObject("Data").optInt(
						"ProductNum");
				JSONArray json_arr = json_result.optJSONObject("Data")
						.optJSONArray("ActivityProducts");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						// getJSONObject throws when an entry is not an object. That ends the loop
						// through the JSONException catch, and the items added before the failing
						// entry are kept in the returned list.
						JSONObject json_product = json_arr.getJSONObject(i);
						HomeWednesdayAndFridayHoliday vo = new HomeWednesdayAndFridayHoliday();
						vo.setProductNum(productNum);
						vo.setPruchasedNum(json_product
								.optInt("PruchasedNum"));
						vo.setDiscountFLag(json_product
								.optInt("DiscountFLag"));
						vo.setInputDate(json_product.optString("InputDate"));
						vo.setDestCityId(json_product.optInt("DestCityId"));
						vo.setBeginCityID(json_product.optInt("BeginCityID"));
						vo.setProductID(json_product.optInt("ProductID"));
						vo.setSalesChannel(json_product
								.optInt("SalesChannel"));
						vo.setProductWebsiteDisplayUrl(json_product
								.optString("ProductWebsiteDisplayUrl"));
						vo.setProductSubName(json_product
								.optString("ProductSubName"));
						vo.setProductSubType(json_product
								.optInt("ProductSubType"));
						vo.setProductDays(json_product.optInt("ProductDays"));
						vo.setProductFeature(json_product
								.optString("ProductFeature"));
						vo.setMinBookingNum(json_product
								.optInt("MinBookingNum"));
						vo.setSingleRoomPrice(json_product
								.optInt("SingleRoomPrice"));
						JSONArray imageurls = json_product
								.optJSONArray("ImageUrlList");
						ArrayList<String> iamges_arr = new ArrayList<String>();
						// The null test inside each loop condition lets a product with no
						// ImageUrlList or DepartureDateList receive an empty list instead of
						// skipping the assignment. Departure dates are kept as the raw strings
						// from the reply.
						for (int j = 0; imageurls != null && j < imageurls.length(); j++) {
							iamges_arr.add(imageurls.getString(j));
						}
						vo.setImageUrlList(iamges_arr);
						JSONArray dpart_jsonarr = json_product
								.optJSONArray("DepartureDateList");
						ArrayList<String> departures = new ArrayList<String>();
						for (int j = 0; dpart_jsonarr != null && j < dpart_jsonarr.length(); j++) {
							departures.add(dpart_jsonarr.getString(j));
						}
						vo.setDepartureDateList(departures);
						vo.setAotuClearBookTime(json_product
								.optInt("AotuClearBookTime"));
						vo.setProductType(json_product
								.optInt("ProductType"));
						vo.setProductDescription(json_product
								.optString("ProductDescription"));
						vo.setProductName(json_product
								.optString("ProductName"));
						vo.setDestCityName(json_product
								.optString("DestCityName"));
						vo.setProductNo(json_product.optString("ProductNo"));
						vo.setProductName(json_product
								.optString("ProductName"));
						vo.setProductNo(json_product.optString("ProductNo"));
						vo.setStartBookingTime(json_product
								.optString("StartBookingTime"));
						vo.setEffectiveStartTime(json_product
								.optString("EffectiveStartTime"));
						vo.setMaxBookingNum(json_product
								.optInt("MaxBookingNum"));
						vo.setProductStatus(json_product
								.optInt("ProductStatus"));
						vo.setActivityID(json_product.optInt("ActivityID"));
						vo.setProductDept(json_product
								.optString("ProductDept"));
						vo.setOrginalPrice(json_product
								.optInt("OrginalPrice"));
						vo.setSurplusNum(json_product.optInt("SurplusNum"));
						vo.setProductInterFlag(json_product
								.optInt("ProductInterFlag"));
						vo.setDepartureDate(json_product
								.optString("DepartureDate"));
						vo.setGroupID(json_product.optInt("GroupID"));
						vo.setDepartureStr(json_product
								.optString("DepartureStr"));
						vo.setPromotionalPrice(json_product
								.optInt("PromotionalPrice"));
						// JSON keys are case-sensitive, and this one is read as lowercase
						// onlineTime while the neighbouring keys are capitalised. A change of
						// spelling on either side silently leaves the field empty.
						vo.setOnlineTime(json_product
								.optString("onlineTime"));
						vo.setDepartCityName(json_product
								.optString("DepartCityName"));
						vo.setEffectiveEndTime(json_product
								.optString("EffectiveEndTime"));
						vo.setPicFileURL(json_product
								.optString("PicFileURL"));
						vo.setEndTime(json_product.optString("EndTime"));
						vo.setChannelType(json_product
								.optInt("ChannelType"));
						home_discount.add(vo);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					logJson,
					"https://api.travel.example/api35/ActivityProduct/GetActivityProductList",
					json_param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					logJson,
					"https://api.travel.example/api35/ActivityProduct/GetActivityProductList",
					json_param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return home_discount;
	}
	
	/**
	 * Parses an already fetched reply with the same field mapping as the request overload and
	 * returns the list, empty when ReturnCode is not 0 or the array is missing. Only JSONException
	 * is caught, and it keeps whatever items were added before the failing entry.
	 */
	public List<HomeWednesdayAndFridayHoliday> searchNewDiscountList(
			JSONObject json_result) {
		List<HomeWednesdayAndFridayHoliday> home_discount = new ArrayList<HomeWednesdayAndFridayHoliday>();
		try {
			LogTools.e(this, "searchDiscountList result:" + json_result);
			if (json_result.optInt("ReturnCode") == 0) {
				// ProductNum is again a reply-level count. It is shared by every item built in the
				// loop below.
				int productNum = json_result.optJSONObject("Data").optInt(
						"ProductNum");
				JSONArray json_arr = json_result.optJSONObject("Data")
						.optJSONArray("ActivityProducts");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						JSONObject json_product = json_arr.getJSONObject(i);
						HomeWednesdayAndFridayHoliday vo = new HomeWednesdayAndFridayHoliday();
						vo.setProductNum(productNum);
						vo.setPruchasedNum(json_product
								.optInt("PruchasedNum"));
						vo.setDiscountFLag(json_product
								.optInt("DiscountFLag"));
						vo.setInputDate(json_product.optString("InputDate"));
						vo.setDestCityId(json_product.optInt("DestCityId"));
						vo.setBeginCityID(json_product.optInt("BeginCityID"));
						vo.setProductID(json_product.optInt("ProductID"));
						vo.setSalesChannel(json_product
								.optInt("SalesChannel"));
						vo.setProductWebsiteDisplayUrl(json_product
								.optString("ProductWebsiteDisplayUrl"));
						vo.setProductSubName(json_product
								.optString("ProductSubName"));
						vo.setProductSubType(json_product
								.optInt("ProductSubType"));
						vo.setProductDays(json_product.optInt("ProductDays"));
						vo.setProductFeature(json_product
								.optString("ProductFeature"));
						vo.setMinBookingNum(json_product
								.optInt("MinBookingNum"));
						vo.setSingleRoomPrice(json_product
								.optInt("SingleRoomPrice"));
						JSONArray imageurls = json_product
								.optJSONArray("ImageUrlList");
						ArrayList<String> iamges_arr = new ArrayList<String>();
						for (int j = 0; j < imageurls.length(); j++) {
							iamges_arr.add(imageurls.getString(j));
						}
						vo.setImageUrlList(iamges_arr);
						JSONArray dpart_jsonarr = json_product
								.optJSONArray("DepartureDateList");
						ArrayList<String> departures = new ArrayList<String>();
						for (int j = 0; j < dpart_jsonarr.length(); j++) {
							departures.add(dpart_jsonarr.getString(j));
						}
						vo.setDepartureDateList(departures);
						vo.setAotuClearBookTime(json_product
								.optInt("AotuClearBookTime"));
						vo.setProductType(json_product
								.optInt("ProductType"));
						vo.setProductDescription(json_product
								.optString("ProductDescription"));
						vo.setProductName(json_product
								.optString("ProductName"));
						vo.setDestCityName(json_product
								.optString("DestCityName"));
						vo.setProductNo(json_product.optString("ProductNo"));
						vo.setProductName(json_product
								.optString("ProductName"));
						vo.setProductNo(json_product.optString("ProductNo"));
						vo.setStartBookingTime(json_product
								.optString("StartBookingTime"));
						vo.setEffectiveStartTime(json_product
								.optString("EffectiveStartTime"));
						vo.setMaxBookingNum(json_product
								.optInt("MaxBookingNum"));
						vo.setProductStatus(json_product
								.optInt("ProductStatus"));
						vo.setActivityID(json_product.optInt("ActivityID"));
						vo.setProductDept(json_product
								.optString("ProductDept"));
						vo.setOrginalPrice(json_product
								.optInt("OrginalPrice"));
						vo.setSurplusNum(json_product.optInt("SurplusNum"));
						vo.setProductInterFlag(json_product
								.optInt("ProductInterFlag"));
						vo.setDepartureDate(json_product
								.optString("DepartureDate"));
						vo.setGroupID(json_product.optInt("GroupID"));
						vo.setDepartureStr(json_product
								.optString("DepartureStr"));
						vo.setPromotionalPrice(json_product
								.optInt("PromotionalPrice"));
						vo.setOnlineTime(json_product
								.optString("onlineTime"));
						vo.setDepartCityName(json_product
								.optString("DepartCityName"));
						vo.setEffectiveEndTime(json_product
								.optString("EffectiveEndTime"));
						vo.setPicFileURL(json_product
								.optString("PicFileURL"));
						vo.setEndTime(json_product.optString("EndTime"));
						vo.setChannelType(json_product
								.optInt("ChannelType"));
						home_discount.add(vo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home_discount;
	}

	/**
	 * Posts an empty JSON object to fetch the list of activity departure cities. Each Data entry's
	 * Key and Value become a CityVo id and name. It returns an empty list, never null, on failure
	 * or on a non-zero ReturnCode.
	 */
	public List<CityVo> searchDepartCityList(Header[] params) {
		JSONObject json_result = null;
		JSONObject json_param = null;
		JSONObject logJson = null;
		List<CityVo> home_discount = new ArrayList<CityVo>();
		try {
			json_param = new JSONObject();

			LogTools.e(this, "searchDiscountList param:" + json_param.toString());

			json_result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/ActivityProduct/GetActivityDepartCityList",
							json_param);
			LogTools.e(this, "searchDiscountList result:" + json_result);
			// Here Data itself is the array, unlike the product list replies, where Data is an
			// object that holds the array. A reply with Data in the wrong shape gives an empty
			// list, because optJSONArray yields null.
			if (json_result.optInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						CityVo vo = new CityVo();
						JSONObject obj = json_arr.getJSONObject(i);
						vo.setCityID(obj.optInt("Key"));
						vo.setCityName(obj.optString("Value"));
						home_discount.add(vo);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					logJson,
					"https://api.travel.example/ActivityProduct/GetProductListByCondition/",
					json_param);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return home_discount;
	}
	
	/**
	 * Applies the same Key/Value mapping to a supplied reply. A non-object entry stops the loop
	 * through the JSONException catch, and the cities read before it are returned.
	 */
	public List<CityVo> searchDepartCityList(
			JSONObject json_result) {
		List<CityVo> home_discount = new ArrayList<CityVo>();
		try {
			LogTools.e(this, "searchDiscountList result:" + json_result);
			if (json_result.optInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						CityVo vo = new CityVo();
						JSONObject obj = json_arr.getJSONObject(i);
						vo.setCityID(obj.optInt("Key"));
						vo.setCityName(obj.optString("Value"));
						home_discount.add(vo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home_discount;
	}

	/**
	 * Fetches destination cities for one departure city and product type, grouped under headings.
	 * Each Data entry becomes a DestCityVo with its InterFlagName and a child list built from
	 * DictionaryEntity. It returns an empty list, never null, when the call fails or the code is
	 * non-zero.
	 */
	public List<DestCityVo> getActivityDestCityList(Header[] params, int CityID, int ProductType) {
		JSONObject json_result = null;
		JSONObject json_param = null;
		JSONObject logJson = null;
		List<DestCityVo> home_discount = new ArrayList<DestCityVo>();
		try {
			json_param = new JSONObject();
			json_param.put("CityID", CityID);
			json_param.put("ProductType", ProductType);

			LogTools.e(this, "searchDiscountList param:" + json_param.toString());

			json_result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/ActivityProduct/GetActivityDestCityList",
							json_param);
			LogTools.e(this, "searchDiscountList result:" + json_result);
			if (json_result.optInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						DestCityVo vo = new DestCityVo();
						JSONObject obj_parent = json_arr.getJSONObject(i);
						// The heading name is taken as-is. A missing InterFlagName is stored as an
						// empty string, and the group is still added with its children.
						String InterFlagName = obj_parent.optString("InterFlagName");
						vo.setInterFlagName(InterFlagName);
						JSONArray json_childs = obj_parent.optJSONArray("DictionaryEntity");
						List<DestCityChildVo> list_child = new ArrayList<DestCityChildVo>();
						if(json_childs != null){
							for(int j=0;j<json_childs.length();j++){
								DestCityChildVo child = new DestCityChildVo();
								JSONObject obj_childern = json_childs.getJSONObject(j);
								// Each child takes its id from the entry's own Key but takes its
								// name and InterFlag from the nested DestCityInfo object. Both
								// numbers are stored as strings, so a Key of 310 becomes "310" and
								// a missing Key becomes "0".
								JSONObject obj_childern_enty = obj_childern.optJSONObject("DestCityInfo");
								child.setKey(""+obj_childern.optInt("Key"));
								child.setDestCityName(obj_childern_enty.optString("DestCityName"));
								child.setInterFlag(""+obj_childern_enty.optInt("InterFlag"));
								list_child.add(child);
							}
						}
						
						// A group whose DictionaryEntity is missing still gets an empty child list
						// and is still added. The result therefore keeps one entry per heading in
						// the reply.
						vo.setDestcitys(list_child);
						home_discount.add(vo);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					logJson,
					"https://api.travel.example/ActivityProduct/GetProductListByCondition/",
					json_param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					logJson,
					"https://api.travel.example/ActivityProduct/GetProductListByCondition/",
					json_param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return home_discount;
	}
	
	/**
	 * Runs the grouped destination mapping on a supplied reply. A JSONException keeps the groups
	 * already added, and a non-zero code returns an empty list.
	 */
	public List<DestCityVo> getActivityDestCityList(
			JSONObject json_result) {
		List<DestCityVo> home_discount = new ArrayList<DestCityVo>();
		try {
			LogTools.e(this, "searchDiscountList result:" + json_result);
			if (json_result.optInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						DestCityVo vo = new DestCityVo();
						JSONObject obj_parent = json_arr.getJSONObject(i);
						String InterFlagName = obj_parent.optString("InterFlagName");
						vo.setInterFlagName(InterFlagName);
						JSONArray json_childs = obj_parent.optJSONArray("DictionaryEntity");
						List<DestCityChildVo> list_child = new ArrayList<DestCityChildVo>();
						if(json_childs != null){
							for(int j=0;j<json_childs.length();j++){
								DestCityChildVo child = new DestCityChildVo();
								JSONObject obj_childern = json_childs.getJSONObject(j);
								JSONObject obj_childern_enty = obj_childern.optJSONObject("DestCityInfo");
								child.setKey(""+obj_childern.optInt("Key"));
								child.setDestCityName(obj_childern_enty.optString("DestCityName"));
								child.setInterFlag(""+obj_childern_enty.optInt("InterFlag"));
								list_child.add(child);
							}
						}
						
						vo.setDestcitys(list_child);
						home_discount.add(vo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home_discount;
	}
	
	/**
	 * Fetches product-type options for a city. The reply uses the same Key/Value shape as the city
	 * lists, so each type is carried in a CityVo, with the type id in cityID and its label in
	 * cityName. No failure here is passed to recordErrorLog; failures are only printed.
	 */
	public List<CityVo> getActivityProductTypes(Header[] params, int CityID) {
		JSONObject json_result = null;
		JSONObject json_param = null;
		List<CityVo> home_discount = new ArrayList<CityVo>();
		try {
			json_param = new JSONObject();
			json_param.put("CityID", CityID);

			LogTools.e(this, "searchDiscountList param:" + json_param.toString());

			json_result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/ActivityProduct/GetActivityProductTypes",
							json_param);
			LogTools.e(this, "searchDiscountList result:" + json_result);
			if (json_result.optInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						CityVo vo = new CityVo();
						JSONObject obj = json_arr.getJSONObject(i);
						vo.setCityID(obj.optInt("Key"));
						vo.setCityName(obj.optString("Value"));
						home_discount.add(vo);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return home_discount;
	}
	
	/**
	 * Runs the type mapping on a supplied reply. Types end up in CityVo objects exactly as in the
	 * request overload, and an empty list is returned on a non-zero code.
	 */
	public List<CityVo> getActivityProductTypes(
			JSONObject json_result) {
		List<CityVo> home_discount = new ArrayList<CityVo>();
		try {
			LogTools.e(this, "searchDiscountList result:" + json_result);
			if (json_result.optInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				if (json_arr != null) {
					for (int i = 0; i < json_arr.length(); i++) {
						CityVo vo = new CityVo();
						JSONObject obj = json_arr.getJSONObject(i);
						vo.setCityID(obj.optInt("Key"));
						vo.setCityName(obj.optString("Value"));
						home_discount.add(vo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return home_discount;
	}
	
	

	/**
	 * Fetches hot-sale sections with an empty request. Each Data entry becomes a parent item
	 * holding the section name, PanicType, DestCityID and ProductNum, and its ActivityProductView
	 * entries become child items of the same class attached through setProducts. IOException and
	 * JSONException are caught here, but the four declared network exceptions propagate to the
	 * caller.
	 */
	public List<HomeWednesdayAndFridayHoliday> searchDiscountHotList(
			Header[] params)
			throws TimeOutException, BadServerException, NetworkErrorException,
			UnauthorizedException, JSONException {
		JSONObject json_result = null;
		JSONObject json_param = null;
		List<HomeWednesdayAndFridayHoliday> home_discount = new ArrayList<HomeWednesdayAndFridayHoliday>();
		try {
			json_param = new JSONObject();

			json_result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/ActivityProduct/GetActivityHotSaleProducts",
							json_param);
			LogTools.e(this, "searchDiscountList result:" + json_result);
			// getInt throws when ReturnCode is missing or not a number. Unlike the optInt reads
			// elsewhere, such a reply reaches the JSONException catch and yields an empty list.
			if (json_result.getInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				for (int i = 0; i < json_arr.length(); i++) {
					JSONObject json = json_arr.getJSONObject(i);// 大标题下的产品
					HomeWednesdayAndFridayHoliday vo = new HomeWednesdayAndFridayHoliday();
					vo.setActivityPanicName(json
							.optString("ActivityPanicName"));
					vo.setPanicType(json.optInt("PanicType"));
					// The parent reads DestCityID while each child reads DestCityId. The two
					// levels of the reply spell the key differently, and each read must match its
					// level exactly.
					vo.setDestCityId(json.optInt("DestCityID"));
					// ProductNum here is per section, unlike searchNewDiscountList, where one
					// reply-level value is copied into every item.
					int productNum = json.optInt("ProductNum");
					vo.setProductNum(productNum);
					JSONArray json_childs = json
							.optJSONArray("ActivityProductView");// 取ACtivities
					// A section whose ActivityProductView is missing or empty is still added to
					// the result. It has no products set on it.
					if (json_childs != null && json_childs.length() > 0) {
						List<HomeWednesdayAndFridayHoliday> childrens = new ArrayList<HomeWednesdayAndFridayHoliday>();
						for (int t = 0; t < json_childs.length(); t++) {
							HomeWednesdayAndFridayHoliday child = new HomeWednesdayAndFridayHoliday();
							JSONObject json_child = json_childs
									.getJSONObject(t);

							child.setPruchasedNum(json_child
									.optInt("PruchasedNum"));
							child.setDiscountFLag(json_child
									.optInt("DiscountFLag"));
							child.setInputDate(json_child
									.optString("InputDate"));
							child.setDestCityId(json_child
									.optInt("DestCityId"));
							child.setBeginCityID(json_child
									.optInt("BeginCityID"));
							child.setProductID(json_child.optInt("ProductID"));
							child.setSalesChannel(json_child
									.optInt("SalesChannel"));
							child.setProductWebsiteDisplayUrl(json_child
									.optString("ProductWebsiteDisplayUrl"));
							child.setProductSubName(json_child
									.optString("ProductSubName"));
							child.setProductSubType(json_child
									.optInt("ProductSubType"));
							child.setProductDays(json_child
									.optInt("ProductDays"));
							child.setProductFeature(json_child
									.optString("ProductFeature"));
							child.setMinBookingNum(json_child
									.optInt("MinBookingNum"));
							child.setSingleRoomPrice(json_child
									.optInt("SingleRoomPrice"));
							JSONArray imageurls = json_child
									.optJSONArray("ImageUrlList");
							ArrayList<String> iamges_arr = new ArrayList<String>();
							for (int j = 0; j < imageurls.length(); j++) {
								iamges_arr.add(imageurls.getString(j));
							}
							child.setImageUrlList(iamges_arr);
							JSONArray dpart_jsonarr = json_child
									.optJSONArray("DepartureDateList");
							ArrayList<String> departures = new ArrayList<String>();
							for (int j = 0; j < dpart_jsonarr.length(); j++) {
								departures.add(dpart_jsonarr.getString(j));
							}
							child.setDepartureDateList(departures);
							child.setAotuClearBookTime(json_child
									.optInt("AotuClearBookTime"));
							child.setProductType(json_child
									.optInt("ProductType"));
							child.setProductDescription(json_child
									.optString("ProductDescription"));
							child.setProductName(json_child
									.optString("ProductName"));
							child.setDestCityName(json_child
									.optString("DestCityName"));
							child.setProductNo(json_child
									.optString("ProductNo"));
							child.setProductName(json_child
									.optString("ProductName"));
							child.setProductNo(json_child
									.optString("ProductNo"));
							child.setStartBookingTime(json_child
									.optString("StartBookingTime"));
							child.setEffectiveStartTime(json_child
									.optString("EffectiveStartTime"));
							child.setMaxBookingNum(json_child
									.optInt("MaxBookingNum"));
							child.setProductStatus(json_child
									.optInt("ProductStatus"));
							child.setActivityID(json_child
									.optInt("ActivityID"));
							child.setProductDept(json_child
									.optString("ProductDept"));
							child.setOrginalPrice(json_child
									.optInt("OrginalPrice"));
							child.setSurplusNum(json_child.optInt("SurplusNum"));
							child.setProductInterFlag(json_child
									.optInt("ProductInterFlag"));
							child.setDepartureDate(json_child
									.optString("DepartureDate"));
							child.setGroupID(json_child.optInt("GroupID"));
							child.setDepartureStr(json_child
									.optString("DepartureStr"));
							child.setPromotionalPrice(json_child
									.optInt("PromotionalPrice"));
							child.setOnlineTime(json_child
									.optString("onlineTime"));
							child.setDepartCityName(json_child
									.optString("DepartCityName"));
							child.setEffectiveEndTime(json_child
									.optString("EffectiveEndTime"));
							child.setPicFileURL(json_child
									.optString("PicFileURL"));
							child.setEndTime(json_child
									.optString("EndTime"));
							child.setChannelType(json_child
									.optInt("ChannelType"));
							childrens.add(child);
						}
						vo.setProducts(childrens);
					}
					home_discount.add(vo);
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home_discount;
	}
	
	/**
	 * Runs the section and child mapping on a supplied reply. Only JSONException is caught, so
	 * this overload declares no checked exceptions, and a parse failure returns the sections built
	 * so far.
	 */
	public List<HomeWednesdayAndFridayHoliday> searchDiscountHotList(
			JSONObject json_result){
		List<HomeWednesdayAndFridayHoliday> home_discount = new ArrayList<HomeWednesdayAndFridayHoliday>();
		try {
			LogTools.e(this, "searchDiscountList result:" + json_result);
			if (json_result.getInt("ReturnCode") == 0) {
				JSONArray json_arr = json_result.optJSONArray("Data");
				for (int i = 0; i < json_arr.length(); i++) {
					JSONObject json = json_arr.getJSONObject(i);// 大标题下的产品
					HomeWednesdayAndFridayHoliday vo = new HomeWednesdayAndFridayHoliday();
					vo.setActivityPanicName(json
							.optString("ActivityPanicName"));
					vo.setPanicType(json.optInt("PanicType"));
					int productNum = json.optInt("ProductNum");
					vo.setProductNum(productNum);
					vo.setDestCityId(json.optInt("DestCityID"));
					JSONArray json_childs = json
							.optJSONArray("ActivityProductView");// 取ACtivities
					if (json_childs != null && json_childs.length() > 0) {
						List<HomeWednesdayAndFridayHoliday> childrens = new ArrayList<HomeWednesdayAndFridayHoliday>();
						for (int t = 0; t < json_childs.length(); t++) {
							HomeWednesdayAndFridayHoliday child = new HomeWednesdayAndFridayHoliday();
							JSONObject json_child = json_childs
									.getJSONObject(t);

							child.setPruchasedNum(json_child
									.optInt("PruchasedNum"));
							child.setDiscountFLag(json_child
									.optInt("DiscountFLag"));
							child.setInputDate(json_child
									.optString("InputDate"));
							child.setDestCityId(json_child
									.optInt("DestCityId"));
							child.setBeginCityID(json_child
									.optInt("BeginCityID"));
							child.setProductID(json_child.optInt("ProductID"));
							child.setSalesChannel(json_child
									.optInt("SalesChannel"));
							child.setProductWebsiteDisplayUrl(json_child
									.optString("ProductWebsiteDisplayUrl"));
							child.setProductSubName(json_child
									.optString("ProductSubName"));
							child.setProductSubType(json_child
									.optInt("ProductSubType"));
							child.setProductDays(json_child
									.optInt("ProductDays"));
							child.setProductFeature(json_child
									.optString("ProductFeature"));
							child.setMinBookingNum(json_child
									.optInt("MinBookingNum"));
							child.setSingleRoomPrice(json_child
									.optInt("SingleRoomPrice"));
							JSONArray imageurls = json_child
									.optJSONArray("ImageUrlList");
							ArrayList<String> iamges_arr = new ArrayList<String>();
							for (int j = 0; j < imageurls.length(); j++) {
								iamges_arr.add(imageurls.getString(j));
							}
							child.setImageUrlList(iamges_arr);
							JSONArray dpart_jsonarr = json_child
									.optJSONArray("DepartureDateList");
							ArrayList<String> departures = new ArrayList<String>();
							for (int j = 0; j < dpart_jsonarr.length(); j++) {
								departures.add(dpart_jsonarr.getString(j));
							}
							child.setDepartureDateList(departures);
							child.setAotuClearBookTime(json_child
									.optInt("AotuClearBookTime"));
							child.setProductType(json_child
									.optInt("ProductType"));
							child.setProductDescription(json_child
									.optString("ProductDescription"));
							child.setProductName(json_child
									.optString("ProductName"));
							child.setDestCityName(json_child
									.optString("DestCityName"));
							child.setProductNo(json_child
									.optString("ProductNo"));
							child.setProductName(json_child
									.optString("ProductName"));
							child.setProductNo(json_child
									.optString("ProductNo"));
							child.setStartBookingTime(json_child
									.optString("StartBookingTime"));
							child.setEffectiveStartTime(json_child
									.optString("EffectiveStartTime"));
							child.setMaxBookingNum(json_child
									.optInt("MaxBookingNum"));
							child.setProductStatus(json_child
									.optInt("ProductStatus"));
							child.setActivityID(json_child
									.optInt("ActivityID"));
							child.setProductDept(json_child
									.optString("ProductDept"));
							child.setOrginalPrice(json_child
									.optInt("OrginalPrice"));
							child.setSurplusNum(json_child.optInt("SurplusNum"));
							child.setProductInterFlag(json_child
									.optInt("ProductInterFlag"));
							child.setDepartureDate(json_child
									.optString("DepartureDate"));
							child.setGroupID(json_child.optInt("GroupID"));
							child.setDepartureStr(json_child
									.optString("DepartureStr"));
							child.setPromotionalPrice(json_child
									.optInt("PromotionalPrice"));
							child.setOnlineTime(json_child
									.optString("onlineTime"));
							child.setDepartCityName(json_child
									.optString("DepartCityName"));
							child.setEffectiveEndTime(json_child
									.optString("EffectiveEndTime"));
							child.setPicFileURL(json_child
									.optString("PicFileURL"));
							child.setEndTime(json_child
									.optString("EndTime"));
							child.setChannelType(json_child
									.optInt("ChannelType"));
							childrens.add(child);
						}
						vo.setProducts(childrens);
					}
					home_discount.add(vo);
				}

			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home_discount;
	}

	/**
	 * 获取折扣商品详情
	 * 
	 * @param discountVo
	 * @return
	 */
	public TourDetailVo getDiscountDetail(Header[] params, ProductVo discountVo) {
		// Requests the detail of one activity by the ActivityID in discountVo. It builds a
		// TourDetailVo from Data, then sets prices, duration, sales count, booking start and
		// departure text from the same object. On ReturnCode 0 the detail is returned even when
		// isVoVaild fails; that case is only logged. Otherwise, and after a caught exception, it
		// returns null.
		JSONObject json_result = null;
		JSONObject json_param = null;
		try {
			json_param = new JSONObject();
			json_param.put("ActivityID", discountVo.getActivityId());
			LogTools.e(this, "getDiscountDetail param:" + json_param);

			json_result = HttpManager.getInstance().getSingleResult(
					params,
					"https://api.travel.example/api35/ActivityProduct/Index",
					json_param);

			LogTools.e(this, "getDiscountDetail [result]:" + json_result);
			// Data is read before the code check, so a failure reply without Data simply skips the
			// branch below.
			JSONObject json_data = json_result.optJSONObject("Data");
			if (json_result.optInt("ReturnCode") == 0) {

				// The constructor runs before the removals below, so at construction json_data
				// still holds ProductFeature, HotelList, AirTicketList and ScheduleList.
				TourDetailVo tourDetailVo = new TourDetailVo(json_data);
				BigDecimal b = new BigDecimal(
						json_data.optInt("PromotionalPrice"));
				tourDetailVo.setCurrentPrice(""
						+ b.setScale(0, BigDecimal.ROUND_UP).intValue());
				// The activity id comes from the caller's discountVo, not from the reply, so the
				// detail keeps the id that was used to request it.
				tourDetailVo.setActivityId(discountVo.getActivityId());

				// Both prices come from optInt and pass through a scale-0 round-up that leaves
				// whole numbers as they are. An OrginalPrice of 3299 is stored as "3299", and a
				// missing one as "0".
				BigDecimal b1 = new BigDecimal(
						json_data.optInt("OrginalPrice"));
				tourDetailVo.setOriginalPrice(""
						+ b1.setScale(0, BigDecimal.ROUND_UP).intValue());
				tourDetailVo.setDurationDay(json_data.optInt("ProductDays"));
				tourDetailVo.setSales(json_data.optInt("PruchasedNum"));
				tourDetailVo.setStartBookDate(DateTools.stringConvertDate(json_data
						.optString("StartBookingTime")));
				tourDetailVo.setDepartHeadThreeDay(json_data
						.optString("DepartureStr"));
				LogTools.e(this,
						"getDiscountDetail feature:"
								+ json_data.opt("ProductFeature").toString());
				// Each list is logged and then removed from json_data. Because json_data is the
				// object nested inside json_result, the removal also changes the reply object
				// itself.
				json_data.remove("ProductFeature");
				LogTools.e(this, "getDiscountDetail hotel:"
						+ json_data.opt("HotelList").toString());
				json_data.remove("HotelList");
				LogTools.e(this,
						"getDiscountDetail air"
								+ json_data.opt("AirTicketList").toString());
				json_data.remove("AirTicketList");
				LogTools.e(this,
						"getDiscountDetail schedule"
								+ json_data.opt("ScheduleList").toString());
				json_data.remove("ScheduleList");
				// An invalid detail is recorded with the full reply for diagnosis. It is still
				// returned, so callers receive it and must check validity themselves.
				if (!tourDetailVo.isVoVaild()) {
					this.recordErrorLog(
							params,
							json_result,
							"https://api.travel.example/api35/ActivityProduct/Index",
							json_param);
				}
				return tourDetailVo;
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					json_result,
					"https://api.travel.example/api35/ActivityProduct/Index",
					json_param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					json_result,
					"https://api.travel.example/api35/ActivityProduct/Index",
					json_param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Runs the detail mapping on a supplied reply. It returns null when ReturnCode is not 0, and
	 * it does not log invalid detail. The remove calls change the caller's own reply object,
	 * dropping the four lists from its Data.
	 */
	public TourDetailVo getDiscountDetail(
			JSONObject json_result, ProductVo discountVo) {
		LogTools.e(this, "getDiscountDetail [result]:" + json_result);
		JSONObject json_data = json_result.optJSONObject("Data");
		TourDetailVo tourDetailVo = null;
		if (json_result.optInt("ReturnCode") == 0) {
			tourDetailVo = new TourDetailVo(json_data);
			BigDecimal b = new BigDecimal(
					json_data.optInt("PromotionalPrice"));
			tourDetailVo.setCurrentPrice(""
					+ b.setScale(0, BigDecimal.ROUND_UP).intValue());
			tourDetailVo.setActivityId(discountVo.getActivityId());

			BigDecimal b1 = new BigDecimal(
					json_data.optInt("OrginalPrice"));
			tourDetailVo.setOriginalPrice(""
					+ b1.setScale(0, BigDecimal.ROUND_UP).intValue());
			tourDetailVo.setDurationDay(json_data.optInt("ProductDays"));
			tourDetailVo.setSales(json_data.optInt("PruchasedNum"));
			tourDetailVo.setStartBookDate(DateTools.stringConvertDate(json_data
					.optString("StartBookingTime")));
			tourDetailVo.setDepartHeadThreeDay(json_data
					.optString("DepartureStr"));
			LogTools.e(this,
					"getDiscountDetail feature:"
							+ json_data.opt("ProductFeature").toString());
			json_data.remove("ProductFeature");
			LogTools.e(this, "getDiscountDetail hotel:"
					+ json_data.opt("HotelList").toString());
			json_data.remove("HotelList");
			LogTools.e(this,
					"getDiscountDetail air"
							+ json_data.opt("AirTicketList").toString());
			json_data.remove("AirTicketList");
			LogTools.e(this,
					"getDiscountDetail schedule"
							+ json_data.opt("ScheduleList").toString());
			json_data.remove("ScheduleList");
			if (!tourDetailVo.isVoVaild()) {

			}
		}
		return tourDetailVo;
	}

	/**
	 * 获取折扣自由行商品价格表
	 * 
	 * @param params
	 * @param productVo
	 * @return
	 */
	public List<MonthPriceVo> getDiscountFreePriceList(Header[] params,
			ProductVo productVo) {
		// Fetches the free-tour price calendar for a product and channel type as a list of months,
		// each holding per-day TourFreeCalendarPriceVo entries. On ReturnCode 0 it returns the
		// list, which is empty when Data is absent. On any other code or caught exception it
		// returns null, and no failure is passed to recordErrorLog.
		JSONObject result = null;
		JSONObject param = null;
		List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
		try {
			param = new JSONObject();
			// The request key is ProductID with a capital P, while the group and visa calendar
			// requests to the same endpoint send productID.
			param.put("ProductID", productVo.getProductId());
			param.put("ChannelType", productVo.getChannelType());

			LogTools.e(this, "getDiscountPriceList param:" + param);

			result = HttpManager.getInstance().getSingleResult(
					params, "https://api.travel.example/ProductInfo/GetDiscountProductByProductIDNew/",
					param);

			LogTools.e(this, "getDiscountPriceList result:" + result);
			// getInt throws for a missing or non-numeric ReturnCode. That case lands in the
			// JSONException catch and returns null.
			if (result.getInt("ReturnCode") == 0) {
				JSONArray array = result.optJSONArray("Data");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {

						LogTools.e(this, "getDiscountPriceList month:" + array.optJSONObject(i));

						// Month-level year and month are copied from the reply unchanged. The day
						// entries below derive their own year and month from the parsed date.
						MonthPriceVo monthPriceVo = new MonthPriceVo();
						monthPriceVo
								.setYear(array.optJSONObject(i).optInt("year"));
						monthPriceVo
								.setMonth(array.optJSONObject(i).optInt("month"));
						JSONArray dayArray = array.optJSONObject(i).optJSONArray("DiscountSalesItemView");
						List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
						for (int j = 0; j < dayArray.length(); j++) {
							TourFreeCalendarPriceVo dayPriceVo = new TourFreeCalendarPriceVo();
							
							// The day price is PromotionPrice rounded up at scale 0 and kept as a
							// plain decimal string. A PromotionPrice of 1280 becomes "1280".
							BigDecimal b1 = new BigDecimal(dayArray.optJSONObject(j).optInt("PromotionPrice"));
							dayPriceVo.setPrice(b1.setScale(0, BigDecimal.ROUND_UP).toString());

							dayPriceVo.setDate(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("DepartDate")));
							dayPriceVo.setActivityId(dayArray.optJSONObject(j).optInt("DiscountID"));
							// Year, month and day are split from the parsed DepartDate with
							// Calendar. Calendar.MONTH is zero-based, so a March departure is
							// stored as 2, whatever base the month-level field uses.
							dayPriceVo.setYear(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.YEAR));
							dayPriceVo.setMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.MONTH));
							dayPriceVo.setDayOfMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.DAY_OF_MONTH));
							// Adult and child air-ticket prices are both set to the raw
							// PromotionPrice text, without the rounding applied to the day price.
							dayPriceVo
									.setAudltAirTicketPrice(""
											+ dayArray.optJSONObject(j).optInt("PromotionPrice"));
							dayPriceVo
									.setChildAirTicketPrice(""
											+ dayArray.optJSONObject(j).optInt("PromotionPrice"));
							// The room price comes from SingleRoomBalance, rounded the same way
							// and stored as an integer string. A missing value is stored as "0".
							BigDecimal b4 = new BigDecimal(dayArray.optJSONObject(j).optInt("SingleRoomBalance"));
							dayPriceVo.setRoomPrice(""
									+ b4.setScale(0, BigDecimal.ROUND_UP).intValue());
							dayPriceVo.setMaxBookNum(dayArray.optJSONObject(j).optInt("MaxBookingNum"));
							dayPriceVo.setMinBookNum(dayArray.optJSONObject(j).optInt("MinBookingNum"));
							dayPriceVo
									.setLastDayCanBook(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("ReserveDeadLine")));

							// A Type of 1 marks a day as not confirmed immediately. Any other
							// value, including a missing Type read as 0, sets confirmImmediate to
							// true.
							dayPriceVo
									.setConfirmImmediate(dayArray
											.optJSONObject(j).optInt("Type") == 1 ? false
											: true);
							dayPriceList.add(dayPriceVo);
						}
						monthPriceVo.setDayPriceList(dayPriceList);
						list.add(monthPriceVo);
					}
				}
				return list;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Runs the free-tour calendar mapping on a supplied reply. It returns the month list on
	 * ReturnCode 0, and null on another code or when a JSONException is caught.
	 */
	public List<MonthPriceVo> getDiscountFreePriceList(
			JSONObject result) {
		List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
		try {

			LogTools.e(this, "getDiscountPriceList result:" + result);
			if (result.getInt("ReturnCode") == 0) {
				JSONArray array = result.optJSONArray("Data");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {

						LogTools.e(this, "getDiscountPriceList month:" + array.optJSONObject(i));

						MonthPriceVo monthPriceVo = new MonthPriceVo();
						monthPriceVo
								.setYear(array.optJSONObject(i).optInt("year"));
						monthPriceVo
								.setMonth(array.optJSONObject(i).optInt("month"));
						JSONArray dayArray = array.optJSONObject(i).optJSONArray("DiscountSalesItemView");
						List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
						for (int j = 0; j < dayArray.length(); j++) {
							TourFreeCalendarPriceVo dayPriceVo = new TourFreeCalendarPriceVo();
							
							BigDecimal b1 = new BigDecimal(dayArray.optJSONObject(j).optInt("PromotionPrice"));
							dayPriceVo.setPrice(b1.setScale(0, BigDecimal.ROUND_UP).toString());

							dayPriceVo.setDate(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("DepartDate")));
							dayPriceVo.setActivityId(dayArray.optJSONObject(j).optInt("DiscountID"));
							dayPriceVo.setYear(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.YEAR));
							dayPriceVo.setMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.MONTH));
							dayPriceVo.setDayOfMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.DAY_OF_MONTH));
							dayPriceVo
									.setAudltAirTicketPrice(""
											+ dayArray.optJSONObject(j).optInt("PromotionPrice"));
							dayPriceVo
									.setChildAirTicketPrice(""
											+ dayArray.optJSONObject(j).optInt("PromotionPrice"));
							BigDecimal b4 = new BigDecimal(dayArray.optJSONObject(j).optInt("SingleRoomBalance"));
							dayPriceVo.setRoomPrice(""
									+ b4.setScale(0, BigDecimal.ROUND_UP).intValue());
							dayPriceVo.setMaxBookNum(dayArray.optJSONObject(j).optInt("MaxBookingNum"));
							dayPriceVo.setMinBookNum(dayArray.optJSONObject(j).optInt("MinBookingNum"));
							dayPriceVo
									.setLastDayCanBook(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("ReserveDeadLine")));

							dayPriceVo
									.setConfirmImmediate(dayArray
											.optJSONObject(j).optInt("Type") == 1 ? false
											: true);
							dayPriceList.add(dayPriceVo);
						}
						monthPriceVo.setDayPriceList(dayPriceList);
						list.add(monthPriceVo);
					}
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取折扣团队商品价格表
	 * 
	 * @param params
	 * @param productVo
	 * @return
	 */
	public List<MonthPriceVo> getDiscountGroupCalendarPrice(Header[] params,
			ProductVo productVo) {
		// Uses the same endpoint as the free-tour calendar but maps days to
		// TourGroupCalendarPriceVo, with group id, spare stock and a single-entry price list. It
		// always returns the list, never null: the list is empty on a non-zero code or failure,
		// and partly filled when parsing stops midway.
		List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
		JSONObject param = new JSONObject();
		try {
			param.put("productID", productVo.getProductId());
			param.put("ChannelType", productVo.getChannelType());

			LogTools.e(this, "getDiscountGroupCalendarPrice param:" + param);
			
			JSONObject result = HttpManager.getInstance().getSingleResult(
					params, "https://api.travel.example/ProductInfo/GetDiscountProductByProductIDNew/",
					param);

			LogTools.e(this, "getDiscountGroupCalendarPrice:" + result);
			if (result.getInt("ReturnCode") == 0) {
				JSONArray monthArray = result.optJSONArray("Data");
				for (int i = 0; i < monthArray.length(); i++) {
					MonthPriceVo monthPriceVo = new MonthPriceVo();
					monthPriceVo
							.setYear(monthArray.optJSONObject(i).optInt("year"));
					monthPriceVo
							.setMonth(monthArray.optJSONObject(i).optInt("month"));
					JSONArray dayArray = monthArray.optJSONObject(i).optJSONArray("DiscountSalesItemView");
					List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
					for (int j = 0; j < dayArray.length(); j++) {
						TourGroupCalendarPriceVo dayPriceVo = new TourGroupCalendarPriceVo();
						dayPriceVo.setGroupId(dayArray.optJSONObject(j).optInt("GroupID"));
						// DiscountID fills both priceId and activityId. A later order request
						// built from this day therefore uses the same number for both.
						dayPriceVo.setPriceId(dayArray.optJSONObject(j).optInt("DiscountID"));
						dayPriceVo.setActivityId(dayArray.optJSONObject(j).optInt("DiscountID"));
						
						// SpareQuota becomes the group stock. A missing value reads as 0.
						dayPriceVo.setGroupStock(dayArray.optJSONObject(j).optInt("SpareQuota"));
						
						dayPriceVo.setDate(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("DepartDate")));
						dayPriceVo.setYear(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.YEAR));
						dayPriceVo.setMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.MONTH));
						dayPriceVo.setDayOfMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.DAY_OF_MONTH));
						dayPriceVo.setMaxBookNum(dayArray.optJSONObject(j).optInt("MaxBookingNum"));
						dayPriceVo.setMinBookNum(dayArray.optJSONObject(j).optInt("MinBookingNum"));
						
						BigDecimal b = new BigDecimal(dayArray.optJSONObject(j).optInt("PromotionPrice"));
						dayPriceVo.setPrice(b
								.setScale(0, BigDecimal.ROUND_UP).toString());
						
						dayPriceVo
								.setConfirmImmediate(dayArray
										.optJSONObject(j).optInt("Type") == 1 ? false
										: true);
						// Each day gets exactly one PriceVo of price type 1, labelled with the
						// standard-adult-price text. Its price is the day's rounded PromotionPrice
						// string, so the two always match.
						List<PriceVo> priceSecionList = new ArrayList<PriceVo>();
						PriceVo tourPriceVo = new PriceVo();
						tourPriceVo.setPriceTypeName("标准成人价格");
						tourPriceVo.setPrice(dayPriceVo.getPrice());
						tourPriceVo.setPriceType(1);
						priceSecionList.add(tourPriceVo);
						dayPriceVo.setPriceList(priceSecionList);
						dayPriceList.add(dayPriceVo);
					}
					monthPriceVo.setDayPriceList(dayPriceList);
					list.add(monthPriceVo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Runs the group calendar mapping on a supplied reply. It returns an empty list on a non-zero
	 * code, and the months read so far on a JSONException.
	 */
	public List<MonthPriceVo> getDiscountGroupCalendarPrice(
			JSONObject result) {
		List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
		try {			
			LogTools.e(this, "getDiscountGroupCalendarPrice:" + result);
			if (result.getInt("ReturnCode") == 0) {
				JSONArray monthArray = result.optJSONArray("Data");
				for (int i = 0; i < monthArray.length(); i++) {
					MonthPriceVo monthPriceVo = new MonthPriceVo();
					monthPriceVo
							.setYear(monthArray.optJSONObject(i).optInt("year"));
					monthPriceVo
							.setMonth(monthArray.optJSONObject(i).optInt("month"));
					JSONArray dayArray = monthArray.optJSONObject(i).optJSONArray("DiscountSalesItemView");
					List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
					for (int j = 0; j < dayArray.length(); j++) {
						TourGroupCalendarPriceVo dayPriceVo = new TourGroupCalendarPriceVo();
						dayPriceVo.setGroupId(dayArray.optJSONObject(j).optInt("GroupID"));
						dayPriceVo.setPriceId(dayArray.optJSONObject(j).optInt("DiscountID"));
						dayPriceVo.setActivityId(dayArray.optJSONObject(j).optInt("DiscountID"));
						
						dayPriceVo.setGroupStock(dayArray.optJSONObject(j).optInt("SpareQuota"));
						
						dayPriceVo.setDate(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("DepartDate")));
						dayPriceVo.setYear(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.YEAR));
						dayPriceVo.setMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.MONTH));
						dayPriceVo.setDayOfMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.DAY_OF_MONTH));
						dayPriceVo.setMaxBookNum(dayArray.optJSONObject(j).optInt("MaxBookingNum"));
						dayPriceVo.setMinBookNum(dayArray.optJSONObject(j).optInt("MinBookingNum"));
						
						BigDecimal b = new BigDecimal(dayArray.optJSONObject(j).optInt("PromotionPrice"));
						dayPriceVo.setPrice(b
								.setScale(0, BigDecimal.ROUND_UP).toString());
						
						dayPriceVo
								.setConfirmImmediate(dayArray
										.optJSONObject(j).optInt("Type") == 1 ? false
										: true);
						List<PriceVo> priceSecionList = new ArrayList<PriceVo>();
						PriceVo tourPriceVo = new PriceVo();
						tourPriceVo.setPriceTypeName("标准成人价格");
						tourPriceVo.setPrice(dayPriceVo.getPrice());
						tourPriceVo.setPriceType(1);
						priceSecionList.add(tourPriceVo);
						dayPriceVo.setPriceList(priceSecionList);
						dayPriceList.add(dayPriceVo);
					}
					monthPriceVo.setDayPriceList(dayPriceList);
					list.add(monthPriceVo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取签证价格表
	 * 
	 * @param params
	 * @param productVo
	 * @return
	 */
	public List<MonthPriceVo> getDiscountVisaCalendarPrice(Header[] params,
			ProductVo productVo) {
		// Works like the group calendar, but ChannelType is chosen from the product's discount
		// type instead of its stored channel type. It also sets lastDayCanUse from each day's
		// OfflineTime, and returns the list, never null.
		List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
		JSONObject param = new JSONObject();
		try {
			param.put("productID", productVo.getProductId());
			// Discount type 2 sends ChannelType 8 and any other type sends 3. The same choice is
			// made in getStartingDescriptio for this endpoint.
			if(productVo.getDiscountType() == 2){
				param.put("ChannelType", 8);
			} else {
				param.put("ChannelType", 3);
			}

			LogTools.e(this, "getDiscountVisaCalendarPrice param:" + param);

			JSONObject result = HttpManager.getInstance().getSingleResult(
					params, "https://api.travel.example/ProductInfo/GetDiscountProductByProductIDNew/",
					param);

			LogTools.e(this, "getDiscountVisaCalendarPrice:" + result);
			if (result.getInt("ReturnCode") == 0) {
				JSONArray monthArray = result.optJSONArray("Data");
				for (int i = 0; i < monthArray.length(); i++) {
					MonthPriceVo monthPriceVo = new MonthPriceVo();
					monthPriceVo
							.setYear(monthArray.optJSONObject(i).optInt("year"));
					monthPriceVo
							.setMonth(monthArray.optJSONObject(i).optInt("month"));
					JSONArray dayArray = monthArray.optJSONObject(i).optJSONArray("DiscountSalesItemView");
					List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
					for (int j = 0; j < dayArray.length(); j++) {
						TourGroupCalendarPriceVo dayPriceVo = new TourGroupCalendarPriceVo();
						dayPriceVo.setGroupId(dayArray.optJSONObject(j).optInt("GroupID"));
						dayPriceVo.setPriceId(dayArray.optJSONObject(j).optInt("DiscountID"));
						dayPriceVo.setActivityId(dayArray.optJSONObject(j).optInt("DiscountID"));
						
						dayPriceVo.setGroupStock(dayArray.optJSONObject(j).optInt("SpareQuota"));
						
						dayPriceVo.setDate(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("DepartDate")));
						dayPriceVo.setYear(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.YEAR));
						dayPriceVo.setMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.MONTH));
						dayPriceVo.setDayOfMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.DAY_OF_MONTH));
						// OfflineTime is parsed into the last usable day. It is the only day-level
						// field the visa calendar reads beyond the group calendar's fields.
						dayPriceVo
								.setLastDayCanUse(DateTools
										.stringConvertDate(dayArray
												.optJSONObject(j).optString("OfflineTime")));
						dayPriceVo.setMaxBookNum(dayArray.optJSONObject(j).optInt("MaxBookingNum"));
						dayPriceVo.setMinBookNum(dayArray.optJSONObject(j).optInt("MinBookingNum"));
						
						BigDecimal b = new BigDecimal(dayArray.optJSONObject(j).optInt("PromotionPrice"));
						dayPriceVo.setPrice(b
								.setScale(0, BigDecimal.ROUND_UP).toString());
						
						dayPriceVo
								.setConfirmImmediate(dayArray
										.optJSONObject(j).optInt("Type") == 1 ? false
										: true);
						List<PriceVo> priceSecionList = new ArrayList<PriceVo>();
						PriceVo tourPriceVo = new PriceVo();
						tourPriceVo.setPriceTypeName("标准成人价格");
						tourPriceVo.setPrice(dayPriceVo.getPrice());
						tourPriceVo.setPriceType(1);
						priceSecionList.add(tourPriceVo);
						dayPriceVo.setPriceList(priceSecionList);
						dayPriceList.add(dayPriceVo);
					}
					monthPriceVo.setDayPriceList(dayPriceList);
					list.add(monthPriceVo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Runs the visa calendar mapping on a supplied reply. Apart from lastDayCanUse, it matches the
	 * group calendar parsing field for field.
	 */
	public List<MonthPriceVo> getDiscountVisaCalendarPrice(
			JSONObject result) {
		List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
		try {
			LogTools.e(this, "getDiscountVisaCalendarPrice:" + result);
			if (result.getInt("ReturnCode") == 0) {
				JSONArray monthArray = result.optJSONArray("Data");
				for (int i = 0; i < monthArray.length(); i++) {
					MonthPriceVo monthPriceVo = new MonthPriceVo();
					monthPriceVo
							.setYear(monthArray.optJSONObject(i).optInt("year"));
					monthPriceVo
							.setMonth(monthArray.optJSONObject(i).optInt("month"));
					JSONArray dayArray = monthArray.optJSONObject(i).optJSONArray("DiscountSalesItemView");
					List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
					for (int j = 0; j < dayArray.length(); j++) {
						TourGroupCalendarPriceVo dayPriceVo = new TourGroupCalendarPriceVo();
						dayPriceVo.setGroupId(dayArray.optJSONObject(j).optInt("GroupID"));
						dayPriceVo.setPriceId(dayArray.optJSONObject(j).optInt("DiscountID"));
						dayPriceVo.setActivityId(dayArray.optJSONObject(j).optInt("DiscountID"));
						
						dayPriceVo.setGroupStock(dayArray.optJSONObject(j).optInt("SpareQuota"));
						
						dayPriceVo.setDate(DateTools.stringConvertDate(dayArray.optJSONObject(j).optString("DepartDate")));
						dayPriceVo.setYear(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.YEAR));
						dayPriceVo.setMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.MONTH));
						dayPriceVo.setDayOfMonth(DateTools.dateConvertCalendar(dayPriceVo.getDate()).get(Calendar.DAY_OF_MONTH));
						dayPriceVo
								.setLastDayCanUse(DateTools
										.stringConvertDate(dayArray
												.optJSONObject(j).optString("OfflineTime")));
						dayPriceVo.setMaxBookNum(dayArray.optJSONObject(j).optInt("MaxBookingNum"));
						dayPriceVo.setMinBookNum(dayArray.optJSONObject(j).optInt("MinBookingNum"));
						
						BigDecimal b = new BigDecimal(dayArray.optJSONObject(j).optInt("PromotionPrice"));
						dayPriceVo.setPrice(b
								.setScale(0, BigDecimal.ROUND_UP).toString());
						
						dayPriceVo
								.setConfirmImmediate(dayArray
										.optJSONObject(j).optInt("Type") == 1 ? false
										: true);
						List<PriceVo> priceSecionList = new ArrayList<PriceVo>();
						PriceVo tourPriceVo = new PriceVo();
						tourPriceVo.setPriceTypeName("标准成人价格");
						tourPriceVo.setPrice(dayPriceVo.getPrice());
						tourPriceVo.setPriceType(1);
						priceSecionList.add(tourPriceVo);
						dayPriceVo.setPriceList(priceSecionList);
						dayPriceList.add(dayPriceVo);
					}
					monthPriceVo.setDayPriceList(dayPriceList);
					list.add(monthPriceVo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Calls the same endpoint as the calendar methods, with ChannelType chosen from the discount
	 * type, and returns only the StartingDescription text. It returns null on a non-zero code or
	 * failure, and an empty string when the key is missing.
	 */
	public String getStartingDescriptio(Header[] headers, ProductVo productVo) {
		JSONObject json_result = null;
		JSONObject json_param = null;
		String startingDescriptio = null;
		try {
			json_param = new JSONObject();
			json_param.put("ProductID", productVo.getProductId());
			if(productVo.getDiscountType() == 2){
				json_param.put("ChannelType", 8);
			} else {
				json_param.put("ChannelType", 3);
			}

			LogTools.e(this, "getStartingDescriptio param:"
					+ json_param.toString());

			json_result = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://api.travel.example/ProductInfo/GetDiscountProductByProductIDNew/",
							json_param);
			LogTools.e(this, "getStartingDescriptio result:" + json_result);
			if (json_result.getInt("ReturnCode") == 0) {
				// getJSONObject reads Data as an object and throws when Data is absent or not an
				// object, so that case returns null. The calendar methods read this endpoint's
				// Data as an array.
				JSONObject tempObject = json_result.getJSONObject("Data");
				startingDescriptio = tempObject.optString("StartingDescription");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return startingDescriptio;
	}
	
	/**
	 * Extracts StartingDescription from a supplied reply. It returns null for a non-zero code or
	 * an unreadable Data object.
	 */
	public String getStartingDescriptio(
			JSONObject json_result) {
		String startingDescriptio = null;
		try {
			LogTools.e(this, "getStartingDescriptio result:" + json_result);
			if (json_result.getInt("ReturnCode") == 0) {
				JSONObject tempObject = json_result.getJSONObject("Data");
				startingDescriptio = tempObject.optString("StartingDescription");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return startingDescriptio;
	}

	/**
	 * 获取折扣机票酒店商品订单
	 * 
	 * @param params
	 * @param calendarPriceVo
	 * @return
	 */
	public TourOrderVo getDiscountTourFreeOrder(Header[] params,
			TourFreeCalendarPriceVo calendarPriceVo) {
		// Requests the free-tour booking input view for the chosen day's activity, with adult,
		// child and room counts. It builds a TourOrderVo from Data and stamps it with the product
		// and activity ids from calendarPriceVo. If any of eight fields fails
		// AppUtils.checkStringValueInvaild, the order is marked invalid and logged but still
		// returned. It returns null on a non-zero code or a caught exception.
		JSONObject result = null;
		JSONObject param = null;

		try {
			param = new JSONObject();
			param.put("activityID", calendarPriceVo.getActivityId());
			param.put("adultCount", calendarPriceVo.getAudltNum());
			param.put("childCount", calendarPriceVo.getChildNum());
			param.put("roomCount", calendarPriceVo.getRoomNum());
			LogTools.e(this, "getDiscountTourFreeOrder param:" + param);
			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/Booking/GetActivityFreeTourBookingInputView",
							param);
			if (result.getInt("ReturnCode") == 0) {
				LogTools.e(this, "getDiscountTourFreeOrder:" + result);
				TourOrderVo tourOrderVo = new TourOrderVo(
						result.optJSONObject("Data"));
				tourOrderVo.setProductId(calendarPriceVo.getProductId());
				tourOrderVo.setActivityId(calendarPriceVo.getActivityId());
				JSONObject temp = result.getJSONObject("Data");
				// Fields are read with optString, so a missing key arrives as an empty string and
				// numbers arrive as their text; an AdultCount of 2 is checked as "2". One failing
				// field is enough to mark the whole order invalid.
				if (AppUtils.checkStringValueInvaild(temp
						.optString("StartTime"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("AdultCount"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ChildCount"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ConfirmType"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("OrginalPrice"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ToPayMoney"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ProductName"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("BeginCityName"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {
					this.recordErrorLog(
							params,
							result,
							"https://api.travel.example/api35/Booking/GetActivityFreeTourBookingInputView",
							param);
				}
				return tourOrderVo;
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityFreeTourBookingInputView",
					param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityFreeTourBookingInputView",
					param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Runs the free-tour order mapping on a supplied reply and the chosen day. It catches every
	 * Exception, so any failure while parsing returns null. Invalid orders are marked but not
	 * logged.
	 */
	public TourOrderVo getDiscountTourFreeOrder(
			JSONObject result, TourFreeCalendarPriceVo calendarPriceVo) {
		try {
			if (result.getInt("ReturnCode") == 0) {
				LogTools.e(this, "getDiscountTourFreeOrder:" + result);
				TourOrderVo tourOrderVo = new TourOrderVo(
						result.optJSONObject("Data"));
				tourOrderVo.setProductId(calendarPriceVo.getProductId());
				tourOrderVo.setActivityId(calendarPriceVo.getActivityId());
				JSONObject temp = result.getJSONObject("Data");
				if (AppUtils.checkStringValueInvaild(temp
						.optString("StartTime"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("AdultCount"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ChildCount"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ConfirmType"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("OrginalPrice"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ToPayMoney"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ProductName"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("BeginCityName"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {

				}
				return tourOrderVo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

	/**
	 * 获取折扣跟团游商品订单
	 * 
	 * @param params
	 * @param calendarPriceVo
	 * @return
	 */
	public TourOrderVo getDiscountTourGroupOrder(Header[] params,
			TourGroupCalendarPriceVo calendarPriceVo) {
		// Follows the free-tour order flow for group tours, sending one guest count, and also
		// stamps the group id on the order. GuestCount replaces the adult and child counts among
		// the seven checked fields. An exception raised after the order is constructed returns the
		// partly stamped order instead of null.
		JSONObject result = null;
		JSONObject param = null;
		TourOrderVo tourOrderVo = null;
		try {
			param = new JSONObject();
			param.put("activityID", calendarPriceVo.getActivityId());
			param.put("guestCount", calendarPriceVo.getNum());

			LogTools.e(this, "getDiscountTourGroupOrder Param:" + param);

			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/Booking/GetActivityGroupTourBookingInputView",
							param);
			LogTools.e(this, "getDiscountTourGroupOrder:" + result);
			if (result.getInt("ReturnCode") == 0) {
				tourOrderVo = new TourOrderVo(result.optJSONObject("Data"));
				tourOrderVo.setProductId(calendarPriceVo.getProductId());
				tourOrderVo.setGroupId(calendarPriceVo.getGroupId());
				tourOrderVo.setActivityId(calendarPriceVo.getActivityId());
				JSONObject temp = result.getJSONObject("Data");
				if (AppUtils.checkStringValueInvaild(temp
						.optString("StartTime"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("GuestCount"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ConfirmType"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("OrginalPrice"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ToPayMoney"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ProductName"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("BeginCityName"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {
					this.recordErrorLog(
							params,
							result,
							"https://api.travel.example/api35/Booking/GetActivityGroupTourBookingInputView",
							param);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityGroupTourBookingInputView",
					param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityGroupTourBookingInputView",
					param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return tourOrderVo;
	}

	/**
	 * Runs the group order mapping on a supplied reply. It returns null on a non-zero code.
	 * Because the order variable is assigned before the later reads, a JSONException after
	 * construction still returns that order.
	 */
	public TourOrderVo getDiscountTourGroupOrder(
			JSONObject result, TourGroupCalendarPriceVo calendarPriceVo) {
		TourOrderVo tourOrderVo = null;
		try {
			LogTools.e(this, "getDiscountTourGroupOrder:" + result);
			if (result.getInt("ReturnCode") == 0) {
				tourOrderVo = new TourOrderVo(result.optJSONObject("Data"));
				tourOrderVo.setProductId(calendarPriceVo.getProductId());
				tourOrderVo.setGroupId(calendarPriceVo.getGroupId());
				tourOrderVo.setActivityId(calendarPriceVo.getActivityId());
				JSONObject temp = result.getJSONObject("Data");
				if (AppUtils.checkStringValueInvaild(temp
						.optString("StartTime"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("GuestCount"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ConfirmType"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("OrginalPrice"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ToPayMoney"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ProductName"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("BeginCityName"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tourOrderVo;
	}

	/**
	 * 获取折扣目的地服务订单
	 * 
	 * @param params
	 * @param calendarPriceVo
	 * @return
	 */
	public TourOrderVo getDiscountNativeServiceOrder(Header[] params,
			TourGroupCalendarPriceVo calendarPriceVo) {
		// Requests the element pre-reserve view with activityID and guestCount. The order is built
		// by the TourOrderVo constructor and marked invalid when ValidDate, PriceID or ProductID
		// fails the string check. A caller holding a TourGroupCalendarPriceVo reaches this
		// overload; the CalendarPriceVo overload below sends count instead and maps fields itself.
		JSONObject result = null;
		JSONObject param = null;
		TourOrderVo tourOrderVo = null;
		try {
			param = new JSONObject();
			param.put("activityID", calendarPriceVo.getActivityId());
			param.put("guestCount", calendarPriceVo.getNum());

			LogTools.e(this, "getDiscountNativeServiceOrder Param:" + param);

			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView",
							param);
			LogTools.e(this, "getDiscountNativeServiceOrder:" + result);
			if (result.getInt("ReturnCode") == 0) {
				tourOrderVo = new TourOrderVo(result.optJSONObject("Data"));
				tourOrderVo.setProductId(calendarPriceVo.getProductId());
				tourOrderVo.setGroupId(calendarPriceVo.getGroupId());
				tourOrderVo.setActivityId(calendarPriceVo.getActivityId());
				JSONObject temp = result.getJSONObject("Data");
				if (AppUtils.checkStringValueInvaild(temp
						.optString("ValidDate"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("PriceID"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ProductID"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {
					this.recordErrorLog(
							params,
							result,
							"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView",
							param);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView", param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView", param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return tourOrderVo;
	}

	/**
	 * Runs the pre-reserve mapping for the group-day variant on a supplied reply. Invalid orders
	 * are marked but not logged.
	 */
	public TourOrderVo getDiscountNativeServiceOrder(
			JSONObject result, TourGroupCalendarPriceVo calendarPriceVo) {
		TourOrderVo tourOrderVo = null;
		try {
			LogTools.e(this, "getDiscountNativeServiceOrder:" + result);
			if (result.getInt("ReturnCode") == 0) {
				tourOrderVo = new TourOrderVo(result.optJSONObject("Data"));
				tourOrderVo.setProductId(calendarPriceVo.getProductId());
				tourOrderVo.setGroupId(calendarPriceVo.getGroupId());
				tourOrderVo.setActivityId(calendarPriceVo.getActivityId());
				JSONObject temp = result.getJSONObject("Data");
				if (AppUtils.checkStringValueInvaild(temp
						.optString("ValidDate"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("PriceID"))
						|| AppUtils.checkStringValueInvaild(temp
								.optString("ProductID"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tourOrderVo;
	}

	/**
	 * Builds the free-tour reservation from activity, counts, product, departure day as
	 * yyyy-MM-dd, contact, confirm type, order total and one entry per traveller, then posts it.
	 * ReturnCode 0 gives a return object from Data, -1 gives one built from an empty object, and
	 * any other code returns null. An invalid result, IOException and JSONException are each
	 * passed to recordErrorLog.
	 */
	public TourOrderBookReturnVo bookDiscountFreeTour(Header[] params,
			TourOrderVo tourOrderVo) {
		JSONObject result = null;
		JSONObject param = null;
		TourOrderBookReturnVo bookReturnVo = null;
		LogTools.e(this, "free_tour,vo=" + tourOrderVo);

		try {
			param = new JSONObject();
			param.put("ActivityID", tourOrderVo.getActivityId());
			param.put("AdultCount", tourOrderVo.getAdultCount());
			param.put("RoomCount", tourOrderVo.getRoomCount());
			param.put("ProductID", tourOrderVo.getProductId());
			param.put("DepartDate",
					DateTools.dateToString(tourOrderVo.getStartDate(),
							"yyyy-MM-dd"));
			// The customer is always sent as -1. The name comes from the stored user_name
			// preference, with an empty default when none is stored.
			param.put("CustomerID", -1);
			param.put("CustomerName", Settings
					.getSharedPreference("user_name", ""));
			param.put("ContactEmail", tourOrderVo.getContactPerson().getEmail());
			param.put("Contact", tourOrderVo.getContactPerson().getName());
			param.put("ContactMobile", tourOrderVo.getContactPerson().getTelephone());
			// ConfirmType is 0 for immediate confirmation and 1 otherwise. The native-service
			// booking uses 2 and 1 for the same flag, so the mapping has to stay per endpoint.
			param.put("ConfirmType", tourOrderVo.isConfirmImeediate()?0:1);
			param.put("IsCanPay", true);
			// The total is parsed from its string form, and intValue drops any fraction, so a
			// total of "1999.50" is sent as 1999.
			param.put("OrderMoney", new BigDecimal(tourOrderVo.getTotalPrice()).intValue());
			param.put("MainSource", 2);
			JSONArray array = new JSONArray();
			for (int i = 0; i < tourOrderVo.getTravelerList().size(); i++) {
				JSONObject vistorObject = new JSONObject();
				vistorObject.put("Name", tourOrderVo.getTravelerList().get(i)
						.getName());
				// A traveller sex of 0 is sent as 1, and any other value is sent unchanged, so 2
				// stays 2.
				vistorObject
						.put("Sex",
								tourOrderVo.getTravelerList().get(i).getSex() == 0 ? 1
										: tourOrderVo.getTravelerList().get(i)
												.getSex());
				vistorObject.put("CertificateType", tourOrderVo
						.getTravelerList().get(i).getIdcardType());
				vistorObject.put("CertificateNo", tourOrderVo
						.getTravelerList().get(i).getIdCode());
				vistorObject.put("ContactMobile", tourOrderVo
						.getTravelerList().get(i).getTelephone());
				vistorObject.put("Birthday", DateTools.dateToString(tourOrderVo
						.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));
				vistorObject.put("ContactMobile", tourOrderVo
						.getTravelerList().get(i).getTelephone());
				// Every traveller goes out with TravelerType 0 and empty pinyin name parts,
				// whatever the traveller object holds.
				vistorObject.put("TravelerType", 0);
				vistorObject.put("LastNamePinYin", "");
				vistorObject.put("FirstNamePinYin", "");
				array.put(vistorObject);
			}
			param.put("TravelerList", array);
			param.put("Source", tourOrderVo.getSourceFrom());
			param.put("IsContractConfirmed", tourOrderVo.isContractConfirmed());

			LogTools.e(this, "bookDiscountFreeTour param:" + param);
			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/Reservation/ActivityFree",
							param);
			LogTools.e(this, "bookDiscountFreeTour result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempData = result.optJSONObject("Data");
				bookReturnVo = new TourOrderBookReturnVo(tempData);
			} else if (result.optInt("ReturnCode") == -1) {
				// A -1 reply still yields a return object, built from an empty JSON object, so the
				// caller gets something non-null whose isVoVaild result can be inspected. That
				// object then also triggers the error record below if it fails isVoVaild.
				bookReturnVo = new TourOrderBookReturnVo(new JSONObject());
			}
			if (bookReturnVo != null && !bookReturnVo.isVoVaild()) {
				this.recordErrorLog(
						params,
						result,
						"https://api.travel.example/api35/Reservation/ActivityFree",
						param);
			}

		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Reservation/ActivityFree",
					param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Reservation/ActivityFree",
					param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return bookReturnVo;
	}
	
	/**
	 * Maps a supplied booking reply the same way. For any code other than 0 or -1 the return
	 * object stays null, the isVoVaild call then throws, and the catch-all leaves null as the
	 * result. Nothing is logged to recordErrorLog here.
	 */
	public TourOrderBookReturnVo bookDiscountFreeTour(
			JSONObject result) {
		TourOrderBookReturnVo bookReturnVo = null;
		try {

			LogTools.e(this, "bookDiscountFreeTour result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempData = result.optJSONObject("Data");
				bookReturnVo = new TourOrderBookReturnVo(tempData);
			} else if (result.optInt("ReturnCode") == -1) {
				bookReturnVo = new TourOrderBookReturnVo(new JSONObject());
			}
			if (bookReturnVo.isVoVaild()) {

			} 

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookReturnVo;
	}

	/**
	 * Builds a group reservation. Compared with the free-tour booking it adds group id, group
	 * number, guest count, child count and a PriceDetailList, and uses the member's name as
	 * customer. It sends no IsCanPay, ConfirmType, OrderMoney or MainSource. The return mapping
	 * for codes 0 and -1, and the error logging, are the same.
	 */
	public TourOrderBookReturnVo bookDiscountGroupTour(Header[] params,
			TourOrderVo tourOrderVo) {
		JSONObject result = null;
		JSONObject param = null;
		TourOrderBookReturnVo bookReturnVo = null;
		try {
			param = new JSONObject();
			param.put("ActivityID", tourOrderVo.getActivityId());
			param.put("GroupID", tourOrderVo.getGroupId());
			param.put("AdultCount", tourOrderVo.getAdultCount());
			param.put("ChildCount", tourOrderVo.getChildCount());
			param.put("ProductID", tourOrderVo.getProductId());
			param.put("DepartDate",
					DateTools.dateToString(tourOrderVo.getStartDate(),
							"yyyy-MM-dd"));
			param.put("CustomerID", -1);
			param.put("CustomerName", tourOrderVo.getMember().getName());
			param.put("ContactEmail", tourOrderVo.getContactPerson().getEmail());
			param.put("Contact", tourOrderVo.getContactPerson().getName());
			param.put("ContactMobile", tourOrderVo
					.getContactPerson().getTelephone());
			param.put("Source", tourOrderVo.getSourceFrom());
			param.put("IsContractConfirmed",tourOrderVo.isContractConfirmed() );
			
			param.put("GroupNo",tourOrderVo.getGroupNo() );
			param.put("GuestNum", tourOrderVo.getGusetCount());
			JSONArray priceArray = new JSONArray();
			for (int i = 0; i < tourOrderVo.getPriceList().size(); i++) {
				JSONObject priceObject = new JSONObject();
				priceObject.put("PriceID", tourOrderVo.getPriceList().get(i)
						.getPriceId());
				LogTools.e(this, "Price:"+tourOrderVo.getPriceList().get(i)
								.getPrice());
				// Each price string is parsed and rounded up to a whole number before sending, so
				// "1299.2" becomes 1300 and "1299.0" stays 1299. The BigDecimal itself is put into
				// the JSON.
				BigDecimal b = new BigDecimal(tourOrderVo.getPriceList().get(i)
						.getPrice());
				priceObject
						.put("Price",
								b.setScale(0,
										BigDecimal.ROUND_UP));
							
				// Each price line also carries its type and ReserveCount, so the server receives
				// one line per price entry with its own quantity.
				priceObject.put("PriceType",tourOrderVo.getPriceList().get(i).getPriceType());
				priceObject.put("ReserveCount", tourOrderVo.getPriceList().get(i)
						.getNum());
				priceArray.put(priceObject);
			}
			param.put("PriceDetailList", priceArray);
			JSONArray array = new JSONArray();
			// Group travellers carry only name, sex, document type, document number and birthday.
			// The sex rule maps 0 to 1 as in the free-tour booking.
			for (int i = 0; i < tourOrderVo.getTravelerList().size(); i++) {
				JSONObject vistorObject = new JSONObject();
				vistorObject.put("Name", tourOrderVo.getTravelerList().get(i)
						.getName());
				vistorObject
						.put("Sex",
								tourOrderVo.getTravelerList().get(i).getSex() == 0 ? 1
										: tourOrderVo.getTravelerList().get(i)
												.getSex());
				vistorObject.put("CertificateType", tourOrderVo
						.getTravelerList().get(i).getIdcardType());
				vistorObject.put("CertificateNo", tourOrderVo
						.getTravelerList().get(i).getIdCode());
				vistorObject.put("Birthday", DateTools.dateToString(tourOrderVo
						.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));
				array.put(vistorObject);
			}
			param.put("TravelerList", array);

			LogTools.e(this, "bookDiscountGroupTour param:" + param);

			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/Reservation/ActivityGroup",
							param);
			LogTools.e(this, "bookDiscountGroupTour result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempData = result.optJSONObject("Data");
				bookReturnVo = new TourOrderBookReturnVo(tempData);
			} else if (result.optInt("ReturnCode") == -1) {
				bookReturnVo = new TourOrderBookReturnVo(new JSONObject());
			}

			if (bookReturnVo != null && !bookReturnVo.isVoVaild()) {
				this.recordErrorLog(
						params,
						result,
						"https://api.travel.example/api35/Reservation/ActivityGroup", param);
			}

		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Reservation/ActivityGroup",
					param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Reservation/ActivityGroup",
					param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return bookReturnVo;
	}
	
	/**
	 * Maps a supplied group booking reply. As in the free-tour twin, a code other than 0 or -1
	 * leaves the object null, and the catch-all returns null.
	 */
	public TourOrderBookReturnVo bookDiscountGroupTour(
			JSONObject result) {
		TourOrderBookReturnVo bookReturnVo = null;
		try {

			LogTools.e(this, "bookDiscountGroupTour result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempData = result.optJSONObject("Data");
				bookReturnVo = new TourOrderBookReturnVo(tempData);
			} else if (result.optInt("ReturnCode") == -1) {
				bookReturnVo = new TourOrderBookReturnVo(new JSONObject());
			}
			if (bookReturnVo.isVoVaild()) {

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookReturnVo;
	}

	/**
	 * Fetches departure cities for sales channel 3 and maps each Key/Value pair to a CityVo. It
	 * returns the list on ReturnCode 0 and null on any other code or caught exception, unlike
	 * searchDepartCityList, which returns an empty list.
	 */
	public List<CityVo> getDiscountDepartCityList(Header[] params) {
		JSONObject result = null;
		JSONObject param = null;

		try {
			param = new JSONObject();
			param.put("SalesChannel", 3);

			LogTools.e(this, "getDiscountDepartCityList param:" + param);

			result = HttpManager.getInstance().getSingleResult(
					params,
					"https://api.travel.example/ActivityProduct/GetBeginCityList/",
					param);
			LogTools.e(this, "getDiscountDepartCityList result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				List<CityVo> list = new ArrayList<CityVo>();
				JSONArray cityArray = result.optJSONArray("Data");
				for (int i = 0; i < cityArray.length(); i++) {
					CityVo vo = new CityVo();
					vo.setCityID(cityArray.optJSONObject(i).optInt("Key"));
					vo.setCityName(cityArray.optJSONObject(i).optString("Value"));
					list.add(vo);
				}
				return list;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Maps a supplied departure-city reply. It returns null for a non-zero code, and it has no try
	 * block, so nothing is caught here.
	 */
	public List<CityVo> getDiscountDepartCityList(
			JSONObject result) {
		
		LogTools.e(this, "getDiscountDepartCityList result:" + result);
		if (result.optInt("ReturnCode") == 0) {
			List<CityVo> list = new ArrayList<CityVo>();
			JSONArray cityArray = result.optJSONArray("Data");
			for (int i = 0; i < cityArray.length(); i++) {
				CityVo vo = new CityVo();
				vo.setCityID(cityArray.optJSONObject(i).optInt("Key"));
				vo.setCityName(cityArray.optJSONObject(i).optString("Value"));
				list.add(vo);
			}
			return list;
		} else {
			return null;
		}
	}

	/**
	 * Fetches destination cities reachable from the given departure city for sales channel 3. The
	 * id comes from departCityVo, and the result is returned as a flat CityVo list, or null on
	 * failure.
	 */
	public List<CityVo> getDiscountDestCityList(Header[] params,
			CityVo departCityVo) {
		JSONObject result = null;
		JSONObject param = null;

		try {
			param = new JSONObject();
			param.put("SalesChannel", 3);
			param.put("DepartCityID", departCityVo.getCityID());

			LogTools.e(this, "getDiscountDestCityList param:" + param);

			result = HttpManager.getInstance().getSingleResult(params,
					"https://api.travel.example/ActivityProduct/GetDestCityList/",
					param);
			LogTools.e(this, "getDiscountDestCityList result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				List<CityVo> list = new ArrayList<CityVo>();
				JSONArray cityArray = result.optJSONArray("Data");
				for (int i = 0; i < cityArray.length(); i++) {
					CityVo vo = new CityVo();
					vo.setCityID(cityArray.optJSONObject(i).optInt("Key"));
					vo.setCityName(cityArray.optJSONObject(i).optString("Value"));
					list.add(vo);
				}
				return list;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Maps a supplied destination-city reply with the same Key/Value rule. It returns null for a
	 * non-zero code.
	 */
	public List<CityVo> getDiscountDestCityList(
			JSONObject result) {
		
		LogTools.e(this, "getDiscountDestCityList result:" + result);
		if (result.optInt("ReturnCode") == 0) {
			List<CityVo> list = new ArrayList<CityVo>();
			JSONArray cityArray = result.optJSONArray("Data");
			for (int i = 0; i < cityArray.length(); i++) {
				CityVo vo = new CityVo();
				vo.setCityID(cityArray.optJSONObject(i).optInt("Key"));
				vo.setCityName(cityArray.optJSONObject(i).optString("Value"));
				list.add(vo);
			}
			return list;
		} else {
			return null;
		}
	}

	/**
	 * 获取折扣目的地服务订单
	 * 
	 * @param params
	 * @param calendarPriceVo
	 * @return
	 */
	public TourOrderVo getDiscountNativeServiceOrder(Header[] params,
			CalendarPriceVo calendarPriceVo) {
		// Builds the TourOrderVo by hand from Data instead of through the constructor. It sets
		// original price from Price, guest count from Count, product, title, total to pay and
		// validity text, plus a single PriceVo with PriceID and the same rounded Price. Invalid
		// orders are logged and still returned. It returns null on a non-zero code or a caught
		// exception.
		JSONObject result = null;
		JSONObject param = null;
		TourOrderVo tourOrderVo = null;
		try {
			param = new JSONObject();
			param.put("activityID", calendarPriceVo.getActivityId());
			// This overload sends the quantity under count, while the TourGroupCalendarPriceVo
			// overload sends guestCount to the same endpoint.
			param.put("count", calendarPriceVo.getNum());

			LogTools.e(this, "getDiscountNativeServiceOrder param:" + param);
			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView",
							param);
			LogTools.e(this, "getDiscountNativeServiceOrder result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempObject = result.optJSONObject("Data");
				tourOrderVo = new TourOrderVo();
				BigDecimal b = new BigDecimal(tempObject.optInt("Price"));
				tourOrderVo.setOrginalPrice(""
						+ b.setScale(0, BigDecimal.ROUND_UP).intValue());
				tourOrderVo.setGusetCount(tempObject.optInt("Count"));
				// A ConfirmType of 1 means not immediate. A value of 0 or 2, or a missing
				// ConfirmType, sets immediate confirmation.
				tourOrderVo.setConfirmImeediate((tempObject
						.optInt("ConfirmType") != 1));
				tourOrderVo.setProductDept(tempObject
						.optString("ProductDept"));
				tourOrderVo.setProductId(tempObject
						.optInt("ProductID"));
				tourOrderVo.setTitle(tempObject
						.optString("ProductName"));
				// ToPayMoney becomes the order's total price string. bookDiscountNativeService
				// later parses it back with BigDecimal for OrderMoney, so it must stay numeric
				// text.
				BigDecimal b1 = new BigDecimal(tempObject
						.optInt("ToPayMoney"));
				tourOrderVo.setTotalPrice(""
						+ b1.setScale(0, BigDecimal.ROUND_UP).intValue());

				tourOrderVo.setValidDateInfo(tempObject
						.optString("ValidDate"));

				// The single PriceVo reuses the rounded Price value b, so the price line and the
				// original price are the same string, for example "450" for a Price of 450.
				List<PriceVo> priceList = new ArrayList<PriceVo>();
				PriceVo priceVo = new PriceVo();
				priceVo.setPriceId(tempObject
						.optInt("PriceID"));
				priceVo.setPrice(""
						+ b.setScale(0, BigDecimal.ROUND_UP).intValue());
				priceList.add(priceVo);
				tourOrderVo.setPriceList(priceList);

				// Validity is judged on the raw Data text. A missing ValidDate, PriceID or
				// ProductID arrives as an empty string from optString.
				if (AppUtils.checkStringValueInvaild(tempObject
						.optString("ValidDate"))
						|| AppUtils.checkStringValueInvaild(tempObject
								.optString("PriceID"))
						|| AppUtils.checkStringValueInvaild(tempObject
								.optString("ProductID"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {
					this.recordErrorLog(
							params,
							result,
							"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView", param);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView", param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Booking/GetActivityElementPreReserveView", param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return tourOrderVo;
	}
	
	/**
	 * Runs the hand-built pre-reserve mapping on a supplied reply. The catch-all returns null on
	 * any exception raised before construction; an exception after construction returns the object
	 * as filled so far.
	 */
	public TourOrderVo getDiscountNativeServiceOrder(
			JSONObject result) {
		TourOrderVo tourOrderVo = null;
		try {
			LogTools.e(this, "getDiscountNativeServiceOrder result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempObject = result.optJSONObject("Data");
				tourOrderVo = new TourOrderVo();
				BigDecimal b = new BigDecimal(tempObject.optInt("Price"));
				tourOrderVo.setOrginalPrice(""
						+ b.setScale(0, BigDecimal.ROUND_UP).intValue());
				tourOrderVo.setGusetCount(tempObject.optInt("Count"));
				tourOrderVo.setConfirmImeediate((tempObject
						.optInt("ConfirmType") != 1));
				tourOrderVo.setProductDept(tempObject
						.optString("ProductDept"));
				tourOrderVo.setProductId(tempObject
						.optInt("ProductID"));
				tourOrderVo.setTitle(tempObject
						.optString("ProductName"));
				BigDecimal b1 = new BigDecimal(tempObject
						.optInt("ToPayMoney"));
				tourOrderVo.setTotalPrice(""
						+ b1.setScale(0, BigDecimal.ROUND_UP).intValue());

				tourOrderVo.setValidDateInfo(tempObject
						.optString("ValidDate"));

				List<PriceVo> priceList = new ArrayList<PriceVo>();
				PriceVo priceVo = new PriceVo();
				priceVo.setPriceId(tempObject
						.optInt("PriceID"));
				priceVo.setPrice(""
						+ b.setScale(0, BigDecimal.ROUND_UP).intValue());
				priceList.add(priceVo);
				tourOrderVo.setPriceList(priceList);

				if (AppUtils.checkStringValueInvaild(tempObject
						.optString("ValidDate"))
						|| AppUtils.checkStringValueInvaild(tempObject
								.optString("PriceID"))
						|| AppUtils.checkStringValueInvaild(tempObject
								.optString("ProductID"))) {
					tourOrderVo.setVoVaild(false);
				}
				if (!tourOrderVo.isVoVaild()) {

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tourOrderVo;
	}
	
	
	/**
	 * Builds a single-product reservation. It sends the count, the first price entry's id and
	 * type, product, date, contact details, optional travellers with travel-document details,
	 * confirm type, order total, source and contract flag. The return mapping and error logging
	 * match the other booking methods.
	 */
	public TourOrderBookReturnVo bookDiscountNativeService(Header[] params,
			TourOrderVo tourOrderVo) {
		JSONObject result = null;
		JSONObject param = null;
		TourOrderBookReturnVo bookReturnVo = null;
		LogTools.e(this, "free_tour,vo=" + tourOrderVo);

		try {
			param = new JSONObject();
			param.put("ActivityID", tourOrderVo.getActivityId());//活动编号
			param.put("Count", tourOrderVo.getGusetCount());//购买数量

			// Only the first price entry is sent. When the list is empty, PriceID and PriceType
			// are left out of the request.
			if(ListUtil.isNotEmpty(tourOrderVo.getPriceList())){
				param.put("PriceID", tourOrderVo.getPriceList().get(0)
						.getPriceId());
				param.put("PriceType", tourOrderVo.getPriceList().get(0)
						.getPriceType());
			}
			
			param.put("ProductID", tourOrderVo.getProductId());//产品编号
			param.put("DepartDate",
					DateTools.dateToString(tourOrderVo.getStartDate(),
							"yyyy-MM-dd"));//出发日期
			param.put("CustomerID", -1);//会员编号
			param.put("CustomerName", Settings
					.getSharedPreference("user_name", ""));
			param.put("ContactEmail", tourOrderVo.getContactPerson().getEmail());//联系邮件
			param.put("Contact", tourOrderVo.getContactPerson().getName());//联系人
			param.put("ContactMobile", tourOrderVo.getContactPerson().getTelephone());//联系电话
			param.put("IsCanPay", true);//是否可以直接在线付款
			
			JSONArray array = new JSONArray();//出行人
			// TravelerList is left out altogether when there are no travellers, rather than sent
			// as an empty array.
			if(ListUtil.isNotEmpty(tourOrderVo.getTravelerList())){
			for (int i = 0; i < tourOrderVo.getTravelerList().size(); i++) {
				JSONObject vistorObject = new JSONObject();
				vistorObject.put("Name", tourOrderVo.getTravelerList().get(i)
						.getName());//姓名
				vistorObject
						.put("Sex",
								tourOrderVo.getTravelerList().get(i).getSex() == 0 ? 1
										: tourOrderVo.getTravelerList().get(i)
												.getSex());//性别
				vistorObject.put("CertificateType", tourOrderVo
						.getTravelerList().get(i).getIdcardType()); //证件类型
				vistorObject.put("CertificateNo", tourOrderVo
						.getTravelerList().get(i).getIdCode());//证件号码
				vistorObject.put("ContactMobile", tourOrderVo
						.getTravelerList().get(i).getTelephone());//联系电话
				vistorObject.put("Birthday", DateTools.dateToString(tourOrderVo
						.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));//出生日期
				// TravelCardSignCityID is sent only when the visa sign address is non-empty. It is
				// parsed with Integer.valueOf, so the address must hold a numeric city id such as
				// "310".
				if(!tourOrderVo.getTravelerList().get(i).getVisaSigAddress().equals("")&&!tourOrderVo.getTravelerList().get(i).getVisaSigAddress().equals("")){
				vistorObject.put("TravelCardSignCityID", Integer.valueOf(tourOrderVo.getTravelerList().get(i).getVisaSigAddress()));//加签证信息
				}
				vistorObject.put("TravelCardNo", tourOrderVo
						.getTravelerList().get(i).getTravelCardCode());//加签证信息
				vistorObject.put("TravelCardType", tourOrderVo
						.getTravelerList().get(i).getTravelCardType());//加签证信息
				// Document validity and sign dates go out in the same yyyy-MM-dd form as the
				// birthday and departure date.
				vistorObject.put("TravelCardValidDate", DateTools.dateToString(tourOrderVo
						.getTravelerList().get(i).getValidTime(), "yyyy-MM-dd"));//加签证信息
				vistorObject.put("TravelCardSignDate", DateTools.dateToString(tourOrderVo
						.getTravelerList().get(i).getVisaSigTime(), "yyyy-MM-dd"));//加签证信息
				vistorObject.put("TravelerType", 0);
				vistorObject.put("LastNamePinYin", "");
				vistorObject.put("FirstNamePinYin", "");
				array.put(vistorObject);
			}
			param.put("TravelerList", array);
			}
			// Here immediate confirmation is sent as 2 and anything else as 1, which differs from
			// the 0/1 mapping in bookDiscountFreeTour.
			param.put("ConfirmType", tourOrderVo.isConfirmImeediate()?2:1);//发单方式
			// The total is parsed from its string form, and intValue drops any fraction, as in the
			// free-tour booking; "450.80" is sent as 450.
			param.put("OrderMoney", new BigDecimal(tourOrderVo.getTotalPrice()).intValue());//订单总金额
			param.put("Source", tourOrderVo.getSourceFrom());// 订单来源
			param.put("IsContractConfirmed", tourOrderVo.isContractConfirmed());//条款确认信息

			LogTools.e(this, "bookDiscountNativeService param:" + param);
			result = HttpManager
					.getInstance()
					.getSingleResult(
							params,
							"https://api.travel.example/api35/Reservation/ActivitySingleProduct",
							param);
			LogTools.e(this, "bookDiscountNativeService result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempData = result.optJSONObject("Data");
				bookReturnVo = new TourOrderBookReturnVo(tempData);
			} else if (result.optInt("ReturnCode") == -1) {
				bookReturnVo = new TourOrderBookReturnVo(new JSONObject());
			}
			if (bookReturnVo != null && !bookReturnVo.isVoVaild()) {
				this.recordErrorLog(
						params,
						result,
						"https://api.travel.example/api35/Reservation/ActivitySingleProduct",
						param);
			}

		} catch (IOException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Reservation/ActivitySingleProduct",
					param);
		} catch (JSONException e) {
			e.printStackTrace();
			this.recordErrorLog(
					params,
					result,
					"https://api.travel.example/api35/Reservation/ActivitySingleProduct",
					param);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return bookReturnVo;
	}
	
	/**
	 * Maps a supplied single-product booking reply. Codes 0 and -1 give a return object. Any other
	 * code leaves it null, the isVoVaild call throws, and the catch-all returns null.
	 */
	public TourOrderBookReturnVo bookDiscountNativeService(
			JSONObject result) {
		TourOrderBookReturnVo bookReturnVo = null;
		try {
			LogTools.e(this, "bookDiscountNativeService result:" + result);
			if (result.optInt("ReturnCode") == 0) {
				JSONObject tempData = result.optJSONObject("Data");
				bookReturnVo = new TourOrderBookReturnVo(tempData);
			} else if (result.optInt("ReturnCode") == -1) {
				bookReturnVo = new TourOrderBookReturnVo(new JSONObject());
			}
			if (bookReturnVo.isVoVaild()) {

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookReturnVo;
	}


	
}

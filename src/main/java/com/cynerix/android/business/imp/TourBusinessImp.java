/*
 * Wraps the tour service's HTTP JSON endpoints for the app. Each public method builds a JSON
 * request body from an app model and sends it with the caller's headers through
 * HttpManager.getInstance().getSingleResult. When the response's ReturnCode is 0, the method
 * copies fields of its Data object into model objects. The calls cover product search, free, group
 * and single-service details, calendar prices, booking views, reservations, contracts, discount
 * labels and service phones, and some parsers take an already fetched response instead. The
 * declared network, timeout, server and authorization exceptions are caught and printed, so
 * callers see failure as null, empty or partly filled results. IOException, JSONException and
 * responses that fail AppUtils.checkStringValueInvaild are often also passed to the inherited
 * recordErrorLog.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.common.ProductMarkEnum;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.ElementProductView;
import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.FilterItemValueView;
import com.cynerix.android.model.FilterItemView;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.LabelCollectionVo;
import com.cynerix.android.model.LabelVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.ProductGradeVo;
import com.cynerix.android.model.ProductLabelListView;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.RecommandBeginCityView;
import com.cynerix.android.model.SearchConditionView;
import com.cynerix.android.model.SearchProductFilterPara;
import com.cynerix.android.model.SearchResultView;
import com.cynerix.android.model.TourContractInfoVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.model.TourNativeServiceSearchParam;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.TourSearchParam;
import com.cynerix.android.model.TourSearchResult;
import com.cynerix.android.model.VisaProductView;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.product.TourAdditionParam;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so its methods share no state beyond the HttpManager singleton and may be
 * called in any order. A caller that needs a detail page together with its calendar prices or
 * discount labels issues separate requests through separate methods. recordErrorLog, used for bad
 * responses throughout, is inherited from BaseBusinessImp.
 */
public class TourBusinessImp extends BaseBusinessImp implements IBusiness {

	/**
	 * Searches tour products by departure city, label, keyword and filters.
	 * @return TourSearchResult
	 */
	public TourSearchResult searchTourListByCity(Header[] headers,TourSearchParam param) {
		// Request body. It is also handed to recordErrorLog, so the logged request is whatever had
		// been put into it when a failure happened.
		JSONObject jsonObject = new JSONObject();
		// Stays null when getSingleResult throws before returning, so the IOException and
		// JSONException handlers then pass a null response to recordErrorLog.
		JSONObject json = null;
		// The result and all its lists are created up front and filled in place. A failed or
		// non-zero response therefore yields a TourSearchResult with empty lists rather than null
		// ones.
		TourSearchResult result = new TourSearchResult();
		List<Integer> durationList = new ArrayList<Integer>();
		List<String> priceRangeList = new ArrayList<String>();
		List<CityVo> destList = new ArrayList<CityVo>();
		List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
		List<ProductVo> productList = new ArrayList<ProductVo>();
		List<ProductVo> disCountProductVoList = new ArrayList<ProductVo>();
		// Remains 0 unless a successful response carries ProListType. It is copied into the result
		// on every path that reaches the end of the method.
		int proListType = 0;
		// Set when at least one product fails the field check below. However many products fail,
		// it triggers a single recordErrorLog call after the product loop.
		boolean isHadCynerixError = false;
		try {
			// Search base param
			jsonObject.put("BeginCityID", param.getDepartCityID());
			// LabelID 0 means no label filter, and the key is then left out of the request.
			if(param.getLabelID() != 0){
				jsonObject.put("LabelID", param.getLabelID());
			}
			jsonObject.put("CurrentPageIndex",param.getPageIndex());
			jsonObject.put("PageSize", param.getPageSize());
			// Key word
			jsonObject.put("KeyWords", param.getTitle());
			// Search if have ProductType
			if(param.getTourType() == 4 || param.getTourType() == 3){
				jsonObject.put("ProductType", param.getTourType());
			}
			// Have free interested months add Months param
			if(param.getMonths()!=null && param.getMonths().size()>0){
				JSONArray monthArray = new JSONArray();
				for (int i = 0; i < param.getMonths().size(); i++) {
					monthArray.put(param.getMonths().get(i));
				}
				jsonObject.put("Months", monthArray);
			}
			// Same pattern as Months: special label IDs go into SPLabelIDList only when the list
			// holds at least one entry.
			if(param.getSpecialLabelIDList() != null && param.getSpecialLabelIDList().size()>0){// 特色专题
				JSONArray sPLabelArray = new JSONArray();
				for (int i = 0; i < param.getSpecialLabelIDList().size(); i++) {
					sPLabelArray.put(param.getSpecialLabelIDList().get(i));
				}
				jsonObject.put("SPLabelIDList", sPLabelArray);
			}
			// The price range is sent only when the two limits differ. For example, 0 and 0 send
			// nothing, while 500 and 2000 send PriceStart 500 and PriceEnd 2000. The order of the
			// two limits is not checked.
			if(param.getPriceLowLimit() != param.getPriceHighLimit()){
				jsonObject.put("PriceStart", param.getPriceLowLimit());
				jsonObject.put("PriceEnd", param.getPriceHighLimit());
			}
			// Zero or negative durations mean no duration filter.
			if(param.getTourDuration() > 0){
				jsonObject.put("Duration", param.getTourDuration());
			}
			LogTools.e(this,"TourList param:"+jsonObject.toString());
			// getSingleResult may throw any of the caught exceptions. After a throw, json stays
			// null and none of the parsing below runs.
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/ProductInfo/ProductSearch/", jsonObject);
			LogTools.e(this, "TourList result:" + json);
			// getInt throws JSONException when ReturnCode is missing or not numeric, which goes to
			// the JSONException handler and is logged. A non-zero code skips parsing and returns
			// the empty result.
			if (json.getInt("ReturnCode") == 0) {
				// getJSONObject("Data") throws when Data is absent. Each inner array is read with
				// optJSONArray, so a missing array becomes null and its section below is skipped.
				JSONArray durationListArray = json.getJSONObject("Data").optJSONArray("ProductDayList");
				JSONArray priceArray = json.getJSONObject("Data").optJSONArray("PriceRangeList");
				JSONArray labelViewListArray = json.getJSONObject("Data").optJSONArray("labelViewList");
				JSONArray spLabelViewCollection = json.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
				JSONArray proListArray = json.getJSONObject("Data").optJSONArray("Products");
				proListType = json.getJSONObject("Data").optInt("ProListType");
				if (durationListArray != null) {
					for (int i = 0; i < durationListArray.length(); i++) {
						durationList.add(durationListArray.optInt(i));
					}
				}
				if (priceArray != null) {
					for (int i = 0; i < priceArray.length(); i++) {
						priceRangeList.add(priceArray.optString(i));
					}
				}
				if (labelViewListArray != null) {
					for (int i = 0; i < labelViewListArray.length(); i++) {
						CityVo city = new CityVo();
						// Destination labels are stored as CityVo, with LabelID as the city id and
						// LabelName as the name. A missing LabelID becomes -1. A non-object array
						// element makes optJSONObject return null, and the chained call then
						// fails.
						city.setCityID(labelViewListArray.optJSONObject(i).optInt("LabelID",-1));
						city.setCityName(labelViewListArray.optJSONObject(i).optString("LabelName"));
						destList.add(city);
					}
				}
				if (spLabelViewCollection != null) {
					for (int i = 0; i<spLabelViewCollection.length(); i++) {
						// Each special-label collection becomes a LabelCollectionVo holding its
						// own LabelVo list.
						LabelCollectionVo labelCollection = new LabelCollectionVo();
						labelCollection.setCollectionId(spLabelViewCollection.optJSONObject(i).optInt("SpLabelID"));
						labelCollection.setCollectionName(spLabelViewCollection.optJSONObject(i).optString("SpLabelTypeName"));
						JSONArray spLabelViewList = spLabelViewCollection.optJSONObject(i).optJSONArray("SpLabelViewList");
						List <LabelVo> labelList = new ArrayList<LabelVo>();
						// A collection without SpLabelViewList still gets an empty label list,
						// never null.
						if(spLabelViewList != null){
							for (int j = 0; j <spLabelViewList.length(); j++) {
								LabelVo label = new LabelVo();
								label.setLabelId(spLabelViewList.optJSONObject(j).optInt("LabelID"));
								label.setLabelName(spLabelViewList.optJSONObject(j).optString("LabelName"));
								label.setLabelTypeName(spLabelViewList.optJSONObject(j).optString("LabelTypeName"));
								labelList.add(label);
							}
						}
						labelCollection.setLabelList(labelList);
						collectionList.add(labelCollection);
					}
				}
				if (proListArray != null) {
					for (int i = 0; i < proListArray.length(); i++) {
						// getJSONObject throws for a non-object element and ends parsing. Valid
						// non-discounted products parsed so far stay in productList. Discounted
						// ones collected in disCountProductVoList are never merged, because the
						// merge runs only after the loop.
						JSONObject obj = proListArray.getJSONObject(i);
						ProductVo productVo = new ProductVo();
						productVo.setProductId(obj.optInt("ProductID",0));
						// optDouble defaults to 0, and ROUND_UP rounds away from zero at scale 0.
						// For example, 1299.01 becomes "1300", 1299.0 stays "1299", and a missing
						// ProductSale gives "0". The string has no decimal point, which the sort
						// below relies on.
						BigDecimal originalPrice = new BigDecimal(obj.optDouble("ProductSale", 0));
						productVo.setOriginalPrice(originalPrice.setScale(0,BigDecimal.ROUND_UP).toString());
						BigDecimal currentPrice = new BigDecimal(obj.optDouble("ProductOnlineSale",0));
						productVo.setCurrentPrice(currentPrice.setScale(0, BigDecimal.ROUND_UP).toString());
						
						CityVo departcity = new CityVo();
						departcity.setCityID(obj.optInt("BeginCityID",-1));
						departcity.setCityName(obj.optString("BeginCityName"));
						productVo.setDepartureCity(departcity);
						
						List<String> imageUrlList = new ArrayList<String>();
						// The list view gets a single image, taken from Pic. A missing Pic adds an
						// empty string.
						imageUrlList.add(obj.optString("Pic"));
						productVo.setImageUrlList(imageUrlList);
						productVo.setActivityId(obj.optInt("activityId"));
						// Hits is stored as the surplus number. ProductName fills both the name
						// and the title.
						productVo.setSurplusNum(obj.optInt("Hits"));
						productVo.setProductName(obj.optString("ProductName"));
						productVo.setProductTitle(obj.optString("ProductName"));
						productVo.setProductSubTitle(obj.optString("ProductSubName"));
						productVo.setProductType(obj.optInt("ProductType",-1));
						productVo.setProductSubType(obj.optInt("ProductSubType"));
						productVo.setProductOrginalType(obj.optInt("ProductOriginalType"));
						// Any non-zero ProductFavorableSign marks the product as discounted (type
						// 1). Zero or a missing sign gives type 0. These are the only two values
						// the switch below handles.
						productVo.setDiscountType(((obj.optInt("ProductFavorableSign")==0)?0:1));
						// optString turns a number into its text and a missing key into "". When
						// any of these five raw fields fails AppUtils.checkStringValueInvaild, the
						// product is flagged invalid and the flag for the error log is set.
						if (AppUtils.checkStringValueInvaild(obj.optString("ProductID")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductType")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductName")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductSale")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductOnlineSale"))) {
							productVo.setVoVaild(false);
							isHadCynerixError = true;
						}
						// Only products still flagged valid are kept, so invalid products never
						// reach the returned list.
						if (productVo.isVoVaild()) {
							switch (productVo.getDiscountType()) {
							case 0:
								productList.add(productVo);
								break;

							case 1:
								disCountProductVoList.add(productVo);
								break;
							}
						}
					}
					// Discounted products go first, cheapest first
					for(int i=0;i<disCountProductVoList.size();i++){
						for(int j=0;j<disCountProductVoList.size()-1-i;j++){
							// Integer.valueOf parses the whole-number strings produced by
							// setScale(0). A price beyond int range would throw
							// NumberFormatException, which none of the catch clauses handle.
							if(Integer.valueOf(disCountProductVoList.get(j).getCurrentPrice()).intValue()<Integer.valueOf(disCountProductVoList.get(j+1).getCurrentPrice()).intValue()){
								ProductVo productTemp=disCountProductVoList.get(j);
								disCountProductVoList.set(j, disCountProductVoList.get(j+1));
								disCountProductVoList.set(j+1, productTemp);
							}
						}
					}
					// Inserting each discounted product at index 0 reverses the descending order.
					// Continuing the example, the list ends as 100, 200, 300, followed by the
					// non-discounted products in response order.
					for(int i=0;i<disCountProductVoList.size();i++){
						productList.add(0,disCountProductVoList.get(i));
					}
				}
				// Runs before the Products array is removed below, so recordErrorLog receives the
				// full response including every product.
				if (isHadCynerixError) {
					recordErrorLog(headers, json,"https://mservice.tour.example/ProductInfo/ProductSearch/",jsonObject);
				}
				// Removing Products changes only the response object used for the next log line.
				// The result lists were already built from it.
				json.getJSONObject("Data").remove("Products");
				LogTools.e(this, "TourList result>>>:" + json.getJSONObject("Data"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/ProductInfo/ProductSearch/",jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/ProductInfo/ProductSearch/",jsonObject);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		// Reached after any caught exception too. The caller then gets whatever lists were filled
		// before the failure.
		result.setProListType(proListType);
		result.setDurationList(durationList);
		result.setPriceRangeList(priceRangeList);
		result.setDestList(destList);
		result.setCollectionList(collectionList);
		result.setProductList(productList);
		return result;
	}

	/**
	 * Searches single-service (element) products. Its request uses target city, sort mode, service
	 * type, paging and an optional keyword. It parses the same Data arrays as
	 * searchTourListByCity, but decides discount by activityId and does not set proListType.
	 */
	public TourSearchResult searchNaticeServiceByCity(Header[] headers,TourNativeServiceSearchParam param) {
		// Set when any product fails the field check. It triggers one recordErrorLog call after
		// the product loop.
		boolean hasAotuError = false;
		TourSearchResult result = new TourSearchResult();
		List<Integer> durationList = new ArrayList<Integer>();
		List<String> priceRangeList = new ArrayList<String>();
		List<CityVo> destList = new ArrayList<CityVo>();
		List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
		List<ProductVo> productList = new ArrayList<ProductVo>();
		List<ProductVo> disCountProductVoList = new ArrayList<ProductVo>();
		JSONObject json = null;
		JSONObject jsonObject = new JSONObject();
		try {
			// A destination id of 0 means no city filter, and the key is then left out.
			if (param.getDestCityId() != 0) {
				jsonObject.put("TargetCityID", param.getDestCityId());
			}

			jsonObject.put("OrderFlag", param.getSortMode());
			jsonObject.put("ElementSubType", param.getServiceType());
			jsonObject.put("pageIndex", param.getPageIndex());
			jsonObject.put("pageSize", param.getPageSize());
			// Only a null title is left out. An empty string is still sent as KeyWords.
			if (param.getTitle() != null) {
				jsonObject.put("KeyWords", param.getTitle());
			}
			LogTools.e(this, "getNaticeServiceList param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/ProductInfo/ElementProductSearch/", jsonObject);
			LogTools.e(this, "getNaticeServiceList result:" + json);

			// optInt returns 0 for a missing ReturnCode, so such a response is treated as success.
			// The following getJSONObject("Data") then throws if Data is also missing.
			if (json.optInt("ReturnCode") == 0) {
				JSONArray durationListArray = json.getJSONObject("Data").optJSONArray("ProductDayList");
				JSONArray priceArray = json.getJSONObject("Data").optJSONArray("PriceRangeList");
				JSONArray labelViewListArray = json.getJSONObject("Data").optJSONArray("labelViewList");
				JSONArray spLabelViewCollection = json.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
				JSONArray proListArray = json.getJSONObject("Data").optJSONArray("Products");
				if (durationListArray != null) {
					for (int i = 0; i < durationListArray.length(); i++) {
						durationList.add(durationListArray.optInt(i));
					}
				}
				if (priceArray != null) {
					for (int i = 0; i < priceArray.length(); i++) {
						priceRangeList.add(priceArray.optString(i));
					}
				}
				// Label views again become CityVo entries, with -1 when LabelID is absent.
				if (labelViewListArray != null) {
					for (int i = 0; i < labelViewListArray.length(); i++) {
						CityVo city = new CityVo();
						city.setCityID(labelViewListArray.optJSONObject(i).optInt("LabelID",-1));
						city.setCityName(labelViewListArray.optJSONObject(i).optString("LabelName"));
						destList.add(city);
					}
				}
				if (spLabelViewCollection != null) {
					for (int i = 0; i<spLabelViewCollection.length(); i++) {
						LabelCollectionVo labelCollection = new LabelCollectionVo();
						labelCollection.setCollectionId(spLabelViewCollection.optJSONObject(i).optInt("SpLabelID"));
						labelCollection.setCollectionName(spLabelViewCollection.optJSONObject(i).optString("SpLabelTypeName"));
						JSONArray spLabelViewList = spLabelViewCollection.optJSONObject(i).optJSONArray("SpLabelViewList");
						List <LabelVo> labelList = new ArrayList<LabelVo>();
						if(spLabelViewList != null){
							for (int j = 0; j <spLabelViewList.length(); j++) {
								LabelVo label = new LabelVo();
								label.setLabelId(spLabelViewList.optJSONObject(j).optInt("LabelID"));
								label.setLabelName(spLabelViewList.optJSONObject(j).optString("LabelName"));
								label.setLabelTypeName(spLabelViewList.optJSONObject(j).optString("LabelTypeName"));
								labelList.add(label);
							}
						}
						labelCollection.setLabelList(labelList);
						collectionList.add(labelCollection);
					}
				}
				if (proListArray != null) {
					for (int i = 0; i < proListArray.length(); i++) {
						JSONObject obj = proListArray.getJSONObject(i);
						ProductVo productVo = new ProductVo();
						// Same product mapping as the tour search, except that Hits and
						// ProductFavorableSign are not read.
						productVo.setProductId(obj.optInt("ProductID",0));
						
						// Rounded up to a whole number, as in the tour search. For example, 88.2
						// becomes "89", and a missing value gives "0".
						BigDecimal originalPrice = new BigDecimal(obj.optDouble("ProductSale", 0));
						productVo.setOriginalPrice(originalPrice.setScale(0,BigDecimal.ROUND_UP).toString());
						
						BigDecimal currentPrice = new BigDecimal(obj.optDouble("ProductOnlineSale",0));
						productVo.setCurrentPrice(currentPrice.setScale(0, BigDecimal.ROUND_UP).toString());
						
						CityVo departcity = new CityVo();
						departcity.setCityID(obj.optInt("BeginCityID",-1));
						departcity.setCityName(obj.optString("BeginCityName"));
						productVo.setDepartureCity(departcity);
						
						List<String> imageUrlList = new ArrayList<String>();
						imageUrlList.add(obj.optString("Pic"));
						productVo.setImageUrlList(imageUrlList);
						productVo.setActivityId(obj.optInt("activityId"));
						productVo.setProductName(obj.optString("ProductName"));
						productVo.setProductTitle(obj.optString("ProductName"));
						productVo.setProductSubTitle(obj.optString("ProductSubName"));
						productVo.setProductType(obj.optInt("ProductType",-1));
						productVo.setProductSubType(obj.optInt("ProductSubType"));
						productVo.setProductOrginalType(obj.optInt("ProductOriginalType"));
						// Same five-field check as the tour search. A failing product is dropped
						// and a single error log is requested.
						if (AppUtils.checkStringValueInvaild(obj.optString("ProductID")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductType")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductName")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductSale")) 
								|| AppUtils.checkStringValueInvaild(obj.optString("ProductOnlineSale"))) {
							productVo.setVoVaild(false);
							hasAotuError = true;
						}
						// Here a non-zero activityId, not a favourable sign, decides that the
						// product is discounted.
						productVo.setDiscountType(((obj.optInt("activityId")==0)?0:1));
						if (productVo.isVoVaild()) {
							switch (productVo.getDiscountType()) {
							case 0:
								productList.add(productVo);
								break;

							case 1:
								disCountProductVoList.add(productVo);
								break;
							}
						}
					}
					// Discounted products go first, cheapest first
					for(int i=0;i<disCountProductVoList.size();i++){
						for(int j=0;j<disCountProductVoList.size()-1-i;j++){
							if(Integer.valueOf(disCountProductVoList.get(j).getCurrentPrice()).intValue()<Integer.valueOf(disCountProductVoList.get(j+1).getCurrentPrice()).intValue()){
								ProductVo productTemp=disCountProductVoList.get(j);
								disCountProductVoList.set(j, disCountProductVoList.get(j+1));
								disCountProductVoList.set(j+1, productTemp);
							}
						}
					}
					for(int i=0;i<disCountProductVoList.size();i++){
						productList.add(0,disCountProductVoList.get(i));
					}
				}
				// Logged before Products is removed, so the error log gets the complete response.
				if (hasAotuError) {
					recordErrorLog(headers, json,"https://mservice.tour.example/ProductInfo/ElementProductSearch/",jsonObject);
				}
				json.getJSONObject("Data").remove("Products");
				LogTools.e(this, "TourList result>>>:" + json.getJSONObject("Data"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/ProductInfo/ElementProductSearch/",jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/ProductInfo/ElementProductSearch/",jsonObject);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		// proListType is not set by this method.
		result.setDurationList(durationList);
		result.setPriceRangeList(priceRangeList);
		result.setDestList(destList);
		result.setCollectionList(collectionList);
		result.setProductList(productList);
		return result;
	}

	/**
	 * Loads a free-tour detail page. The product fields are parsed by the TourDetailVo constructor
	 * from Data. Discount labels come from a second request made through getTourDiscountLabel, and
	 * only when the first call succeeded.
	 */
	public TourDetailVo getFreeTourDetailVo(Header[] headers,ProductVo origVo) {
		JSONObject json = null;
		TourDetailVo tourVo = null;
		JSONObject jsonObject = new JSONObject();
		try {
			// Search base param
			jsonObject.put("productID", origVo.getProductId());
			LogTools.e(this, "getFreeTourDetailVo param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/ProductInfo/GetSingleFreeProduct", jsonObject);
			LogTools.e(this, "getFreeTourDetailVo result:" + json);
			// A non-zero or missing-code response returns null. The network exceptions also leave
			// tourVo null.
			if (json.getInt("ReturnCode") == 0) {
				JSONObject dataObj = json.optJSONObject("Data");
				tourVo = new TourDetailVo(dataObj);
				// getTourDiscountLabel swallows its own failures and returns an empty list, so a
				// label failure does not change this method's result.
				tourVo.setDiscountLabelList(getTourDiscountLabel(headers,origVo));
				// Free tours require OtherInfo as well as ID, type, name and SpecialPremium. Any
				// of them failing the check marks the detail invalid.
				if (AppUtils.checkStringValueInvaild(dataObj.optString("ProductID")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductType")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductName")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("SpecialPremium"))
						|| AppUtils.checkStringValueInvaild(dataObj.optString("OtherInfo"))) {
					tourVo.setVoVaild(false);
				}
				// Record invalid response data.
				if (!tourVo.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/ProductInfo/GetSingleFreeProduct",jsonObject);
				}
			}
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Here recordErrorLog runs before the stack trace is printed. With an IOException,
			// json is null.
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/ProductInfo/GetSingleFreeProduct",jsonObject);
			e.printStackTrace();
		} catch (JSONException e) {
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/ProductInfo/GetSingleFreeProduct",jsonObject);
			e.printStackTrace();
		}
		return tourVo;
	}

	/**
	 * Parses a free-tour detail response the caller already fetched, using labels the caller
	 * supplies. Nothing is requested and nothing is passed to recordErrorLog.
	 */
	public TourDetailVo getFreeTourDetailVo(JSONObject json,List<DiscountLabel> discountLabelList){
		TourDetailVo tourVo = null;
		try {
			LogTools.e(this, "getFreeTourDetailVo result:" + json);
			// A missing ReturnCode throws JSONException, which is printed, and null is returned.
			if (json.getInt("ReturnCode") == 0) {
				JSONObject dataObj = json.optJSONObject("Data");
				tourVo = new TourDetailVo(dataObj);
				tourVo.setDiscountLabelList(discountLabelList);
				// Same five-field check as the requesting overload. An invalid detail is returned
				// flagged rather than dropped.
				if (AppUtils.checkStringValueInvaild(dataObj.optString("ProductID")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductType")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductName")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("SpecialPremium"))
						|| AppUtils.checkStringValueInvaild(dataObj.optString("OtherInfo"))) {
					tourVo.setVoVaild(false);
				}
				tourVo.isVoVaild();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tourVo;
	}
	
	/**
	 * Loads a group-tour detail page the same way as the free-tour variant, with a second request
	 * for discount labels. Its field check omits OtherInfo.
	 */
	public TourDetailVo getGroupTourDetailVo(Header[] headers,ProductVo origVo) {
		JSONObject json = null;
		TourDetailVo tourVo = null;
		JSONObject jsonObject = new JSONObject();
		try {
			// Logs the product id before any request body exists. A null origVo would fail here,
			// outside any handled exception type.
			LogTools.e(this, "Tour detail TPID" + origVo.getProductId());
			// Search base param
			jsonObject.put("productID", origVo.getProductId());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/ProductInfo/GetSingleGroupProduct", jsonObject);
			LogTools.e(this, "Group Tour detail:" + json);
			// Only a ReturnCode of 0 yields a detail. Any other code leaves tourVo null.
			if (json.getInt("ReturnCode") == 0) {
				JSONObject dataObj = json.optJSONObject("Data");
				tourVo = new TourDetailVo(dataObj);
				tourVo.setDiscountLabelList(getTourDiscountLabel(headers,origVo));
				// Group tours are checked on four fields. Any failure flags the detail invalid,
				// which then triggers recordErrorLog below.
				if (AppUtils.checkStringValueInvaild(dataObj.optString("ProductID")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductType")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductName")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("SpecialPremium"))) {
					tourVo.setVoVaild(false);
				}
				// Record invalid response data.
				if (!tourVo.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/ProductInfo/GetSingleGroupProduct",jsonObject);
				}
			}
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/ProductInfo/GetSingleGroupProduct",jsonObject);
			e.printStackTrace();
		} catch (JSONException e) {
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/ProductInfo/GetSingleGroupProduct",jsonObject);
			e.printStackTrace();
		}
		return tourVo;
	}
	
	/**
	 * Parses a group-tour detail response fetched elsewhere, with caller-supplied discount labels.
	 * It makes no network call and logs no error.
	 */
	public TourDetailVo getGroupTourDetailVo(JSONObject json,List<DiscountLabel> discountLabelList) {
		TourDetailVo tourVo = null;
		try {
			LogTools.e(this, "Group Tour detail:" + json);
			if (json.getInt("ReturnCode") == 0) {
				JSONObject dataObj = json.optJSONObject("Data");
				tourVo = new TourDetailVo(dataObj);
				tourVo.setDiscountLabelList(discountLabelList);
				if (AppUtils.checkStringValueInvaild(dataObj.optString("ProductID")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductType")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductName")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("SpecialPremium"))) {
					tourVo.setVoVaild(false);
				}
				tourVo.isVoVaild();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tourVo;
	}

	/**
	 * Loads a single-service detail page and maps it field by field into TourDetailVo. This
	 * includes a per-month calendar of day prices taken from PriceList. Validity additionally
	 * requires at least one day price.
	 */
	public TourDetailVo getTourNativeServiceDetail(Header[] headers,ProductVo origVo) {
		JSONObject json = null;
		TourDetailVo tourVo = null;
		JSONObject jsonObject = new JSONObject();
		// Counts day-price entries across all month groups, not months. For example, two months
		// holding 3 and 0 entries give 3.
		int monthNum = 0;
		try {
			// Search base param
			jsonObject.put("productID", origVo.getProductId());
			LogTools.e(this, "getTourNativeServiceDetail param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/Single/Index/", jsonObject);
			LogTools.e(this, "getTourNativeServiceDetail result:" + json);
			// optInt treats a missing ReturnCode as 0. optJSONObject("Data") then returns null
			// when Data is absent, and the next call throws.
			if (json.optInt("ReturnCode") == 0) {
				tourVo = new TourDetailVo();
				JSONObject dataObj = json.optJSONObject("Data");
				// Images keep the server's order. A missing ImageList gives an empty list.
				JSONArray imageList = dataObj.optJSONArray("ImageList");
				List<String> imageUrlList = new ArrayList<String>();
				if (imageList != null) {
					for (int i = 0; i < imageList.length(); i++) {
						imageUrlList.add(imageList.optString(i));
					}
				}
				tourVo.setImageUrlList(imageUrlList);
				tourVo.setProductDepartId(dataObj.optString("ProductDept"));
				tourVo.setSales(dataObj.optInt("SalesNum"));
				tourVo.setProductName(dataObj.optString("Title"));
				tourVo.setProductSubName(dataObj.optString("SubTitle"));
				// Missing ProductType becomes -1 and missing ProductID becomes 0.
				tourVo.setProductType(dataObj.optInt("ProductType",-1));
				tourVo.setProductSubType(dataObj.optInt("ProductSubType"));
				tourVo.setProductId(dataObj.optInt("ProductID",0));
				tourVo.setOtherInfo(dataObj.optString("OtherInfo"));
				tourVo.setOtherInfoTitle(dataObj.optString("OtherInfoTitle"));
				tourVo.setDepartHeadThreeDay(dataObj.optString("DepartDateStr"));
				tourVo.setPriceType(dataObj.optInt("PriceType"));
				tourVo.setStock(dataObj.optBoolean("IsStock"));
				JSONArray salesItem = dataObj.optJSONArray("PriceList");
				List<MonthPriceVo> monthPriceVoList = new ArrayList<MonthPriceVo>();
				// Each PriceList element is one month group, and its SalesItemViewList holds the
				// individual prices.
				if (salesItem != null && salesItem.length()>0) {
					for (int i = 0; i < salesItem.length(); i++) {
						MonthPriceVo montPriceGroup = new MonthPriceVo();
						List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
						JSONObject priceGroupJson = salesItem.optJSONObject(i);
						JSONArray priceList = priceGroupJson.optJSONArray("SalesItemViewList");
						if (priceList != null) {
							for (int j = 0; j < priceList.length(); j++) {
								// Incremented before each entry is parsed, so it counts every
								// listed entry even when its fields are missing.
								monthNum++;
								CalendarPriceVo dayPrice = new CalendarPriceVo();
								dayPrice.setPriceId(priceList.optJSONObject(j).optInt("PriceID"));
								// SalePrice is read with optInt, so any fraction is dropped before
								// rounding, and setScale(0) on an integer value changes nothing.
								// For example, 99.8 gives "99". MarketPrice below is handled the
								// same way.
								BigDecimal price = new BigDecimal(priceList.optJSONObject(j).optInt("SalePrice"));
								dayPrice.setPrice(price.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
								BigDecimal orginalPrice = new BigDecimal(priceList.optJSONObject(j).optInt("MarketPrice"));
								dayPrice.setOrginalPrice(orginalPrice.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
								// Price type and price unit come from the product level and are
								// copied into every day entry.
								dayPrice.setPriceType(dataObj.optInt("PriceType"));
								// Year, month and day are taken from a Calendar for the parsed
								// start date. Calendar.MONTH is zero-based, so a March date stores
								// 2.
								dayPrice.setDate(DateTools.stringConvertDate(priceList.optJSONObject(j).optString("PriceStartDate")));
								dayPrice.setYear(DateTools.dateConvertCalendar(dayPrice.getDate()).get(Calendar.YEAR));
								dayPrice.setMonth(DateTools.dateConvertCalendar(dayPrice.getDate()).get(Calendar.MONTH));
								dayPrice.setDayOfMonth(DateTools.dateConvertCalendar(dayPrice.getDate()).get(Calendar.DAY_OF_MONTH));
								// Each day entry starts with a booking count of 1. SpareStock
								// becomes the maximum that can be booked.
								dayPrice.setNum(1);
								dayPrice.setMaxBookNum(priceList.optJSONObject(j).optInt("SpareStock"));
								dayPrice.setPriceUnit(dataObj.optString("PriceUnits"));
								dayPrice.setLastDayCanUse(DateTools.stringConvertDate(priceList.optJSONObject(j).optString("PriceEndDate")));
								LogTools.e(this, "StartDate:"+priceList.optJSONObject(j).optString("PriceStartDate")+",EndDate:"+priceList.optJSONObject(j).optString("PriceEndDate"));
								dayPriceList.add(dayPrice);
							}
						}
						// The group's year and month are stored exactly as the server sends them.
						// They are not derived from the zero-based day months above.
						montPriceGroup.setYear(priceGroupJson.optInt("year"));
						montPriceGroup.setMonth(priceGroupJson.optInt("month"));
						montPriceGroup.setDayPriceList(dayPriceList);
						monthPriceVoList.add(montPriceGroup);
					}
				}
				tourVo.setMonthPriceList(monthPriceVoList);
				List<DescriptionVo> feeList = new ArrayList<DescriptionVo>();
				DescriptionVo feeVo = new DescriptionVo();
				feeVo.setElement("");
				// FeeDetail is trimmed. When it is blank, no fee list is set on the detail at all,
				// rather than an empty one.
				feeVo.setDescription(dataObj.optString("FeeDetail").trim());
				if (!dataObj.optString("FeeDetail").trim().equals("")) {
					feeList.add(feeVo);
					tourVo.setFeeIncludeList(feeList);
				}
				List<DescriptionVo> bookList = new ArrayList<DescriptionVo>();
				DescriptionVo bookVo = new DescriptionVo();
				bookVo.setElement("");
				// Booking notice and feature always get one DescriptionVo each, even when the text
				// is empty.
				bookVo.setDescription(dataObj.optString("ShoppingInfo"));
				bookList.add(bookVo);
				tourVo.setBookNotice(bookList);
				List<DescriptionVo> featureList = new ArrayList<DescriptionVo>();
				DescriptionVo featureVo = new DescriptionVo();
				featureVo.setElement("");
				featureVo.setDescription(dataObj.optString("Feature"));
				featureList.add(featureVo);
				tourVo.setProductFeature(featureList);
				tourVo.setTourNotice(dataObj.optString("SafetyInstruction"));
				// These fields are removed from the same Data object that dataObj refers to, after
				// they were copied into tourVo. The error log below therefore receives the trimmed
				// response. ProductID, ProductType and Title are untouched, so the validity check
				// still sees them.
				json.optJSONObject("Data").remove("OtherInfo");
				json.optJSONObject("Data").remove("Feature");
				json.optJSONObject("Data").remove("ShoppingInfo");
				json.optJSONObject("Data").remove("PriceList");
				LogTools.e(this, "getTourNativeServiceDetail result>>>>>>>:" + json.optJSONObject("Data"));
				// Invalid when ID, type or title fail the string check, or when no month group or
				// no day entry was parsed. For example, two empty month groups leave monthNum at 0
				// and flag the detail.
				if (AppUtils.checkStringValueInvaild(dataObj.optString("ProductID")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductType")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("Title")) 
						|| !ListUtil.isNotEmpty(tourVo.getMonthPriceList()) 
						|| monthNum == 0) {
					tourVo.setVoVaild(false);
				}
				// Record invalid response data.
				if (!tourVo.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/Single/Index/",jsonObject);
				}
			}
		} catch (IOException e) {
			recordErrorLog(headers, json,"https://mservice.tour.example/Single/Index/",jsonObject);
			e.printStackTrace();
		} catch (JSONException e) {
			recordErrorLog(headers, json,"https://mservice.tour.example/Single/Index/",jsonObject);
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
		return tourVo;
	}

	/**
	 * Fetches the booking input view for a free tour on one departure date, with adult, child and
	 * room counts. Returns null unless the response code is 0.
	 */
	public TourOrderVo getTourFreeOrder(Header[] headers,TourFreeCalendarPriceVo day) {
		JSONObject jsonObject = new JSONObject();
		JSONObject json = null;
		try {
			jsonObject.put("productID", day.getId());
			// Dates are sent as yyyy-MM-dd strings.
			jsonObject.put("departDate", DateTools.dateToString(day.getDate(),"yyyy-MM-dd"));
			jsonObject.put("adultCount", day.getAudltNum());
			jsonObject.put("childCount", day.getChildNum());
			jsonObject.put("roomCount", day.getRoomNum());
			LogTools.e(this, "getTourFreeOrder param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/Booking/GetFreeTourBookingInputView", jsonObject);
			LogTools.e(this, "getTourFreeOrder:" + json);
			if (json.getInt("ReturnCode") == 0) {
				// Most fields are parsed by the TourOrderVo constructor. The product id is then
				// taken from the selected day, not from the response.
				TourOrderVo result = new TourOrderVo(json.optJSONObject("Data"));
				result.setProductId(day.getId());
				JSONObject dataObj = json.getJSONObject("Data");
				// Eight fields must pass the string check. Any failure flags the order view
				// invalid, and recordErrorLog is called.
				if (AppUtils.checkStringValueInvaild(dataObj.optString("StartTime")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("AdultCount")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ChildCount")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ConfirmType")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("OrginalPrice")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ToPayMoney")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductName")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("BeginCityName"))) {
					result.setVoVaild(false);
				}
				// Record invalid response data.
				if (!result.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetFreeTourBookingInputView",jsonObject);
				}
				// Runs after recordErrorLog and after the result was built, so it affects only the
				// following log line. The key is removed at the top level of the response.
				json.remove("AdditionProductList");
				LogTools.e(this, "getTourFreeOrder>>:" + json);
				// Returned even when flagged invalid. Every other path, including a non-zero code,
				// ends with null.
				return result;
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetFreeTourBookingInputView",jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetFreeTourBookingInputView",jsonObject);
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
	 * Fetches the booking input view for a group departure. Each selected price line, with its
	 * type, count and remark, is sent as part of priceView.
	 */
	public TourOrderVo getTourGroupOrder(Header[] headers,TourGroupCalendarPriceVo group) {
		TourOrderVo result = null;
		JSONObject jsonObject = new JSONObject();
		JSONObject json = null;
		try {
			jsonObject.put("productID", group.getId());
			jsonObject.put("groupID", group.getGroupId());
			JSONArray jsonArray = new JSONArray();
			// A null price list sends an empty priceView array. Each entry's ReserveCount is the
			// count chosen for that price type.
			if (group.getPriceList() != null) {
				for (int i = 0; i < group.getPriceList().size(); i++) {
					JSONObject priceObj = new JSONObject();
					priceObj.put("PriceID", group.getPriceList().get(i).getPriceId());
					priceObj.put("Price", group.getPriceList().get(i).getPrice());
					priceObj.put("PriceType", group.getPriceList().get(i).getPriceType());
					priceObj.put("PriceTypeText", group.getPriceList().get(i).getPriceTypeName());
					priceObj.put("ReserveCount", group.getPriceList().get(i).getNum());
					priceObj.put("Remark", group.getPriceList().get(i).getPriceDescription());
					jsonArray.put(priceObj);
				}
			}
			jsonObject.put("priceView", jsonArray);
			LogTools.e(this, "getTourGroupOrder Param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/Booking/GetGroupTourBookingInputView", jsonObject);
			LogTools.e(this, "getTourGroupOrder:" + json);
			if (json.getInt("ReturnCode") == 0) {
				// The product id comes from the calendar entry. A non-zero response code leaves
				// result null.
				result = new TourOrderVo(json.optJSONObject("Data"));
				result.setProductId(group.getId());
				JSONObject dataObj = json.getJSONObject("Data");
				// Group views require StartTime, GuestCount, prices, name and departure city. Any
				// failure flags the view invalid.
				if (AppUtils.checkStringValueInvaild(dataObj.optString("StartTime")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("GuestCount")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("OrginalPrice")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ToPayMoney")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("ProductName")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("BeginCityName"))) {
					result.setVoVaild(false);
				}
				// Record invalid response data.
				if (!result.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetGroupTourBookingInputView",jsonObject);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetGroupTourBookingInputView",jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetGroupTourBookingInputView",jsonObject);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches the pre-reservation view for one single-service price entry and count. The
	 * TourOrderVo is assembled by hand here rather than by its constructor.
	 */
	public TourOrderVo getTourNativeServiceOrder(Header[] headers,CalendarPriceVo day) {
		TourOrderVo result = null;
		JSONObject json = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productID", day.getProductId());
			jsonObject.put("priceID", day.getPriceId());
			jsonObject.put("count", day.getNum());
			LogTools.e(this, "getTourNativeServiceOrder param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/Booking/GetElementPreReserveView", jsonObject);
			LogTools.e(this, "getTourNativeServiceOrder result:" + json);
			// A missing ReturnCode counts as success. A missing Data then throws
			// NullPointerException at the first read, and that is not caught.
			if (json.optInt("ReturnCode") == 0) {
				JSONObject obj = json.optJSONObject("Data");
				result = new TourOrderVo();
				// The unit Price is rounded up to a whole number and serves both as the original
				// price and as the only PriceVo price. For example, 149.5 gives "150".
				BigDecimal orginalPrice = new BigDecimal(obj.optDouble("Price", 0));
				result.setOrginalPrice(orginalPrice.setScale(0,BigDecimal.ROUND_UP).intValue() + "");
				result.setGusetCount(obj.optInt("Count"));
				// Any ConfirmType other than 1, including a missing one (0), means immediate
				// confirmation.
				result.setConfirmImeediate((obj.optInt("ConfirmType")!=1)?true:false);
				result.setProductDept(obj.optString("ProductDept"));
				result.setProductId(obj.optInt("ProductID",0));
				result.setTitle(obj.optString("ProductName"));
				// ToPayMoney is rounded up the same way. A missing value gives "0".
				BigDecimal totalPrice = new BigDecimal(obj.optDouble("ToPayMoney", 0));
				result.setTotalPrice(totalPrice.setScale(0,BigDecimal.ROUND_UP).intValue() + "");
				result.setValidDateInfo(obj.optString("ValidDate"));
				result.setStock(obj.optBoolean("IsStock"));
				List<PriceVo> priceList = new ArrayList<PriceVo>();
				PriceVo price = new PriceVo();
				price.setPriceId(obj.optInt("PriceID"));
				price.setPrice(orginalPrice.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
				priceList.add(price);
				result.setPriceList(priceList);
				JSONObject dataObj = json.getJSONObject("Data");
				// The zero checks use optInt, which truncates. A Price of 0.5 reads as 0 and flags
				// the view invalid, even though the rounded price shown is "1".
				if (AppUtils.checkStringValueInvaild(dataObj.optString("ProductID")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("PriceID")) 
						|| AppUtils.checkStringValueInvaild(dataObj.optString("Price")) 
						|| dataObj.optInt("ProductID") == 0 
						|| dataObj.optInt("PriceID") == 0 
						|| dataObj.optInt("Price") == 0) {
					result.setVoVaild(false);
				}
				// Record invalid response data.
				if (!result.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetElementPreReserveView",jsonObject);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetElementPreReserveView",jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Booking/GetElementPreReserveView",jsonObject);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Submits a free-tour reservation with counts, add-on services, contact and traveller details.
	 * The response Data becomes a TourOrderBookReturnVo, which decides its own validity.
	 */
	public TourOrderBookReturnVo bookFreeTour(Header[] headers,TourOrderVo order) {
		TourOrderBookReturnVo result = null;
		JSONObject json = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AdultCount", order.getAdultCount());
			jsonObject.put("ChildCount", order.getChildCount());
			jsonObject.put("RoomCount", order.getRoomCount());
			JSONArray additionArray = new JSONArray();
			// The add-on list must not be null. Each entry sends its count, price id and product
			// id.
			for (int i = 0; i < order.getAdditionServiceList().size(); i++) {
				JSONObject ads = new JSONObject();
				ads.put("Count", order.getAdditionServiceList().get(i).getCount());
				ads.put("PriceID", order.getAdditionServiceList().get(i).getPriceId());
				ads.put("ProductID", order.getAdditionServiceList().get(i).getProductId());
				additionArray.put(ads);
			}
			jsonObject.put("AdditionProductList", additionArray);
			jsonObject.put("ProductID", order.getProductId());
			jsonObject.put("DepartDate", DateTools.dateToString(order.getStartDate(),"yyyy-MM-dd"));
			// CustomerID is always sent as -1. The customer is identified by the member name
			// instead.
			jsonObject.put("CustomerID", -1);
			jsonObject.put("CustomerName", order.getMember().getName());
			jsonObject.put("ContactEmail", order.getContactPerson().getEmail());
			jsonObject.put("Contact", order.getContactPerson().getName());
			jsonObject.put("ContactMobile", order.getContactPerson().getTelephone());
			JSONArray passArray = new JSONArray();
			for (int i = 0; i < order.getTravelerList().size(); i++) {
				JSONObject psg = new JSONObject();
				psg.put("Name", order.getTravelerList().get(i).getName());
				// A traveller sex of 0 is sent as 1. Any other value is passed through unchanged.
				psg.put("Sex", (order.getTravelerList().get(i).getSex() == 0)?1:order.getTravelerList().get(i).getSex());
				psg.put("CertificateType", order.getTravelerList().get(i).getIdcardType());
				psg.put("CertificateNo",order.getTravelerList().get(i).getIdCode());
				// Birthdays use the same yyyy-MM-dd format as the departure date.
				psg.put("Birthday", DateTools.dateToString(order.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
				passArray.put(psg);
			}
			jsonObject.put("TravelerList", passArray);
			jsonObject.put("Source", order.getSourceFrom());
			jsonObject.put("IsContractConfirmed", order.isContractConfirmed());
			LogTools.e(this, "bookTour param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/Reservation/Free", jsonObject);
			LogTools.e(this, "bookTour result:" + json);
			// A missing ReturnCode counts as success, and the constructor receives a null Data. A
			// non-zero code leaves result null.
			if (json.optInt("ReturnCode") == 0) {
				JSONObject obj = json.optJSONObject("Data");
				result = new TourOrderBookReturnVo(obj);
				if (!result.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/Free",jsonObject);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/Free",jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/Free",jsonObject);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Submits a group-tour reservation. It sends group number, guest count, per-price-type lines
	 * and travellers, but no room count or add-ons.
	 */
	public TourOrderBookReturnVo bookGroupTour(Header[] headers,TourOrderVo order) {
		TourOrderBookReturnVo result = null;
		JSONObject json = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AdultCount", order.getAdultCount());
			jsonObject.put("ChildCount", order.getChildCount());
			jsonObject.put("ProductID", order.getProductId());
			jsonObject.put("DepartDate", DateTools.dateToString(order.getStartDate(),"yyyy-MM-dd"));
			jsonObject.put("CustomerID", -1);
			jsonObject.put("CustomerName", order.getMember().getName());
			jsonObject.put("ContactEmail", order.getContactPerson().getEmail());
			jsonObject.put("Contact", order.getContactPerson().getName());
			jsonObject.put("ContactMobile", order.getContactPerson().getTelephone());
			jsonObject.put("Source", order.getSourceFrom());
			jsonObject.put("IsContractConfirmed", order.isContractConfirmed());
			jsonObject.put("GroupNo", order.getGroupNo());
			jsonObject.put("GuestCount", order.getGusetCount());
			JSONArray priceArray = new JSONArray();
			for (int i = 0; i < order.getPriceList().size(); i++) {
				JSONObject priceObj = new JSONObject();
				priceObj.put("PriceID", order.getPriceList().get(i).getPriceId());
				LogTools.e(this, "Price:" + order.getPriceList().get(i).getPrice());
				// Each price string must be a decimal number, because new BigDecimal throws
				// NumberFormatException otherwise. It is rounded up and sent as a number. For
				// example, "1999.2" becomes 2000.
				BigDecimal price = new BigDecimal((order.getPriceList().get(i).getPrice()));
				priceObj.put("Price", price.setScale(0,BigDecimal.ROUND_UP));
				priceObj.put("PriceType", order.getPriceList().get(i).getPriceType());
				priceObj.put("ReserveCount", order.getPriceList().get(i).getNum());
				priceArray.put(priceObj);
			}
			jsonObject.put("PriceDetailList", priceArray);
			JSONArray passArray = new JSONArray();
			for (int i = 0; i < order.getTravelerList().size(); i++) {
				JSONObject psg = new JSONObject();
				psg.put("Name", order.getTravelerList().get(i).getName());
				// As in the free-tour booking, sex 0 is sent as 1.
				psg.put("Sex",(order.getTravelerList().get(i).getSex() == 0)?1:order.getTravelerList().get(i).getSex());
				psg.put("CertificateType", order.getTravelerList().get(i).getIdcardType());
				psg.put("CertificateNo", order.getTravelerList().get(i).getIdCode());
				psg.put("Birthday", DateTools.dateToString(order.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
				passArray.put(psg);
			}
			jsonObject.put("TravelerList", passArray);
			LogTools.e(this, "bookGroupTour param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/Reservation/Group", jsonObject);
			LogTools.e(this, "bookGroupTour result:" + json);
			// Only a zero or missing code builds a result. A flagged-invalid result is still
			// returned.
			if (json.optInt("ReturnCode") == 0) {
				JSONObject obj = json.optJSONObject("Data");
				result = new TourOrderBookReturnVo(obj);
				if (!result.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/Group",jsonObject);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/Group",jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/Group",jsonObject);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Submits a single-service reservation. The request wraps the order in reserveView next to
	 * ArrivalTime. Travellers carry travel-card fields, and IsCustomer reports whether the member
	 * also travels.
	 */
	public TourOrderBookReturnVo bookTourNativeService(Header[] headers,TourOrderVo order) {
		TourOrderBookReturnVo result = null;
		JSONObject json = null;
		JSONObject jsonPara = new JSONObject();
		try {
			// Arrival time includes hours, minutes and seconds, unlike the date-only fields inside
			// reserveView.
			jsonPara.put("ArrivalTime", DateTools.dateToString(order.getArriveDate(),"yyyy-MM-dd HH:mm:ss"));
			JSONObject jsonObject = new JSONObject();
			// reserveView is attached before it is filled. JSONObject keeps the reference, so
			// every later put into jsonObject is part of the body sent as jsonPara.
			jsonPara.put("reserveView", jsonObject);
			jsonObject.put("Count", order.getGusetCount());
			// Only the first price entry is sent, so the order must hold at least one price.
			jsonObject.put("PriceID", order.getPriceList().get(0).getPriceId());
			jsonObject.put("PriceType", order.getPriceList().get(0).getPriceType());
			// In org.json, putting null removes the key, so Express is absent from the request.
			jsonObject.put("Express", null);
			jsonObject.put("ProductID", order.getProductId());
			jsonObject.put("DepartDate", DateTools.dateToString(order.getStartDate(),"yyyy-MM-dd"));
			jsonObject.put("CustomerID", -1);
			jsonObject.put("CustomerName", order.getMember().getName());
			jsonObject.put("ContactEmail", order.getContactPerson().getEmail());
			jsonObject.put("Contact", order.getContactPerson().getName());
			jsonObject.put("ContactMobile", order.getContactPerson().getTelephone());
			// Becomes true when any traveller's name equals the member's name, and then stays true
			// for the rest of the loop.
			boolean isSelect = false;
			JSONArray passArray = new JSONArray();
			// With a null member or traveller list, an empty TravelerList is sent and IsCustomer
			// stays false.
			if (order.getMember() != null && order.getTravelerList() != null) {
				for (int i = 0; i < order.getTravelerList().size(); i++) {
					if (!isSelect) {
						isSelect = order.getMember().getName().equals(order.getTravelerList().get(i).getName());
					}
					JSONObject psg = new JSONObject();
					psg.put("Name", order.getTravelerList().get(i).getName());
					psg.put("Sex", (order.getTravelerList().get(i).getSex() == 0)?1:order.getTravelerList().get(i).getSex());
					psg.put("ContactMobile", order.getTravelerList().get(i).getTelephone());
					psg.put("CertificateType", order.getTravelerList().get(i).getIdcardType());
					psg.put("CertificateNo", order.getTravelerList().get(i).getIdCode());
					psg.put("Birthday", DateTools.dateToString(order.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
					// The sign city id is sent only for a non-empty address string. That string
					// must parse as an integer, or Integer.valueOf throws NumberFormatException.
					if (!order.getTravelerList().get(i).getVisaSigAddress().equals("") && !order.getTravelerList().get(i).getVisaSigAddress().equals("")) {
						psg.put("TravelCardSignCityID",Integer.valueOf(order.getTravelerList().get(i).getVisaSigAddress()));
					}
					psg.put("TravelCardNo", order.getTravelerList().get(i).getTravelCardCode());
					psg.put("TravelCardType", order.getTravelerList().get(i).getTravelCardType());
					psg.put("TravelCardValidDate",DateTools.dateToString(order.getTravelerList().get(i).getValidTime(),"yyyy-MM-dd"));
					psg.put("TravelCardSignDate",DateTools.dateToString(order.getTravelerList().get(i).getVisaSigTime(),"yyyy-MM-dd"));
					passArray.put(psg);
				}
			}
			jsonObject.put("TravelerList", passArray);
			jsonObject.put("Source", order.getSourceFrom());
			jsonObject.put("IsContractConfirmed", order.isContractConfirmed());
			// The total price string is parsed and truncated to an int. For example, "1299.9" is
			// sent as 1299. A non-numeric string throws NumberFormatException.
			jsonObject.put("OrderMoney", new BigDecimal(order.getTotalPrice()).intValue());
			jsonObject.put("IsCustomer", isSelect);
			jsonObject.put("ProductDept", order.getProductDept());
			// IsCanPay mirrors whether the order view was marked for immediate confirmation.
			jsonObject.put("IsCanPay", order.isConfirmImeediate());
			LogTools.e(this, "bookTourNativeService param:" + jsonObject.toString());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/Reservation/SingleProduct", jsonPara);
			LogTools.e(this, "bookTourNativeService result:" + json);
			if (json.optInt("ReturnCode") == 0) {
				JSONObject obj = json.optJSONObject("Data");
				result = new TourOrderBookReturnVo(obj);
				if (!result.isVoVaild()) {
					recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/SingleProduct",jsonObject);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/SingleProduct",jsonPara);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, json,"https://mservice.tour.example/api35/Reservation/SingleProduct",jsonPara);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @param origVo
	 * @return List<DiscountLabel>
	 */
	public List<DiscountLabel> getTourDiscountLabel(Header[] headers,ProductVo origVo) {
		// Starts empty and is returned even after a failure. It then holds any labels parsed
		// before the error.
		List<DiscountLabel> discountLabels = new ArrayList<DiscountLabel>();
		JSONObject json;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("productID", origVo.getProductId());
			json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/Preference/Index/", jsonObject);
			LogTools.e(this, "getTourDiscountLabel:" + json);
			// Data must be a JSON array. Each element is handed to the DiscountLabel constructor,
			// in response order.
			if (json.getInt("ReturnCode") == 0) {
				JSONArray array = json.getJSONArray("Data");
				for (int i = 0; i < array.length(); i++) {
					DiscountLabel discountVo = new DiscountLabel(array.getJSONObject(i));
					discountLabels.add(discountVo);
				}
			}
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return discountLabels;
	}
	
	/**
	 * Parses a discount-label response fetched elsewhere, with the same array handling. Any
	 * exception is printed, and the labels parsed so far are returned.
	 */
	public List<DiscountLabel> getTourDiscountLabel(JSONObject json){
		List<DiscountLabel> discountLabels = new ArrayList<DiscountLabel>();
		try {
			LogTools.e(this, "getTourDiscountLabel:" + json);
			if (json.getInt("ReturnCode") == 0) {
				JSONArray array = json.getJSONArray("Data");
				for (int i = 0; i < array.length(); i++) {
					DiscountLabel discountVo = new DiscountLabel(array.getJSONObject(i));
					discountLabels.add(discountVo);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	return discountLabels;
	}

	/**
	 * Loads the free-tour price calendar, one MonthPriceVo per month. Each holds
	 * TourFreeCalendarPriceVo days with flight, hotel and room prices and stock. It returns an
	 * empty list on failure.
	 */
	public List<MonthPriceVo> getTourFreeCalendarPrice(Header[] headers,ProductVo product) {
		List<MonthPriceVo> result = new ArrayList<MonthPriceVo>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productID", product.getProductId());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/", jsonObject);
			LogTools.e(this, "getTourFreeCalendarPrice:" + json);
			if (json.getInt("ReturnCode") == 0) {
				JSONArray array = json.optJSONObject("Data").optJSONArray("ItemList");
				// A missing ItemList returns the empty list. A month without SalesItemViewList is
				// not checked and would fail on its length call.
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						LogTools.e(this, "getTourFreeCalendarPrice month:" + array.optJSONObject(i));
						MonthPriceVo group = new MonthPriceVo();
						group.setYear(array.optJSONObject(i).optInt("year"));
						group.setMonth(array.optJSONObject(i).optInt("month"));
						JSONArray priceGroup = array.optJSONObject(i).optJSONArray("SalesItemViewList");
						List<CalendarPriceVo> priceList = new ArrayList<CalendarPriceVo>();
						for (int j = 0; j < priceGroup.length(); j++) {
							TourFreeCalendarPriceVo horizontal = new TourFreeCalendarPriceVo();
							// ShowPrice is read as an int, so rounding up changes nothing. For
							// example, 2999.9 becomes "2999".
							horizontal.setPrice(new BigDecimal(priceGroup.optJSONObject(j).optInt("ShowPrice")).setScale(0,BigDecimal.ROUND_UP).toString());
							horizontal.setDate(DateTools.stringConvertDate(priceGroup.optJSONObject(j).optString("DepartDate")));
							// As in the single-service calendar, MONTH is zero-based, so a January
							// departure stores 0.
							horizontal.setYear(DateTools.dateConvertCalendar(horizontal.getDate()).get(Calendar.YEAR));
							horizontal.setMonth(DateTools.dateConvertCalendar(horizontal.getDate()).get(Calendar.MONTH));
							horizontal.setDayOfMonth(DateTools.dateConvertCalendar(horizontal.getDate()).get(Calendar.DAY_OF_MONTH));
							// The adult air-ticket price repeats ShowPrice. Child air price,
							// stocks and room price are read separately, each defaulting to 0.
							horizontal.setAudltAirTicketPrice(priceGroup.optJSONObject(j).optInt("ShowPrice")+"");
							horizontal.setChildAirTicketPrice(priceGroup.optJSONObject(j).optInt("ChildAirPrice")+"");
							horizontal.setAirTicketStock(priceGroup.optJSONObject(j).optInt("AirStock"));
							horizontal.setHotelStock(priceGroup.optJSONObject(j).optInt("HotelStock"));
							horizontal.setRoomPrice(priceGroup.optJSONObject(j).optInt("RoomPrice")+"");
							horizontal.setLastDayCanBook(DateTools.stringConvertDate(priceGroup.optJSONObject(j).optString("ReserveDeadLine")));
							// Type 1 means confirmation is not immediate. Every other value,
							// including a missing Type, means immediate.
							horizontal.setConfirmImmediate((priceGroup.optJSONObject(j).optInt("Type")!=1)?true:false);
							priceList.add(horizontal);
						}
						group.setDayPriceList(priceList);
						result.add(group);
					}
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
		return result;
	}

	/**
	 * Reads only StartingDescription from the same endpoint the free calendar uses. Showing both
	 * calendar and description therefore costs two identical requests.
	 */
	public String getTourFreeStartingDescription(Header[] headers,ProductVo product) {
		String startingDescription = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productID", product.getProductId());
			LogTools.e(this, "getTourStartingDescription param:" + jsonObject.toString());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/", jsonObject);
			LogTools.e(this, "getTourStartingDescription:" + json);
			if (json.getInt("ReturnCode") == 0) {
				// optString gives "" when the field is missing. null is returned only when the
				// request or the ReturnCode read fails, or when the code is non-zero.
				startingDescription = json.optJSONObject("Data").optString("StartingDescription");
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
		return startingDescription;
	}

	/**
	 * Group-tour counterpart of the starting-description call, reading StartingDescription from
	 * the group calendar endpoint.
	 */
	public String getTourGroupStartingDescription(Header[] headers,ProductVo product) {
		String startingDescription = null;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productID", product.getProductId());
			LogTools.e(this, "getTourStartingDescription param:" + jsonObject.toString());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/ProductInfo/GetGroupTourSalesItemViewList", jsonObject);
			LogTools.e(this, "getTourStartingDescription:" + json);
			if (json.getInt("ReturnCode") == 0) {
				startingDescription = json.optJSONObject("Data").optString("StartingDescription");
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
		return startingDescription;
	}

	/**
	 * Loads the group-tour calendar. Each departure is a TourGroupCalendarPriceVo with group id,
	 * stock, deadline and per-type prices. Unlike the free calendar, ItemList and each nested list
	 * are not null-checked.
	 */
	public List<MonthPriceVo> getTourGroupCalendarPrice(Header[] headers,ProductVo product) {
		List<MonthPriceVo> result = new ArrayList<MonthPriceVo>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productID", product.getProductId());
			LogTools.e(this, "getTourGroupCalendarPrice param:" + jsonObject.toString());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/ProductInfo/GetGroupTourSalesItemViewList", jsonObject);
			LogTools.e(this, "getTourGroupCalendarPrice:" + json);
			if (json.getInt("ReturnCode") == 0) {
				JSONArray array = json.optJSONObject("Data").optJSONArray("ItemList");
				for (int i = 0; i < array.length(); i++) {
					MonthPriceVo group = new MonthPriceVo();
					group.setYear(array.optJSONObject(i).optInt("year"));
					group.setMonth(array.optJSONObject(i).optInt("month"));
					JSONArray priceGroup = array.optJSONObject(i).optJSONArray("SalesItemViewList");
					List<CalendarPriceVo> priceList = new ArrayList<CalendarPriceVo>();
					for (int j = 0; j < priceGroup.length(); j++) {
						TourGroupCalendarPriceVo horIzontal = new TourGroupCalendarPriceVo();
						// GroupID identifies the departure group. It is later sent back as groupID
						// by getTourGroupOrder.
						horIzontal.setGroupId(priceGroup.optJSONObject(j).optInt("GroupID"));
						horIzontal.setGroupStock(priceGroup.optJSONObject(j).optInt("Stock"));
						horIzontal.setDate(DateTools.stringConvertDate(priceGroup.optJSONObject(j).optString("DepartDate")));
						horIzontal.setYear(DateTools.dateConvertCalendar(horIzontal.getDate()).get(Calendar.YEAR));
						horIzontal.setMonth(DateTools.dateConvertCalendar(horIzontal.getDate()).get(Calendar.MONTH));
						horIzontal.setDayOfMonth(
								DateTools.dateConvertCalendar(horIzontal.getDate()).get(Calendar.DAY_OF_MONTH));
						// ShowPrice is read as an int, and the rounding leaves it unchanged.
						horIzontal.setPrice(new BigDecimal(priceGroup.optJSONObject(j).optInt("ShowPrice")).setScale(0,BigDecimal.ROUND_UP).toString());
						horIzontal.setLastDayCanBook(DateTools.stringConvertDate(priceGroup.optJSONObject(j).optString("ReserveDeadLine")));
						horIzontal.setConfirmImmediate((priceGroup.optJSONObject(j).optInt("Type")!=1)?true:false);
						List<PriceVo> lisPrice = new ArrayList<PriceVo>();
						// Each PriceDetailList entry becomes a PriceVo with price, id, type, type
						// text and remark. getTourGroupOrder sends these fields back in priceView.
						JSONArray detailPriceList = priceGroup.optJSONObject(j).optJSONArray("PriceDetailList");
						for (int k = 0; k < detailPriceList.length(); k++) {
							PriceVo priceVo = new PriceVo();
							priceVo.setPrice(detailPriceList.optJSONObject(k).optInt("Price")+"");
							priceVo.setPriceId(detailPriceList.optJSONObject(k).optInt("PriceID"));
							priceVo.setPriceType(detailPriceList.optJSONObject(k).optInt("PriceType"));
							priceVo.setPriceTypeName(detailPriceList.optJSONObject(k).optString("PriceTypeText"));
							priceVo.setPriceDescription(detailPriceList.optJSONObject(k).optString("Remark"));
							lisPrice.add(priceVo);
						}
						horIzontal.setPriceList(lisPrice);
						priceList.add(horIzontal);
					}
					group.setDayPriceList(priceList);
					result.add(group);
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
		return result;
	}

	/**
	 * Loads add-on products for a tour. The request filters by product, domestic or foreign flag,
	 * destination, date range, confirmation flag and department. Each Data entry becomes a
	 * ProductVo, with Title as the name and Feature as the sub name.
	 */
	public List<ProductVo> getAdditionProductList(Header[] headers,TourAdditionParam param) {
		List<ProductVo> result = new ArrayList<ProductVo>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productID", param.getProductId());
			jsonObject.put("interFlag", param.getForeignFlag());
			jsonObject.put("DestinationCity", param.getDestCityId());
			// Start and end dates are both sent as yyyy-MM-dd strings.
			jsonObject.put("startDate", DateTools.dateToString(param.getDepartDate(),
					"yyyy-MM-dd"));
			jsonObject.put("endDate", DateTools.dateToString(param.getEndDate(),
					"yyyy-MM-dd"));
			jsonObject.put("FreeTourType", param.getConfirmFlag());
			jsonObject.put("ProductDept", param.getProductDepartId());
			LogTools.e(this, "getAdditionProductList param:" + jsonObject.toString());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/ProductInfo/AdditionProductList/", jsonObject);
			LogTools.e(this, "getAdditionProductList:" + json);
			if (json.getInt("ReturnCode") == 0) {
				if (json.getInt("ReturnCode") == 0) {
					// Data is read as an array. When it is missing, optJSONArray returns null and
					// the length call throws NullPointerException.
					JSONArray addiArray = json.optJSONArray("Data");
					for (int i = 0; i < addiArray.length(); i++) {
						ProductVo product = new ProductVo();
						product.setProductId(addiArray.optJSONObject(i).optInt("ProductID",0));
						product.setProductType(addiArray.optJSONObject(i).optInt("ProductType",-1));
						product.setProductName(addiArray.optJSONObject(i).optString("Title"));
						product.setProductSubName(addiArray.optJSONObject(i).optString("Feature"));
						// SalePrice is rounded up to a whole-number string. For example, 35.2
						// becomes "36", and a missing value gives "0".
						product.setCurrentPrice(new BigDecimal(addiArray.optJSONObject(i).optDouble("SalePrice", 0)).setScale(0,BigDecimal.ROUND_UP).toString());
						result.add(product);
					}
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
		return result;
	}

	/**
	 * @param order
	 * @return Contract content
	 */
	public String getTourFreeContractContent(Header[] headers,TourOrderVo order) {
		// Empty string, not null, is returned when the request fails or the code is non-zero.
		String contractContent = "";
		JSONObject jsonObject = new JSONObject();
		try {
			// The contract type is fixed at 3 for this free-tour contract. The other values
			// describe the chosen departure and party size.
			jsonObject.put("ContractType", 3);
			jsonObject.put("productID", order.getProductId());
			jsonObject.put("StartTime", DateTools.dateToString(order.getStartDate(),
					"yyyy-MM-dd"));
			jsonObject.put("AdultCount", order.getAdultCount());
			jsonObject.put("ChildCount", order.getChildCount());
			jsonObject.put("RoomCount", order.getRoomCount());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/Contract/GetPackageContract/", jsonObject);
			LogTools.e(this, "getTourFreeContractContent:" + json);
			if (json.getInt("ReturnCode") == 0) {
				// The contract text is read from Resdesc. A missing field yields "".
				contractContent = json.optJSONObject("Data").optString("Resdesc");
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
		return contractContent;
	}

	public TourContractInfoVo getTourFreeBookNotice(Header[] headers,TourOrderVo order) {
		// The result is always returned non-null. Failure paths fill it with empty lists and an
		// empty special notice.
		TourContractInfoVo result = new TourContractInfoVo();
		List<DescriptionVo> bookNoticeList = new ArrayList<DescriptionVo>();
		List<DescriptionVo> feeIncleList = new ArrayList<DescriptionVo>();
		List<DescriptionVo> feeExcludeList = new ArrayList<DescriptionVo>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productID", order.getProductId());
			LogTools.e(this, "getTourFreeBookNotice param:" + jsonObject.toString());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/Booking/GetFreeTourBookingAppendView", jsonObject);
			LogTools.e(this, "getTourFreeBookNotice result:" + json);
			// The three arrays are used without null checks. A missing one throws
			// NullPointerException, which is not among the caught types.
			if (json.optInt("ReturnCode") == 0) {
				JSONObject obj = json.optJSONObject("Data");
				JSONArray notice = obj.optJSONArray("BookingPolicy");
				JSONArray inculde = obj.optJSONArray("FeeInclude");
				JSONArray exclude = obj.optJSONArray("FeeExclude");
				// Each array element is parsed by the DescriptionVo constructor, in response
				// order.
				for (int i = 0; i < notice.length(); i++) {
					DescriptionVo descriptionVo = new DescriptionVo(notice.optJSONObject(i));
					bookNoticeList.add(descriptionVo);
				}
				for (int i = 0; i < inculde.length(); i++) {
					DescriptionVo descriptionVo = new DescriptionVo(inculde.optJSONObject(i));
					feeIncleList.add(descriptionVo);
				}
				for (int i = 0; i < exclude.length(); i++) {
					DescriptionVo descriptionVo = new DescriptionVo(exclude.optJSONObject(i));
					feeExcludeList.add(descriptionVo);
				}
				result.setBookNoticeList(bookNoticeList);
				result.setFeeIncludeList(feeIncleList);
				result.setFeeExcludeList(feeExcludeList);
				result.setSpecialNotice(obj.optString("FreeTravelNotice"));
				// The early return skips the fallback below, which would otherwise overwrite the
				// special notice with "".
				return result;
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
		// Reached after a non-zero code or a caught exception. Lists partly filled before a
		// JSONException keep their entries.
		result.setBookNoticeList(bookNoticeList);
		result.setFeeIncludeList(feeIncleList);
		result.setFeeExcludeList(feeExcludeList);
		result.setSpecialNotice("");
		return result;
	}

	/**
	 * Loads group contract text by department and contract type. Booking notes and fee lists are
	 * not provided by this endpoint, so they stay empty.
	 */
	public TourContractInfoVo getTourGroupContract(Header[] headers,TourOrderVo order) {
		TourContractInfoVo result = new TourContractInfoVo();
		List<DescriptionVo> bookNoticeList = new ArrayList<DescriptionVo>();
		List<DescriptionVo> feeIncleList = new ArrayList<DescriptionVo>();
		List<DescriptionVo> feeExcludeList = new ArrayList<DescriptionVo>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ProductDept", order.getProductDept());
			jsonObject.put("Type", order.getContractType());
			LogTools.e(this, "getTourGroupContract param:" + jsonObject.toString());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/Contract/GetGroupContract/", jsonObject);
			LogTools.e(this, "getTourGroupContract result:" + json);
			// On success only the contract content differs from the failure path. The method then
			// falls through and re-sets the same empty lists and empty notice.
			if (json.optInt("ReturnCode") == 0) {
				// Contract content
				result.setContractContent(json.optJSONObject("Data").optString("Resdesc"));
				result.setBookNoticeList(bookNoticeList);
				result.setFeeIncludeList(feeIncleList);
				result.setFeeExcludeList(feeExcludeList);
				result.setSpecialNotice("");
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
		result.setBookNoticeList(bookNoticeList);
		result.setFeeIncludeList(feeIncleList);
		result.setFeeExcludeList(feeExcludeList);
		result.setSpecialNotice("");
		return result;
	}

	/**
	 * Loads a single-service contract. The booking notice holds the Feature text, the included
	 * fees hold FeeDetail, and the special notice holds SafetyInstruction.
	 */
	public TourContractInfoVo getTourNativeServiceContract(Header[] headers,
			TourOrderVo order) {
		TourContractInfoVo result = new TourContractInfoVo();
		List<DescriptionVo> bookNoticeList = new ArrayList<DescriptionVo>();
		List<DescriptionVo> feeIncleList = new ArrayList<DescriptionVo>();
		List<DescriptionVo> feeExcludeList = new ArrayList<DescriptionVo>();
		JSONObject jsonObject = new JSONObject();
		try {
			// This endpoint takes the key ProductId, while most other calls here send productID.
			jsonObject.put("ProductId", order.getProductId());
			LogTools.e(this, "getTourNativeServiceContract param:" + jsonObject.toString());
			JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/Contract/GetSingleContract/", jsonObject);
			LogTools.e(this, "getTourNativeServiceContract result:" + json);
			if (json.optInt("ReturnCode") == 0) {
				// ContractTemplate supplies the contract text. Each list gets exactly one
				// DescriptionVo, even when the text is empty.
				result.setContractContent(json.optJSONObject("Data").optString("ContractTemplate"));
				DescriptionVo bookNotice = new DescriptionVo();
				bookNotice.setDescription(json.optJSONObject("Data").optString("Feature"));
				bookNoticeList.add(bookNotice);
				result.setBookNoticeList(bookNoticeList);
				DescriptionVo fee = new DescriptionVo();
				fee.setDescription(json.optJSONObject("Data").optString("FeeDetail"));
				feeIncleList.add(fee);
				result.setFeeIncludeList(feeIncleList);
				result.setFeeExcludeList(feeExcludeList);
				result.setSpecialNotice(json.optJSONObject("Data").optString("SafetyInstruction"));
				// Returns early, so the fallback does not clear the special notice read from the
				// response.
				return result;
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
		result.setBookNoticeList(bookNoticeList);
		result.setFeeIncludeList(feeIncleList);
		result.setFeeExcludeList(feeExcludeList);
		result.setSpecialNotice("");
		return result;
	}

	/**
	 * Looks up a service phone number by department code, source type and product type. It returns
	 * "" on any failure or non-zero code.
	 */
	public String getServicePhone(Header[] headers,String departId,int productType,int type){
		JSONObject jsonObject = new JSONObject();
		String phone = "";
		try {
				jsonObject.put("DeptCode", departId);
			    jsonObject.put("SourceType", type);
			    jsonObject.put("TypeID", productType);
			    LogTools.e("jsonObject", "getServicePhone param:"+jsonObject.toString());
				JSONObject json = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/ProductInfo/GetServiceTelByDeptCode", jsonObject);
				LogTools.e("result", "getServicePhone result:"+json);
				if(json.optInt("ReturnCode") == 0){
					// Data is read as a plain string. A non-string Data is converted by optString.
					phone = json.optString("Data");
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}catch (TimeOutException e) {
			e.printStackTrace();
		}catch (BadServerException e) {
			e.printStackTrace();
		}catch (NetworkErrorException e) {
			e.printStackTrace();
		}catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return phone;
	}
	
	
	public SearchResultView getProductFilter(Header[] headers,SearchProductFilterPara searchProductFilterPara) {
		// Stays null if building the request or the call itself throws. Otherwise a
		// SearchResultView is returned even for a non-zero code.
		SearchResultView searchResultView = null;
		try {
			JSONObject jsonPara = new JSONObject();
			jsonPara.put("sortType", searchProductFilterPara.getSortType());
			jsonPara.put("pageSize", searchProductFilterPara.getPageSize());
			jsonPara.put("sortBy", searchProductFilterPara.getSortBy());
			JSONObject searchcondition = new JSONObject();		
			SearchConditionView searchConditionView = searchProductFilterPara.getSearchConditionView();
			// ExcludeProductTypeList is always sent, even empty, so the condition view must supply
			// a non-null list.
			List<Integer> lisExcludeProductType = searchConditionView.getExcludeProductTypeList();
			JSONArray jarrayExcludeProductType= new JSONArray();
			for(int i = 0;i<lisExcludeProductType.size();i++){
				jarrayExcludeProductType .put(lisExcludeProductType.get(i));
			}
			searchcondition.put("ExcludeProductTypeList", jarrayExcludeProductType);
			
			// Null or empty keywords are left out of the search condition.
			if(searchConditionView.getKeyWord() != null && !searchConditionView.getKeyWord().equals("")){
				searchcondition.put("KeyWord", searchConditionView.getKeyWord());
			}
			
			JSONObject filterCondition = new JSONObject();
			FilterConditionView filterConditionView = searchProductFilterPara.getFilterConditionView();
			if(filterConditionView != null){
				String startDepartDate = filterConditionView.getStartDepartDate();
				if(startDepartDate != null){
					filterCondition.put("StartDepartDate", startDepartDate);
				}
				String endDepartDate = filterConditionView.getEndDepartDate();
				if(endDepartDate != null){
					filterCondition.put("EndDepartDate", endDepartDate);
				}
				
				// The price range is sent only when the maximum is non-zero, and the minimum only
				// together with it. For example, min 500 with max 0 sends neither. Min 0 with max
				// 3000 sends both.
				if(filterConditionView.getMaxPrice() != 0){
					filterCondition.put("MinPrice", filterConditionView.getMinPrice());
					filterCondition.put("MaxPrice", filterConditionView.getMaxPrice());
				}
				// Each map entry becomes one object with the key as FilterItemType and its
				// integers as FilterItemTypeValue. HashMap iteration order is unspecified, so the
				// order of entries in the array can vary.
				HashMap<String,List<Integer>> filterItemList = filterConditionView.getFilterItemList();
				if(filterItemList!= null){
					JSONArray jsonArrayFilterItemList = new JSONArray();
					for (Map.Entry<String, List<Integer>> map : filterItemList.entrySet()) {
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
			
			// Label IDs and product types are sent only when their lists hold at least one
			// element.
			List<Integer> lisLabelIdList = searchProductFilterPara.getSearchConditionView().getLabelIDList();
			if(lisLabelIdList != null && lisLabelIdList.size()>0){
				JSONArray jarrayLabelIDList= new JSONArray();
				for(int i = 0;i<lisLabelIdList.size();i++){
					jarrayLabelIDList .put(lisLabelIdList.get(i));
				}
				searchcondition.put("LabelIDList", jarrayLabelIDList);
			}
			
			List<Integer> lisProductType = searchProductFilterPara.getSearchConditionView().getProductTypeList();
			if(lisProductType != null && lisProductType.size()>0){
				JSONArray jarrayProductType= new JSONArray();
				for(int i = 0;i<lisProductType.size();i++){
					jarrayProductType .put(lisProductType.get(i));
				}
				searchcondition.put("ProductTypeList", jarrayProductType);
			}
			searchcondition.put("DepartCityID", searchProductFilterPara.getSearchConditionView().getDepartCityID());
			
			// ProductMarkDic always carries these four marks, each with MarkValue false, whatever
			// the caller chose.
			JSONArray jarrayProductMarkDic = new JSONArray();
			JSONObject jobjProductMarkCombined = new JSONObject();
			jobjProductMarkCombined.put("MarkType", ProductMarkEnum.Combined);
			jobjProductMarkCombined.put("MarkValue", false);
			jarrayProductMarkDic.put(jobjProductMarkCombined);
			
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
													
			// filterCondition is always sent, even as an empty object when the caller gave no
			// filter view.
			jsonPara.put("filterCondition", filterCondition);
			jsonPara.put("searchCondition", searchcondition);
			jsonPara.put("pageIndex", searchProductFilterPara.getPageIndex());		
			JSONObject result = HttpManager.getInstance().getSingleResult(headers,"https://mservice.tour.example/api35/ProductSearch/SearchNew", jsonPara);
			searchResultView = new SearchResultView();
			// The return code is stored first. Data is fetched before the code is checked, so a
			// response without Data throws JSONException even for a non-zero code, and the view is
			// returned with only its code set.
			searchResultView.setReturnCode(result.getInt("ReturnCode"));
			
			result = result.getJSONObject("Data");
			if(searchResultView.getReturnCode() == 0){
				searchResultView.setSearchType(result.getInt("SearchType"));	
				
				// isNull is true both for a missing key and for an explicit JSON null. Either case
				// skips the section and leaves that list unset on the view.
				if(!result.isNull("ProductList")){
					List<ProductView> productList = new ArrayList<ProductView>();
					// The list is attached before it is filled. If a strict getter throws midway,
					// the view keeps the products parsed so far.
					searchResultView.setProductList(productList); 	
			 JSONArray jarrayProductList = result.getJSONArray("ProductList");
				for(int i = 0;i<jarrayProductList.length();i++){	
						ProductView ev = new ProductView();
						JSONObject jobj = jarrayProductList.getJSONObject(i);
						// getInt, getString and getBoolean throw for a missing field, which aborts
						// parsing of this and every later section. Fields read with opt getters
						// default instead.
						ev.setBeginCityID(jobj.getInt("BeginCityID"));
						ev.setBeginCityName(jobj.getString("BeginCityName"));
						JSONArray jarrayDepartDate = jobj.getJSONArray("DepartDateList");
						List<Date> departDates = new ArrayList<Date>();
						for(int j= 0; j<jarrayDepartDate.length();j++){
							String departDate =jarrayDepartDate.getString(j); 
							departDates.add(DateTools.stringConvertDate(departDate));
						}
						ev.setDepartDateList(departDates);
						ev.setIs_BoatTicket(jobj.getBoolean("Is_BoatTicket"));
						ev.setIsClubmed(jobj.getBoolean("IsClubmed"));
						ev.setIsCombined(jobj.getBoolean("IsCombined"));
						ev.setIsHightEnd(jobj.getBoolean("IsHightEnd"));
						// The two date fields use optString, so a missing value passes "" to
						// DateTools.stringConvertDate.
						ev.setMinDepartDateTime(DateTools.stringConvertDate(jobj.optString("MinDepartDateTime")));
						ev.setProductDays(jobj.getInt("ProductDays"));
						ev.setPreferentialMoney(jobj.getDouble("PreferentialMoney"));
						ev.setProductID(jobj.getInt("ProductID"));
						ev.setProductImageMurl(jobj.getString("ProductImageMurl"));
						ev.setProductImageSurl(jobj.getString("ProductImageSurl"));
						ev.setProductName(jobj.getString("ProductName"));
						// ProductPrice is read with optInt, so a missing price shows "0". Rounding
						// an integer changes nothing, so 1588.7 shows "1588". SalePrice below is
						// handled the same way.
						BigDecimal orginalDecimal = new BigDecimal(jobj.optInt("ProductPrice"));
						ev.setProductPrice(orginalDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
						ev.setProductSale(jobj.getInt("ProductSale"));
						ev.setProductSource(jobj.getInt("ProductSource"));
						ev.setProductSubSource(jobj.getInt("ProductSubSource"));
						ev.setProductSubName(jobj.getString("ProductSubName"));
						ev.setProductSubType(jobj.getInt("ProductSubType"));
						ev.setProductType(jobj.getInt("ProductType"));
						ev.setInput_Dept(jobj.getString("Input_Dept"));
						ev.setAvailabilityDate(DateTools.stringConvertDate(jobj.optString("AvailabilityDate")));
						ev.setInterFlag(jobj.getInt("InterFlag"));
						BigDecimal salePriceDecimal = new BigDecimal(jobj.optInt("SalePrice"));
						ev.setSalePrice(salePriceDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
						productList.add(ev);
					}
				}
				
				if(!result.isNull("FilterItemList")){
					JSONArray jsonArray = result.getJSONArray("FilterItemList");
					List<FilterItemView> filterItemViewList = new ArrayList<FilterItemView>();
					searchResultView.setFilterItemList(filterItemViewList);
					for (int f = 0; f <jsonArray.length() ; f++ ) {
						FilterItemView filterItemViewIndex = new FilterItemView();
						JSONObject jsonObjectIndex = jsonArray.getJSONObject(f);
						filterItemViewIndex.setItemType(jsonObjectIndex.getInt("ItemType"));
						filterItemViewIndex.setShowName(jsonObjectIndex.getString("ShowName"));
						List<FilterItemValueView> filterItemList = new ArrayList<FilterItemValueView>();
						// A filter item without ItemValueList still gets an empty value list.
						if(!jsonArray.getJSONObject(f).isNull("ItemValueList")){
							JSONArray jarrItemValueList = jsonArray.getJSONObject(f).getJSONArray("ItemValueList");
							for(int j = 0 ; j<jarrItemValueList.length();j++){
								FilterItemValueView filterValue = new FilterItemValueView();
								JSONObject jobjItem =jarrItemValueList.getJSONObject(j);
								filterValue.setValue(jobjItem.getInt("Value"));
								filterValue.setShowName(jobjItem.getString("ShowName"));
								filterValue.setIsSelected(jobjItem.getBoolean("IsSelected"));
								filterItemList.add(filterValue);
							}
						}
						filterItemViewIndex.setItemValueList(filterItemList);
						filterItemViewList.add(filterItemViewIndex);
					}		
				}
	
				// Element products map their own fields, including city, series, confirmation type
				// and stock flag. The price handling is the same as for tour products.
				if(!result.isNull("ElementProductList")){
					JSONArray jarrayElementProductView = result.getJSONArray("ElementProductList");
					List<ElementProductView> elementProductItemList = new ArrayList<ElementProductView>();
					searchResultView.setElementProductList(elementProductItemList);
					for(int i = 0;i<jarrayElementProductView.length();i++){
						JSONObject jobj = jarrayElementProductView.getJSONObject(i);
						ElementProductView ev = new ElementProductView();
						ev.setCityID(jobj.getInt("CityID"));
						ev.setCityName(jobj.getString("CityName"));
						ev.setElementType(jobj.getInt("ElementType"));
						ev.setSeriesID(jobj.getInt("SeriesID"));
						ev.setSeriesName(jobj.getString("SeriesName"));	
						ev.setConfirmType(jobj.getInt("ConfirmType"));
						ev.setIs_Stock(jobj.getBoolean("Is_Stock"));
						ev.setProductID(jobj.getInt("ProductID"));
						ev.setProductImageMurl(jobj.getString("ProductImageMurl"));
						ev.setProductImageSurl(jobj.getString("ProductImageSurl"));
						ev.setProductName(jobj.getString("ProductName"));
						BigDecimal orginalDecimal = new BigDecimal(jobj.optInt("ProductPrice"));
						ev.setProductPrice(orginalDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
						ev.setProductSale(jobj.getInt("ProductSale"));
						ev.setInterFlag(jobj.getInt("InterFlag"));
						ev.setProductSubName(jobj.getString("ProductSubName"));
						ev.setProductSubType(jobj.getInt("ProductSubType"));
						ev.setProductType(jobj.getInt("ProductType"));
						ev.setInput_Dept(jobj.getString("Input_Dept"));
						ev.setAvailabilityDate(DateTools.stringConvertDate(jobj.optString("AvailabilityDate")));
						ev.setPreferentialMoney(jobj.getDouble("PreferentialMoney"));
						BigDecimal salePriceDecimal = new BigDecimal(jobj.optInt("SalePrice"));
						ev.setSalePrice(salePriceDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
						elementProductItemList.add(ev);
					}
				}

				// Visa products read every field strictly. SalePrice is kept as a double without
				// rounding.
				if(!result.isNull("VisaProductList")){
					JSONArray jarrayVisaProductList = result.getJSONArray("VisaProductList");
					List<VisaProductView> elementVisaProductList = new ArrayList<VisaProductView>();
					searchResultView.setVisaProductList(elementVisaProductList);
					for(int i = 0;i<jarrayVisaProductList.length();i++){
						JSONObject jobj = jarrayVisaProductList.getJSONObject(i);
						VisaProductView ev = new VisaProductView();
						ev.setApplyData(jobj.getString("ApplyData"));
						ev.setEntryCount(jobj.getString("EntryCount"));
						ev.setNeedInterview(jobj.getBoolean("NeedInterview"));
						ev.setPreBookDate(jobj.getInt("PreBookDate"));
						ev.setProductID(jobj.getInt("ProductID"));
						ev.setProductImage(jobj.getString("ProductImage"));	
						ev.setProductName(jobj.getString("ProductName"));
						ev.setProductType(jobj.getInt("ProductType"));
						ev.setSalePrice(jobj.getDouble("SalePrice"));
						ev.setStayDay(jobj.getString("StayDay"));
						ev.setVisaArea(jobj.getString("VisaArea"));
						ev.setVisaCountryID(jobj.getInt("VisaCountryID"));
						ev.setVisaCountryName(jobj.getString("VisaCountryName"));
						ev.setVisaTypeID(jobj.getInt("VisaTypeID"));
						ev.setVisaTypeName(jobj.getString("VisaTypeName"));	
						ev.setVisaValidDate(jobj.getString("VisaValidDate"));
						elementVisaProductList.add(ev);
					}
				}
				
				// Recommended departure cities keep MinProductPrice as the server's string.
				if(!result.isNull("RecommandBeginCityList")){
					JSONArray jarrayRecommandBeginCityList = result.getJSONArray("RecommandBeginCityList");
					List<RecommandBeginCityView> recommandBeginCityView = new ArrayList<RecommandBeginCityView>();
					searchResultView.setRecommandBeginCityList(recommandBeginCityView);
					for(int i = 0;i<jarrayRecommandBeginCityList.length();i++){
						JSONObject jobj = jarrayRecommandBeginCityList.getJSONObject(i);
						RecommandBeginCityView ev = new RecommandBeginCityView();
						ev.setCityID(jobj.getInt("CityID"));
						ev.setCityName(jobj.getString("CityName"));
						ev.setMinProductPrice(jobj.getString("MinProductPrice"));
						recommandBeginCityView.add(ev);
					}
				}
				
				// Recommended products are parsed like ProductList but into a separate list on the
				// view.
				if(!result.isNull("RecommendProductList")){
					JSONArray jarrayRecommendProductList = result.getJSONArray("RecommendProductList");
					List<ProductView> productList = new ArrayList<ProductView>();
					searchResultView.setRecommendProductList(productList);
					for(int i = 0;i<jarrayRecommendProductList.length();i++){
						ProductView ev = new ProductView();
						JSONObject jobj = jarrayRecommendProductList.getJSONObject(i);
						ev.setBeginCityID(jobj.getInt("BeginCityID"));
						ev.setBeginCityName(jobj.getString("BeginCityName"));
						JSONArray jarrayDepartDate = jobj.getJSONArray("DepartDateList");
						List<Date> departDates = new ArrayList<Date>();
						for(int j= 0; j<jarrayDepartDate.length();j++){
							departDates.add(DateTools.stringConvertDate(jarrayDepartDate.getString(j)));
						}
						ev.setDepartDateList(departDates);
						ev.setIs_BoatTicket(jobj.getBoolean("Is_BoatTicket"));
						ev.setIsClubmed(jobj.getBoolean("IsClubmed"));
						ev.setIsCombined(jobj.getBoolean("IsCombined"));
						ev.setIsHightEnd(jobj.getBoolean("IsHightEnd"));
						ev.setMinDepartDateTime(DateTools.stringConvertDate(jobj.optString("MinDepartDateTime")));
						ev.setProductDays(jobj.getInt("ProductDays"));
						ev.setPreferentialMoney(jobj.getDouble("PreferentialMoney"));
						ev.setProductID(jobj.getInt("ProductID"));
						ev.setProductImageMurl(jobj.getString("ProductImageMurl"));
						ev.setProductImageSurl(jobj.getString("ProductImageSurl"));
						ev.setProductName(jobj.getString("ProductName"));
						BigDecimal orginalDecimal = new BigDecimal(jobj.optInt("ProductPrice"));
						ev.setProductPrice(orginalDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
						ev.setProductSale(jobj.getInt("ProductSale"));
						ev.setProductSource(jobj.getInt("ProductSource"));
						ev.setProductSubSource(jobj.getInt("ProductSubSource"));
						ev.setProductSubName(jobj.getString("ProductSubName"));
						ev.setProductSubType(jobj.getInt("ProductSubType"));
						ev.setProductType(jobj.getInt("ProductType"));
						ev.setInput_Dept(jobj.getString("Input_Dept"));
						ev.setAvailabilityDate(DateTools.stringConvertDate(jobj.optString("AvailabilityDate")));
						ev.setInterFlag(jobj.getInt("InterFlag"));
						BigDecimal salePriceDecimal = new BigDecimal(jobj.optInt("SalePrice"));
						ev.setSalePrice(salePriceDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
						productList.add(ev);
					}
				}
					
				// Activity products are read with opt getters, so missing fields default to 0 or
				// "" instead of aborting.
				if (!result.isNull("ActivityProductViewList")) {
					List<HomeWednesdayAndFridayHoliday> productList = new ArrayList<HomeWednesdayAndFridayHoliday>();
					searchResultView.setActivityProductViewList(productList);
					JSONArray json_arr = result.getJSONArray("ActivityProductViewList");
					if (json_arr != null) {
						for (int i = 0; i < json_arr.length(); i++) {
							JSONObject json_product = json_arr.getJSONObject(i);
							HomeWednesdayAndFridayHoliday wed = new HomeWednesdayAndFridayHoliday();
							wed.setPruchasedNum(json_product.optInt("PruchasedNum"));
							wed.setDiscountFLag(json_product.optInt("DiscountFLag"));
							wed.setInputDate(json_product.optString("InputDate"));
							wed.setDestCityId(json_product.optInt("DestCityId"));
							wed.setBeginCityID(json_product.optInt("BeginCityID"));
							wed.setProductID(json_product.optInt("ProductID"));
							wed.setSalesChannel(json_product.optInt("SalesChannel"));
							wed.setProductWebsiteDisplayUrl(json_product.optString("ProductWebsiteDisplayUrl"));
							wed.setProductSubName(json_product.optString("ProductSubName"));
							wed.setProductSubType(json_product.optInt("ProductSubType"));
							wed.setProductDays(json_product.optInt("ProductDays"));
							wed.setProductFeature(json_product.optString("ProductFeature"));
							wed.setMinBookingNum(json_product.optInt("MinBookingNum"));
							wed.setSingleRoomPrice(json_product.optInt("SingleRoomPrice"));
							
							// optJSONArray returns null when ImageUrlList is missing, and the
							// length call then throws NullPointerException. DepartureDateList
							// below has the same requirement.
							JSONArray imageurls = json_product.optJSONArray("ImageUrlList");
							ArrayList<String> iamges_arr = new ArrayList<String>();
							int index = 0;
							for (index = 0; index < imageurls.length(); index++) {
								iamges_arr.add(imageurls.getString(index));
							}
							wed.setImageUrlList(iamges_arr);
							
							JSONArray dpart_jsonarr = json_product.optJSONArray("DepartureDateList");
							ArrayList<String> departures = new ArrayList<String>();
							for (index = 0; index < dpart_jsonarr.length(); index++) {
								departures.add(dpart_jsonarr.getString(index));
							}
							wed.setDepartureDateList(departures);
							
							wed.setAotuClearBookTime(json_product.optInt("AotuClearBookTime"));
							wed.setProductType(json_product.optInt("ProductType"));
							wed.setProductDescription(json_product.optString("ProductDescription"));
							wed.setProductName(json_product.optString("ProductName"));
							wed.setDestCityName(json_product.optString("DestCityName"));
							wed.setProductNo(json_product.optString("ProductNo"));
							wed.setProductName(json_product.optString("ProductName"));
							wed.setProductNo(json_product.optString("ProductNo"));
							wed.setStartBookingTime(json_product.optString("StartBookingTime"));
							wed.setEffectiveStartTime(json_product.optString("EffectiveStartTime"));
							wed.setMaxBookingNum(json_product.optInt("MaxBookingNum"));
							wed.setProductStatus(json_product.optInt("ProductStatus"));
							wed.setActivityID(json_product.optInt("ActivityID"));
							wed.setProductDept(json_product.optString("ProductDept"));
							wed.setOrginalPrice(json_product.optInt("OrginalPrice"));
							wed.setSurplusNum(json_product.optInt("SurplusNum"));
							wed.setProductInterFlag(json_product.optInt("ProductInterFlag"));
							wed.setDepartureDate(json_product.optString("DepartureDate"));
							wed.setGroupID(json_product.optInt("GroupID"));						
							wed.setDepartureStr(json_product.optString("DepartureStr"));
							wed.setPromotionalPrice(json_product.optInt("PromotionalPrice"));
							wed.setOnlineTime(json_product.optString("onlineTime"));
							wed.setDepartCityName(json_product.optString("DepartCityName"));
							wed.setEffectiveEndTime(json_product.optString("EffectiveEndTime"));
							wed.setPicFileURL(json_product.optString("PicFileURL"));
							wed.setEndTime(json_product.optString("EndTime"));
							wed.setChannelType(json_product.optInt("ChannelType"));
							productList.add(wed);
						}
					}	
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
		// Null only when the request failed before a SearchResultView was created.
		return searchResultView;
	}
	
	/**
	 * Parses a search response fetched elsewhere. It adds product grades, label lists, a discount
	 * flag and a departure prefix on product names, none of which the requesting overload reads.
	 */
	public SearchResultView getProductFilter(JSONObject result) {
		SearchResultView searchResultView = null;
		// A null response gives a null view rather than an exception.
		if(result == null){
			searchResultView = null;
		}else{
			searchResultView = new SearchResultView();
			try {
				searchResultView.setReturnCode(result.getInt("ReturnCode"));
				// As in the requesting overload, a missing Data throws even for a non-zero code,
				// and the view keeps only its return code.
				result = result.getJSONObject("Data");
				if(searchResultView.getReturnCode() == 0){
					searchResultView.setSearchType(result.getInt("SearchType"));	
					
					if(!result.isNull("ProductList")){
						List<ProductView> productList = new ArrayList<ProductView>();
						searchResultView.setProductList(productList); 	
				 JSONArray jarrayProductList = result.getJSONArray("ProductList");
					for(int i = 0;i<jarrayProductList.length();i++){	
							ProductView ev = new ProductView();
							JSONObject jobj = jarrayProductList.getJSONObject(i);	
							// The grade is parsed in its own try, so a missing or malformed
							// ProductGrade leaves the grade unset without stopping the product's
							// other fields.
							try{
								JSONObject productGade = jobj.getJSONObject("ProductGrade");
								ProductGradeVo productGradeVoPara = new ProductGradeVo();
								productGradeVoPara.setProductGrade(productGade.getInt("Grade"));
								productGradeVoPara.setProductGradeDesc(productGade.getString("GradeDesc"));
								ev.setProductGrade(productGradeVoPara);
							}catch(Exception ex){
								ex.printStackTrace();
							}
							ev.setBeginCityID(jobj.getInt("BeginCityID"));
							ev.setBeginCityName(jobj.getString("BeginCityName"));
							JSONArray jarrayDepartDate = jobj.getJSONArray("DepartDateList");
							List<Date> departDates = new ArrayList<Date>();
							for(int j= 0; j<jarrayDepartDate.length();j++){
								String departDate =jarrayDepartDate.getString(j); 
								departDates.add(DateTools.stringConvertDate(departDate));
							}
							ev.setDepartDateList(departDates);
							
							// getJSONArray throws when LabelList is missing, so each product must
							// carry one. Each label keeps its parent label id and name.
							JSONArray jarrayLabelList = jobj.getJSONArray("LabelList");				
							List<ProductLabelListView> listLableListView = new ArrayList<ProductLabelListView>();	
							if(jarrayLabelList != null){
								for(int f =0;f<jarrayLabelList.length();f++ ){
									JSONObject jobjLableItem = jarrayLabelList.getJSONObject(f);
									ProductLabelListView labelList = new ProductLabelListView();
									labelList.setParentLableId(jobjLableItem.getInt("ParentLabelID"));
									labelList.setLabelName(jobjLableItem.getString("LabelName"));	
									listLableListView.add(labelList);
								}
							}
							ev.setProductLabelListViews(listLableListView);
							
							ev.setIs_BoatTicket(jobj.getBoolean("Is_BoatTicket"));
							ev.setIsClubmed(jobj.getBoolean("IsClubmed"));
							ev.setIsCombined(jobj.getBoolean("IsCombined"));
							ev.setIsHightEnd(jobj.getBoolean("IsHightEnd"));
							ev.setMinDepartDateTime(DateTools.stringConvertDate(jobj.optString("MinDepartDateTime")));
							ev.setProductDays(jobj.getInt("ProductDays"));
							ev.setPreferentialMoney(jobj.getDouble("PreferentialMoney"));
							// The product is marked discounted whenever PreferentialList is
							// present and not JSON null, whatever its contents.
							ev.setIsDiscount(!jobj.isNull("PreferentialList"));
							ev.setProductID(jobj.getInt("ProductID"));
							ev.setProductImageMurl(jobj.getString("ProductImageMurl"));
							ev.setProductImageSurl(jobj.getString("ProductImageSurl"));
							// getString returns "{}" for an empty object. Any other
							// NationalBeginCityDic value gives the name the fixed prefix "多地出发 |".
							// Otherwise the name becomes BeginCityName + "出发 |" + ProductName.
							if(!jobj.getString("NationalBeginCityDic").equals("{}"))
							   {
								ev.setProductName("多地出发 |"+jobj.getString("ProductName"));
							   }else{			
								ev.setProductName(jobj.getString("BeginCityName")+"出发 |"+jobj.getString("ProductName"));
							   }
							BigDecimal orginalDecimal = new BigDecimal(jobj.optInt("ProductPrice"));
							ev.setProductPrice(orginalDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
							ev.setProductSale(jobj.getInt("ProductSale"));
							ev.setProductSource(jobj.getInt("ProductSource"));
							ev.setProductSubSource(jobj.getInt("ProductSubSource"));
							ev.setProductSubName(jobj.getString("ProductSubName"));
							ev.setProductSubType(jobj.getInt("ProductSubType"));
							ev.setProductType(jobj.getInt("ProductType"));
							ev.setInput_Dept(jobj.getString("Input_Dept"));
							ev.setAvailabilityDate(DateTools.stringConvertDate(jobj.optString("AvailabilityDate")));
							ev.setInterFlag(jobj.getInt("InterFlag"));
							BigDecimal salePriceDecimal = new BigDecimal(jobj.optInt("SalePrice"));
							ev.setSalePrice(salePriceDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
							productList.add(ev);
						}
					}
					
					// Filter items are parsed as in the requesting overload. A missing
					// ItemValueList gives an empty value list.
					if(!result.isNull("FilterItemList")){
						JSONArray jsonArray = result.getJSONArray("FilterItemList");
						List<FilterItemView> filterItemViewList = new ArrayList<FilterItemView>();
						searchResultView.setFilterItemList(filterItemViewList);
						for (int f = 0; f <jsonArray.length() ; f++ ) {
							FilterItemView filterItemViewIndex = new FilterItemView();
							JSONObject jsonObjectIndex = jsonArray.getJSONObject(f);
							filterItemViewIndex.setItemType(jsonObjectIndex.getInt("ItemType"));
							filterItemViewIndex.setShowName(jsonObjectIndex.getString("ShowName"));
							List<FilterItemValueView> filterItemList = new ArrayList<FilterItemValueView>();
							if(!jsonArray.getJSONObject(f).isNull("ItemValueList")){
								JSONArray jarrItemValueList = jsonArray.getJSONObject(f).getJSONArray("ItemValueList");
								for(int j = 0 ; j<jarrItemValueList.length();j++){
									FilterItemValueView filterValue = new FilterItemValueView();
									JSONObject jobjItem =jarrItemValueList.getJSONObject(j);
									filterValue.setValue(jobjItem.getInt("Value"));
									filterValue.setShowName(jobjItem.getString("ShowName"));
									filterValue.setIsSelected(jobjItem.getBoolean("IsSelected"));
									filterItemList.add(filterValue);
								}
							}
							filterItemViewIndex.setItemValueList(filterItemList);
							filterItemViewList.add(filterItemViewIndex);
						}		
					}
		
					// Element products, visas, recommended cities and recommended products below
					// use the same strict field reads as the requesting overload.
					if(!result.isNull("ElementProductList")){
						JSONArray jarrayElementProductView = result.getJSONArray("ElementProductList");
						List<ElementProductView> elementProductItemList = new ArrayList<ElementProductView>();
						searchResultView.setElementProductList(elementProductItemList);
						for(int i = 0;i<jarrayElementProductView.length();i++){
							JSONObject jobj = jarrayElementProductView.getJSONObject(i);
							ElementProductView ev = new ElementProductView();
							ev.setCityID(jobj.getInt("CityID"));
							ev.setCityName(jobj.getString("CityName"));
							ev.setElementType(jobj.getInt("ElementType"));
							ev.setSeriesID(jobj.getInt("SeriesID"));
							ev.setSeriesName(jobj.getString("SeriesName"));	
							ev.setConfirmType(jobj.getInt("ConfirmType"));
							ev.setIs_Stock(jobj.getBoolean("Is_Stock"));
							ev.setProductID(jobj.getInt("ProductID"));
							ev.setProductImageMurl(jobj.getString("ProductImageMurl"));
							ev.setProductImageSurl(jobj.getString("ProductImageSurl"));
							ev.setProductName(jobj.getString("ProductName"));
							BigDecimal orginalDecimal = new BigDecimal(jobj.optInt("ProductPrice"));
							ev.setProductPrice(orginalDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
							ev.setProductSale(jobj.getInt("ProductSale"));
							ev.setInterFlag(jobj.getInt("InterFlag"));
							ev.setProductSubName(jobj.getString("ProductSubName"));
							ev.setProductSubType(jobj.getInt("ProductSubType"));
							ev.setProductType(jobj.getInt("ProductType"));
							ev.setInput_Dept(jobj.getString("Input_Dept"));
							ev.setAvailabilityDate(DateTools.stringConvertDate(jobj.optString("AvailabilityDate")));
							ev.setPreferentialMoney(jobj.getDouble("PreferentialMoney"));
							BigDecimal salePriceDecimal = new BigDecimal(jobj.optInt("SalePrice"));
							ev.setSalePrice(salePriceDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
							elementProductItemList.add(ev);
						}
					}
					
					if(!result.isNull("VisaProductList")){
						JSONArray jarrayVisaProductList = result.getJSONArray("VisaProductList");
						List<VisaProductView> elementVisaProductList = new ArrayList<VisaProductView>();
						searchResultView.setVisaProductList(elementVisaProductList);
						for(int i = 0;i<jarrayVisaProductList.length();i++){
							JSONObject jobj = jarrayVisaProductList.getJSONObject(i);
							VisaProductView ev = new VisaProductView();
							ev.setApplyData(jobj.getString("ApplyData"));
							ev.setEntryCount(jobj.getString("EntryCount"));
							ev.setNeedInterview(jobj.getBoolean("NeedInterview"));
							ev.setPreBookDate(jobj.getInt("PreBookDate"));
							ev.setProductID(jobj.getInt("ProductID"));
							ev.setProductImage(jobj.getString("ProductImage"));	
							ev.setProductName(jobj.getString("ProductName"));
							ev.setProductType(jobj.getInt("ProductType"));
							ev.setSalePrice(jobj.getDouble("SalePrice"));
							ev.setStayDay(jobj.getString("StayDay"));
							ev.setVisaArea(jobj.getString("VisaArea"));
							ev.setVisaCountryID(jobj.getInt("VisaCountryID"));
							ev.setVisaCountryName(jobj.getString("VisaCountryName"));
							ev.setVisaTypeID(jobj.getInt("VisaTypeID"));
							ev.setVisaTypeName(jobj.getString("VisaTypeName"));	
							ev.setVisaValidDate(jobj.getString("VisaValidDate"));
							elementVisaProductList.add(ev);
						}
					}
					
					if(!result.isNull("RecommandBeginCityList")){
						JSONArray jarrayRecommandBeginCityList = result.getJSONArray("RecommandBeginCityList");
						List<RecommandBeginCityView> recommandBeginCityView = new ArrayList<RecommandBeginCityView>();
						searchResultView.setRecommandBeginCityList(recommandBeginCityView);
						for(int i = 0;i<jarrayRecommandBeginCityList.length();i++){
							JSONObject jobj = jarrayRecommandBeginCityList.getJSONObject(i);
							RecommandBeginCityView ev = new RecommandBeginCityView();
							ev.setCityID(jobj.getInt("CityID"));
							ev.setCityName(jobj.getString("CityName"));
							ev.setMinProductPrice(jobj.getString("MinProductPrice"));
							recommandBeginCityView.add(ev);
						}
					}
					
					if(!result.isNull("RecommendProductList")){
						JSONArray jarrayRecommendProductList = result.getJSONArray("RecommendProductList");
						List<ProductView> productList = new ArrayList<ProductView>();
						searchResultView.setRecommendProductList(productList);
						for(int i = 0;i<jarrayRecommendProductList.length();i++){
							ProductView ev = new ProductView();
							JSONObject jobj = jarrayRecommendProductList.getJSONObject(i);
							ev.setBeginCityID(jobj.getInt("BeginCityID"));
							ev.setBeginCityName(jobj.getString("BeginCityName"));
							JSONArray jarrayDepartDate = jobj.getJSONArray("DepartDateList");
							List<Date> departDates = new ArrayList<Date>();
							for(int j= 0; j<jarrayDepartDate.length();j++){
								departDates.add(DateTools.stringConvertDate(jarrayDepartDate.getString(j)));
							}
							ev.setDepartDateList(departDates);
							ev.setIs_BoatTicket(jobj.getBoolean("Is_BoatTicket"));
							ev.setIsClubmed(jobj.getBoolean("IsClubmed"));
							ev.setIsCombined(jobj.getBoolean("IsCombined"));
							ev.setIsHightEnd(jobj.getBoolean("IsHightEnd"));
							ev.setMinDepartDateTime(DateTools.stringConvertDate(jobj.optString("MinDepartDateTime")));
							ev.setProductDays(jobj.getInt("ProductDays"));
							ev.setPreferentialMoney(jobj.getDouble("PreferentialMoney"));
							ev.setProductID(jobj.getInt("ProductID"));
							ev.setProductImageMurl(jobj.getString("ProductImageMurl"));
							ev.setProductImageSurl(jobj.getString("ProductImageSurl"));
							ev.setProductName(jobj.getString("ProductName"));
							BigDecimal orginalDecimal = new BigDecimal(jobj.optInt("ProductPrice"));
							ev.setProductPrice(orginalDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");	
							ev.setProductSale(jobj.getInt("ProductSale"));
							ev.setProductSource(jobj.getInt("ProductSource"));
							ev.setProductSubSource(jobj.getInt("ProductSubSource"));
							ev.setProductSubName(jobj.getString("ProductSubName"));
							ev.setProductSubType(jobj.getInt("ProductSubType"));
							ev.setProductType(jobj.getInt("ProductType"));
							ev.setInput_Dept(jobj.getString("Input_Dept"));
							ev.setAvailabilityDate(DateTools.stringConvertDate(jobj.optString("AvailabilityDate")));
							ev.setInterFlag(jobj.getInt("InterFlag"));
							BigDecimal salePriceDecimal = new BigDecimal(jobj.optInt("SalePrice"));
							ev.setSalePrice(salePriceDecimal.setScale(0,BigDecimal.ROUND_UP).intValue()+"");
							productList.add(ev);
						}
					}
						
					// Activity products again use opt getters, except for the two arrays, which
					// must be present.
					if (!result.isNull("ActivityProductViewList")) {
						List<HomeWednesdayAndFridayHoliday> productList = new ArrayList<HomeWednesdayAndFridayHoliday>();
						searchResultView.setActivityProductViewList(productList);
						JSONArray json_arr = result.getJSONArray("ActivityProductViewList");
						if (json_arr != null) {
							for (int i = 0; i < json_arr.length(); i++) {
								JSONObject json_product = json_arr.getJSONObject(i);
								HomeWednesdayAndFridayHoliday wed = new HomeWednesdayAndFridayHoliday();
								wed.setPruchasedNum(json_product.optInt("PruchasedNum"));
								wed.setDiscountFLag(json_product.optInt("DiscountFLag"));
								wed.setInputDate(json_product.optString("InputDate"));
								wed.setDestCityId(json_product.optInt("DestCityId"));
								wed.setBeginCityID(json_product.optInt("BeginCityID"));
								wed.setProductID(json_product.optInt("ProductID"));
								wed.setSalesChannel(json_product.optInt("SalesChannel"));
								wed.setProductWebsiteDisplayUrl(json_product.optString("ProductWebsiteDisplayUrl"));
								wed.setProductSubName(json_product.optString("ProductSubName"));
								wed.setProductSubType(json_product.optInt("ProductSubType"));
								wed.setProductDays(json_product.optInt("ProductDays"));
								wed.setProductFeature(json_product.optString("ProductFeature"));
								wed.setMinBookingNum(json_product.optInt("MinBookingNum"));
								wed.setSingleRoomPrice(json_product.optInt("SingleRoomPrice"));
								
								JSONArray imageurls = json_product.optJSONArray("ImageUrlList");
								ArrayList<String> iamges_arr = new ArrayList<String>();
								int index = 0;
								for (index = 0; index < imageurls.length(); index++) {
									iamges_arr.add(imageurls.getString(index));
								}
								wed.setImageUrlList(iamges_arr);
								
								JSONArray dpart_jsonarr = json_product.optJSONArray("DepartureDateList");
								ArrayList<String> departures = new ArrayList<String>();
								for (index = 0; index < dpart_jsonarr.length(); index++) {
									departures.add(dpart_jsonarr.getString(index));
								}
								wed.setDepartureDateList(departures);
								
								wed.setAotuClearBookTime(json_product.optInt("AotuClearBookTime"));
								wed.setProductType(json_product.optInt("ProductType"));
								wed.setProductDescription(json_product.optString("ProductDescription"));
								wed.setProductName(json_product.optString("ProductName"));
								wed.setDestCityName(json_product.optString("DestCityName"));
								wed.setProductNo(json_product.optString("ProductNo"));
								wed.setProductName(json_product.optString("ProductName"));
								wed.setProductNo(json_product.optString("ProductNo"));
								wed.setStartBookingTime(json_product.optString("StartBookingTime"));
								wed.setEffectiveStartTime(json_product.optString("EffectiveStartTime"));
								wed.setMaxBookingNum(json_product.optInt("MaxBookingNum"));
								wed.setProductStatus(json_product.optInt("ProductStatus"));
								wed.setActivityID(json_product.optInt("ActivityID"));
								wed.setProductDept(json_product.optString("ProductDept"));
								wed.setOrginalPrice(json_product.optInt("OrginalPrice"));
								wed.setSurplusNum(json_product.optInt("SurplusNum"));
								wed.setProductInterFlag(json_product.optInt("ProductInterFlag"));
								wed.setDepartureDate(json_product.optString("DepartureDate"));
								wed.setGroupID(json_product.optInt("GroupID"));						
								wed.setDepartureStr(json_product.optString("DepartureStr"));
								wed.setPromotionalPrice(json_product.optInt("PromotionalPrice"));
								wed.setOnlineTime(json_product.optString("onlineTime"));
								wed.setDepartCityName(json_product.optString("DepartCityName"));
								wed.setEffectiveEndTime(json_product.optString("EffectiveEndTime"));
								wed.setPicFileURL(json_product.optString("PicFileURL"));
								wed.setEndTime(json_product.optString("EndTime"));
								wed.setChannelType(json_product.optInt("ChannelType"));
								productList.add(wed);
							}
						}	
					}
					
				}
		
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		return searchResultView;
	}
	
	
}

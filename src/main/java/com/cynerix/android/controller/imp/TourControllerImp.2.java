package com.cynerix.android.controller.imp;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.LabelCollectionVo;
import com.cynerix.android.model.LabelVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourNativeServiceSearchParam;
import com.cynerix.android.model.TourSearchParam;
import com.cynerix.android.model.TourSearchResult;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourControllerImp extends BaseControllerImp{


	/**
	 * Builds a product search from the tour filters, posts it, and reports to the handler with
	 * what = 12. On success obj is a TourSearchResult and on a network error obj is null. A
	 * non-zero ReturnCode or a parse exception sends no message at all.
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
			// A label ID of 0 means no label filter.
			if(request.getLabelID() != 0){
				jsonObject.put("LabelID", request.getLabelID());
			}
			jsonObject.put("CurrentPageIndex", request.getPageIndex());
			jsonObject.put("PageSize", request.getPageSize());
			jsonObject.put("KeyWords", request.getTitle());
			// ProductType is only sent for tour types 3 and 4. Other types search without a type
			// restriction.
			if(request.getTourType() == 4 ||
					request.getTourType() == 3){
				jsonObject.put("ProductType", request.getTourType()); 
			}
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
			// Equal limits, such as 0 and 0, mean no price filter, so neither bound is sent.
			if(request.getPriceLowLimit() == request.getPriceHighLimit()){
				//do nothing
			}else{
				jsonObject.put("PriceStart", request.getPriceLowLimit());
				jsonObject.put("PriceEnd", request.getPriceHighLimit());
			}
			// Only a positive duration is sent. Zero or a negative value leaves duration
			// unfiltered.
			if(request.getTourDuration()>0){
				jsonObject.put("Duration", request.getTourDuration());
			}
		
			VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tourapp.example/ProductInfo/ProductSearch/", jsonObject, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
						// getInt throws when ReturnCode is missing, so that case ends in the
						// JSONException catch and no message is sent.
						if (response.getInt("ReturnCode") == 0){
							JSONArray durationArray = response.getJSONObject("Data").optJSONArray("ProductDayList");
							JSONArray priceRangeArray = response.getJSONObject("Data").optJSONArray("PriceRangeList");
							JSONArray destArray = response.getJSONObject("Data").optJSONArray("labelViewList");
							JSONArray collectionArray = response.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
							JSONArray productArray = response.getJSONObject("Data").optJSONArray("Products");
							// A missing ProListType reads as 0.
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
									// A missing LabelID is stored as -1, so it can be told apart
									// from a real ID.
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
									productVo.setProductId(tempObject.optInt("ProductID", 0));
									// ROUND_UP rounds away from zero to a whole unit, so 99.01
									// becomes "100" and 99.00 stays "99". A missing price becomes
									// "0".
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
									// Any non-zero ProductFavorableSign counts as discounted. The
									// other search uses activityId instead.
									productVo.setDiscountType(tempObject.optInt("ProductFavorableSign") == 0
											? 0 : 1);
									// The checks use the raw JSON text rather than the parsed
									// values. A product missing any of these fields is dropped and
									// lands in neither list.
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
									// Each pass moves the lowest remaining price to the end, so
									// the inner bound shrinks by one per pass.
									for (int k = 0; k < discountProductVoList.size() - 1 - i; k ++){
										// The prices are whole-number strings produced by the
										// rounding above, so Integer.valueOf can parse them. A
										// value beyond int range throws NumberFormatException,
										// which abandons the whole response and sends no message.
										if ((Integer.valueOf(discountProductVoList.get(k).getCurrentPrice())).intValue() <
												(Integer.valueOf(discountProductVoList.get(k + 1).getCurrentPrice())).intValue()){
											ProductVo temp = discountProductVoList.get(k);
											discountProductVoList.set(k, discountProductVoList.get(k + 1));
											discountProductVoList.set(k + 1, temp);
										}
									}
								}
								
								for (int i = 0; i < discountProductVoList.size(); i ++){
									// Inserting each item at index 0 reverses the sorted order.
									// Discounted items therefore end up lowest price first, ahead
									// of all regular items. For example, sorted prices 300, 200,
									// 100 become 100, 200, 300 followed by the undiscounted
									// products.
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
							// Success and failure share what = 12. Receivers must tell them apart
							// by a null obj.
							msg.what = 12;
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
					msg.what = 12;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			});
			
			// Tagging with the screen's class name groups the request with others from the same
			// screen in the queue.
			cynerixApplication.addToRequestQueue(volleyHttpRequest, getContext().getClass().getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches local services for a destination and reports to the handler with what = 2. On
	 * success obj is a TourSearchResult and on a network error obj is null.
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
		// If a put fails, the exception is only printed. The request is still sent with whatever
		// fields were added before the failure.
		try {
			// A destination ID of 0 means no city filter.
			if(param.getDestCityId() != 0){
				jsonObject.put("TargetCityID", param.getDestCityId());
			}
			jsonObject.put("OrderFlag", param.getSortMode());
			jsonObject.put("ElementSubType", param.getServiceType());
			jsonObject.put("pageIndex", param.getPageIndex());
			jsonObject.put("pageSize", param.getPageSize());
			// KeyWords is left out when the title is null. The tour search always sends it.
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
					// optInt reads a missing ReturnCode as 0, so a response without it is treated
					// as success here.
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

								// Here any non-zero activityId marks a product as discounted. This
								// is decided after the validity check but before the split into
								// lists.
								productVo.setDiscountType(tempObject.optInt("activityId") == 0
										? 0 : 1);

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
								for (int k = 0; k < discountProductVoList.size() - 1 - i; k ++){
									if ((Integer.valueOf(discountProductVoList.get(k).getCurrentPrice())).intValue() <
											(Integer.valueOf(discountProductVoList.get(k + 1).getCurrentPrice())).intValue()){
										ProductVo temp = discountProductVoList.get(k);
										discountProductVoList.set(k, discountProductVoList.get(k + 1));
										discountProductVoList.set(k + 1, temp);
									}
								}
							}
							for (int i = 0; i < discountProductVoList.size(); i ++){
								productList.add(0, discountProductVoList.get(i));
							}

						}
						result.setDurationList(durationList);
						result.setPriceRangeList(priceRangeList);
						result.setDestList(destList);
						result.setCollectionList(collectionList);
						result.setProductList(productList);

						Message msg = new Message();
						// The value 2 is shared by the success path and the error path; a null obj
						// marks failure.
						msg.what = 2;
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
				msg.what = 2;
				msg.obj = null;
				handler.sendMessage(msg);
			}
		});

		cynerixApplication.addToRequestQueue(request, getContext().getClass().getName());
	}
}

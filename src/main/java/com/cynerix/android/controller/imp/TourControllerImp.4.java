package com.cynerix.android.controller.imp;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.product.TourAdditionParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourControllerImp extends BaseControllerImp {

	/**
	 * 根据入参获取加购产品数据
	 * 
	 * @param headers
	 * @param param
	 * @param detailVo
	 */
	public void getAdditionProductList(Header[] headers,
			TourAdditionParam param, final TourDetailVo detailVo) {
		final List<ProductVo> tempList = new ArrayList<ProductVo>();
		JSONObject jsonObj = new JSONObject();
		try {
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
				"http://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/",
				jsonObj, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {

							if (response.getInt("ReturnCode") == 0) {
								if (response.getInt("ReturnCode") == 0) {
									JSONArray jsonArray = response
											.optJSONArray("Data");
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
									detailVo.setAdditionList(tempList);
									Message message = new Message();
									message.what = 3;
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
						Message message = new Message();
						message.what = 3;
						message.obj = null;
						handler.sendMessage(message);
					}
				});
		cynerixApplication.addToRequestQueue(jsonObjRequest, getContext()
				.getClass().getName());
	}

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
								tour.setPrice(new BigDecimal(dayPriceArray
										.optJSONObject(j).optInt(
												"ShowPrice")).setScale(0,
										BigDecimal.ROUND_UP).toString());
								tour.setLastDayCanBook(DateTools.stringConvertDate(dayPriceArray
										.optJSONObject(j).optString(
												"ReserveDeadLine")));
								tour.setConfirmImmediate(dayPriceArray
										.optJSONObject(j).optInt("Type") != 1);
								List<PriceVo> tempDescriptionList = new ArrayList<PriceVo>();
								JSONArray descriptionArray = dayPriceArray
										.optJSONObject(j).optJSONArray(
												"PriceDetailList");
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
							message.what = 4;
							message.obj = monthPriceList;
							handler.sendMessage(message);
						}
					}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						Message message = new Message();
						message.what = 4;
						message.obj = null;
						handler.sendMessage(message);
					}
				}
			};
			
			errorListener=new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Message message = new Message();
					message.what = 4;
					message.obj = null;
					handler.sendMessage(message);
				}
			};
			jsonObjRequest = new VolleyHttpRequest(
					cynerixApplication.getHeaders(),
					"http://mservice.tour.example/api35/ProductInfo/GetGroupTourSalesItemViewList",
					jsonObj, listener,errorListener);
			break;
		case 4:
			String method=null;
			if(iscombined)
			{
				method="http://mservice.tour.example/api35/ProductInfo/GetCombinedProductPriceCalendar";
			}
			else
			{
				method="http://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/";
			}
			listener = new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
					if (response.getInt("ReturnCode") == 0) {
						JSONArray jsonArray = response 
								.optJSONObject("Data").optJSONArray(
										"ItemList");
						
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
								tour.setAudltAirTicketPrice(""
										+ dayPriceArray.optJSONObject(j)
												.optInt("ShowPrice"));
								tour.setChildAirTicketPrice(""
										+ dayPriceArray.optJSONObject(j)
												.optInt("ChildAirPrice"));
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
							message.what = 4;
							message.obj = monthPriceList;
							handler.sendMessage(message);
						}
						}
					}else
					{
						Message message = new Message();
						message.what = 4;
						message.obj = null;
						handler.sendMessage(message);
					}
				}catch(Exception e)
					{
					e.printStackTrace();
					Message message = new Message();
					message.what = 4;
					message.obj = null;
					handler.sendMessage(message);}
				}
			};
			
			errorListener=new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Message message = new Message();
					message.what = 4;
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
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ProductId", ProductId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyHttpRequest jsonObjRequest = new VolleyHttpRequest(
				cynerixApplication.getHeaders(),
				"http://mservice.tour.example/api35/PackageProduct/GetIsCombinedByProductID", jsonObj,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getJSONObject("Data").optBoolean(
									"IsCombined", false)) {
								Message message = new Message();
								message.what = 15;
								message.obj = true;
								handler.sendMessage(message);
							} else {
								Message message = new Message();
								message.what = 15;
								message.obj = false;
								handler.sendMessage(message);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message message = new Message();
							message.what = 15;
							message.obj = false;
							handler.sendMessage(message);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Message message = new Message();
						message.what = 15;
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
		final List<DiscountLabel> tempList = new ArrayList<DiscountLabel>();
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("productID", product.getProductId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyHttpRequest jsonObjRequest = new VolleyHttpRequest(
				cynerixApplication.getHeaders(), "http://mservice.tour.example/Preference/Index/",
				jsonObj, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {

							if (response.getInt("ReturnCode") == 0) {
								JSONArray jsonArray = response
										.getJSONArray("Data");
								for (int i = 0; i < jsonArray.length(); i++) {

									DiscountLabel discountLabel = new DiscountLabel(
											jsonArray.getJSONObject(i));
									tempList.add(discountLabel);
								}
								Message message = new Message();
								message.what = 11;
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
						message.what = 11;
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
							message.what = 10;
							message.obj = description;
							handler.sendMessage(message);
					}catch(Exception e)
					{
						e.printStackTrace();
					    Message message = new Message();
				        message.what = 10;
			            message.obj = null;
			           handler.sendMessage(message);
					}
				}
			};
			errorListener=new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Message message = new Message();
					message.what = 10;
					message.obj = null;
					handler.sendMessage(message);
				}
			};
			jsonObjRequest = new VolleyHttpRequest(
					cynerixApplication.getHeaders(),
					"http://mservice.tour.example/api35/ProductInfo/GetGroupTourSalesItemViewList",
					jsonObj, listener,errorListener );
			break;
		case 4:
			String method=null;
			if(iscombined)
			{
				method="http://mservice.tour.example/api35/ProductInfo/GetCombinedProductPriceCalendar";
			}
			else
			{
				method="http://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/";
			}
			listener = new Response.Listener<JSONObject>() {
				
				@Override
				public void onResponse(JSONObject response) {
					try {
						String description = response.optJSONObject("Data")
								.optString("StartingDescription");
						Message message = new Message();
						message.what = 10;
						message.obj = description;
						handler.sendMessage(message);
				}catch(Exception e)
				{
					e.printStackTrace();
				    Message message = new Message();
			        message.what = 10;
		            message.obj = null;
		           handler.sendMessage(message);
				}
		}
	};
	errorListener=new Response.ErrorListener() {
		
		@Override
		public void onErrorResponse(VolleyError error) {
			Message message = new Message();
			message.what = 10;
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
}

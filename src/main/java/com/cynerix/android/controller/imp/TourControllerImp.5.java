package com.cynerix.android.controller.imp;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourControllerImp extends BaseControllerImp{

	/**
	 * 跟团游，自然出游，单品获取详细信息
	 */
	public void getTourOrderDetail(int tourType,final CalendarPriceVo vo) {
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
			
				request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"http://travel-service.example/api35/Booking/GetGroupTourBookingInputView", json,  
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
									msg.what = 5;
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
							msg.what = 5;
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
				String url = "http://travel-service.example/api35/Booking/GetFreeTourBookingInputView";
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
									msg.what = 5;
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
							msg.what = 5;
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
				json.put("productID", vo.getProductId());
				json.put("priceID", vo.getPriceId());
				json.put("count", vo.getNum());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"http://travel-service.example/api35/Booking/GetElementPreReserveView", json,  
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
										tourOrderVo.setVoVaild(false);
									} 
									Message msg = new Message();
									msg.what = 5;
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
							msg.what = 5;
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

					request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"http://travel-service.example/api35/Booking/GetGroupTourBookingInputView", json,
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
										msg.what = 5;
										msg.obj = tourOrderVo;
										handler.sendMessage(msg);
									}

								}catch (Exception e) {
									e.printStackTrace();
									Message msg = new Message();
									msg.what = 5;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Message msg = new Message();
						msg.what = 5;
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
					if (isCombined){
						List<Integer> listHotelSlnIDs = new ArrayList<Integer>();
						json.put("AirSlnID", 0);
						json.put("HotelSlnID", listHotelSlnIDs);
					}
					String url;
					if (isCombined) {
						url = "http://travel-service.example/api35/Booking/GetFreeCombinedTourBookingInputView";
					}else {
						url = "http://travel-service.example/api35/Booking/GetFreeTourBookingInputView";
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
										msg.what = 5;
										msg.obj = tourOrderVo;
										handler.sendMessage(msg);
									}else{
										Message msg = new Message();
										msg.what = 5;
										msg.obj = null;
										handler.sendMessage(msg);
									}
								}catch (Exception e) {
									e.printStackTrace();
									Message msg = new Message();
									msg.what = 5;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Message msg = new Message();
						msg.what = 5;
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
					json.put("productID", vo.getProductId());
					json.put("priceID", vo.getPriceId());
					json.put("count", vo.getNum());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				request = new VolleyHttpRequest(cynerixApplication.getHeaders(),"http://travel-service.example/api35/Booking/GetElementPreReserveView", json,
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
											tourOrderVo.setVoVaild(false);
										}
										Message msg = new Message();
										msg.what = 5;
										msg.obj = tourOrderVo;
										handler.sendMessage(msg);
									}

								}catch (Exception e) {
									e.printStackTrace();
									Message msg = new Message();
									msg.what = 5;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Message msg = new Message();
						msg.what = 5;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});
				break;

		}

		cynerixApplication.addToRequestQueue(request,getContext().getClass().getName());
	}
}

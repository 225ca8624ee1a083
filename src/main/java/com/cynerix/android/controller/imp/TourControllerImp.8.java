package com.cynerix.android.controller.imp;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourControllerImp extends BaseControllerImp {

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
					"http://mservice.tourbooking.example/api35/Reservation/Group", 
					jsonObject,
					new Response.Listener<JSONObject>() {
						public void onResponse(JSONObject response) {
							try {
								boolean isSuccess = response.optInt("ReturnCode") == 0;
								if(isSuccess){
									JSONObject orderObject = response.optJSONObject("Data");
									TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(orderObject);
									Message msg = new Message();
									msg.what = 8;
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
					msg.what = 8;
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
			
			String ts = "http://mservice.tourbooking.example/api35/Reservation/Free";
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
									msg.what = 8;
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
					msg.what = 8;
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
					if(!tourOrderVo.getTravelerList().get(i).getVisaSigAddress().equals("")&&
							!tourOrderVo.getTravelerList().get(i).getVisaSigAddress().equals("")){
						travler.put("TravelCardSignCityID",Integer.valueOf(tourOrderVo.getTravelerList().get(i).getVisaSigAddress()));
					}
					travler.put("TravelCardNo",tourOrderVo.getTravelerList().get(i).getTravelCardCode());
					travler.put("TravelCardType",tourOrderVo.getTravelerList().get(i).getTravelCardType());
					travler.put("TravelCardValidDate",DateTools.dateToString(tourOrderVo.getTravelerList().get(i).getValidTime(),"yyyy-MM-dd"));
					travler.put("TravelCardSignDate",DateTools.dateToString(tourOrderVo.getTravelerList().get(i).getValidTime(),"yyyy-MM-dd"));
					travelerArray.put(travler);
				}
			}
			jsonObject2.put("TravelerList", travelerArray);
			jsonObject2.put("Source", tourOrderVo.getSourceFrom());
			jsonObject2.put("IsContractConfirmed", tourOrderVo.isContractConfirmed());
			
			
			
			BigDecimal priDecimal = new BigDecimal(tourOrderVo.getTotalPrice());
			jsonObject2.put("OrderMoney", priDecimal.intValue());
			jsonObject2.put("IsCustomer", isCustomer);
			jsonObject2.put("ProductDept",tourOrderVo.getProductDept());
			jsonObject2.put("IsCanPay",tourOrderVo.isConfirmImeediate());
			request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
					"http://mservice.tourbooking.example/api35/Reservation/SingleProduct", 
					jsonObject2,
					new Response.Listener<JSONObject>() {
						public void onResponse(JSONObject response) {
							try {
								boolean isSuccess = response.optInt("ReturnCode") == 0;
								if(isSuccess){
									JSONObject orderObject = response.optJSONObject("Data");
									TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(orderObject);
									Message msg = new Message();
									msg.what = 8;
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
					msg.what = 8;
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
	JSONObject jsonObject = new JSONObject();
	try {
		jsonObject.put("productID", productVo.getProductId());
	} catch (JSONException e) {
		e.printStackTrace();
	}
	VolleyHttpRequest request = new VolleyHttpRequest(
			cynerixApplication.getHeaders(),
			"http://mservice.tourbooking.example/Single/Index/",
			jsonObject, new Response.Listener<JSONObject>() {
				public void onResponse(JSONObject response) {
					try {
						if (response.optInt("ReturnCode") == 0) {
							int dayPriceSum = 0;
							JSONObject data = response.optJSONObject("Data");
							TourDetailVo tourDetailVo = new TourDetailVo();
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
							tourDetailVo.setStock(data.optBoolean("IsStock"));
							JSONArray priceArray = data
									.optJSONArray("PriceList");
							List<MonthPriceVo> priceList = new ArrayList<MonthPriceVo>();
							if (priceArray != null && priceArray.length()>0) {
								for (int i = 0; i < priceArray.length(); i++) {
									MonthPriceVo monthPriceVo = new MonthPriceVo();
									List<CalendarPriceVo> dayPriceList = new ArrayList<CalendarPriceVo>();
									JSONObject monthObject = priceArray.optJSONObject(i);
									JSONArray salesItemArray = monthObject.optJSONArray("SalesItemViewList");
									
									if (salesItemArray != null) {
										for (int j = 0; j < salesItemArray.length(); j++) {
											CalendarPriceVo calendarPriceVo = new CalendarPriceVo();
											calendarPriceVo.setPriceId(salesItemArray.optJSONObject(j).optInt("PriceID"));
											BigDecimal priceDecimal = new BigDecimal(salesItemArray.optJSONObject(j).optInt("SalePrice"));
											calendarPriceVo.setPrice(""
													+ priceDecimal.setScale(0, 0).intValue());
											BigDecimal priceOrginalDecimal = new BigDecimal(salesItemArray.optJSONObject(j).optInt("MarketPrice"));
											calendarPriceVo.setOrginalPrice(""
													+ priceOrginalDecimal.setScale(0, 0).intValue());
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
								tourDetailVo.setVoVaild(false);
							}
							
							Message msg = new Message();
							msg.what = 3;
							msg.obj = tourDetailVo;
							handler.sendMessage(msg);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				public void onErrorResponse(VolleyError error) {
					Message msg = new Message();
					msg.what = 3;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			});
	cynerixApplication.addToRequestQueue(request, getContext().getClass().getName());
}
}

package com.cynerix.android.controller.imp;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;

import java.math.BigDecimal;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller that turns a TourOrderVo into a reservation request body and reports the outcome to
 * the inherited handler as a message with what = 8.
 */
public class TourControllerImp extends BaseControllerImp {

	/**
	 * Builds the reservation payload for the given tour type and queues the request.
	 * The result is posted to the handler with what = 8 (obj is null on failure).
	 */
	public void submitTourOrder(final TourOrderVo vo,int tourType,boolean isCombined) {
		JSONObject jsonObject = new JSONObject();
		VolleyHttpRequest request = null;
		switch (tourType) {
		case 3:
			try {
				jsonObject.put("AdultCount", vo.getAdultCount());
				jsonObject.put("ChildCount", vo.getChildCount());
				jsonObject.put("ProductID",  vo.getProductId());
				jsonObject.put("DepartDate", DateTools.dateToString(vo.getStartDate(), "yyyy-MM-dd"));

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
					// getPrice() must be a numeric string that BigDecimal accepts; anything else
					// throws NumberFormatException, which the JSONException catch below does not
					// handle.
					BigDecimal priceDecimal = new BigDecimal(vo.getPriceList().get(i).getPrice());
					// ROUND_UP rounds away from zero to a whole number, so a price string of
					// "1999.01" is sent as 2000 and "1999.00" stays 1999.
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
					// A sex value of 0 is sent as 1, and every other value is passed through
					// unchanged.
					travler.put("Sex", (vo.getTravelerList().get(i).getSex()==0) ? 1 : vo.getTravelerList().get(i).getSex());
					travler.put("CertificateType", vo.getTravelerList().get(i).getIdcardType());
					travler.put("CertificateNo", vo.getTravelerList().get(i).getIdCode());
					travler.put("Birthday", DateTools.dateToString(vo.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));
					travelerArray.put(travler);
				}
				jsonObject.put("TravelerList", travelerArray);

				// A null or non-zero ReturnCode makes optInt return something other than 0, and in
				// this case no message is posted at all, so the handler only hears back on success
				// or on a transport error.
				request =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour-portal.example/api35/Reservation/Group", jsonObject,
						new Response.Listener<JSONObject>() {
							public void onResponse(JSONObject response) {
								try {
									if(response.optInt("ReturnCode")==0) {
										JSONObject data = response.optJSONObject("Data");
										TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(data);
										Message msg = new Message();
							    		    msg.what = 8;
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
				jsonObject.put("AdultCount",vo.getAdultCount());
				jsonObject.put("ChildCount", vo.getChildCount());
				jsonObject.put("RoomCount", vo.getRoomCount());

				JSONArray additionArray= new JSONArray();
				for(int i=0; i<vo.getAdditionServiceList().size(); i++) {
					// Services with a count of zero or less are left out, so an order with no
					// extras sends an empty AdditionProductList.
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

					travler.put("ContactMobile", vo.getTravelerList().get(i).getTelephone());
					travelerArray.put(travler);
				}
				jsonObject.put("TravelerList", travelerArray);
				jsonObject.put("Source", vo.getSourceFrom());
				jsonObject.put("IsContractConfirmed", vo.isContractConfirmed());

				// isCombined only picks the endpoint; the request body is the same for both.
				String url = null;
				if(isCombined) {
					url = "https://mservice.tour-portal.example/api35/Reservation/FreeCombined";
				} else {
					url = "https://mservice.tour-portal.example/api35/Reservation/Free";
				}
				request =new VolleyHttpRequest(cynerixApplication.getHeaders(), url, jsonObject,
						new Response.Listener<JSONObject>() {
							public void onResponse(JSONObject response) {
								try {
									// Unlike case 3, every outcome here posts a message, including
									// a non-zero ReturnCode, so the caller can rely on exactly one
									// reply.
									if(response.optInt("ReturnCode")==0) {
										JSONObject data = response.optJSONObject("Data");
										TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(data);
										Message msg = new Message();
							    		    msg.what = 8;
							    		    msg.obj = returnVo;
							    		    handler.sendMessage(msg);
									} else {
										Message msg = new Message();
							    		    msg.what = 8;
							    		    msg.obj = null;
							    		    handler.sendMessage(msg);
									}								
								} catch (NumberFormatException e) {
									e.printStackTrace();
									
									Message msg = new Message();
						    		    msg.what = 8;
						    		    msg.obj = null;
						    		    handler.sendMessage(msg);
								}
							}
						}, new com.android.volley.Response.ErrorListener() {

							@Override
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
			// The outer jsonPara gets ArrivalTime and the nested reserveView, but only jsonObject1
			// is sent below, so ArrivalTime never leaves the device.
			JSONObject jsonPara = new JSONObject();
			try {
				
				jsonPara.put("ArrivalTime", DateTools.dateToString(vo.getArriveDate(), "yyyy-MM-dd HH:mm:ss"));
				JSONObject jsonObject1 = new JSONObject();
				jsonPara.put("reserveView", jsonObject1);
				jsonObject1.put("Count", vo.getGusetCount());
				// Reads the first price entry only; an empty price list throws
				// IndexOutOfBoundsException, which the JSONException catch does not handle.
				jsonObject1.put("PriceID", vo.getPriceList().get(0).getPriceId());					
				jsonObject1.put("PriceType", vo.getPriceList().get(0).getPriceType());					
				// Putting null with JSONObject.put removes the key, so Express is absent from the
				// body rather than sent as JSON null.
				jsonObject1.put("Express", null);
				jsonObject1.put("ProductID",vo.getProductId());
				// The raw start date object is put here instead of a formatted string as in the
				// other cases, so its JSON form depends on how the JSON library handles that type.
				jsonObject1.put("DepartDate",vo.getStartDate());

				jsonObject1.put("CustomerID", -1);
				// getMember() is dereferenced here before the null check further down, so a null
				// member fails at this line.
				jsonObject1.put("CustomerName", vo.getMember().getName());

				jsonObject1.put("ContactEmail", vo.getContactPerson().getEmail());
				jsonObject1.put("Contact", vo.getContactPerson().getName());
				jsonObject1.put("ContactMobile", vo.getContactPerson().getTelephone());
				
				boolean isCustomer = false;
				JSONArray travelerArray = new JSONArray();
				// When the member or traveler list is null, TravelerList is sent empty and
				// IsCustomer stays false.
				if(vo.getMember()!=null && vo.getTravelerList()!=null) {
					for(int i=0; i<vo.getTravelerList().size(); i++) {
						// IsCustomer becomes true once any traveler's name equals the member's
						// name exactly; after the first match the comparison is skipped.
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

						if(!vo.getTravelerList().get(i).getVisaSigAddress().equals("") && !vo.getTravelerList().get(i).getVisaSigAddress().equals("")) {
							// The sign address must hold an integer string once it is non-empty,
							// otherwise Integer.valueOf throws NumberFormatException.
							travler.put("TravelCardSignCityID", Integer.valueOf(vo.getTravelerList().get(i).getVisaSigAddress()));
						}
						travler.put("TravelCardNo", vo.getTravelerList().get(i).getTravelCardCode());
						travler.put("TravelCardType", vo.getTravelerList().get(i).getTravelCardType());
						// Both the valid date and the sign date are taken from getValidTime().
						travler.put("TravelCardValidDate", DateTools.dateToString(vo.getTravelerList().get(i).getValidTime(), "yyyy-MM-dd"));
						travler.put("TravelCardSignDate", DateTools.dateToString(vo.getTravelerList().get(i).getValidTime(), "yyyy-MM-dd"));
						travelerArray.put(travler);
					}
				}
				jsonObject1.put("TravelerList", travelerArray);
				jsonObject1.put("Source", vo.getSourceFrom());
				jsonObject1.put("IsContractConfirmed", vo.isContractConfirmed());

				BigDecimal priDecimal = new BigDecimal(vo.getTotalPrice());
				// intValue() drops the fraction, so a total of "1999.99" becomes 1999; this
				// differs from the round-up applied to the per-price values in case 3.
				jsonObject1.put("OrderMoney", priDecimal.intValue());
				jsonObject1.put("IsCustomer", isCustomer);
				jsonObject1.put("ProductDept", vo.getProductDept());
				jsonObject1.put("IsCanPay", vo.isConfirmImeediate());

				request =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.tour-portal.example/api35/Reservation/SingleProduct", jsonObject1,
						new Response.Listener<JSONObject>() {
							public void onResponse(JSONObject response) {
								try {
									if(response.optInt("ReturnCode")==0) {
										JSONObject data = response.optJSONObject("Data");
										TourOrderBookReturnVo returnVo = new TourOrderBookReturnVo(data);
										Message msg = new Message();
							    		    msg.what = 8;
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
			    		        msg.what = 8;
			    		        msg.obj = null;
			    		        handler.sendMessage(msg);
							}
						});
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			break;
		}

		// For any tourType other than 3, 4 or 99, or when building the body throws JSONException,
		// request is still null when it is queued here, and no message reaches the handler.
		cynerixApplication.addToRequestQueue(request,	getContext().getClass().getName());
	}
}

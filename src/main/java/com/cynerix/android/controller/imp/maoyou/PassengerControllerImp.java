/*
 * Sends requests for saved travellers, invoice titles, addresses, document recognition and
 * electronic invoices through the activity's volleyHelper, and turns each JSON reply into models
 * for an IControllerCallback. Each public method builds a JSONObject body, runs it against one
 * endpoint and passes a handler that reads ReturnCode, where 0 means success. In the add and
 * update handlers, -1 and -2 drive the activity's loading dialog instead of the callback. The
 * private parsers map a Data array into PassengerListItem rows marked 1, 2 or 3 by kind, and the
 * static parse methods let the separate callback classes reach them.
 */
package com.cynerix.android.controller.imp.maoyou;

import android.content.Context;
import android.text.TextUtils;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.TypeData;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.electronicInvoice.ApplyEleInvoiceParamMode;
import com.cynerix.android.model.electronicInvoice.EleInvoiceTypeMode;
import com.cynerix.android.model.electronicInvoice.InvoiceResult;
import com.cynerix.android.model.myaoyou.passenger.IDCardORCInfo;
import com.cynerix.android.model.myaoyou.passenger.InvoiceTypeMsgVo;
import com.cynerix.android.model.myaoyou.passenger.PassengerInvoiceVo;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.model.myaoyou.passenger.PassengerPersionVo;
import com.cynerix.android.model.myaoyou.passenger.PassportORCInfo;
import com.cynerix.android.model.myaoyou.passenger.PurchaserInvoiceVo;
import com.cynerix.android.model.myaoyou.passenger.TravelerPassenger;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.ALog;
import com.cynerix.android.view.base.BaseActivity;
import app.links.PasswordEncryptor;
import com.cynerix.android.view.product.productlist.filter.calenderclass.StringUtil;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.aoyouframework.loading.CynerixLoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request methods need a BaseActivity whose volleyHelper is ready, except deletePassengerInfo,
 * which builds its own VolleyHelper from the activity.
 */
public class PassengerControllerImp extends BaseControllerImp {

	public PassengerControllerImp(Context context) {
		super(context);
	}

	/**
	 * 解析旅客列表
	 */
	public static  List<PassengerListItem> parsePassengerList(PassengerControllerImp passengerControllerImp,JSONObject mJsonObject) {
		return passengerControllerImp.getList(mJsonObject);
	}
	/**
	 * 解析发票抬头列表
	 */
	public static  List<PassengerListItem> parseInvoiceList(PassengerControllerImp passengerControllerImp,JSONObject mJsonObject) {
		return passengerControllerImp.getInvoiceinList(mJsonObject);
	}
	/**
	 * 解析地址数据列表
	 */
	public static  List<PassengerListItem> parseAddressList(PassengerControllerImp passengerControllerImp,JSONObject mJsonObject) {
		return passengerControllerImp.getAddressList(mJsonObject);
	}


	
	
	
	/**
	 * Result of an add or update call: ReturnCode, Message, and Data read with optBoolean, so an
	 * absent Data reads as false. As a non-static inner class it needs an enclosing controller,
	 * which is why ResultAddCallback creates it with controller.new.
	 */
	public class ResaultAdd{
		private String message;
		private int returnCode;
		private Boolean data;
		
		
		
		public   String  getMessage() {
		    return message;
		}
		public   int  getReturnCode() {
		    return returnCode;
		}
		public   Boolean  getData() {
		    return data;
		}
		public   void  setMessage(String messages) {
		   message = messages;
		}
		public   void  setReturnCode(int returnCodes) {
		   returnCode = returnCodes;
		}
		public   void  setData(Boolean datas) {
		    data = datas;
		}
	}

	/**
	 * Same shape as ResaultAdd, but Data is a string. It exposes setters only, with no getters.
	 */
	public class ResultAddPerson{
		private String message;
		private int returnCode;
		private String data;

		public   void  setMessage(String messages) {
		   message = messages;
		}
		public   void  setReturnCode(int returnCodes) {
		   returnCode = returnCodes;
		}
		public   void  setData(String datas) {
		    data = datas;
		}
	}

	/**
	 * Posts a new address built from the row's name, mobile, province id, city id and description,
	 * which holds the detail address. The reply goes through ResultAddCallback: ReturnCode 0
	 * yields a ResaultAdd, -1 and -2 show the activity's dialog, and a failed request yields null.
	 */
	public void addAddressInfo(final BaseActivity activty,PassengerListItem vo, final	IControllerCallback<ResaultAdd> controllerCallback) {
		final JSONObject params = new JSONObject();
		try {
			params.put("name", vo.getPassengerName());
			params.put("mobile", vo.getMobliePhone());
			params.put("provinceId", vo.getProvinceId());
			params.put("mobile", vo.getMobliePhone());
			params.put("cityId", vo.getCityID());
			params.put("detailAddress", vo.getPassengerDescription());
			// The member id comes from the shared preference "user_id", and "0" is sent when
			// nothing is stored.
			params.put("memberID", new SharePreferenceHelper(activty).getSharedPreference("user_id", "0"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Double-brace initialisation: the instance initialiser fills the callback's package
		// fields during construction, so they are set before run can deliver a reply.
		activty.volleyHelper.run("/api40/MyAccount/AddMemberAddr", params, new	ResultAddCallback(){{
			this.controller =PassengerControllerImp.this;
			this.activity=activty;
			this.controllerCallback = controllerCallback;}});
	}

	/**
	 * Same flow as addAddressInfo, but for an invoice title. The eight invoice fields go under the
	 * capitalised keys that the endpoint reads.
	 */
	public void addInvoiceInfo(final BaseActivity activty,PassengerInvoiceVo vo, final	IControllerCallback<ResaultAdd> controllerCallback) {
		final JSONObject params = new JSONObject();
		try {
			params.put("InvoiceTitle",vo.getInvoiceName());
			params.put("InvoiceType", vo.getInvoiceType());
			params.put("InvoiceTag", vo.getInvoiceTag());
			params.put("InvoiceNo",vo.getInvoiceNo());
			params.put("InvoicePhone", vo.getInvoicePhone());
			params.put("InvoiceAddress", vo.getInvoiceAddress());
			params.put("InvoiceBank", vo.getInvoiceBank());
			params.put("InvoiceBankAccount", vo.getInvoiceBankAccount());
			params.put("memberID", new SharePreferenceHelper(activty).getSharedPreference("user_id", "0"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		activty.volleyHelper.run("/api40/MyAccount/AddMemberInvoice", params, new	ResultAddCallback(){{
			this.controller =PassengerControllerImp.this;
			this.activity=activty;
			this.controllerCallback = controllerCallback;}});
	}

	/**
	 * Like addAddressInfo, but the row's GUID is sent as memberAddrId to pick the address to
	 * change. The handler below uses the ResultAddCallback rules inline, except that a failed
	 * request calls nothing.
	 */
	public void updateAddressInfo(final BaseActivity activity,PassengerListItem vo, final	IControllerCallback<ResaultAdd> controllerCallback) {
		final JSONObject params = new JSONObject();
		try {
			params.put("name", vo.getPassengerName());
			params.put("memberAddrId", vo.getPassengerGUID());
			params.put("mobile", vo.getMobliePhone());
			params.put("provinceId", vo.getProvinceId());
			params.put("cityId", vo.getCityID());
			params.put("detailAddress", vo.getPassengerDescription());
			params.put("memberID", new SharePreferenceHelper(activity).getSharedPreference("user_id", "0"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/MyAccount/UpdateMemberAddr", params, new	IVolleyCallback() {
			@Override
			public void callback(JSONObject root) {
				JSONObject jsobj;
				try {
					jsobj = new JSONObject(root.toString());
					// These are three separate ifs, so any code other than 0, -1 or -2 touches
					// neither the callback nor the dialog.
					if (jsobj.optInt("ReturnCode") == 0) {
						ResaultAdd resultAdd=new ResaultAdd();
						resultAdd.setReturnCode(jsobj.optInt("ReturnCode"));
						resultAdd.setMessage(jsobj.optString("Message"));
						resultAdd.setData(jsobj.optBoolean("Data"));
						controllerCallback.callback(resultAdd);
					}
					// If Message is absent, getString throws after dismissDialog has run. The
					// dialog then stays hidden and the catch only logs.
					if (jsobj.optInt("ReturnCode") == -2) {
						activity.cynerixLoadingDialog.dismissDialog();
						activity.cynerixLoadingDialog.setDialogType(5, root.getString("Message"));
						activity.cynerixLoadingDialog.show();
					}
					if (jsobj.optInt("ReturnCode") == -1) {
						activity.cynerixLoadingDialog.dismissDialog();
						activity.cynerixLoadingDialog.setDialogType(2,null);
						activity.cynerixLoadingDialog.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void errorMeg(String msg) {
			}
		});
	}

	/**
	 * Invoice counterpart of updateAddressInfo. The row's GUID is sent as MemberInvoiceId to
	 * select the record, and the reply handling is the same.
	 */
	public void updateInvoiceInfo(final BaseActivity activity,PassengerInvoiceVo vo, final	IControllerCallback<ResaultAdd> controllerCallback) {
		
		final JSONObject params = new JSONObject();
		try {
			params.put("InvoiceTitle",vo.getInvoiceName());
			params.put("InvoiceType", vo.getInvoiceType());
			params.put("InvoiceTag", vo.getInvoiceTag());
			params.put("InvoiceNo", vo.getInvoiceNo());
			params.put("InvoicePhone", vo.getInvoicePhone());
			params.put("InvoiceAddress", vo.getInvoiceAddress());
			params.put("InvoiceBank", vo.getInvoiceBank());
			params.put("InvoiceBankAccount", vo.getInvoiceBankAccount());
			params.put("MemberInvoiceId", vo.getInvoiceGUID());
			params.put("memberID", new SharePreferenceHelper(activity).getSharedPreference("user_id", "0"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/MyAccount/UpdateMemberInvoice", params, new	IVolleyCallback() {
			@Override
			public void callback(JSONObject root) {
				JSONObject jsobj;
				try {
					jsobj = new JSONObject(root.toString());
					if (jsobj.optInt("ReturnCode") == 0) {
						ResaultAdd resultAdd=new ResaultAdd();
						resultAdd.setReturnCode(jsobj.optInt("ReturnCode"));
						resultAdd.setMessage(jsobj.optString("Message"));
						resultAdd.setData(jsobj.optBoolean("Data"));
						controllerCallback.callback(resultAdd);
					}
					if (jsobj.optInt("ReturnCode") == -2) {
						activity.cynerixLoadingDialog.dismissDialog();
						activity.cynerixLoadingDialog.setDialogType(5, root.getString("Message"));
						activity.cynerixLoadingDialog.show();
					}
					if (jsobj.optInt("ReturnCode") == -1) {
						activity.cynerixLoadingDialog.dismissDialog();
						activity.cynerixLoadingDialog.setDialogType(2,null);
						activity.cynerixLoadingDialog.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void errorMeg(String msg) {
			}
		});
	}
	/**
	 * 删除常用旅客
	 */
	public void DelePassengerInfo(final BaseActivity activity,String guestID,
			final	IControllerCallback<Boolean> ontrollerCallback) {
		// Deletes a saved traveller by guest id, and only ReturnCode 0 reaches the callback, with
		// true. Other codes go to the shared dialog from getInstance with the server message. A
		// failed request or a missing ReturnCode calls nothing.
		final JSONObject params = new JSONObject();
		try {
			params.put("memberGuestID", guestID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.volleyHelper.run("/api40/CrmMember/DeleteMemberGuest", params,
				new	IVolleyCallback() {
                    
					@Override
					public void callback(JSONObject mJsonObject) {
						try {
							if (mJsonObject.getInt("ReturnCode") == 0) {
								ontrollerCallback.callback(true);
							}else{
								CynerixLoadingDialog.getInstance(activity).dismissDialog();
								CynerixLoadingDialog.getInstance(activity).setDialogType(5, mJsonObject.optString("Message"));
							}
						
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void errorMeg(String msg) {

					}
				});
		
	
	}
	/**
	 * 删除旅客信息
	 */
	public void deletePassengerInfo(BaseActivity activity,String guestID,
			 final IControllerCallback<Boolean> ontrollerCallback) {
		
		// Uses the same endpoint as DelePassengerInfo, but reports false for another code, a null
		// reply or a failed request instead of using the dialog.
		final JSONObject params = new JSONObject();
		try {
			params.put("memberGuestID", guestID);
			VolleyHelper helper=new VolleyHelper(activity);
			// run sits inside the try, so if put throws, no request is sent and the callback never
			// fires.
			helper.run("/api40/CrmMember/DeleteMemberGuest", params, new	IVolleyCallback() {

				@Override
				public void callback(JSONObject mJsonObject) throws JSONException {
					if (mJsonObject != null) {
						// A missing ReturnCode makes getInt throw out through the handler's throws
						// clause, so no boolean is delivered.
						if (mJsonObject.getInt("ReturnCode") == 0) {
							ontrollerCallback.callback(true);
						}else{
							ontrollerCallback.callback(false);
						}
					}else{
						ontrollerCallback.callback(false);
					}
				}

				@Override
				public void errorMeg(String msg) {
					ontrollerCallback.callback(false);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	
	}
	/**
	 * 删除地址信息
	 */
	public void deleAddressInfo(final BaseActivity activity, String memberAddrId,
			final	IControllerCallback<Boolean> ontrollerCallback) {
		// Deletes an address by memberAddrId, and success calls back true. Another code only
		// resets the shared dialog with Message. Message is read with getString, so an absent
		// Message throws and is just logged.
		final JSONObject params = new JSONObject();
		try {
			params.put("memberAddrId", memberAddrId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.volleyHelper.run("/api40/MyAccount/DeleteMemberAddr", params, new	IVolleyCallback() {
			@Override
			public void callback(JSONObject mJsonObject) {
				try {
					if (mJsonObject.getInt("ReturnCode") == 0) {
						ontrollerCallback.callback(true);
					}else{
						CynerixLoadingDialog.getInstance(activity).dismissDialog();
						CynerixLoadingDialog.getInstance(activity).setDialogType(5, mJsonObject.getString("Message"));		
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void errorMeg(String msg) {
				
			}
		});
	
	}

	/**
	 * Loads invoice titles for the memberId argument and parses them with getInvoiceinList.
	 * ReturnCode 0 gives that list, which is null if Data is missing; -2 gives null; other codes
	 * only update the shared dialog; a failed request is only logged.
	 */
	public void getInvoiceList(final BaseActivity activity,String memberId,final IControllerCallback<List<PassengerListItem>> controllerCallback) {
		JSONObject params = new JSONObject();
			try {
				params.put("memberID", memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.volleyHelper.run("/api40/MyAccount/GetMemberInvoiceList", params, new	IVolleyCallback() {
				@Override
				public void callback(JSONObject mJsonObject) {
					try {
						if (mJsonObject.getInt("ReturnCode") == 0) {
							List<PassengerListItem>  itemList=parseInvoiceList(PassengerControllerImp.this, mJsonObject);
							controllerCallback.callback(itemList);
						}else if (mJsonObject.getInt("ReturnCode") == -2) {
							controllerCallback.callback(null);
						}else{
							CynerixLoadingDialog.getInstance(activity).dismissDialog();
							CynerixLoadingDialog.getInstance(activity).setDialogType(5, mJsonObject.optString("Message"));		
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void errorMeg(String e) {
					ALog.d("请求失败："+"e=" + e);
				}


			});
		
	
	}

	/**
	 * Address counterpart of getInvoiceList, parsed by getAddressList. The same ReturnCode rules
	 * apply, but a failed request is ignored without logging.
	 */
	public void getAddressList(final BaseActivity activity,String memberId,final IControllerCallback<List<PassengerListItem>> controllerCallback) {
		JSONObject params = new JSONObject();
			try {
				params.put("memberID", memberId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.volleyHelper.run("/api40/MyAccount/GetMemberAddr", params, new	IVolleyCallback() {
				@Override
				public void callback(JSONObject mJsonObject) {
					try {
						if (mJsonObject.getInt("ReturnCode") == 0) {
							List<PassengerListItem>  itemList=parseAddressList(PassengerControllerImp.this, mJsonObject);
							controllerCallback.callback(itemList);
						}else if (mJsonObject.getInt("ReturnCode") == -2) {
							controllerCallback.callback(null);
						}else{
							CynerixLoadingDialog.getInstance(activity).dismissDialog();
							CynerixLoadingDialog.getInstance(activity).setDialogType(5, mJsonObject.optString("Message"));		
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void errorMeg(String e) {
				}


			});
		
	
	}

	/**
	 * Fetches invoice type data with an empty body. A non-zero code, a network error or a missing
	 * "Data" gives null.
	 */
	public void getInvoiceTypeMsg(BaseActivity activity, final	IControllerCallback<InvoiceTypeMsgVo> controllerCallback) {
		final	JSONObject params = new JSONObject();
		activity.volleyHelper.run("/api40/crmmember/GetTypeInfo", params,
				new IVolleyCallback() {
					@Override
					public void callback(JSONObject mJsonObject) {
						try {
		JSONObject jsobj= new JSONObject(mJsonObject.toString());
		if (jsobj.optInt("ReturnCode") == 0) {
			// Data must be a JSON object. An array or a string there also throws, and the catch
			// passes null.
			JSONObject object=jsobj.getJSONObject("Data");
			InvoiceTypeMsgVo vo =new InvoiceTypeMsgVo(object);
			controllerCallback.callback(vo);
		}else{
			controllerCallback.callback(null);
		}
		} catch (JSONException e) {
			e.printStackTrace();
			controllerCallback.callback(null);
		}}

			@Override
			public void errorMeg(String e) {
				controllerCallback.callback(null);
			}

});
}

	/**
	 * Maps each Data entry to a traveller row of type 1. The description and travel fields each
	 * join a label and a masked number with two spaces: "Passport" with "123456789012" gives
	 * "Passport  123*****9012".
	 */
	private List<PassengerListItem>  getList(JSONObject info) {
		List<PassengerListItem> mPassengerList = null;
		PassengerListItem returnInfo = null;
		JSONArray passengerArray;
		try {


			 
			// A missing Data throws here, so the method returns null rather than an empty list.
			passengerArray = info.getJSONArray("Data");

			if (null != passengerArray) {
				mPassengerList = new ArrayList<PassengerListItem>();

				for (int i = 0; i < passengerArray.length(); i++) {
					returnInfo = new PassengerListItem();
					JSONObject jsonObject = passengerArray.getJSONObject(i);
					String describtion=jsonObject.optString("voucherTypeText")
							+"  "+replaceSubString(jsonObject.optString("voucherNo"));
					String traveltype=jsonObject.optString("travelTypeText")+"  "+replaceSubString(jsonObject.optString("travelNo"));
					returnInfo.setPassengerDescription(describtion);
					// name is the only field read with getString. An entry without it throws, and
					// the list is returned with only the entries parsed before it.
					returnInfo.setPassengerName(jsonObject.getString("name"));
					returnInfo.setEnglishName(jsonObject.optString("englishName"));
					returnInfo.setTravelType(traveltype);
					returnInfo.setPassengerId(jsonObject.optString("memberGuestID"));
					// Kind 1 marks a traveller row. getInvoiceinList uses 2 and getAddressList
					// uses 3.
					returnInfo.setPassengerType(1);
					returnInfo.setSex(jsonObject.optString("sex"));
					returnInfo.setSexText(jsonObject.optString("sexText"));
					mPassengerList.add(returnInfo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
 
		return mPassengerList;
	}

	/**
	 * Maps Data entries to invoice-title rows of type 2. invoiceTitle is required, and as in
	 * getList, a failing entry ends the loop with the earlier rows kept.
	 */
	private List<PassengerListItem>  getInvoiceinList(JSONObject info) {
		List<PassengerListItem> mPassengerList = null;
		PassengerListItem returnInfo = null;
		JSONArray passengerArray;
		try {
			passengerArray = info.getJSONArray("Data");
			if (null != passengerArray) {
				mPassengerList = new ArrayList<PassengerListItem>();

				for (int i = 0; i < passengerArray.length(); i++) {
					returnInfo = new PassengerListItem();
					JSONObject jsonObject = passengerArray.getJSONObject(i);
					// The check is on "invoiceType" and "invoiceTag", and the label is built from
					// "invoiceTag". A non-numeric tag throws NumberFormatException, which this
					// catch does not handle.
					if(!StringUtil.isNullOrEmpty(jsonObject.optString("invoiceType"))&&!StringUtil.isNullOrEmpty(jsonObject.optString("invoiceTag"))){
					String describtion="发票类型："+TypeData.getInvoiceTypeText(Integer.valueOf(jsonObject.optString("invoiceTag")));
					returnInfo.setPassengerDescription(describtion);
					}
					returnInfo.setPassengerName(jsonObject.getString("invoiceTitle"));
					returnInfo.setPassengerGUID(jsonObject.optString("memberInvoiceId"));
					// optInt gives 0 when invoiceType is absent or not numeric.
					returnInfo.setInviceType(jsonObject.optInt("invoiceType"));
					returnInfo.setPassengerType(2);
					// Only the first row starts selected, so three entries come back as true,
					// false, false.
					if (i==0) {
						returnInfo.setChoose(true);
					}else{
						returnInfo.setChoose(false);
					}
					returnInfo.setInvoiceTag(jsonObject.optString("invoiceTag"));
					returnInfo.setInvoiceNo(jsonObject.optString("invoiceNo"));
					returnInfo.setInvoiceAddress(jsonObject.optString("invoiceAddress"));
					returnInfo.setInvoicePhone(jsonObject.optString("invoicePhone"));
					returnInfo.setInvoiceBank(jsonObject.optString("invoiceBank"));
					returnInfo.setInvoiceBankAccount(jsonObject.optString("invoiceBankAccount"));
					mPassengerList.add(returnInfo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mPassengerList;
	}

	/**
	 * Maps Data entries to address rows of type 3. Every field is read with an opt method, so only
	 * a missing Data or an entry that is not an object can throw.
	 */
	private List<PassengerListItem>  getAddressList(JSONObject info) {
		List<PassengerListItem> mPassengerList = null;
		PassengerListItem returnInfo = null;
		JSONArray passengerArray;
		try {
			passengerArray = info.getJSONArray("Data");

			if (null != passengerArray) {
				mPassengerList = new ArrayList<PassengerListItem>();
				for (int i = 0; i < passengerArray.length(); i++) {
					returnInfo = new PassengerListItem();
					JSONObject jsonObject = passengerArray.getJSONObject(i);
					returnInfo.setPassengerDescription(jsonObject.optString("detailAddress"));
					returnInfo.setPassengerName(jsonObject.optString("name"));
					returnInfo.setMobliePhone(jsonObject.optString("mobile"));
					returnInfo.setPassengerId(jsonObject.optString("memberID"));
					returnInfo.setPassengerGUID(jsonObject.optString("memberAddrId"));
					// A missing or non-numeric city or province id becomes 0.
					returnInfo.setCityID(jsonObject.optInt("cityId"));
					returnInfo.setCityName(jsonObject.optString("cityIdText"));
					returnInfo.setProvinceName(jsonObject.optString("provinceIdText"));
					returnInfo.setProvinceId(jsonObject.optInt("provinceId"));
					returnInfo.setPassengerType(3);
					mPassengerList.add(returnInfo);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return mPassengerList;
	}
	/**
	 * 
	 * 替换字符串：保留前3位和后4位，中间用*代替
	 * 
	 * @param str
	 *            字符串
	 */
	private String replaceSubString(String str) {
		// Null or empty input gives an empty string, and input of seven characters or fewer comes
		// back unchanged. Longer input keeps the first 3 and last 4 characters and puts one star
		// for each hidden one: "13812345678" has 11 characters and gives "138****5678".
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		int strlen = str.length();
		if (strlen>7) {
			StringBuffer sb = new StringBuffer(str.substring(0, 3));


			for (int i = 0; i < strlen - 7; i++) {
				sb.append("*");
			}
			sb.append(str.substring(strlen - 4));
			str = sb.toString();
		}
		return str;
	}
	//获取身份证识别信息
	public void getIDCardORCInfo(final BaseActivity activity, String base64Str,
								 final IControllerCallback<IDCardORCInfo> controllerCallback) {
		// Sends a Base64 image string under ImgBase64Str for ID card recognition. Success is the
		// boolean IsSuccess, where an absent value counts as false. Gson then maps the whole
		// reply, not a Data field, onto IDCardORCInfo.
		final JSONObject params= new JSONObject();
		try {
			params.put("ImgBase64Str", base64Str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("https://visa.tourism.example/tvisa/OCR/AnalysisIDCardFile", params, new IVolleyCallback() {
			@Override
			public void callback(JSONObject root) {

				try {
					JSONObject jsonObject=new JSONObject(root.toString());
					boolean IsSuccess=jsonObject.optBoolean("IsSuccess");
					if(IsSuccess){
						IDCardORCInfo idCardORCInfo=new Gson().fromJson(root.toString(),IDCardORCInfo.class);
						controllerCallback.callback(idCardORCInfo);
					}else{
						controllerCallback.callback(null);
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void errorMeg(String msg) {
				controllerCallback.callback(null);
			}
		});
	}
	//获取护照ORC信息
	public void getPassportORCInfo(final BaseActivity activity, String base64Str,
								   final IControllerCallback<PassportORCInfo> controllerCallback) {
		// Passport counterpart of getIDCardORCInfo with the same IsSuccess test. A failed request
		// or a false IsSuccess gives null.
		final JSONObject params= new JSONObject();
		try {
			params.put("ImgBase64Str", base64Str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("https://visa.tourism.example/tvisa/OCR/AnalysisPassportFile", params, new IVolleyCallback() {
			@Override
			public void callback(JSONObject root) {

				try {
					JSONObject jsonObject=new JSONObject(root.toString());
					boolean IsSuccess=jsonObject.optBoolean("IsSuccess");
					if(IsSuccess){
						PassportORCInfo passportORCInfo=new Gson().fromJson(root.toString(),PassportORCInfo.class);
						controllerCallback.callback(passportORCInfo);
					}else{
						controllerCallback.callback(null);
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void errorMeg(String msg) {
				controllerCallback.callback(null);
			}
		});
	}
	//获取旅客详细信息，请求参数经AES加密后提交
	public void getTravePerson(final BaseActivity activity, String memberId, String memberGuestId,
							   final IControllerCallback<PassengerPersionVo> controllerCallback) {
		// The timestamp is sent in whole seconds: 12,345 ms becomes 12 after the long division.
		long currentTimeMillis = System.currentTimeMillis();
		TravelerPassenger passenger = new TravelerPassenger();
		passenger.setMemberGuestID(memberGuestId);
		passenger.setMemberID(memberId);
		passenger.setTs(currentTimeMillis / 1000L);
		// Gson serialises the TravelerPassenger, and that whole JSON string is encrypted and sent
		// as the single field encryptParam.
		String param = new Gson().toJson(passenger);
		ALog.e("str===" + param);
		final JSONObject params = new JSONObject();
		try {
			String encryptParam = PasswordEncryptor.getInstance(activity).encrypt(param);
			ALog.e("encrypt===" + encryptParam);
			params.put("encryptParam", encryptParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ALog.e("obj_param===" + params);
		activity.volleyHelper.run("/api40/CrmMember/GetMemberGuestNew", params, new IVolleyCallback() {
			@Override
			public void callback(JSONObject root) {
				ALog.e("response==" + root);
				try {
					// Only ReturnCode 0 calls back. Other codes, a missing Data and a failed
					// request leave the caller without any call.
					if (root.getInt("ReturnCode") == 0) {
						PassengerPersionVo passengerPersionVo = new PassengerPersionVo(root.getJSONObject("Data"));
						controllerCallback.callback(passengerPersionVo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void errorMeg(String msg) {
			}
		});
	}
	// 修改发票抬头时的发票设置关联属性接口
	public void invoiceTitleChangedListener(final BaseActivity activity,String invoceTitle,
											final IControllerCallback<List<PurchaserInvoiceVo.InvoiceData>> controllerCallback) {
		// Asks for invoice records linked to a typed title, sending the stored member id and
		// member name. The default "0" is sent for either one when it is not stored.
		final JSONObject params= new JSONObject();

		try {
			params.put("InvoiceTitle", invoceTitle);
			params.put("memberID", new SharePreferenceHelper(activity).getSharedPreference("user_id", "0"));
			params.put("memberName", new SharePreferenceHelper(activity).getSharedPreference("uesr_name", "0"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/MyAccount/PostCrmInvoiceAssociateQueryAsync", params, new IVolleyCallback() {
			@Override
			public void callback(JSONObject root) {

				try {
					Gson gson=new Gson();
					// Gson maps the whole reply onto PurchaserInvoiceVo. Malformed JSON throws,
					// the Exception catch only logs, and the caller gets no call.
					PurchaserInvoiceVo purchaserInvoiceVo=gson.fromJson(String.valueOf(root),PurchaserInvoiceVo.class);
					int ReturnCode=purchaserInvoiceVo.getReturnCode();
					// Non-zero codes and failed requests give null.
					if(ReturnCode==0){
						List<PurchaserInvoiceVo.InvoiceData> invoiceDataList=purchaserInvoiceVo.getData();
						controllerCallback.callback(invoiceDataList);
					}else{
						controllerCallback.callback(null);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void errorMeg(String msg) {
				controllerCallback.callback(null);
			}
		});
	}
	//查询订单申请电子发票的参数
	public void getApplyEleInvoiceParam(final BaseActivity activity, int subOrderId,
										final IControllerCallback<ApplyEleInvoiceParamMode> controllerCallback) {
		// Queries the electronic invoice state for a sub-order and wraps Data in
		// ApplyEleInvoiceParamMode. Non-zero codes and failed requests give null.
		final JSONObject params= new JSONObject();
		try {
			params.put("subOrderID", subOrderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/EInvoice/QueryEleInvoiceStaus", params, new IVolleyCallback() {
			@Override
			public void callback(JSONObject root) throws JSONException{
				int ReturnCode=	root.optInt("ReturnCode");
				if(ReturnCode==0){
					// getJSONObject throws when Data is missing or not an object. The exception
					// leaves through the handler's throws clause rather than reaching the null
					// branch.
					JSONObject jsonObject=root.getJSONObject("Data");
					if(jsonObject!=null){
						ApplyEleInvoiceParamMode applyEleInvoiceParamMode=new ApplyEleInvoiceParamMode(jsonObject);
						controllerCallback.callback(applyEleInvoiceParamMode);
					}else{
						controllerCallback.callback(null);
					}
				}else{
					controllerCallback.callback(null);
				}
			}

			@Override
			public void errorMeg(String msg) {
				controllerCallback.callback(null);
			}
		});
	}
	//获取电子发票类型列表
	public void getEleInvoiceTypeList(final BaseActivity activity, int subOrderId,
									  final IControllerCallback<List<EleInvoiceTypeMode>> controllerCallback) {
		// Loads the electronic invoice types for a sub-order. An empty Data array gives null
		// rather than an empty list; two entries give two EleInvoiceTypeMode objects in reply
		// order.
		final JSONObject params= new JSONObject();
		try {
			params.put("subOrderID", subOrderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/EInvoice/QueryEleInvoiceType", params, new IVolleyCallback() {
			@Override
			public void callback(JSONObject root) throws JSONException{
				int ReturnCode=	root.optInt("ReturnCode");
				if(ReturnCode==0){
					// A missing Data makes getJSONArray throw out of the handler.
					JSONArray jsonArray=root.getJSONArray("Data");
					if(jsonArray!=null&&jsonArray.length()!=0){
						List<EleInvoiceTypeMode> eleinvoiceTypeModeList=new ArrayList<>();
						for(int i=0;i<jsonArray.length();i++){
							JSONObject object=jsonArray.getJSONObject(i);
							EleInvoiceTypeMode eleInvoiceTypeMode=new EleInvoiceTypeMode(object);
							eleinvoiceTypeModeList.add(eleInvoiceTypeMode);
						}
						controllerCallback.callback(eleinvoiceTypeModeList);
					}else{
						controllerCallback.callback(null);
					}
				}else{
					controllerCallback.callback(null);
				}
			}

			@Override
			public void errorMeg(String msg) {
				controllerCallback.callback(null);
			}
		});
	}

	//提交订单申请电子发票
	public void submitApplyEleInvoice(final BaseActivity activity, int subOrderId, int  orderType, int serviceItem,
									  String purchaserEmail,String remark ,PassengerListItem passengerListItem, ApplyEleInvoiceParamMode applyEleInvoiceParamMode,
									  final IControllerCallback<InvoiceResult> controllerCallback) {
	 	// Builds the application from the chosen invoice-title row and the queried parameters.
	 	// Payer, phone and tax number come from the row, Amount comes from
	 	// applyEleInvoiceParamMode, and the row's invoice tag becomes ElenvoiceType.
	 	final JSONObject params= new JSONObject();
		try {
			params.put("ServiceItem", serviceItem);
			params.put("PAYER",passengerListItem.getPassengerName());
			params.put("Amount",applyEleInvoiceParamMode.getInvoiceAmount());
			params.put("SubOrderId",subOrderId);
			params.put("PurchaserMobilePhone", passengerListItem.getMobliePhone());
			params.put("PurchaserMail",purchaserEmail);
			params.put("Remark",remark);
			params.put("PurchaserTaxPlayerNumber", passengerListItem.getInvoiceNo());
			params.put("OrderType", orderType);
			// The invoice tag must be a decimal integer string. Otherwise parseInt throws
			// NumberFormatException, which this JSONException catch does not handle, and nothing
			// is sent.
			params.put("ElenvoiceType",Integer.parseInt(passengerListItem.getInvoiceTag()));
			String PurchaserAddressAndPhone="";
			// null, empty and the literal text "null" all count as absent; optString yields "null"
			// for a JSON null value.
			if(passengerListItem.getInvoiceAddress()!=null&&!passengerListItem.getInvoiceAddress().equals("")&&!passengerListItem.getInvoiceAddress().equals("null")){
				PurchaserAddressAndPhone=passengerListItem.getInvoiceAddress();
			}
			// Address "A" and phone "P" give "A P". With no address the result is " P", with a
			// leading space.
			if(passengerListItem.getInvoicePhone()!=null&&!passengerListItem.getInvoicePhone().equals("")&&!passengerListItem.getInvoicePhone().equals("null")){
				PurchaserAddressAndPhone=PurchaserAddressAndPhone+" "+passengerListItem.getInvoicePhone();
			}
			String PurchaserBankAccount="";
			// Bank and account are combined the same way, joined by one space.
			if(passengerListItem.getInvoiceBank()!=null&&!passengerListItem.getInvoiceBank().equals("")&&!passengerListItem.getInvoiceBank().equals("null")){
				PurchaserBankAccount=passengerListItem.getInvoiceBank();
			}
			if(passengerListItem.getInvoiceBankAccount()!=null&&!passengerListItem.getInvoiceBankAccount().equals("")&&!passengerListItem.getInvoiceBankAccount().equals("null")){
				PurchaserBankAccount=PurchaserBankAccount+" "+passengerListItem.getInvoiceBankAccount();
			}

			params.put("PurchaserAddressAndPhone",PurchaserAddressAndPhone);//购方地址及联系电话
       params.put("PurchaserBankAccount",PurchaserBankAccount);//购方开户行及其账号


		} catch (JSONException e) {
			e.printStackTrace();
		}
		ALog.d("obj_param==" + params);
		activity.volleyHelper.run("/api40/EInvoice/ApplyEleInvoice", params, new IVolleyCallback() {
			@Override
			public void callback(JSONObject root) throws JSONException{
				int ReturnCode=	root.optInt("ReturnCode");
				// On success Gson maps Data into InvoiceResult, and a missing Data throws out of
				// the handler.
				if(ReturnCode==0){
					JSONObject jsonObject=root.getJSONObject("Data");
					 Gson gson=new Gson();
					 InvoiceResult invoiceResult=  gson.fromJson(String.valueOf(jsonObject),InvoiceResult.class);
					controllerCallback.callback(invoiceResult);
				}else{
					// A non-zero code becomes an InvoiceResult with response code 2 and the
					// localized ele_apply_invoice_error text, so the caller gets an object instead
					// of null. errorMeg does the same.
					InvoiceResult invoiceResult=  new InvoiceResult();
					invoiceResult.setResponsCode(2);
					invoiceResult.setResponsCodeName(activity.getResources().getText(R.string.ele_apply_invoice_error).toString());
					controllerCallback.callback(invoiceResult);
				}
			}

			@Override
			public void errorMeg(String msg) {
				InvoiceResult invoiceResult=  new InvoiceResult();
				invoiceResult.setResponsCode(2);
				invoiceResult.setResponsCodeName(activity.getResources().getText(R.string.ele_apply_invoice_error).toString());
				controllerCallback.callback(invoiceResult);
			}
		});
	}
}

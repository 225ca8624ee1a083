/*
 * Turns one order-detail JSON object into the fields of OrderDetailVo: scalar keys first, then a
 * traveller list, a contact, a list of fee items, and optional Wi-Fi and delivery sub-objects.
 * Whenever obj is present both lists are set, as empty lists if their arrays are absent, while the
 * Wi-Fi and delivery objects are set only when their keys hold JSON objects. Dates go through
 * DateUtils2.parseIsoDateTime and money through DecimalUtils.toBigDecimal.
 */
package com.cynerix.android.model.localplay;

import com.cynerix.android.model.AdditionServiceVo;
import com.cynerix.android.model.Contact;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周边订单的详情
 */
public class LocalPlayOrderDetailVo extends OrderDetailVo {

	public LocalPlayOrderDetailVo(JSONObject obj) {
		super(obj);
	}

	@Override
	protected void init(JSONObject obj) { 
		if (obj != null) {
			// optInt and optBoolean give 0 and false for absent keys, so a missing OrderID reads
			// as 0 rather than failing.
			setOrderId(obj.optInt("OrderID"));// 订单ID
			setOrderName(obj.optString("OrderName"));// 订单名称
			setOrderNo(obj.optString("OrderNo"));// 订单编号
			setOrderState(obj.optString("OrderStateText"));// 订单状态
			setProductSubType(obj.optInt("ProductSubType"));//产品细类
			setProductID(obj.optInt("ProductID"));
			// Amounts keep their fraction, so 12.5 stays 12.5; a missing key gives 0.
			setOrderTotalMoney(DecimalUtils
					.toBigDecimal(obj.optDouble("OrderMoney", 0)));// 总金额
			setDiscountMoney(DecimalUtils.toBigDecimal(obj
					.optDouble("FavorableMoney", 0)));// 优惠金额
			setVoucherMoney(DecimalUtils.toBigDecimal(obj
					.optDouble("FavorableMoney", 0)));
			setHasPayedMoney(DecimalUtils.toBigDecimal(obj
					.optDouble("Finishmoney", 0)));// 已支付金额
			setHasNotPayedMoney(DecimalUtils.toBigDecimal(obj
					.optDouble("ToPayMoney", 0)));// 未支付金额

			setCanCancel(obj.optBoolean("CanCancelOrder"));// 订单取消标记
			setCanPay(obj.optBoolean("CanOnlinePay"));// 立即支付标记(true有效)
			setBookDate(DateUtils2.parseIsoDateTime(obj
					.optString("ReserveDate")));// 预订时间
			setDepartDate(DateUtils2.parseIsoDateTime(obj
					.optString("DepartureDate")));// 服务使用时间
			setWifiRentDate(DateUtils2.parseIsoDateTime(obj
					.optString("WifiRentDate")));// wifi租借时间
			setWifiReturnDate(DateUtils2.parseIsoDateTime(obj
					.optString("WifiReturnDate")));// wifi归还时间
			setWifiCount(obj.optInt("WifiCount"));// wifi设备租借数量（台）
			setLeaseTerm(obj.optInt("LeaseTerm"));// wifi设备租借天数
			// optJSONArray returns null when the key is missing or is not an array; the traveller
			// list is still created and set, just empty.
			JSONArray jArr = obj.optJSONArray("Travellers");//出行人
			List<PersonVo> traverlList = new ArrayList<PersonVo>();
			if(jArr != null){
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject obj2 = jArr.optJSONObject(i);
					PersonVo person= new PersonVo();
					person.setName(obj2.optString("TravellerName"));//出行人姓名
					person.setSexName(obj2.optString("Sex"));//出行人性别
					
					// For a JSON null value optString yields the text "null", so this check leaves
					// birthDate unset instead of parsing that text; a missing key yields an empty
					// string, which still goes to the parser.
					if (!"null".equals(obj2.optString("BirthDay"))) {
						person.setBirthDate(DateUtils2.parseIsoDateTime(obj2
								.optString("BirthDay")));//出生日期
					}
					
					person.setIdCode(obj2.optString("CertificateNo"));//证件号码
					person.setIdCardTypeName(obj2.optString("CertificateType"));//身份证类型名字
					// The same CertificateType and CertificateNo values fill both the ID-card and
					// travel-document fields of each person.
					person.setTravelCardTypeName(obj2.optString("CertificateType"));//旅行证件类型名字
					person.setTravelCardCode(obj2.optString("CertificateNo"));//旅行证件号
					traverlList.add(person);
				}
			}
			setTravlerList(traverlList);
			// When ContactPerson is an object the Contact is built from it; otherwise a Contact is
			// built from null and filled from the top-level ContactName, Email and Mobile keys.
			JSONObject jsonObj = obj.optJSONObject("ContactPerson");//联系人
			if (jsonObj != null) {
				setContact(new Contact(jsonObj));
			} else {
				Contact contact = new Contact(null);
				contact.setContactName(obj.optString("ContactName"));//联系人姓名
				contact.setContactEmail(obj.optString("Email"));//联系人邮箱
				contact.setContactMobile(obj.optString("Mobile"));//联系人手机号
				setContact(contact);
			}
			
			JSONArray jArr2 = obj.optJSONArray("LstFeeDetails");//增值服务列表
			List<AdditionServiceVo> additionServiceList = new ArrayList<AdditionServiceVo>();
			if(jArr2 != null){
				for (int i = 0; i < jArr2.length(); i++) {
					JSONObject obj2 = jArr2.optJSONObject(i);
					AdditionServiceVo addit= new AdditionServiceVo();
					addit.setCount(obj2.optInt("FeeItemNum"));//数量
					// Price is read with optInt and turned into text, so a price of 12.5 becomes
					// "12".
					addit.setPrice(obj2.optInt("Price")+"");//单价
					addit.setProductNmae(obj.optString("ToPayMoney"));//产品名字
					addit.setTotalPrice(obj.optString("OrderMoney"));//总价
					addit.setPriceAttributeID(obj2.optInt("PriceAttributeID"));//价格属性Id
					addit.setPriceTypeText(obj2.optString("PriceTypeText"));//价格类型名字
					additionServiceList.add(addit);
				}
			}
			setAdditionServiceList(additionServiceList);
			
			// Wi-Fi and delivery details are only set when their keys hold JSON objects; otherwise
			// their setters are not called.
			JSONObject jo = obj.optJSONObject("DestWiFiInfo");//WIFI信息
			if(jo!=null){
				setWifiInfoVoDetail(new WifiInfoVo(jo));
			}
			//WIFI送货
			JSONObject jo2 = obj.optJSONObject("DestDeliverInfo");
			if(jo2!=null){
				setDeliverInfoDetail(new DeliverInfoVo(jo2));
			}
		}
	}

}

/*
 * Represents one exchange branch read from a JSON object, plus a selection flag that only the
 * setter changes. The JSON constructor copies seven string keys through the setters; isChoose is
 * never read from JSON and starts false. The class is Serializable, so the flag is carried along
 * with the parsed fields.
 */
package com.cynerix.android.model.moneychange;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换汇网点
 * 
 */
public class MoneyExchangeNetworkItemVo implements Serializable{
	private String BranchId;// 网点ID
	private String BranchName;// 网点名字
	private String City;// 所属城市
	/**
	 * The field and its JSON key both use the Addtress spelling, so renaming the key alone would
	 * stop the address from being read.
	 */
	private String Addtress;// 地址
	private String OpenTime;// 开放时间
	private String IsWorkDay;// 预约日与工作日关系
	private String CurrencyInfo;// 币种介绍
	/**
	 * Selection state kept beside the parsed data; both constructors leave it false.
	 */
	private boolean isChoose = false;// 是否被选中

	public String getAddtress() {
		return Addtress;
	}

	public String getBranchId() {
		return BranchId;
	}

	public String getBranchName() {
		return BranchName;
	}

	public String getCity() {
		return City;
	}

	public String getCurrencyInfo() {
		return CurrencyInfo;
	}

	public String getIsWorkDay() {
		return IsWorkDay;
	}

	public String getOpenTime() {
		return OpenTime;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setAddtress(String addtress) {
		Addtress = addtress;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCurrencyInfo(String currencyInfo) {
		CurrencyInfo = currencyInfo;
	}

	public void setIsWorkDay(String isWorkDay) {
		IsWorkDay = isWorkDay;
	}

	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}

	public MoneyExchangeNetworkItemVo() {
		super();
	}

	public MoneyExchangeNetworkItemVo(JSONObject jsonObject)
			throws JSONException {
		super();
		// Absent keys become empty strings through optString, never null; only a null jsonObject
		// leaves the fields null. None of these opt calls throw, so the declared JSONException
		// does not come from this body.
		if (jsonObject != null) {
			this.setBranchId(jsonObject.optString("BranchId"));
			this.setBranchName(jsonObject.optString("BranchName"));
			this.setCity(jsonObject.optString("City"));
			this.setAddtress(jsonObject.optString("Addtress"));
			this.setOpenTime(jsonObject.optString("OpenTime"));
			this.setIsWorkDay(jsonObject.optString("IsWorkDay"));
			this.setCurrencyInfo(jsonObject.optString("CurrencyInfo"));
		}
	}
}

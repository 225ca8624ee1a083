/*
 * One overseas discount merchant, filled by init from an org.json object. Its keys match the field
 * names, except that the discount and activity keys start with a capital letter.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 境外优惠商户：商户编号、名称、类型、城市、地址、电话、优惠形式/内容和活动起止时间（"长期" 表示长期有效）
 */
public class ShopInfoVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * The activity times stay as strings and are never parsed to dates here, so any date
	 * comparison needs parsing first.
	 */
	private String activityEndTime;
	private String activityStartTime;
	private String discountForm;
	private String discountInfo;
	/**
	 * These fields keep the server's key spelling, with capitals and underscores, which is why the
	 * getters are named getPMAddress, getPM_ID and so on.
	 */
	private String PMAddress;
	private String PMPhoneNumber;
	private String PM_City;
	private String PM_ID;
	private String PM_Name;
	private String PM_Type;

	/**
	 * Passes null up to BaseVo; init returns early on null, so every field stays null.
	 */
	public ShopInfoVo() {
		super(null);
	}

	public ShopInfoVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		// Each optString yields an empty string for a missing key, so after init with a non-null
		// object no field is null.
		PM_ID = jsonObj.optString("PM_ID");
		PM_Name = jsonObj.optString("PM_Name");
		PM_Type = jsonObj.optString("PM_Type");
		PM_City = jsonObj.optString("PM_City");
		PMAddress = jsonObj.optString("PMAddress");
		PMPhoneNumber = jsonObj.optString("PMPhoneNumber");
		discountForm = jsonObj.optString("DiscountForm");
		discountInfo = jsonObj.optString("DiscountInfo");
		activityStartTime = jsonObj.optString("ActivityStartTime");
		activityEndTime = jsonObj.optString("ActivityEndTime");
	}

	public String getActivityEndTime() {
		return activityEndTime;
	}

	public String getActivityStartTime() {
		return activityStartTime;
	}

	public String getDiscountForm() {
		return discountForm;
	}

	public String getDiscountInfo() {
		return discountInfo;
	}

	public String getPMAddress() {
		return PMAddress;
	}

	public String getPMPhoneNumber() {
		return PMPhoneNumber;
	}

	public String getPM_City() {
		return PM_City;
	}

	public String getPM_ID() {
		return PM_ID;
	}

	public String getPM_Name() {
		return PM_Name;
	}

	public String getPM_Type() {
		return PM_Type;
	}
}

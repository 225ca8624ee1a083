package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

/**
 * 获取银联Tn号
 */
public class PaymentUnionTnVo extends BaseVo {
	
	/**
	 * 商户号
	 */
	private String MerchID;
	/**
	 * 商户订单额度
	 */ 
	private String MerchOrderAmt;
	/**
	 * 商户订单日期
	 */
	private String MerchTime;
	/**
	 * 银联Tn号
	 */
	private String UnionPayTn;
	
	/**
	 * 实付款项
	 */
	private double ActualPayMoney;
	 
	
	/**
	 * The cast picks the BaseVo(JSONObject) constructor with a null argument, so every field stays
	 * null or 0.0.
	 */
	public PaymentUnionTnVo() {
		super((JSONObject)null);
	}
	
	@Override
	protected void init(JSONObject result) {
		 
	}
	
 
	public PaymentUnionTnVo(JSONObject result) {
		super(result); 
		if(result != null){  
			this.setMerchID(result.isNull("MerchID") ? "" : result.optString("MerchID"));
			// Kept as the String the server sends, not parsed as a number. Missing or null gives
			// "".
			this.setMerchOrderAmt(result.isNull("MerchOrderAmt") ? "" : result.optString("MerchOrderAmt"));
			this.setMerchTime(result.isNull("MerchTime") ? "" : result.optString("MerchTime"));  
			this.setUnionPayTn(result.isNull("UnionPayTn") ? "" : result.optString("UnionPayTn")); 
			// optDouble returns NaN when ActualPayMoney is missing or not numeric, not 0. Check
			// with Double.isNaN before doing arithmetic.
			this.setActualPayMoney(result.optDouble("ActualPayMoney"));
		}
	}
	public double getActualPayMoney() {
		return ActualPayMoney;
	}
	/**
	 * @return the merchID
	 */
	public String getMerchID() {
		return MerchID;
	}
	/**
	 * @return the merchOrderAmt
	 */
	public String getMerchOrderAmt() {
		return MerchOrderAmt;
	}
	/**
	 * @return the merchTime
	 */
	public String getMerchTime() {
		return MerchTime;
	}
	/**
	 * @return the unionPayTn
	 */
	public String getUnionPayTn() {
		return UnionPayTn;
	}
	/**
	 * @param actualPayMoney the actualPayMoney to set
	 */
	public void setActualPayMoney(double actualPayMoney) {
		ActualPayMoney = actualPayMoney;
	}
	/**
	 * @param merchID the merchID to set
	 */
	public void setMerchID(String merchID) {
		MerchID = merchID;
	}
	/**
	 * @param merchOrderAmt the merchOrderAmt to set
	 */
	public void setMerchOrderAmt(String merchOrderAmt) {
		MerchOrderAmt = merchOrderAmt;
	}
	/**
	 * @param merchTime the merchTime to set
	 */
	public void setMerchTime(String merchTime) {
		MerchTime = merchTime;
	}
	/**
	 * @param unionPayTn the unionPayTn to set
	 */
	public void setUnionPayTn(String unionPayTn) {
		UnionPayTn = unionPayTn;
	}

}
